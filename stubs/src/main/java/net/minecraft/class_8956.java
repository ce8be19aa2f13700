// Stand-in for Minecraft's WindChargeEntity.
package net.minecraft;

public class class_8956 extends class_9236 {
    public class_8956(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_8956(class_1657 player, class_1937 world, double x, double y, double z) {
        super(class_1299.WIND_CHARGE, world);
        method_33574(new class_243(x, y, z));
        method_7432(player);
    }
}
