// Stand-in for Minecraft's ProjectileEntity: aims, dispatches a collision, and is Cullable as EntityCulling makes entities.
package net.minecraft;

import dev.tr7zw.entityculling.versionless.access.Cullable;

public abstract class class_1676 extends class_1297 implements Cullable {
    public class_1297 owner;

    protected class_1676(class_1299<?> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) { this.owner = owner; }

    /**
     * The divergence is ignored here, while Minecraft adds random spread.
     */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        method_18799(new class_243(x, y, z).method_1029().method_1021(speed));
    }

    /**
     * The shooter's own velocity is not added here, unlike Minecraft.
     */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double radians = Math.PI / 180.0;
        method_7485(-Math.sin(yaw * radians) * Math.cos(pitch * radians), -Math.sin((pitch + roll) * radians),
            Math.cos(yaw * radians) * Math.cos(pitch * radians), speed, divergence);
    }

    public void method_7488(class_239 hitResult) {
        if (hitResult.method_17783() == class_239.class_240.field_1331) method_7454((class_3966) hitResult);
        else if (hitResult.method_17783() == class_239.class_240.field_1332) method_24920((class_3965) hitResult);
    }

    protected void method_7454(class_3966 entityHitResult) {}

    protected void method_24920(class_3965 blockHitResult) {}
}
