// Stand-in for Minecraft's Pool.
package net.minecraft;

public class class_6012<E> {
    public static <E> class_6012<E> method_34990() { return new class_6012<>(); }
}
