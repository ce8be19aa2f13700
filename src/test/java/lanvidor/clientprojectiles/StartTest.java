/*
 * Checks what the mod sets up when the client starts and how long an unconfirmed client projectile
 * lives. The first test expects one start-tick listener and one end-tick listener, and counts the
 * distinct mixins whose merged methods appear in the target classes. The second test throws a
 * pearl and ticks up to the point where it is removed.
 */
package lanvidor.clientprojectiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1665;
import net.minecraft.class_1683;
import net.minecraft.class_1684;
import net.minecraft.class_1686;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1776;
import net.minecraft.class_1779;
import net.minecraft.class_4537;
import net.minecraft.class_638;
import net.minecraft.class_634;
import net.minecraft.class_9236;
import net.minecraft.class_9239;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class StartTest {
    @Test
    void startRegistersTickHandlersAndAppliesEveryMixin() {
        // Host.CLIENT must be the instance the client class reports as current, since the mod's
        // tick handlers run on that client.
        assertEquals(Host.CLIENT, net.minecraft.class_310.method_1551());
        assertEquals(1, ClientTickEvents.START_CLIENT_TICK.listeners.size());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        // Collects the mixin name from each merged method of the twelve target classes, so a mixin
        // counts once however many methods it adds.
        Set<String> applied = Stream.of(class_9236.class, class_1753.class, class_634.class, class_1764.class, class_1684.class, class_1776.class,
                class_1683.class, class_1779.class, class_1665.class, class_1686.class, class_4537.class, class_9239.class)
            .flatMap(target -> Arrays.stream(target.getDeclaredMethods()))
            .filter(method -> method.isAnnotationPresent(MixinMerged.class))
            .map(method -> method.getAnnotation(MixinMerged.class).mixin())
            .collect(Collectors.toSet());
        // Thirteen distinct mixins over twelve classes means at least one class takes more than
        // one.
        assertEquals(13, applied.size(), applied.toString());
    }

    @Test
    void unconfirmedClientProjectileIsRemovedAfter150Ticks() {
        class_638 world = Host.world();
        class_1776 enderPearl = new class_1776(Host.SETTINGS);
        Host.use(world, enderPearl);
        class_1684 pearl = Host.entities(world, class_1684.class).get(0);
        // After 149 ticks the pearl must still be in the world; the 150th tick removes it and
        // leaves no pearl at all.
        Host.tick(149);
        assertEquals(pearl, world.method_8469(pearl.method_5628()));
        Host.tick(1);
        assertEquals(null, world.method_8469(pearl.method_5628()));
        assertTrue(Host.entities(world, class_1684.class).isEmpty());
    }
}
