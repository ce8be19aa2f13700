// Stand-in for Minecraft's WindChargeItem; the server's projectile is left out.
package net.minecraft;

public class class_9239 extends class_1792 {
    public class_9239(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_5998(hand).method_7934(1);
        return class_1269.SUCCESS;
    }
}
