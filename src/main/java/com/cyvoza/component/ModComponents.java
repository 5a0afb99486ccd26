/*
 * Registers two integer data components, foil_range and foil_timer, when the class loads, each
 * stored with Codec.INT and sent over the network with the same stream codec.
 */
package com.cyvoza.component;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public class ModComponents {
    public static final class_9331<Integer> FOIL_RANGE = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("two-dimensional-foil", "foil_range"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57882(class_9135.field_49675)
                    .method_57880());

    public static final class_9331<Integer> FOIL_TIMER = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("two-dimensional-foil", "foil_timer"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57882(class_9135.field_49675)
                    .method_57880());

    /**
     * Calling it loads the class, which runs the static registrations above, so it must run during
     * init before either component is used.
     */
    public static void register() {}
}
