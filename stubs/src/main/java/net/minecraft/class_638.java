// Stand-in for Minecraft's ClientWorld: keeps its entities and solid blocks, and records the sounds, particles and world events it plays.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class class_638 extends class_1937 {
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    public final Set<class_2338> blocks = new HashSet<>();
    public final List<class_3414> sounds = new ArrayList<>();
    public final List<class_2394> particles = new ArrayList<>();
    public final List<List<Integer>> worldEvents = new ArrayList<>();

    public class_638() { isClient = true; }

    public void tick() { List.copyOf(entities.values()).forEach(class_1297::method_5773); }

    public Iterable<class_1297> method_18112() { return entities.values(); }

    public class_1297 method_8469(int id) { return entities.get(id); }

    public void method_53875(class_1297 entity) { entities.put(entity.method_5628(), entity); }

    public void method_2945(int id, class_1297.class_5529 reason) {
        class_1297 entity = entities.remove(id);
        if (entity != null) entity.method_31745(reason);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.values().stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> entity.method_5829().method_994(box) && predicate.test(entity)).toList();
    }

    public class_3965 method_17742(class_3959 context) {
        class_243 path = context.end().method_1020(context.start());
        // Only 101 points along the segment are tested, so a block crossed between two samples is
        // missed, whereas Minecraft steps through every block.
        for (int step = 0; step <= 100; step++) {
            class_243 point = context.start().method_1019(path.method_1021(step / 100.0));
            if (blocks.contains(class_2338.ofFloored(point))) return new class_3965(point, class_239.class_240.field_1332);
        }
        return new class_3965(context.end(), class_239.class_240.field_1333);
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        sounds.add(sound);
    }

    public void method_8465(class_1297 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed) {
        sounds.add(sound.comp_349());
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        particles.add(particle);
    }

    public void method_20290(int eventId, class_2338 pos, int data) { worldEvents.add(List.of(eventId, data)); }
}
