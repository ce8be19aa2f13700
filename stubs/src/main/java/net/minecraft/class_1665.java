// Stand-in for Minecraft's PersistentProjectileEntity (here also the arrow itself): sticks where it hits a block.
package net.minecraft;

public class class_1665 extends class_1676 {
    public boolean critical;
    public boolean inGround;

    public class_1665(class_1299<?> type, class_1937 world) { super(type, world); }

    public void method_7439(boolean critical) { this.critical = critical; }

    private void method_65058(boolean inGround) { this.inGround = inGround; }

    @Override
    protected void method_7454(class_3966 entityHitResult) { super.method_7454(entityHitResult); }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        method_33574(blockHitResult.method_17784());
        method_18799(class_243.field_1353);
        method_65058(true);
    }
}
