// Stand-in for Minecraft's SoundEvents, with the sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14757 = register("entity.ender_pearl.throw");
    public static final class_3414 field_14637 = register("entity.experience_bottle.throw");
    public static final class_3414 field_14910 = register("entity.splash_potion.throw");
    public static final class_3414 field_14767 = register("entity.lingering_potion.throw");
    public static final class_3414 field_49045 = register("entity.wind_charge.throw");
    public static final class_6880<class_3414> field_49044 = class_7923.field_41172.method_47983(register("entity.wind_charge.wind_burst"));

    private static class_3414 register(String id) { return class_7923.field_41172.register(new class_2960(id), new class_3414()); }
}
