// Stand-in for Minecraft's ArrowItem.
package net.minecraft;

public class class_1744 extends class_1792 {
    public class_1744(class_1792.class_1793 settings) { super(settings); }

    /**
     * The stack and weapon are ignored, unlike Minecraft's ArrowItem.
     */
    public class_1665 method_7702(class_1937 world, class_1799 stack, class_1309 shooter, class_1799 shotFrom) {
        class_1665 arrow = new class_1665(class_1299.field_6122, world);
        arrow.method_33574(shooter.method_33571().method_1023(0, 0.1, 0));
        arrow.method_7432(shooter);
        return arrow;
    }
}
