// Stand-in for Minecraft 1.16's MatrixStack (intermediary class_4587): a stack of transforms applied to what is drawn.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new class_1159()));
    }

    /** translate */
    public void method_22904(double x, double y, double z) {
        stack.peek().model.translate((float) x, (float) y);
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        stack.peek().model.scale(x, y);
    }

    /** push */
    public void method_22903() {
        stack.push(new class_4665(stack.peek().model.copy()));
    }

    /** pop */
    public void method_22909() {
        if (stack.size() > 1) stack.pop();
    }

    /** peek */
    public class_4665 method_23760() {
        return stack.peek();
    }

    /**
     * MatrixStack.Entry.
     */
    public static final class class_4665 {
        private final class_1159 model;

        class_4665(class_1159 model) {
            this.model = model;
        }

        /** getModel */
        public class_1159 method_23761() {
            return model;
        }
    }
}
