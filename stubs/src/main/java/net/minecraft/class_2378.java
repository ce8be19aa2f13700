// Stand-in for Minecraft's Registry: the ids of its values, and their entries.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final Map<T, class_2960> ids = new HashMap<>();

    public T register(class_2960 id, T value) {
        ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) { return ids.get(value); }

    public class_6880<T> method_47983(T value) { return new class_6880<>(Optional.ofNullable(ids.get(value)).map(class_5321::new), value); }
}
