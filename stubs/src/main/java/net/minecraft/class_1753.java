// Stand-in for Minecraft's BowItem; the server's shot is left out.
package net.minecraft;

import java.util.List;

public class class_1753 extends class_1811 {
    public class_1753(class_1792.class_1793 settings) { super(settings); }

    /**
     * Only checks that an arrow is found; Minecraft's bow also requires a pull of at least 0.1 and
     * shoots.
     */
    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        class_1799 arrows = user.method_18808(stack);
        if (arrows.method_7960()) return false;
        List<class_1799> list = method_57390(stack, arrows, user);
        return !list.isEmpty();
    }

    public static float method_7722(int useTicks) {
        float seconds = useTicks / 20.0F;
        return Math.min((seconds * seconds + seconds * 2.0F) / 3.0F, 1.0F);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) { return 72000; }

    @Override
    protected void method_7763(class_1309 shooter, class_1676 projectile, int index, float speed, float divergence, float yaw, class_1309 target) {
        projectile.method_24919(shooter, shooter.method_36455(), shooter.method_36454() + yaw, 0.0F, speed, divergence);
    }
}
