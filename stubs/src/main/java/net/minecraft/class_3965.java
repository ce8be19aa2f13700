// Stand-in for Minecraft's BlockHitResult.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_239.class_240 type;

    /**
     * Takes the hit type directly and keeps no block position or side, unlike Minecraft's.
     */
    public class_3965(class_243 pos, class_239.class_240 type) {
        super(pos);
        this.type = type;
    }

    @Override
    public class_239.class_240 method_17783() { return type; }
}
