// Stand-in for Minecraft's EntityType: makes its entities and gives their size.
package net.minecraft;

import java.util.function.BiFunction;

public record class_1299<T extends class_1297>(BiFunction<class_1299<T>, class_1937, T> factory, float width, float height) {
    public static final class_1299<class_1665> field_6122 = new class_1299<>(class_1665::new, 0.5F, 0.5F);
    public static final class_1299<class_1665> field_6135 = new class_1299<>(class_1665::new, 0.5F, 0.5F);
    public static final class_1299<class_1684> ENDER_PEARL = new class_1299<>(class_1684::new, 0.25F, 0.25F);
    public static final class_1299<class_1683> EXPERIENCE_BOTTLE = new class_1299<>(class_1683::new, 0.25F, 0.25F);
    public static final class_1299<class_1686> POTION = new class_1299<>(class_1686::new, 0.25F, 0.25F);
    public static final class_1299<class_1671> FIREWORK_ROCKET = new class_1299<>(class_1671::new, 0.25F, 0.25F);
    public static final class_1299<class_8956> WIND_CHARGE = new class_1299<>(class_8956::new, 0.3125F, 0.3125F);
    public static final class_1299<class_1657> PLAYER = new class_1299<>((type, world) -> new class_1657(world), 0.6F, 1.8F);

    public T method_5883(class_1937 world, class_3730 reason) { return factory.apply(this, world); }
}
