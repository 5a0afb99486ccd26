// Stand-in for Minecraft's Item (class_1792): not the game.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private static final class_2350[][] ENTERED = {{class_2350.WEST, class_2350.EAST}, {class_2350.DOWN, class_2350.UP}, {class_2350.NORTH, class_2350.SOUTH}};
    private final class_1793 settings;

    public class_1792(class_1793 settings) { this.settings = settings; }

    @Override public class_1792 asItem() { return this; }

    public String getTranslationKey() {
        class_2960 id = settings.key != null ? settings.key.getValue() : class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5811; }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}

    public boolean method_7886(class_1799 stack) { return false; }

    /** Walks the blocks along the player's look from the eye, up to 4.5 blocks; air and fluids are passed through. */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        // The fluid handling argument is ignored here, and each block that is not passed through
        // counts as a full cube, where the game tests block shapes and honours the argument.
        class_243 p = player.method_19538();
        double yaw = Math.toRadians(player.method_36454()), pitch = Math.toRadians(player.method_36455());
        double[] o = {p.x, p.y + 1.62, p.z};
        double[] d = {-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)};
        int[] c = new int[3], s = new int[3];
        double[] next = new double[3], delta = new double[3];
        int dom = 0;
        for (int i = 0; i < 3; i++) {
            c[i] = (int) Math.floor(o[i]);
            s[i] = d[i] > 0 ? 1 : -1;
            delta[i] = Math.abs(1 / d[i]);
            next[i] = d[i] == 0 ? Double.POSITIVE_INFINITY : (d[i] > 0 ? c[i] + 1 - o[i] : o[i] - c[i]) * delta[i];
            if (Math.abs(d[i]) > Math.abs(d[dom])) dom = i;
        }
        int axis = dom;
        for (double t = 0; t <= 4.5; ) {
            class_2338 pos = new class_2338(c[0], c[1], c[2]);
            class_2680 state = world.method_8320(pos);
            if (!state.method_26215() && !state.method_27852(class_2246.field_10382)
                    && !state.method_27852(class_2246.field_10164) && !state.method_27852(class_2246.field_10422)) {
                return new class_3965(new class_243(o[0] + d[0] * t, o[1] + d[1] * t, o[2] + d[2] * t),
                        ENTERED[axis][s[axis] > 0 ? 0 : 1], pos, false);
            }
            axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[axis];
            next[axis] += delta[axis];
            c[axis] += s[axis];
        }
        class_243 end = new class_243(o[0] + d[0] * 4.5, o[1] + d[1] * 4.5, o[2] + d[2] * 4.5);
        return class_3965.createMissed(end, ENTERED[dom][s[dom] > 0 ? 1 : 0], class_2338.ofFloored(end.x, end.y, end.z));
    }

    public static class class_1793 {
        private class_5321<class_1792> key;

        public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }

        /**
         * Max count is ignored here, while the game stores it on the item.
         */
        public class_1793 method_7889(int maxCount) { return this; }
    }

    public enum class_9635 { DEFAULT }
}
