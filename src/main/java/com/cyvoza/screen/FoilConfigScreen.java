/*
 * Lets the player choose a range from 1 to 1000 and a timer from 5 to 600 for one foil stack, each
 * through a text field and a slider that mirror each other. selectedRange and selectedTimer hold
 * the current choice. syncRange and syncTimer clamp every new value, store it and push it to
 * whichever widget did not produce it, while updatingFromSlider and updatingFromInput keep those
 * pushes from feeding back. Both methods tolerate null widgets until method_25426 creates them.
 * The constructor reads any stored config and finds the stack's container slot; the confirm button
 * writes both values to the stack, sends them with that slot and closes the screen.
 */
package com.cyvoza.screen;

import com.cyvoza.item.TwoDimensionalFoilItem;
import com.cyvoza.network.FoilConfigPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;

/**
 * Configuration screen for the Two-Dimensional Foil's range and timer.
 */
public class FoilConfigScreen extends class_437 {
    /**
     * The exact stack object the screen was opened on; the slot search compares by reference
     * against it, and confirm writes to it directly.
     */
    private final class_1799 foilStack;
    private int selectedRange;
    private int selectedTimer;
    private class_342 rangeInput;
    private RangeSliderWidget rangeSlider;
    private class_342 timerInput;
    private TimerSliderWidget timerSlider;
    /**
     * Set while syncRange or syncTimer rewrites a text field, so that field's change listener
     * returns instead of parsing the text it was just given.
     */
    private boolean updatingFromSlider = false;
    /**
     * Set while syncFromRange or syncFromTimer moves a slider; during that time the sliders'
     * method_25344 returns without calling back into syncRange or syncTimer.
     */
    private boolean updatingFromInput = false;
    private final int slotIndex; // which inventory slot to send to server (36-44 for hotbar, 45 for offhand)

    public static final int MIN_RANGE = 1;
    public static final int MAX_RANGE = 1000;
    public static final int DEFAULT_RANGE = 16;

    public static final int MIN_TIMER = 5;
    public static final int MAX_TIMER = 600;
    public static final int DEFAULT_TIMER = 60;

    /**
     * Slider geometry computed in method_25426 and reused by method_25394 to place the min and max
     * labels under the range and timer sliders.
     */
    private int sliderX;
    private int sliderY;
    private int sliderWidth;

    /**
     * Range slider whose 0..1 value maps onto MIN_RANGE..MAX_RANGE; its label reads selectedRange
     * rather than its own value, so it shows the clamped, rounded number.
     */
    private class RangeSliderWidget extends class_357 {
        RangeSliderWidget(int x, int y, int width, int height, class_2561 text, double value) {
            super(x, y, width, height, text, value);
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43469("screen.two-dimensional-foil.range", selectedRange));
        }

        @Override
        protected void method_25344() {
            // Skips the callback while the screen itself is moving the slider, so a value set from
            // the text field is not converted back and rounded again.
            if (updatingFromInput) return;
            // Converts the position to a whole range and lets syncRange update the text field,
            // e.g. 0.5 gives round(0.5 * 999 + 1) = 501.
            syncRange(sliderValueToRange(this.field_22753), "slider");
        }

