// Stand-in for Minecraft's Chunk (class_2791): not the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2791 {
    private final class_1923 pos;
    private final Map<class_2338, class_2680> states = new HashMap<>();

    public class_2791(class_1923 pos) {
        this.pos = pos;
    }

    public class_1923 method_12004() {
        return pos;
    }

    /** Stores the state at a copy of pos; answers the previous state. */
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        class_2680 old = getBlockState(pos);
        states.put(pos.toImmutable(), state);
        return old;
    }

    public class_2680 getBlockState(class_2338 pos) {
        class_2680 state = states.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }
}
