// Stand-in for Minecraft's ExplosionS2CPacket.
package net.minecraft;

public record class_2664(class_243 center, class_2394 particle, class_6880<class_3414> sound) {}
