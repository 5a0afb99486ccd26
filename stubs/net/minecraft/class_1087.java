// Stand-in for Minecraft's BakedModel (class_1087): not the game.
package net.minecraft;

/** Every model is the unit cube, each face showing the whole sprite. */
public class class_1087 {
    /** Corners of the faces down, up, north, south, west, east (x y z per corner, 4 corners a face). */
    private static final String CORNERS = "001000100101010011111110110100000010011001101111010000001011111101100110";
    private static final int[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
    private final class_1058 sprite;

    public class_1087(class_1058 sprite) { this.sprite = sprite; }

    public class_1058 method_4711() { return sprite; }

    /** Host: sends the cube's 24 vertices through the entry into the consumer. */
    public void emit(class_4587.class_4665 entry, class_4588 consumer, int light, int overlay) {
        for (int f = 0; f < 6; f++) {
            for (int i = 0; i < 4; i++) {
                int o = f * 12 + i * 3;
                boolean u1 = i >= 2, v1 = i == 1 || i == 2;
                consumer.method_56824(entry, CORNERS.charAt(o) - '0', CORNERS.charAt(o + 1) - '0', CORNERS.charAt(o + 2) - '0')
                        .method_39415(-1)
                        .method_22913(u1 ? sprite.method_4577() : sprite.method_4594(), v1 ? sprite.method_4575() : sprite.method_4593())
                        .method_22922(overlay)
                        .method_60803(light)
                        .method_60831(entry, NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]);
            }
        }
    }
}
