// Stand-in for Minecraft's SoundEvent; its id is kept by the sound registry.
package net.minecraft;

public class class_3414 {}
