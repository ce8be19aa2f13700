// Stand-in for Minecraft's CrossbowItem; the server's shot is left out.
package net.minecraft;

public class class_1764 extends class_1811 {
    public class_1764(class_1792.class_1793 settings) { super(settings); }

    /**
     * Only empties the loaded projectiles; Minecraft's crossbow also shoots them.
     */
    public void method_7777(class_1937 world, class_1309 shooter, class_1268 hand, class_1799 stack, float speed, float divergence, class_1309 target) {
        stack.method_57379(class_9334.field_49649, class_9278.field_49298);
    }

    @Override
    protected void method_7763(class_1309 shooter, class_1676 projectile, int index, float speed, float divergence, float yaw, class_1309 target) {
        projectile.method_24919(shooter, shooter.method_36455(), shooter.method_36454() + yaw, 0.0F, speed, divergence);
    }
}
