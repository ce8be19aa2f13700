// Stand-in for Minecraft's ItemStack: an item, a count, damage and components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    private int count;
    public int damage;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return item == null || count <= 0; }

    public class_1792 method_7909() { return item; }

    public boolean method_31574(class_1792 item) { return this.item == item; }

    public void method_7934(int amount) { count -= amount; }

    /**
     * Only adds to damage; there are no breaking, enchantment or creative checks as in Minecraft.
     */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) { damage += amount; }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) { return (T) components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9331<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
}
