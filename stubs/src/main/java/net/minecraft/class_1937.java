// Stand-in for Minecraft's World.
package net.minecraft;

public abstract class class_1937 {
    public final class_5819 field_9229 = new class_5819();
    public boolean isClient;

    public class_5819 method_8409() { return field_9229; }
}
