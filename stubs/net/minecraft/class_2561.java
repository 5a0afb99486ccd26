// Stand-in for Minecraft's Text (class_2561): not the game.
package net.minecraft;

public interface class_2561 {
    String getString();
    static class_5250 method_43470(String text) { return new class_5250(false, text); }
    static class_5250 method_43471(String key) { return new class_5250(true, key); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(true, key, args.clone()); }
}
