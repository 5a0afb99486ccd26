// Stand-in for Minecraft's ExperienceOrbEntity (class_1303): not the game.
package net.minecraft;

public class class_1303 extends class_1297 {
    public int amount;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
        super(type, world);
    }

    /**
     * This spawns one orb holding the whole amount, where the game splits the amount into several
     * orbs.
     */
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        class_1303 orb = new class_1303(class_1299.EXPERIENCE_ORB, world);
        orb.method_5814(pos.x, pos.y, pos.z);
        orb.amount = amount;
        world.method_8649(orb);
    }
}
