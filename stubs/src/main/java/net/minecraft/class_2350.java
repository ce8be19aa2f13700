// Stand-in for Minecraft's Direction, the horizontal ones in the order of their yaw.
package net.minecraft;

public enum class_2350 { SOUTH, WEST, NORTH, EAST }
