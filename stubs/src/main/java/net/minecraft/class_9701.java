// Stand-in for Minecraft's EnchantmentEffectComponentTypes; a stack holds the effect's value as a component here.
package net.minecraft;

public class class_9701 {
    public static final class_9331<Integer> field_51675 = new class_9331<>();
}
