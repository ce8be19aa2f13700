// Stand-in for Minecraft's LivingEntity: holds what is in its hands.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

    protected class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, class_1799.field_8037); }

    public class_1799 method_18808(class_1799 weapon) { return class_1799.field_8037; }

    /**
     * Always main hand here, unlike Minecraft's hand in use.
     */
    public class_1268 method_6058() { return class_1268.field_5808; }
}
