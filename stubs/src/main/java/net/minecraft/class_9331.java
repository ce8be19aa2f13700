// Stand-in for Minecraft's ComponentType.
package net.minecraft;

public class class_9331<T> {}
