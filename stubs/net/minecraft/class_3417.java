// Stand-in for Minecraft's SoundEvents (class_3417): not the game. Where the mapping names no meaning, the id is the field's name.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14703 = register("field_14703");
    public static final class_3414 field_14792 = register("field_14792");
    public static final class_3414 field_37357 = register("field_37357");
    public static final class_6880<class_3414> field_14725 = class_6880.of(register("field_14725"));
    public static final class_6880<class_3414> field_14793 = class_6880.of(register("field_14793"));
    public static final class_3414 GENERIC_HURT = register("entity.generic.hurt");
    public static final class_3414 GENERIC_DEATH = register("entity.generic.death");
    public static final class_3414 SLIME_HURT = register("entity.slime.hurt");
    public static final class_3414 SLIME_DEATH = register("entity.slime.death");

    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60656(path);
        return class_2378.method_10230(class_7923.field_41172, id, new class_3414(id));
    }
}
