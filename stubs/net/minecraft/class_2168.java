// Stand-in for Minecraft's ServerCommandSource (class_2168): not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 {
    private final class_3218 world;
    private final class_3222 player;
    public final List<class_2561> feedback = new ArrayList<>();
    public final List<class_2561> errors = new ArrayList<>();

    /** player may be null (a console source). */
    public class_2168(class_3218 world, class_3222 player) {
        this.world = world;
        this.player = player;
    }

    public class_3222 method_44023() {
        return player;
    }

    public class_3218 method_9225() {
        return world;
    }

    public void method_9213(class_2561 message) {
        errors.add(message);
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        feedback.add(message.get());
    }
}
