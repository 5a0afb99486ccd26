// Stand-in for Minecraft's BlockSoundGroup (class_2498): not the game.
package net.minecraft;

public final class class_2498 {
    public static final class_2498 STONE = new class_2498("stone"), GRASS = new class_2498("grass"), WOOD = new class_2498("wood");
    private final String name;

    private class_2498(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
