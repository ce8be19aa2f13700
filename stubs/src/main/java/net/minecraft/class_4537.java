// Stand-in for Minecraft's ThrowablePotionItem; the server's projectile is left out.
package net.minecraft;

public class class_4537 extends class_1792 {
    public class_4537(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only shrinks the stack; no sound or stats.
        user.method_5998(hand).method_7934(1);
        return class_1269.SUCCESS;
    }

    public class_1676 method_58648(class_1937 world, class_2374 pos, class_1799 stack, class_2350 direction) { return new class_1686(world, pos, stack); }
}
