// Stand-in for Minecraft's RangedWeaponItem.
package net.minecraft;

import java.util.List;

public abstract class class_1811 extends class_1792 {
    public class_1811(class_1792.class_1793 settings) { super(settings); }

    protected static List<class_1799> method_57390(class_1799 stack, class_1799 projectileStack, class_1309 shooter) {
        // Returns the stack itself, neither split for multishot nor consumed, unlike Minecraft.
        return projectileStack.method_7960() ? List.of() : List.of(projectileStack);
    }

    protected abstract void method_7763(class_1309 shooter, class_1676 projectile, int index, float speed, float divergence, float yaw, class_1309 target);
}
