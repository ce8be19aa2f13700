// Stand-in for Minecraft's ThrownItemEntity: a projectile carrying its item stack.
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    /**
     * Starts empty here; Minecraft's thrown item entity starts holding its default item.
     */
    private class_1799 stack = class_1799.field_8037;

    protected class_3857(class_1299<?> type, class_1937 world) { super(type, world); }

    protected class_3857(class_1299<?> type, class_1937 world, class_2374 pos, class_1799 stack) {
        super(type, world);
        method_33574(new class_243(pos.method_10216(), pos.method_10214(), pos.method_10215()));
        this.stack = stack;
    }

    protected class_3857(class_1299<?> type, class_1937 world, class_1309 owner, class_1799 stack) {
        this(type, world, owner.method_33571().method_1023(0, 0.1, 0), stack);
        method_7432(owner);
    }

    public class_1799 method_7495() { return stack; }
}
