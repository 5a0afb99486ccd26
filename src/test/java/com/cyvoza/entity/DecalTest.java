/*
 * Boots an example world and checks flat decal entities from start to finish. A foil detonation
 * turns frames, a painting, a dropped item stack and a slime into decals. Item, texture and mob
 * decals are checked for their names, how they take hits, their size and an NBT round trip. A mob
 * decal dies into an orb and, for a big slime, into child decals, and FlattenedEntityTracker pins
 * tracked decals to the flat plane. Helpers spawn entities at height 60 and look decals up by
 * type, and each test gets a fresh game from the @BeforeEach boot.
 */
package com.cyvoza.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvoza.example.Example;
import com.cyvoza.item.ModItems;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1533;
import net.minecraft.class_1534;
import net.minecraft.class_1535;
import net.minecraft.class_1542;
import net.minecraft.class_1621;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_6880;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DecalTest {
    /**
     * Height that each freshly made decal is moved to and held at; several tests compare against
     * it.
     */
    private static final double PLANE = TwoDimensionalFoilEntity.FLAT_PLANE_Y;
    private Example.Game game;
    private class_3218 world;

    @BeforeEach
    void boot() throws Exception {
        game = Example.boot();
        world = game.world();
    }

    /**
     * Places the entity at height 60 over the given x and z before adding it to the world, and
     * returns the same instance so callers can keep configuring it.
     */
    private <T extends class_1297> T spawn(T entity, double x, double z) {
        entity.method_5814(x, 60, z);
        world.method_8649(entity);
        return entity;
    }

    /**
     * Only decals not yet removed count, so a decal that died on the last tick drops out of the
     * result.
     */
    private List<FlatDecalEntity> decals() {
        return world.getEntities().stream().filter(e -> e instanceof FlatDecalEntity && !e.isRemoved())
                .map(FlatDecalEntity.class::cast).toList();
    }

    /**
     * Returns the first live decal of the given type and throws NoSuchElementException when there
     * is none, which fails the test.
     */
    private FlatDecalEntity decal(int type) {
        return decals().stream().filter(d -> d.getDecalType() == type).findFirst().orElseThrow();
    }

    /**
     * The slime is never added to the world; it exists only so that its saved NBT, including the
     * size, can seed a mob decal at 0.5, 0.5.
     */
    private FlatDecalEntity slimeDecal(int size) {
        class_1621 slime = new class_1621(class_1299.SLIME, world);
        slime.setSize(size);
        FlatDecalEntity decal = new FlatDecalEntity(ModEntities.FLAT_DECAL, world);
        decal.setEntityType(class_2960.method_60656("slime"));
        decal.setEntityNbt(slime.method_5647(new class_2487()));
        return spawn(decal, 0.5, 0.5);
    }

    @Test
    void detonationTurnsEntitiesIntoDecals() {
        class_1799 held = new class_1799(ModItems.TWO_DIMENSIONAL_FOIL);
        // Every victim sits within 2.5 blocks of the foil at 0.5, 0.5, well inside range 5: a
        // frame holding one foil item, an empty glow frame, a 4 by 2 painting, a dropped stack of
        // 2 foil items and a slime of size 2 with yaw 90 and 3 set by method_6033.
        class_1533 frame = spawn(new class_1533(class_1299.ITEM_FRAME, world), 1.5, 0.5);
        frame.setHeldItemStack(held);
        class_1533 emptyFrame = spawn(new class_1533(class_1299.GLOW_ITEM_FRAME, world), -1.5, 0.5);
        class_1534 painting = spawn(new class_1534(class_1299.PAINTING, world), 0.5, 1.5);
        painting.setVariant(class_6880.of(new class_1535(4, 2, class_2960.method_60656("pointer"))));
        spawn(new class_1542(world, 0, 0, 0, new class_1799(ModItems.TWO_DIMENSIONAL_FOIL, 2)), 0.5, -1.5);
        class_1621 slime = spawn(new class_1621(class_1299.SLIME, world), 2.5, 2.5);
        slime.setSize(2);
        slime.setYaw(90);
        slime.method_6033(3);
        // An existing decal and the player share the foil's spot, to show that the detonation
        // leaves both of them alone.
        FlatDecalEntity oldDecal = spawn(new FlatDecalEntity(ModEntities.FLAT_DECAL, world), 0.5, 0.5);
        game.player().method_5814(0.5, 60, 0.5);

        // The loop below ticks the world until the foil removes itself, which marks the end of the
        // detonation.
        TwoDimensionalFoilEntity foil = spawn(new TwoDimensionalFoilEntity(ModEntities.TWO_DIMENSIONAL_FOIL_ENTITY, world), 0.5, 0.5);
        foil.setFoilRange(5);
        foil.setCountdownTicks(20);
        while (!foil.isRemoved()) world.tick();

        // Four victims are gone but only three leave decals, because the empty frame produces
        // none; with the old decal that makes 5: two item decals, one texture decal and one mob
        // decal.
        for (class_1297 gone : List.of(frame, emptyFrame, painting, slime)) assertTrue(gone.isRemoved());
        assertFalse(world.getEntities().stream().anyMatch(class_1542.class::isInstance));
        assertEquals(60, game.player().method_23318());
        assertFalse(oldDecal.isRemoved());
        assertEquals(5, decals().size());
        for (FlatDecalEntity decal : decals()) if (decal != oldDecal) assertEquals(PLANE, decal.method_23318());

        List<FlatDecalEntity> items = decals().stream().filter(d -> d != oldDecal && d.getDecalType() == FlatDecalEntity.TYPE_ITEM).toList();
        assertEquals(2, items.size());
        assertTrue(items.stream().anyMatch(d -> d.getItemStack().getCount() == 2));
        // The frame's item decal, the one with count 1, must carry its own stack rather than the
        // very object that was held in the frame.
        assertNotSame(held, items.stream().filter(d -> d.getItemStack().getCount() == 1).findFirst().orElseThrow().getItemStack());

        FlatDecalEntity texture = decal(FlatDecalEntity.TYPE_TEXTURE);
        // The texture path is built from the painting variant's asset id "pointer", and the
        // variant's 4 by 2 size carries over to the decal.
        assertEquals("minecraft:textures/painting/pointer.png", texture.getTextureId().toString());
        assertEquals(List.of(4, 2), List.of(texture.getDecalWidth(), texture.getDecalHeight()));

        FlatDecalEntity mob = decal(FlatDecalEntity.TYPE_MOB);
        assertEquals("minecraft:slime", mob.getEntityTypeId().toString());
        assertEquals(1, mob.getEntityNbt().method_10550("Size")); // as the game saves it: size less one
        // The slime's yaw of 90 comes back as the first float of the saved "Rotation" list, the 3
        // set on the slime is read back by method_6032 with 4 from method_6063, and the decal
        // keeps the slime's x of 2.5.
        assertEquals(90f, mob.getEntityNbt().method_10554("Rotation", 5).method_10604(0));
        assertEquals(List.of(3f, 4f), List.of(mob.method_6032(), mob.method_6063()));
        assertEquals(1.04f, mob.getBoundingBox().maxX - mob.getBoundingBox().minX, 1e-5);
        assertEquals(2.5, mob.method_23317());
    }

    @Test
    void decalNamesHitsSizeAndNbt() {
        FlatDecalEntity item = spawn(new FlatDecalEntity(ModEntities.FLAT_DECAL, world), 0, 0);
        item.setItem(new class_1799(ModItems.TWO_DIMENSIONAL_FOIL));
        // An item decal is named "Flat " plus the item's name and answers false both to
        // method_5863 and to the amount-5 call; method_6032 still reads 20 afterwards.
        assertEquals("Flat Two-Dimensional Foil", item.method_5477().getString());
        assertFalse(item.method_5863());
        assertFalse(item.method_64397(world, world.method_48963().method_48830(), 5));
        assertEquals(20f, item.method_6032());
        // Mob dimensions of 0.05 and 3 give a bounding box 0.15 wide, while method_17682 reports
        // 0.05.
        item.setMobDimensions(0.05f, 3f);
        assertEquals(0.15, item.getBoundingBox().maxX - item.getBoundingBox().minX, 1e-6);
        assertEquals(0.05f, item.method_17682(), 1e-6);

        FlatDecalEntity texture = new FlatDecalEntity(ModEntities.FLAT_DECAL, world);
        // A texture decal's name takes the file name of the texture path without folder or
        // extension, here "kebab".
        texture.setTexture(class_2960.method_60656("textures/painting/kebab.png"), 1, 1);
        assertEquals("Flat kebab", texture.method_5477().getString());

        // The slime decal's name uses the entity type's translation key. Unlike the item decal it
        // accepts the amount-5 call, after which method_6032 reads 15.
        FlatDecalEntity mob = slimeDecal(2);
        mob.setMobDimensions(1.5f, 1.5f);
        assertEquals("Flat entity.minecraft.slime", mob.method_5477().getString());
        assertTrue(mob.method_5863());
        assertTrue(mob.method_64397(world, world.method_48963().method_48830(), 5));
        assertEquals(15f, mob.method_6032());

        // Each kind must write, read into a fresh decal and write again to identical NBT; for the
        // mob decal the 1.5 width set before saving must also come back.
        for (FlatDecalEntity original : List.of(item, texture, mob)) {
            class_2487 nbt = original.method_5647(new class_2487());
            FlatDecalEntity loaded = new FlatDecalEntity(ModEntities.FLAT_DECAL, world);
            loaded.method_5651(nbt);
            assertEquals(nbt, loaded.method_5647(new class_2487()));
            if (original == mob) assertEquals(1.5, loaded.getBoundingBox().maxX - loaded.getBoundingBox().minX, 1e-6);
        }
    }

    @Test
    void mobDecalDiesIntoExperienceAndSlimesSplit() {
        // A hit of 100 leaves the size 4 slime decal not alive, puts an orb at its x and spawns no
        // real slime entity, so any children exist only as live decals.
        FlatDecalEntity big = slimeDecal(4);
        big.method_64397(world, world.method_48963().method_48830(), 100);
        assertFalse(big.method_5805());
        class_1303 orb = (class_1303) world.getEntities().stream().filter(class_1303.class::isInstance).findFirst().orElseThrow();
        assertEquals(1, orb.amount); // a slime of the smallest size gives 1
        assertEquals(big.method_23317(), orb.method_23317());
        assertFalse(world.getEntities().stream().anyMatch(class_1621.class::isInstance));
        List<FlatDecalEntity> children = decals().stream().filter(FlatDecalEntity::method_5805).toList();
        // Splitting yields two or three children, so the count is checked as a range; each child
        // is saved with size 1 and reads 8 from both method_6063 and method_6032.
        assertTrue(children.size() == 2 || children.size() == 3);
        for (FlatDecalEntity child : children) {
            assertEquals(1, child.getEntityNbt().method_10550("Size")); // size 2
            assertEquals(8f, child.method_6063());
            assertEquals(8f, child.method_6032());
        }

        // After the lethal hit, a size 1 slime decal leaves the number of unremoved decals the
        // same as it was before.
        FlatDecalEntity small = slimeDecal(1);
        int before = decals().size();
        small.method_64397(world, world.method_48963().method_48830(), 100);
        assertEquals(before, decals().size());
    }

    @Test
    void planeLockKeepsDecalsDownUntilTheyDie() {
        FlatDecalEntity decal = slimeDecal(1);
        // Spawning alone registers the decal's UUID in FlattenedEntityTracker.FLATTENED.
        assertTrue(FlattenedEntityTracker.FLATTENED.contains(decal.method_5667()));
        // After a move to 3, 70, 4 with upward velocity, one tick must keep x and z but put y back
        // on the plane with no vertical velocity.
        decal.method_23327(3, 70, 4);
        decal.method_18800(0, 1, 0);
        world.tick();
        assertEquals(List.of(3.0, PLANE, 4.0), List.of(decal.method_23317(), decal.method_23318(), decal.method_23321()));
        assertEquals(0, decal.getVelocity().y);
        // After the lethal hit and one more tick, the UUID leaves the tracker.
        decal.method_64397(world, world.method_48963().method_48830(), 100);
        world.tick();
        assertFalse(FlattenedEntityTracker.FLATTENED.contains(decal.method_5667()));

        // a decal read back from a saved world after a restart joins under its saved UUID; none on the client
        FlatDecalEntity painting = new FlatDecalEntity(ModEntities.FLAT_DECAL, world);
        painting.setTexture(class_2960.method_60656("textures/painting/kebab.png"), 1, 1);
        class_2487 nbt = painting.method_5647(new class_2487());
        // Clearing first means only the load and spawn below can put the UUID back, after which
        // the lifted decal is pulled down from 66 to the plane.
        FlattenedEntityTracker.FLATTENED.clear();
        FlatDecalEntity loaded = new FlatDecalEntity(ModEntities.FLAT_DECAL, world);
        loaded.method_5651(nbt);
        world.method_8649(loaded);
        loaded.method_23327(1, 66, 1);
        world.tick();
        assertEquals(PLANE, loaded.method_23318());
        // Reading the same NBT into a decal for the client world must leave the cleared tracker
        // empty.
        FlattenedEntityTracker.FLATTENED.clear();
        new FlatDecalEntity(ModEntities.FLAT_DECAL, game.clientWorld()).method_5651(nbt);
        assertTrue(FlattenedEntityTracker.FLATTENED.isEmpty());
    }
}
