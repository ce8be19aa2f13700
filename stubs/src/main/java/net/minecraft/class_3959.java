// Stand-in for Minecraft's RaycastContext.
package net.minecraft;

public record class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_3726 shapeContext) {
    /**
     * Holds one constant only; Minecraft's enum has several.
     */
    public enum class_3960 { field_17558 }

    public enum class_242 { field_1348 }
}
