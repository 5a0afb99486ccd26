// Stand-in for Minecraft's VertexConsumerProvider (class_4597): not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * getBuffer gives a new consumer on each call, and they all append to that layer's shared list; a
 * setter must come after vertex, since it writes the last entry. The game's Immediate fills render
 * buffers and draws them instead.
 */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Host: records every vertex drawn, per layer. */
    class class_4598 implements class_4597 {
        public static final class Vertex {
            public float x, y, z, u, v, normalX, normalY, normalZ;
            public int color = -1, overlay, light;
        }

        private final Map<class_1921, List<Vertex>> vertices = new LinkedHashMap<>();

        public Map<class_1921, List<Vertex>> vertices() { return vertices; }

        public List<Vertex> vertices(class_1921 layer) { return vertices.getOrDefault(layer, List.of()); }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            List<Vertex> list = vertices.computeIfAbsent(layer, k -> new ArrayList<>());
            return new class_4588() {
                private Vertex last() { return list.get(list.size() - 1); }

                public class_4588 vertex(float x, float y, float z) {
                    Vertex v = new Vertex();
                    v.x = x;
                    v.y = y;
                    v.z = z;
                    list.add(v);
                    return this;
                }

                public class_4588 method_39415(int argb) { last().color = argb; return this; }

                public class_4588 method_22913(float u, float v) { last().u = u; last().v = v; return this; }

                public class_4588 method_22922(int overlay) { last().overlay = overlay; return this; }

                public class_4588 method_60803(int light) { last().light = light; return this; }

                public class_4588 method_22914(float x, float y, float z) {
                    Vertex v = last();
                    v.normalX = x;
                    v.normalY = y;
                    v.normalZ = z;
                    return this;
                }
            };
        }
    }
}
