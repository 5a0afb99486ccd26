/*
 * Carries the foil entity's countdown, detonation and ripple values from the entity to the
 * renderer's draw step.
 */
package com.cyvoza.entity.renderer;

import net.minecraft.class_10017;

public class TwoDimensionalFoilEntityRenderState extends class_10017 {
    public int countdown = 0;
    public int totalCountdown = 1200;
    public boolean detonated = false;
    public int rippleProgress = -1;
    public int rippleSteps = 0;
}
