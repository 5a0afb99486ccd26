/*
 * Holds what the decal renderer copies from a FlatDecalEntity for one frame: the drawing mode, the
 * item, texture and size, an optional mob copy with its NBT, and the hurt counter.
 */
package com.cyvoza.entity.renderer;

import com.cyvoza.entity.FlatDecalEntity;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public class FlatDecalEntityRenderState extends class_10017 {
    public int decalType = FlatDecalEntity.TYPE_ITEM;
    public class_1799 itemStack = class_1799.field_8037;
    public class_2960 texture = null;
    public int width = 1;
    public int height = 1;
    public class_1297 mobDummy = null;
    public class_2487 entityNbt = null;
    public int hurtTime = 0;
}
