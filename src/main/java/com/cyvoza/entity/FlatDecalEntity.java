/*
 * A living entity that stands in for a flattened item, texture or mob, keeping what it shows in
 * tracked fields that sync to clients. The setters write TYPE together with the matching payload,
 * and method_5749 and method_5652 move the same fields to and from NBT under fixed keys. Its box
 * is the width from MOB_WIDTH by a fixed 0.05 height, rebuilt when that width changes or the spawn
 * packet arrives. On death a mob decal spawns a throwaway copy of the original mob to yield loot
 * and experience, and slime or magma cube decals split into smaller decals. Every instance built
 * or loaded on the server records its UUID in FlattenedEntityTracker.
 */
package com.cyvoza.entity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1621;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2604;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public class FlatDecalEntity extends class_1309 {
    /**
     * Values held in TYPE; NBT loading can store any other integer, which none of these checks
     * match.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_TEXTURE = 1;
    public static final int TYPE_MOB = 2;

    // 数据同步：生物贴图碰撞箱的宽度
    private static final class_2940<Float> MOB_WIDTH = 
        class_2945.method_12791(FlatDecalEntity.class, class_2943.field_13320);


    // 按同步的宽度更新碰撞箱，高度固定压扁为极薄的 0.05
    @Override
    protected class_4048 method_55694(class_4050 pose) {
        float w = this.field_6011.method_12789(MOB_WIDTH);
        // Example: a synced width of 0.1 gives a 0.15 by 0.05 box, while 2.0 gives 2.0 by 0.05;
        // the pose is ignored.
        return class_4048.method_18384(Math.max(0.15f, w), 0.05f);
    }

    // 设置碰撞箱宽度（最小 0.15）并重算尺寸，高度参数不使用
    public void setMobDimensions(float w, float h) {
        this.field_6011.method_12778(MOB_WIDTH, Math.max(0.15f, w));
        // The recompute applies at once on the calling side; other sides pick up the synced width
        // through method_5674.
        this.method_18382();
    }

    // 客户端收到生成数据包后重算尺寸，防止退回实体类型默认的 1.0x1.0
    @Override
    public void method_31471(class_2604 packet) {
        super.method_31471(packet);
        this.method_18382();
    }

    // 名称：按贴图内容（物品、生物或贴图文件名）拼出“扁平化”的名字
    @Override
    public class_2561 method_5477() {
        // Order: a non-empty item for item decals, then any entity type id, then the texture path,
        // then the default name. The entity-type branch runs whatever TYPE is, so a texture decal
        // with a leftover ENTITY_TYPE is named after that mob.
        if (getDecalType() == TYPE_ITEM) {
            class_1799 stack = getItemStack();
            if (!stack.method_7960()) {
                return class_2561.method_43469("block.two-dimensional-foil.flat_format", stack.method_7964().getString());
            }
        }
        class_2960 typeId = getEntityTypeId();
        if (typeId != null) {
            class_1299<?> type = class_7923.field_41177.method_63535(typeId);
            if (type != null) {
                return class_2561.method_43469("block.two-dimensional-foil.flat_format", class_2561.method_43471(type.method_5882()).getString());
            }
        }
        class_2960 texId = getTextureId();
        if (texId != null) {
            // Example: the path textures/decal/cat.png becomes cat.png after the last slash, then
            // cat after the last dot; a path with no slash or dot is used whole.
            String path = texId.method_12832();
            int lastSlash = path.lastIndexOf('/');
            String shortName = lastSlash >= 0 ? path.substring(lastSlash + 1) : path;
            int dot = shortName.lastIndexOf('.');
            if (dot >= 0) shortName = shortName.substring(0, dot);
            return class_2561.method_43469("block.two-dimensional-foil.flat_format", shortName);
        }
        return super.method_5477();
    }

    // 宽度同步数据变化时立刻重算尺寸
    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        // Only the width affects the box, so the other tracked fields skip the recompute.
        if (MOB_WIDTH.equals(data)) {
            this.method_18382();
        }
    }

    // 不可被推动
    public boolean method_5810() {
        return false;
    }

    // 只有生物类型的贴图可以被选中
    public boolean method_5863() {
        return getDecalType() == TYPE_MOB;
    }

    // 非生物类型的贴图不会受伤
    public boolean method_5655() {
        return getDecalType() != TYPE_MOB;
    }

    /**
     * Tracked fields that, with MOB_WIDTH, make up the decal's synced state; ENTITY_TYPE and
     * TEXTURE hold identifiers as text, and the getters read the empty string as unset.
     */
    private static final class_2940<Integer> TYPE = class_2945.method_12791(FlatDecalEntity.class, class_2943.field_13327);
    private static final class_2940<class_1799> ITEM = class_2945.method_12791(FlatDecalEntity.class, class_2943.field_13322);
    private static final class_2940<String> ENTITY_TYPE = class_2945.method_12791(FlatDecalEntity.class, class_2943.field_13326);
    private static final class_2940<String> TEXTURE = class_2945.method_12791(FlatDecalEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> TEX_WIDTH = class_2945.method_12791(FlatDecalEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> TEX_HEIGHT = class_2945.method_12791(FlatDecalEntity.class, class_2943.field_13327);
    private static final class_2940<class_2487> ENTITY_NBT = class_2945.method_12791(FlatDecalEntity.class, class_2943.field_13318);
    public FlatDecalEntity(class_1299<? extends FlatDecalEntity> type, class_1937 world) {
        super(type, world);
        this.method_5875(true);
        this.field_5960 = true;
        // Only server-side instances are recorded; method_5749 adds the UUID again because loading
        // replaces the one given here.
        if (!world.field_9236) FlattenedEntityTracker.FLATTENED.add(this.method_5667());
    }

    /**
     * Base max health is 20, the attribute splitSlime2D overrides for children, added to the
     * standard living-entity attributes along with a second attribute set to 1.0.
     */
    public static class_5132.class_5133 createFlatDecalAttributes() {
        return class_1309.method_26827()
            .method_26868(class_5134.field_23716, 20.0)
            .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Defaults give an item decal with an empty stack, no mob or texture, 1x1 pixels, an empty
        // compound and a 0.6 width; every tracked field needs a default here or building the
        // entity fails.
        builder.method_56912(TYPE, TYPE_ITEM);
        builder.method_56912(ITEM, class_1799.field_8037);
        builder.method_56912(ENTITY_TYPE, "");
        builder.method_56912(TEXTURE, "");
        builder.method_56912(TEX_WIDTH, 1);
        builder.method_56912(TEX_HEIGHT, 1);
        builder.method_56912(ENTITY_NBT, new class_2487());
        builder.method_56912(MOB_WIDTH, 0.6f); // 默认动物宽度
    }

    // ---- 供外部调用的 API ----

    public void setItem(class_1799 stack) {
        // The stack is copied so later edits to the caller's stack don't reach the decal; any
        // earlier texture or entity type stays in the tracker.
        this.field_6011.method_12778(ITEM, stack.method_7972());
        this.field_6011.method_12778(TYPE, TYPE_ITEM);
    }

    public void setTexture(class_2960 textureId, int pixelWidth, int pixelHeight) {
        // Null clears the texture, and sizes below 1 are raised, so 0 by 16 is stored as 1 by 16.
        this.field_6011.method_12778(TEXTURE, textureId == null ? "" : textureId.toString());
        this.field_6011.method_12778(TEX_WIDTH, Math.max(1, pixelWidth));
        this.field_6011.method_12778(TEX_HEIGHT, Math.max(1, pixelHeight));
        this.field_6011.method_12778(TYPE, TYPE_TEXTURE);
    }

    public void setEntityType(class_2960 entityTypeId) {
        // TYPE becomes mob even for a null id; the getter then returns null, and the name, sounds
        // and drops fall back to their defaults.
        this.field_6011.method_12778(ENTITY_TYPE, entityTypeId == null ? "" : entityTypeId.toString());
        this.field_6011.method_12778(TYPE, TYPE_MOB);
    }

    public void setEntityNbt(class_2487 nbt) {
        // Null is replaced by an empty compound, so this setter never stores null.
        this.field_6011.method_12778(ENTITY_NBT, nbt != null ? nbt : new class_2487());
    }

    public class_2487 getEntityNbt() {
        return this.field_6011.method_12789(ENTITY_NBT);
    }

    public class_2960 getEntityTypeId() {
        String text = this.field_6011.method_12789(ENTITY_TYPE);
        // An empty string maps to null, which callers treat as no mob.
        return text.isEmpty() ? null : class_2960.method_60654(text);
    }

    public int getDecalType() {
        return this.field_6011.method_12789(TYPE);
    }

    public class_1799 getItemStack() {
        return this.field_6011.method_12789(ITEM);
    }

    public class_2960 getTextureId() {
        String text = this.field_6011.method_12789(TEXTURE);
        return text.isEmpty() ? null : class_2960.method_60654(text);
    }

    public int getDecalWidth() {
        return this.field_6011.method_12789(TEX_WIDTH);
    }

    public int getDecalHeight() {
        return this.field_6011.method_12789(TEX_HEIGHT);
    }

    // ---- 声音 ----

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // 把受伤的声音重定向到原本生物种类的声音上去
        class_2960 typeId = getEntityTypeId();
        if (typeId != null) {
            // Example: minecraft:cow looks up minecraft:entity.cow.hurt in the sound registry; a
            // null result falls through to the living-entity default.
            class_3414 sound = class_7923.field_41172.method_63535(class_2960.method_60655(typeId.method_12836(), "entity." + typeId.method_12832() + ".hurt"));
            if (sound != null) return sound;
        }
        return super.method_6011(source);
    }

    @Override
    protected class_3414 method_6002() {
        // 把死亡的声音重定向到原本生物种类的声音上去
        class_2960 typeId = getEntityTypeId();
        if (typeId != null) {
            // Same lookup pattern with the .death suffix.
            class_3414 sound = class_7923.field_41172.method_63535(class_2960.method_60655(typeId.method_12836(), "entity." + typeId.method_12832() + ".death"));
            if (sound != null) return sound;
        }
        return super.method_6002();
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // Super runs first, then loot and experience for the original mob, then slime splitting;
        // each returns early when it doesn't apply.
        super.method_6078(damageSource);
        dropDropsAndXp();
        splitSlime2D();
    }

    private void dropDropsAndXp() {
        // Everything below runs only on the server world.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            class_2960 typeId = getEntityTypeId();
            if (typeId == null) return;
            
            class_1299<?> type = class_7923.field_41177.method_63535(typeId);
            if (type == null) return;
            
            // 构造一个不加入世界的临时实体，用它来产出战利品和经验
            class_1297 dummy = type.method_5883(serverWorld, class_3730.field_16462);
            if (dummy == null) return;
            
            // 史莱姆类按最小尺寸（1）结算掉落（尺寸不同掉落量也不同）
            boolean isSlime = typeId.method_12832().equals("slime") || typeId.method_12832().equals("magma_cube");
            class_2487 rawNbt = getEntityNbt();
            // Works on a copy so forcing Size here doesn't change the stored NBT, which
            // splitSlime2D reads right after.
            class_2487 nbt = rawNbt != null ? rawNbt.method_10553() : new class_2487();
            
            if (isSlime) {
                nbt.method_10569("Size", 0); // NBT 中的 Size 为尺寸减一
            }
            
            dummy.method_5651(nbt);
            // The dummy is placed at the decal's coordinates after loading the NBT, so its drops
            // land where the decal was.
            dummy.method_23327(this.method_23317(), this.method_23318(), this.method_23321());
            
            // A non-living type is never killed and yields no drops or experience; it is only
            // removed below.
            if (dummy instanceof class_1309 living) {
                if (isSlime) {
                    try {
                        // SLIME_SIZE 是私有字段，通过反射把尺寸同步为 1
                        Field sizeField = class_1621.class.getDeclaredField("field_7390");
                        sizeField.setAccessible(true);
                        @SuppressWarnings("unchecked")
                        class_2940<Integer> key = (class_2940<Integer>) sizeField.get(null);
                        dummy.method_5841().method_12778(key, 1);
                    } catch (Exception ignored) {}
                }

                // 清空装备，避免身上的装备作为战利品掉落
                for (class_1304 slot : class_1304.values()) {
                    living.method_5673(slot, class_1799.field_8037);
                }
                
                // 以最大伤害杀死 dummy，使其战利品掉落
                living.method_64397(serverWorld, serverWorld.method_48963().method_48830(), Float.MAX_VALUE);
                
                // 通过反射调用 getExperienceToDrop(ServerWorld)（运行时名 method_6110）取得经验值
                int xp = 0;
                try {
                    Method m = class_1309.class.getDeclaredMethod("method_6110", class_3218.class);
                    m.setAccessible(true);
                    xp = (int) m.invoke(living, serverWorld);
                } catch (Exception ignored) {}
                
                // A failed reflective call and a mob worth nothing both end at 0 or less, so
                // either still yields 3.
                if (xp <= 0) xp = 3; // 保底 3 点经验
                class_1303.method_31493(serverWorld, this.method_19538(), xp);
            }
            
            // 清理 dummy 对象防止它真的进入世界
            dummy.method_5650(class_1297.class_5529.field_26999);
        }
    }

    private void dropItem(class_3218 serverWorld, class_1799 stack) {
        // Empty stacks spawn nothing; others appear 0.1 above the decal.
        if (stack.method_7960()) return;
        
        class_1542 itemEntity = new class_1542(
            serverWorld, 
            this.method_23317(), 
            this.method_23318() + 0.1, 
            this.method_23321(), 
            stack
        );
        itemEntity.method_6988(); // 使用默认拾取延迟
        serverWorld.method_8649(itemEntity);
    }

    private void splitSlime2D() {
        class_2960 typeId = getEntityTypeId();
        if (typeId == null) return;
        String path = typeId.method_12832();
        if (!path.equals("slime") && !path.equals("magma_cube")) return;

        class_2487 nbt = getEntityNbt();
        if (nbt == null || !nbt.method_10545("Size")) return;

        // Example: stored Size 3 means size 4 and children of size 2, while stored Size 0 means
        // size 1 and no split.
        int size = nbt.method_10550("Size") + 1; // NBT 中的 Size 为尺寸减一
        if (size <= 1) return; // 已经是最小的，不分裂

        // Integer halving: size 3 and size 2 both give children of size 1.
        int childSize = size / 2;
        int count = 2 + this.field_5974.method_43048(2); // 2~3个

        if (this.method_37908() instanceof class_3218 serverWorld) {
            for (int i = 0; i < count; i++) {
                // Built through the constructor, so each server-side child is also recorded in
                // FlattenedEntityTracker.
                FlatDecalEntity child = new FlatDecalEntity(ModEntities.FLAT_DECAL, serverWorld);
                child.setEntityType(typeId);
                
                // 复制 NBT 并设置 Size
                class_2487 childNbt = nbt.method_10553();
                childNbt.method_10569("Size", childSize - 1);
                child.setEntityNbt(childNbt);
                
                // 设置生命值和碰撞箱
                float childMaxHp = 4.0f * childSize;
                child.method_5996(class_5134.field_23716).method_6192(childMaxHp);
                child.method_6033(childMaxHp);
                
                float childSize2D = 0.5f * childSize;
                child.setMobDimensions(childSize2D, childSize2D);
                
                // 随机位置偏移
                double ox = (this.field_5974.method_43058() - 0.5) * childSize;
                double oz = (this.field_5974.method_43058() - 0.5) * childSize;
                
                child.method_5814(this.method_23317() + ox, this.method_23318(), this.method_23321() + oz);
                // Repeats the same width, so it only triggers one more size recompute after the
                // move.
                child.setMobDimensions(childSize2D, childSize2D);
                
                serverWorld.method_8649(child);
            }
        }
    }
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Loading sets the saved UUID, so it is recorded again; the Set ignores repeats.
        if (!this.method_37908().field_9236) FlattenedEntityTracker.FLATTENED.add(this.method_5667());
        // Each key is optional and a missing one keeps the current value, so data without MobWidth
        // keeps the 0.6 default.
        if (nbt.method_10545("Type")) this.field_6011.method_12778(TYPE, nbt.method_10550("Type"));
        if (nbt.method_10545("Item") && this.method_37908() != null) {
            // Decoding the item needs the world's registry lookup; a stack that fails to decode
            // becomes empty.
            this.field_6011.method_12778(ITEM, class_1799.method_57360(this.method_37908().method_30349(), nbt.method_10562("Item")).orElse(class_1799.field_8037));
        }
        if (nbt.method_10545("EntityType")) this.field_6011.method_12778(ENTITY_TYPE, nbt.method_10558("EntityType"));
        if (nbt.method_10545("Texture")) this.field_6011.method_12778(TEXTURE, nbt.method_10558("Texture"));
        if (nbt.method_10545("TexWidth")) this.field_6011.method_12778(TEX_WIDTH, nbt.method_10550("TexWidth"));
        if (nbt.method_10545("TexHeight")) this.field_6011.method_12778(TEX_HEIGHT, nbt.method_10550("TexHeight"));
        if (nbt.method_10545("EntityNbt")) this.field_6011.method_12778(ENTITY_NBT, nbt.method_10562("EntityNbt"));
        if (nbt.method_10545("MobWidth")) {
            this.field_6011.method_12778(MOB_WIDTH, nbt.method_10583("MobWidth"));
            this.method_18382();
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Writes every key method_5749 reads, except that Item is left out for an empty stack,
        // which loading then keeps as the empty default.
        nbt.method_10569("Type", this.field_6011.method_12789(TYPE));
        class_1799 stack = this.field_6011.method_12789(ITEM);
        if (this.method_37908() != null && !stack.method_7960()) {
            nbt.method_10566("Item", stack.method_57358(this.method_37908().method_30349()));
        }
        nbt.method_10582("EntityType", this.field_6011.method_12789(ENTITY_TYPE));
        nbt.method_10582("Texture", this.field_6011.method_12789(TEXTURE));
        nbt.method_10569("TexWidth", this.field_6011.method_12789(TEX_WIDTH));
        nbt.method_10569("TexHeight", this.field_6011.method_12789(TEX_HEIGHT));
        nbt.method_10566("EntityNbt", this.field_6011.method_12789(ENTITY_NBT));
        nbt.method_10548("MobWidth", this.field_6011.method_12789(MOB_WIDTH));
    }

    /**
     * Equipment is stubbed: nothing is listed, every slot reads empty, writes are dropped, and the
     * main arm is fixed.
     */
    @Override public Iterable<class_1799> method_5661() { return Collections.emptyList(); }
    @Override public class_1799 method_6118(class_1304 slot) { return class_1799.field_8037; }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {}
    @Override public class_1306 method_6068() { return class_1306.field_6183; }
}
