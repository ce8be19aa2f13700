// Stand-in for Minecraft's EnderPearlEntity; the server's teleport is left out.
package net.minecraft;

public class class_1684 extends class_3857 {
    public class_1684(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_1684(class_1937 world, class_1309 owner, class_1799 stack) { super(class_1299.ENDER_PEARL, world, owner, stack); }

    @Override
    public void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (!this.method_73183().isClient) this.method_31472();
    }
}
