// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 {
    public class_1792(class_1792.class_1793 settings) {}

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.PASS; }

    public int method_7881(class_1799 stack, class_1309 user) { return 0; }

    public static class class_1793 {}
}
