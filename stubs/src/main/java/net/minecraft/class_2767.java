// Stand-in for Minecraft's PlaySoundS2CPacket.
package net.minecraft;

public record class_2767(class_6880<class_3414> method_11894, class_3419 category, double x, double y, double z) {}
