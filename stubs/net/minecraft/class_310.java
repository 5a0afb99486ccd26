// Stand-in for Minecraft's MinecraftClient (class_310): not the game.
package net.minecraft;

import java.util.function.Function;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_327 field_1772 = new class_327();
    public class_437 currentScreen;
    public MinecraftServer server;
    private final class_1041 window = new class_1041();
    private final class_918 itemRenderer = new class_918();
    private final class_898 entityRenderDispatcher = new class_898();

    public static class_310 method_1551() { return INSTANCE; }

    public class_1041 method_22683() { return window; }

    public class_918 method_1480() { return itemRenderer; }

    public class_898 method_1561() { return entityRenderDispatcher; }

    public Function<class_2960, class_1058> method_1549(class_2960 atlas) { return class_1058::new; }

    public void method_1507(class_437 screen) {
        // Null just clears the screen here, while the game opens its title screen in that case
        // when no world is loaded.
        currentScreen = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }
}
