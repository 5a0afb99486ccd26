/*
 * Carries three ints (range, timer and item slot index) as a custom packet with the identifier
 * two-dimensional-foil:foil_config.
 */
package com.cyvoza.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * 配置二向箔范围、计时器和物品槽位的数据包。
 */
public record FoilConfigPayload(int range, int timer, int slotIndex) implements class_8710 {
    public static final class_8710.class_9154<FoilConfigPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("two-dimensional-foil", "foil_config"));

    public static final class_9139<class_2540, FoilConfigPayload> CODEC =
            class_9139.method_56438((value, buf) -> {
                buf.method_10804(value.range);
                buf.method_10804(value.timer);
                buf.method_10804(value.slotIndex);
            }, (buf) -> new FoilConfigPayload(buf.method_10816(), buf.method_10816(), buf.method_10816()));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Every instance returns the same shared ID.
        return ID;
    }
}
