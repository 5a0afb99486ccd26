// Stand-in for Minecraft's ServerCommandSource (class_2168): not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 {
    private final class_3218 world;
    private final class_3222 player;
    private final int level;
    public final List<class_2561> feedback = new ArrayList<>();
    public final List<class_2561> errors = new ArrayList<>();

    /** player may be null (a console source); level is the source's permission level (the console's is 4, a non-operator's 0). */
    public class_2168(class_3218 world, class_3222 player, int level) {
        this.world = world;
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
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

    /**
     * broadcastToOps is ignored here; the game also relays feedback to operators.
     */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        feedback.add(message.get());
    }
}
