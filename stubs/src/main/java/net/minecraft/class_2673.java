// Stand-in for Minecraft's WorldEventS2CPacket.
package net.minecraft;

public record class_2673(int method_11532, class_2338 pos, int data, boolean method_11533) {}
