// Stand-in for Minecraft's EntityHitResult.
package net.minecraft;

public class class_3966 extends class_239 {
    /**
     * Keeps only the entity's position, not the entity, unlike Minecraft's.
     */
    public class_3966(class_1297 entity) { super(entity.method_73189()); }

    @Override
    public class_239.class_240 method_17783() { return class_239.class_240.field_1331; }
}
