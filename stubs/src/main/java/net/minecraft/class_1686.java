// Stand-in for Minecraft's thrown potion entity (splash and lingering); the server's effects are left out.
package net.minecraft;

public class class_1686 extends class_3857 {
    public class_1686(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_1686(class_1937 world, class_2374 pos, class_1799 stack) { super(class_1299.POTION, world, pos, stack); }

    @Override
    public void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (!this.method_73183().isClient) this.method_31472();
    }
}
