/*
 * Checks the two-dimensional foil item from both sides of a booted example game. Using it on the
 * client opens FoilConfigScreen, whose text fields and sliders for range and timer lead to a
 * FoilConfigPayload. The server clamps those values and writes them to the matching inventory
 * stack. Further tests cover finding the slot when the stack is not in the first main slot and
 * loading the item class without client classes. The tooltip and method_7886 are covered too, as
 * are placing a configured foil, refusing a second one nearby, and not using up the stack once
 * field_7477 is set.
 */
package com.cyvoza.item;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvoza.entity.TwoDimensionalFoilEntity;
import com.cyvoza.example.Example;
import com.cyvoza.network.FoilConfigPayload;
import com.cyvoza.screen.FoilConfigScreen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_3965;
import net.minecraft.class_4185;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FoilItemTest {
    private Example.Game game;
    private final class_1792 foil = ModItems.TWO_DIMENSIONAL_FOIL;

    @BeforeEach
    void boot() throws Exception {
        game = Example.boot();
    }

    /**
     * Using the item on the client must return field_5812 and leave a FoilConfigScreen as the
     * current screen.
     */
    private FoilConfigScreen open() {
        assertEquals(class_1269.field_5812, foil.method_7836(game.clientWorld(), game.clientPlayer(), class_1268.MAIN_HAND));
        return assertInstanceOf(FoilConfigScreen.class, class_310.method_1551().currentScreen);
    }

    /**
     * Children come in a fixed order: range field 0, range slider 1, timer field 2, timer slider
     * 3, then the button that applies at 4 and the one that cancels at 5.
     */
    private static <T> T child(FoilConfigScreen screen, int index, Class<T> type) {
        return type.cast(screen.children().get(index));
    }

    /**
     * The server player's first main slot, which holds the foil that most tests configure.
     */
    private class_1799 serverStack() {
        return game.player().method_31548().main.get(0);
    }

    @Test
    void configureThroughScreenAndPacket() {
        // the server side of an unconfigured foil does nothing
        assertEquals(class_1269.field_5812, foil.method_7836(game.world(), game.player(), class_1268.MAIN_HAND));
        assertFalse(TwoDimensionalFoilItem.isConfigured(serverStack()));

        FoilConfigScreen screen = open();
        class_342 rangeField = child(screen, 0, class_342.class);
        class_357 rangeSlider = child(screen, 1, class_357.class);
        class_342 timerField = child(screen, 2, class_342.class);
        class_357 timerSlider = child(screen, 3, class_357.class);
        // Typing 5 moves the range slider to (5 - 1) / (1000 - 1) = 4 / 999, the scale running
        // from 1 to 1000 as the drawn labels show.
        rangeField.method_1852("5");
        assertEquals(4 / 999.0, rangeSlider.getValue(), 1e-9);
        assertEquals("Range: 5", rangeSlider.getMessage().getString());
        // Clicking the timer slider at x 0 picks the lowest timer, 5 seconds, and writes it back
        // into the text field.
        timerSlider.onClick(0, 0);
        assertEquals("5", timerField.getText());
        assertEquals("Timer: 5 s", timerSlider.getMessage().getString());

        // Rendering into a recording context captures the title, subtitle, labels, both ends of
        // each scale and the current timer value as plain strings.
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        List<String> drawn = context.texts.stream().map(class_332.DrawnText::text).toList();
        assertTrue(drawn.containsAll(List.of("Two-Dimensional Foil", "Set the range and the countdown", "Range", "Timer",
                "1", "1000", "5s", "600s", "5")), drawn.toString());

        // Pressing button 4 closes the screen and updates the client stack; the values also reach
        // the server stack, which counts exactly one content update.
        child(screen, 4, class_4185.class).onPress();
        assertNull(class_310.method_1551().currentScreen);
        class_1799 clientStack = game.clientPlayer().method_31548().main.get(0);
        assertEquals(5, TwoDimensionalFoilItem.getRange(clientStack));
        assertEquals(5, TwoDimensionalFoilItem.getTimer(clientStack));
        assertEquals(5, TwoDimensionalFoilItem.getRange(serverStack()));
        assertEquals(5, TwoDimensionalFoilItem.getTimer(serverStack()));
        assertEquals(1, game.player().field_7512.contentUpdates);
    }

    @Test
    void screenInputRulesAndCancel() {
        FoilConfigScreen screen = open();
        class_342 rangeField = child(screen, 0, class_342.class);
        class_357 rangeSlider = child(screen, 1, class_357.class);
        class_342 timerField = child(screen, 2, class_342.class);
        // Non-numeric text is refused and "40" stays. Empty text leaves the slider message at 40,
        // 5000 pushes the slider to its end at 1.0, and a timer of 1 puts its slider at 0.0.
        // Clicking the range slider at x 0 writes 1 back.
        rangeField.method_1852("40");
        rangeField.method_1852("abc");
        assertEquals("40", rangeField.getText());
        rangeField.method_1852("");
        assertEquals("Range: 40", rangeSlider.getMessage().getString());
        rangeField.method_1852("5000");
        assertEquals(1.0, rangeSlider.getValue());
        timerField.method_1852("1");
        assertEquals(0.0, child(screen, 3, class_357.class).getValue());
        rangeSlider.onClick(0, 0);
        assertEquals("1", rangeField.getText());

        // Cancelling closes the screen without configuring the stack and without any content
        // update on the server.
        child(screen, 5, class_4185.class).onPress();
        assertNull(class_310.method_1551().currentScreen);
        assertFalse(TwoDimensionalFoilItem.isConfigured(game.clientPlayer().method_31548().main.get(0)));
        assertEquals(0, game.player().field_7512.contentUpdates);
    }

    @Test
    void screenFindsTheSlotOfTheStack() {
        var clientInventory = game.clientPlayer().method_31548();
        var serverInventory = game.player().method_31548();
        // List.set returns the old element, so each line moves the foil from main slot 0 into
        // field_7544 slot 0 and leaves main slot 0 empty, on client and server alike.
        clientInventory.field_7544.set(0, clientInventory.main.set(0, class_1799.field_8037));
        serverInventory.field_7544.set(0, serverInventory.main.set(0, class_1799.field_8037));
        // A second foil goes to main slot 12 on both sides, so the screen has two stacks outside
        // main slot 0 to locate.
        clientInventory.main.set(12, new class_1799(foil));
        serverInventory.main.set(12, new class_1799(foil));

        // Each screen is built from the client stack alone, yet pressing button 4 must configure
        // the server stack in the same place.
        for (class_1799 stack : List.of(clientInventory.field_7544.get(0), clientInventory.main.get(12))) {
            FoilConfigScreen screen = new FoilConfigScreen(stack);
            class_310.method_1551().method_1507(screen);
            child(screen, 4, class_4185.class).onPress();
        }
        assertTrue(TwoDimensionalFoilItem.isConfigured(serverInventory.field_7544.get(0)));
        assertTrue(TwoDimensionalFoilItem.isConfigured(serverInventory.main.get(12)));
    }

    @Test
    void itemLoadsOnADedicatedServerWithoutClientClasses() {
        ClassLoader app = getClass().getClassLoader();
        // With a null parent only bootstrap classes come from elsewhere; every other class is
        // defined again from the test class path's bytes, and the two listed classes cannot be
        // loaded at all.
        ClassLoader server = new ClassLoader(null) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                if (name.equals("net.minecraft.class_310") || name.equals("net.minecraft.class_437")) throw new ClassNotFoundException(name);
                try (var in = app.getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) throw new ClassNotFoundException(name);
                    byte[] bytes = in.readAllBytes();
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (java.io.IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        // Initializing the item class in that loader must not throw, so its static setup cannot
        // reach either blocked class.
        assertDoesNotThrow(() -> Class.forName(TwoDimensionalFoilItem.class.getName(), true, server));
    }

    @Test
    void packetIsCheckedAndClamped() {
        // Range 5000 is clamped to 1000 and timer 1 raised to 5; slot 36 reaches the server stack
        // at main slot 0 in this setup.
        ClientPlayNetworking.send(new FoilConfigPayload(5000, 1, 36));
        assertEquals(1000, TwoDimensionalFoilItem.getRange(serverStack()));
        assertEquals(5, TwoDimensionalFoilItem.getTimer(serverStack()));
        // Slots -1, 46 and 37 change nothing: the range stays 1000, and only the first packet
        // counted a content update.
        for (int slot : new int[] {-1, 46, 37}) {
            ClientPlayNetworking.send(new FoilConfigPayload(7, 7, slot));
        }
        assertEquals(1000, TwoDimensionalFoilItem.getRange(serverStack()));
        assertEquals(1, game.player().field_7512.contentUpdates);
    }

    @Test
    void tooltipAndGlint() {
        class_1799 stack = new class_1799(foil);
        List<class_2561> lines = new ArrayList<>();
        // An unconfigured stack shows one hint line, and method_7886 returns false.
        foil.method_7851(stack, class_1792.class_9635.DEFAULT, lines, class_1836.BASIC);
        assertEquals(List.of("Use to configure range and timer"), lines.stream().map(class_2561::getString).toList());
        assertFalse(foil.method_7886(stack));
        // Once range and timer are set, the tooltip shows the range as a square and the timer in
        // seconds, and method_7886 returns true.
        TwoDimensionalFoilItem.setRange(stack, 24);
        TwoDimensionalFoilItem.setTimer(stack, 90);
        lines.clear();
        foil.method_7851(stack, class_1792.class_9635.DEFAULT, lines, class_1836.BASIC);
        assertEquals(List.of("Range: 24×24 blocks", "Timer: 90 s"), lines.stream().map(class_2561::getString).toList());
        assertTrue(foil.method_7886(stack));
    }

    private List<TwoDimensionalFoilEntity> foils() {
        return game.world().getEntities().stream()
                .filter(e -> e instanceof TwoDimensionalFoilEntity && !e.isRemoved()).map(TwoDimensionalFoilEntity.class::cast).toList();
    }

    private static double[] pos(TwoDimensionalFoilEntity entity) {
        return new double[] {entity.method_23317(), entity.method_23318(), entity.method_23321()};
    }

    @Test
    void placeRefuseAndCreative() {
        // A row of stone at y 59 from x -1 to 4 gives ground under the player and a side face to
        // target at 4, 59, 0.
        for (int x = -1; x <= 4; x++) game.world().method_8501(new class_2338(x, 59, 0), class_2246.field_10340.method_9564());
        class_1799 stack = new class_1799(foil, 3);
        TwoDimensionalFoilItem.setRange(stack, 6);
        TwoDimensionalFoilItem.setTimer(stack, 7);
        game.player().method_31548().main.set(0, stack);
        game.player().method_5814(0.5, 60, 0.5);
        // With pitch -90 the use returns field_5811 and places nothing; with pitch 90 it places a
        // foil at the player's position.
        game.player().setPitch(-90);
        assertEquals(class_1269.field_5811, foil.method_7836(game.world(), game.player(), class_1268.MAIN_HAND));

        game.player().setPitch(90);
        assertEquals(class_1269.field_5812, foil.method_7836(game.world(), game.player(), class_1268.MAIN_HAND));
        TwoDimensionalFoilEntity placed = foils().get(0);
        assertArrayEquals(new double[] {0.5, 60, 0.5}, pos(placed));
        assertEquals(6, placed.getFoilRange());
        // The stack's timer of 7 becomes a countdown of 140 and its range of 6 carries over; a
        // sound plays and one item is taken from the stack of 3.
        assertEquals(140, placed.getCountdown());
        assertEquals(class_3417.field_14703, game.world().sounds.get(0).sound());
        assertEquals(2, stack.getCount());

        // Targeting the east face of the stone at 4, 59, 0 while the first foil still counts down
        // returns field_5814 with an overlay message, spawns no foil and takes no item.
        class_3965 side = new class_3965(new class_243(4, 59.5, 0.5), class_2350.EAST, new class_2338(4, 59, 0), false);
        assertEquals(class_1269.field_5814, foil.method_7884(new class_1838(game.player(), class_1268.MAIN_HAND, side)));
        assertEquals("A foil is already counting down nearby", game.player().messages.get(0).getString());
        assertTrue(game.player().lastOverlay);
        assertEquals(1, foils().size());
        assertEquals(2, stack.getCount());

        // With the first foil removed and field_7477 set, the same use places a foil centred on
        // the block east of the target, 5.5, 59, 0.5, and the stack stays at 2.
        placed.method_31472();
        game.player().method_31549().field_7477 = true;
        assertEquals(class_1269.field_5812, foil.method_7884(new class_1838(game.player(), class_1268.MAIN_HAND, side)));
        assertArrayEquals(new double[] {5.5, 59, 0.5}, pos(foils().get(0)));
        assertEquals(2, stack.getCount());
    }
}
