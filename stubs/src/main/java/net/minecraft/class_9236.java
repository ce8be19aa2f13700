// Stand-in for Minecraft's AbstractWindChargeEntity; the server's explosion is left out.
package net.minecraft;

public abstract class class_9236 extends class_1668 {
    protected class_9236(class_1299<?> type, class_1937 world) { super(type, world); }

    @Override
    public void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (!this.method_73183().isClient) this.method_31472();
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Unlike Minecraft, the hit entity takes no damage here.
        super.method_7454(entityHitResult);
        if (!this.method_73183().isClient) this.method_31472();
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        if (!this.method_73183().isClient) this.method_31472();
    }
}
