// Stand-in for Minecraft's ParticleTypes, with the gust the wind charge makes.
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_49139 = new class_2394() {};
}
