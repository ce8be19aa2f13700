// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 {
    public class_1792(class_1792.class_1793 settings) {}

    public int method_7881(class_1799 stack, class_1309 user) { return 0; }

    public static class class_1793 {}
}
