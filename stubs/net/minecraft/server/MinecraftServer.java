// Stand-in for Minecraft's MinecraftServer: not the game.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_8710;

public class MinecraftServer {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public final List<class_3222> players = new ArrayList<>();

    /**
     * The task runs at once on the calling thread; the game queues it for the server thread when
     * called from another thread.
     */
    public void execute(Runnable task) { task.run(); }

    public void start() {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.INTEGRATED);
    }

    public int executeCommand(String command, class_2168 source) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    public class_3222 getPlayer(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    /** A C2S packet arrives: decode it with its registered codec and hand it to its receiver. */
    public void receive(class_8710.class_9154<?> id, class_2540 buf, UUID player) {
        class_8710 payload = PayloadTypeRegistry.playC2S().getCodec(id).decode(buf);
        ServerPlayNetworking.PlayPayloadHandler<class_8710> receiver = ServerPlayNetworking.getReceiver(id);
        if (receiver != null) receiver.receive(payload, new ServerPlayNetworking.Context(this, getPlayer(player)));
    }
}
