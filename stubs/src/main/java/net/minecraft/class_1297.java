// Stand-in for Minecraft's Entity, with the culling state that EntityCulling adds.
package net.minecraft;

public abstract class class_1297 {
    private static int nextId;
    private int id = ++nextId;
    private final class_1299<?> type;
    private final class_1937 world;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private boolean removed;
    private boolean culled;
    private boolean outOfCamera;
    public float pitch;
    public float yaw;
    public double field_6014;
    public double field_6036;
    public double field_5969;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public int method_5628() { return id; }

    public class_1299<?> method_5864() { return type; }

    public class_1937 method_73183() { return world; }

    public double method_23317() { return pos.field_1352; }

    public double method_23318() { return pos.field_1351; }

    public double method_23321() { return pos.field_1350; }

    public double method_23320() { return method_33571().field_1351; }

    public class_243 method_73189() { return pos; }

    /**
     * Eye height is 85% of the type's height, so a player's eyes sit 1.53 above its feet here,
     * while Minecraft's standing player has them at 1.62.
     */
    public class_243 method_33571() { return pos.method_1031(0, type.height() * 0.85, 0); }

    public class_2338 method_24515() { return class_2338.ofFloored(pos); }

    public void method_33574(class_243 pos) { this.pos = pos; }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public float method_36455() { return pitch; }

    public float method_36454() { return yaw; }

    public class_2350 method_5735() { return class_2350.values()[(int) Math.floor(yaw / 90.0 + 0.5) & 3]; }

    public class_238 method_5829() {
        double half = type.width() / 2.0;
        return new class_238(pos.method_1023(half, 0, half), pos.method_1031(half, type.height(), half));
    }

    public boolean method_5805() { return !removed; }

    public void method_31745(class_5529 reason) { removed = true; }

    public void method_31472() { method_31745(class_5529.field_26999); }

    public void method_31471(class_2604 packet) {
        id = packet.method_11167();
        pos = new class_243(packet.method_11175(), packet.method_11174(), packet.method_11176());
        velocity = packet.method_73084();
    }

    /**
     * Every entity moves by its full velocity each tick with no gravity, drag or collision, unlike
     * Minecraft, where projectiles slow down and fall.
     */
    public void method_5773() {
        field_6014 = pos.field_1352;
        field_6036 = pos.field_1351;
        field_5969 = pos.field_1350;
        pos = pos.method_1019(velocity);
    }

    public void setCulled(boolean culled) { this.culled = culled; }

    public boolean isCulled() { return culled; }

    public void setOutOfCamera(boolean outOfCamera) { this.outOfCamera = outOfCamera; }

    public boolean isOutOfCamera() { return outOfCamera; }

    public enum class_5529 { field_26999 }
}
