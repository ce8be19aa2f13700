// Stand-in for Minecraft's ClientPlayNetworkHandler: plays or spawns what the server sends.
package net.minecraft;

public class class_634 {
    private final class_638 world;

    public class_634(class_638 world) { this.world = world; }

    public void method_11146(class_2767 packet) {
        // Volume, pitch and seed are fixed, not read from the packet.
        world.method_8465(null, packet.x(), packet.y(), packet.z(), packet.method_11894(), packet.category(), 1.0F, 1.0F, 0L);
    }

    public void method_11112(class_2604 packet) {
        class_1297 entity = this.method_53876(packet);
        if (entity != null) {
            entity.method_31471(packet);
            world.method_53875(entity);
        }
    }

    public class_1297 method_53876(class_2604 packet) { return packet.method_11169().method_5883(world, class_3730.field_52444); }

    public void method_11098(class_2673 packet) {
        if (!packet.method_11533()) world.method_20290(packet.method_11532(), packet.pos(), packet.data());
    }

    public void method_11124(class_2664 packet) {
        class_243 center = packet.center();
        // Player knockback from the packet is not applied.
        world.method_8486(center.field_1352, center.field_1351, center.field_1350, packet.sound().comp_349(), class_3419.field_15245, 4.0F, 1.0F, false);
        world.method_8406(packet.particle(), center.field_1352, center.field_1351, center.field_1350, 1.0, 0.0, 0.0);
    }
}
