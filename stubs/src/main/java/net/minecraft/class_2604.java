// Stand-in for Minecraft's EntitySpawnS2CPacket.
package net.minecraft;

import java.util.UUID;

public record class_2604(int method_11167, UUID method_11164, class_1299<?> method_11169, double method_11175, double method_11174, double method_11176, class_243 method_73084) {}
