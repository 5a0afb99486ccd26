// Stand-in for Minecraft's MatrixStack (class_4587): not the game.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22903() {
        class_4665 top = stack.peek();
        stack.push(new class_4665(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    public void method_22909() { stack.pop(); }

    public class_4665 method_23760() { return stack.peek(); }

    public void method_22904(double x, double y, double z) { stack.peek().pose.translate((float) x, (float) y, (float) z); }

    public void method_22905(float x, float y, float z) {
        stack.peek().pose.scale(x, y, z);
        // Normals get the plain inverse scale here; the game normalizes that scale and skips it
        // for equal positive factors.
        stack.peek().normal.scale(1 / x, 1 / y, 1 / z);
    }

    public void method_22907(Quaternionf rotation) {
        stack.peek().pose.rotate(rotation);
        stack.peek().normal.rotate(rotation);
    }

    public static final class class_4665 {
        public final Matrix4f pose;
        public final Matrix3f normal;

        class_4665(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }
    }
}
