// Stand-in for Fabric API's ClientPlayNetworking: not Fabric.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        class_2540 buf = new class_2540();
        PayloadTypeRegistry.playC2S().getCodec(payload.method_56479()).encode(buf, payload);
        // This hands the buffer straight to the local server object instead of sending it over the
        // connection as Fabric API does.
        client.server.receive(payload.method_56479(), buf, client.field_1724.method_5667());
    }
}