        /**
         * Moves the slider to match a range chosen in the text field; the exact comparison skips
         * the write when it is already there, and method_25346 is called because the value is
         * assigned directly, which does not refresh the label.
         */
        void syncFromRange(int range) {
            double v = rangeToSliderValue(range);
            if (this.field_22753 != v) {
                updatingFromInput = true;
                this.field_22753 = v;
                this.method_25346();
                updatingFromInput = false;
            }
        }
    }

    /**
     * Same pattern as RangeSliderWidget, mapping 0..1 onto MIN_TIMER..MAX_TIMER.
     */
    private class TimerSliderWidget extends class_357 {
        TimerSliderWidget(int x, int y, int width, int height, class_2561 text, double value) {
            super(x, y, width, height, text, value);
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43469("screen.two-dimensional-foil.timer", selectedTimer));
        }

        @Override
        protected void method_25344() {
            if (updatingFromInput) return;
            // E.g. 0.5 gives round(0.5 * 595 + 5) = 303 seconds.
            syncTimer(sliderValueToTimer(this.field_22753), "slider");
        }

        void syncFromTimer(int timer) {
            double v = timerToSliderValue(timer);
            if (this.field_22753 != v) {
                updatingFromInput = true;
                this.field_22753 = v;
                this.method_25346();
                updatingFromInput = false;
            }
        }
    }

    public FoilConfigScreen(class_1799 foilStack) {
        super(class_2561.method_43471("screen.two-dimensional-foil.config"));
        this.foilStack = foilStack;
        // Unconfigured stacks start at DEFAULT_RANGE and DEFAULT_TIMER; stored values are then
        // clamped so the sliders always start inside 0..1.
        this.selectedRange = TwoDimensionalFoilItem.isConfigured(foilStack) ? TwoDimensionalFoilItem.getRange(foilStack) : DEFAULT_RANGE;
        this.selectedTimer = TwoDimensionalFoilItem.isConfigured(foilStack) ? TwoDimensionalFoilItem.getTimer(foilStack) : DEFAULT_TIMER;
        if (this.selectedRange < MIN_RANGE) this.selectedRange = MIN_RANGE;
        if (this.selectedRange > MAX_RANGE) this.selectedRange = MAX_RANGE;
        if (this.selectedTimer < MIN_TIMER) this.selectedTimer = MIN_TIMER;
        if (this.selectedTimer > MAX_TIMER) this.selectedTimer = MAX_TIMER;

        // Find inventory slot index for this stack
        int idx = -1;
        // Without a client player the index stays -1, and confirm then updates only the client's
        // stack and sends nothing.
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            class_1661 inv = player.method_31548();
            for (int i = 0; i < 36; i++) {
                // Compares by reference, so only this very stack object matches and not another
                // stack with equal contents; for example inventory index 3 becomes container slot
                // 39.
                if (inv.method_5438(i) == foilStack) {
                    // Map PlayerInventory index to container slot:
                    // 0-8 = hotbar → container 36-44
                    // 9-35 = main inventory → container 9-35
                    idx = i < 9 ? 36 + i : i;
                    break;
                }
            }
            // Check offhand
            if (idx == -1 && inv.field_7544.get(0) == foilStack) {
                idx = 45;
            }
        }
        this.slotIndex = idx;
    }

    /** Opens the screen for the stack; the item calls this on the client only, so common code names no client class. */
    public static void open(class_1799 foilStack) {
        class_310.method_1551().method_1507(new FoilConfigScreen(foilStack));
    }

    /**
     * Linear map from slider position to range, with rounding: 0 gives 1 and 1 gives 1000.
     */
    private int sliderValueToRange(double v) {
        return (int) Math.round(v * (MAX_RANGE - MIN_RANGE) + MIN_RANGE);
    }

    /**
     * Inverse of sliderValueToRange, e.g. DEFAULT_RANGE 16 gives 15 / 999, about 0.015.
     */
    private double rangeToSliderValue(int range) {
        return (range - MIN_RANGE) / (double)(MAX_RANGE - MIN_RANGE);
    }

    private int sliderValueToTimer(double v) {
        return (int) Math.round(v * (MAX_TIMER - MIN_TIMER) + MIN_TIMER);
    }

    /**
     * E.g. DEFAULT_TIMER 60 gives 55 / 595, about 0.092.
     */
    private double timerToSliderValue(int timer) {
        return (timer - MIN_TIMER) / (double)(MAX_TIMER - MIN_TIMER);
    }

    /**
     * Single entry point for every range change; source is "input" or "slider" and decides which
     * widget is left alone, because that widget already shows the value.
     */
    private void syncRange(int range, String source) {
        if (range < MIN_RANGE) range = MIN_RANGE;
        if (range > MAX_RANGE) range = MAX_RANGE;
        // Returning on an unchanged value also ends the round trip when a field's listener
        // rewrites its own text, which fires the listener again with the stored value.
        if (range == selectedRange) return;
        selectedRange = range;
        // Writes the text with updatingFromSlider set so the field's listener ignores this change.
        if (!"input".equals(source) && rangeInput != null) {
            updatingFromSlider = true;
            rangeInput.method_1852(String.valueOf(range));
            updatingFromSlider = false;
        }
        if (!"slider".equals(source) && rangeSlider != null) {
            rangeSlider.syncFromRange(range);
        }
    }

    /**
     * Mirrors syncRange for the timer, with the same source values and guards.
     */
    private void syncTimer(int timer, String source) {
        if (timer < MIN_TIMER) timer = MIN_TIMER;
        if (timer > MAX_TIMER) timer = MAX_TIMER;
        if (timer == selectedTimer) return;
        selectedTimer = timer;
        if (!"input".equals(source) && timerInput != null) {
            updatingFromSlider = true;
            timerInput.method_1852(String.valueOf(timer));
            updatingFromSlider = false;
        }
        if (!"slider".equals(source) && timerSlider != null) {
            timerSlider.syncFromTimer(timer);
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;

        // The sliders span 200 pixels centred horizontally, and the two buttons below share the
        // same span, split 95 + 10 + 95.
        sliderX = cx - 100;
        sliderWidth = 200;

        // ===== Range slider area (top half) =====
        sliderY = cy - 80;
        // The field sits 28 pixels below the slider top, leaving room for the min and max labels
        // that method_25394 draws at sliderY + 22.
        int fieldY = sliderY + 28;

        rangeInput = new class_342(this.field_22793, cx - 50, fieldY, 100, 20, class_2561.method_43470(""));
        rangeInput.method_1852(String.valueOf(selectedRange));
        // An empty field is left alone so the user can clear it and type. Text that fails to
        // parse, including numbers too large for an int, is replaced with the current selection.
        rangeInput.method_1863(text -> {
            if (updatingFromSlider) return;
            if (text.isEmpty()) return;
            // A value above MAX_RANGE is clamped by syncRange and the field is then rewritten,
            // e.g. typing 5000 stores 1000 and shows 1000.
            try { int typed = Integer.parseInt(text); syncRange(typed, "input"); if (typed > MAX_RANGE) rangeInput.method_1852(String.valueOf(selectedRange)); }
            catch (NumberFormatException e) { rangeInput.method_1852(String.valueOf(selectedRange)); }
        });
        // Registered with method_25429 rather than method_37063, and then drawn explicitly at the
        // end of method_25394, as is timerInput.
        this.method_25429(rangeInput);

        // Starts at the position for selectedRange and shows selectedRange in its label.
        rangeSlider = new RangeSliderWidget(sliderX + sliderOffset(), sliderY, sliderWidth, 20,
                class_2561.method_43469("screen.two-dimensional-foil.range", selectedRange),
                rangeToSliderValue(selectedRange));
        this.method_37063(rangeSlider);

        // ===== Timer slider area (middle) =====
        int timerSliderY = sliderY + 60;

        // Text input for timer (below the timer slider)
        timerInput = new class_342(this.field_22793, cx - 50, timerSliderY + 28, 100, 20, class_2561.method_43470(""));
        timerInput.method_1852(String.valueOf(selectedTimer));
        // Same rules as the range field, checked against MIN_TIMER and MAX_TIMER.
        timerInput.method_1863(text -> {
            if (updatingFromSlider) return;
            if (text.isEmpty()) return;
            try { int typed = Integer.parseInt(text); syncTimer(typed, "input"); if (typed > MAX_TIMER) timerInput.method_1852(String.valueOf(selectedTimer)); }
            catch (NumberFormatException e) { timerInput.method_1852(String.valueOf(selectedTimer)); }
        });
        this.method_25429(timerInput);

        timerSlider = new TimerSliderWidget(sliderX + sliderOffset(), timerSliderY, sliderWidth, 20,
                class_2561.method_43469("screen.two-dimensional-foil.timer", selectedTimer),
                timerToSliderValue(selectedTimer));
        this.method_37063(timerSlider);

        // ===== Buttons =====
        int buttonY = timerSliderY + 60;

        this.method_37063(
                class_4185.method_46430(class_2561.method_43471("screen.two-dimensional-foil.confirm"), btn -> {
                    // Writes the client's copy of the stack first; the payload carries the same
                    // two values plus the container slot found in the constructor.
                    TwoDimensionalFoilItem.setRange(foilStack, selectedRange);
                    TwoDimensionalFoilItem.setTimer(foilStack, selectedTimer);
                    // Sync to server
                    if (slotIndex >= 0) {
                        ClientPlayNetworking.send(new FoilConfigPayload(selectedRange, selectedTimer, slotIndex));
                    }
                    // Closes the screen on every confirm, whether or not a payload was sent.
                    this.method_25419();
                })
                .method_46434(cx - 100, buttonY, 95, 20)
                .method_46431()
        );

        // Cancel closes without touching the stack, so nothing entered on the screen is kept.
        this.method_37063(
                class_4185.method_46430(class_2561.method_43471("screen.two-dimensional-foil.cancel"), btn -> this.method_25419())
                .method_46434(cx + 5, buttonY, 95, 20)
                .method_46431()
        );
    }

    /**
     * Fixed horizontal shift shared by the sliders and their min and max labels, so both move
     * together if it changes; it is currently 0.
     */
    private int sliderOffset() { return 0; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The labels and text fields below are drawn after this super call.
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;

        // ===== Title & description =====
        context.method_27534(this.field_22793,
                class_2561.method_43471("screen.two-dimensional-foil.title"),
                cx, sliderY - 30, 0xFFFFFF);
        context.method_27534(this.field_22793,
                class_2561.method_43471("screen.two-dimensional-foil.description"),
                cx, sliderY - 15, 0xAAAAAA);

        // ===== Range section =====
        context.method_27535(this.field_22793,
                class_2561.method_43471("screen.two-dimensional-foil.range_label"),
                cx - 155, sliderY + 4, 0xCCCCCC);
        // Min and max are drawn under the slider's ends, with the max right-aligned by subtracting
        // its text width from the slider's right edge.
        context.method_25303(this.field_22793, String.valueOf(MIN_RANGE),
                sliderX + sliderOffset(), sliderY + 22, 0x888888);
        context.method_25303(this.field_22793, String.valueOf(MAX_RANGE),
                sliderX + sliderOffset() + sliderWidth - this.field_22793.method_1727(String.valueOf(MAX_RANGE)), sliderY + 22, 0x888888);

        // ===== Timer section =====
        int timerY = sliderY + 60;
        context.method_27535(this.field_22793,
                class_2561.method_43471("screen.two-dimensional-foil.timer_label"),
                cx - 155, timerY + 4, 0xCCCCCC);
        // Literal end labels matching MIN_TIMER and MAX_TIMER; they do not follow those constants
        // if they change.
        context.method_25303(this.field_22793, "5s",
                sliderX + sliderOffset(), timerY + 22, 0x888888);
        context.method_25303(this.field_22793, "600s",
                sliderX + sliderOffset() + sliderWidth - this.field_22793.method_1727("600s"), timerY + 22, 0x888888);

        // ===== Widgets =====
        rangeInput.method_25394(context, mouseX, mouseY, delta);
        timerInput.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() { return false; }
}
