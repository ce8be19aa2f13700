// Stand-in for Minecraft's PlayerEntity: a bow finds its arrows in the inventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<class_1799> inventory = new ArrayList<>();

    public class_1657(class_1937 world) { super(class_1299.PLAYER, world); }

    @Override
    public class_1799 method_18808(class_1799 weapon) {
        return inventory.stream().filter(stack -> stack.method_7909() instanceof class_1744).findFirst().orElse(class_1799.field_8037);
    }
}
