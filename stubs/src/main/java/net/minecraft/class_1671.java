// Stand-in for Minecraft's FireworkRocketEntity, as a crossbow shoots it.
package net.minecraft;

public class class_1671 extends class_1676 {
    public class_1671(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_1671(class_1937 world, class_1799 stack, class_1297 shooter, double x, double y, double z, boolean shotAtAngle) {
        super(class_1299.FIREWORK_ROCKET, world);
        method_33574(new class_243(x, y, z));
        method_7432(shooter);
    }
}
