// Stand-in for Minecraft's VertexConsumer (class_4588): not the game.
package net.minecraft;

import org.joml.Vector3f;

public interface class_4588 {
    /** Host: starts a vertex at an already placed position. */
    class_4588 vertex(float x, float y, float z);

    class_4588 method_39415(int argb);

    class_4588 method_22913(float u, float v);

    class_4588 method_22922(int overlay);

    class_4588 method_60803(int light);

    class_4588 method_22914(float x, float y, float z);

    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f p = entry.pose.transformPosition(x, y, z, new Vector3f());
        return vertex(p.x, p.y, p.z);
    }

    default class_4588 method_1336(int r, int g, int b, int a) {
        return method_39415(a << 24 | r << 16 | g << 8 | b);
    }

    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f n = entry.normal.transform(x, y, z, new Vector3f()).normalize();
        return method_22914(n.x, n.y, n.z);
    }
}
