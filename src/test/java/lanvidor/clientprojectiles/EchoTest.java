/*
 * Checks that the client network handler drops server packets that repeat what the client already
 * showed for its own throws, and lets other packets through. Each test throws items into a fresh
 * Host world so the local effects are recorded. It then feeds spawn, sound, world-event and
 * explosion packets to a handler on that world and counts the entities, sounds, particles and
 * world events that result.
 */
package lanvidor.clientprojectiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1683;
import net.minecraft.class_1684;
import net.minecraft.class_1776;
import net.minecraft.class_1779;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2604;
import net.minecraft.class_2664;
import net.minecraft.class_2673;
import net.minecraft.class_3417;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_8956;
import net.minecraft.class_9239;

import org.junit.jupiter.api.Test;

class EchoTest {
    /**
     * Builds a server explosion packet at the given centre, using the same particle and sound that
     * a local wind-charge burst records in ThrowTest.
     */
    static class_2664 explosion(class_243 center) {
        return new class_2664(center, class_2398.field_49139, class_3417.field_49044);
    }

    @Test
    void serverEchoOfWhatTheClientShowedIsDroppedAndAnythingElsePasses() {
        class_638 world = Host.world();
        class_634 handler = new class_634(world);
        Host.use(world, new class_1776(Host.SETTINGS));
        class_1684 pearl = Host.entities(world, class_1684.class).get(0);
        Host.use(world, new class_9239(Host.SETTINGS));
        class_8956 charge = Host.entities(world, class_8956.class).get(0);
        // A block hit right away makes the charge burst where it was spawned, which records one
        // particle; the bottle hit below records one world event.
        ThrowTest.hitBlock(charge);
        Host.use(world, new class_1779(Host.SETTINGS));
        ThrowTest.hitBlock(Host.entities(world, class_1683.class).get(0));
        // Baseline taken after the local throw and burst sounds; none of the echoes below may add
        // to it.
        int sounds = world.sounds.size();

        class_2604 echo = Host.spawnPacket(pearl, 9100);
        // The same spawn packet is sent twice, and neither copy may leave an entity under 9100.
        handler.method_11112(echo);
        handler.method_11112(echo);
        handler.method_11146(Host.soundPacket(class_3417.field_14757));
        handler.method_11098(new class_2673(2002, pearl.method_24515(), -13083194, false));
        handler.method_11124(explosion(charge.method_73189()));
        assertNull(world.method_8469(9100));
        assertEquals(sounds, world.sounds.size());
        // Only the local burst's particle and the local bottle's world event remain, so the echoed
        // explosion and event added nothing.
        assertEquals(1, world.particles.size());
        assertEquals(1, world.worldEvents.size());

        // Each packet below differs from the local plays in type, sound, event number or place, so
        // each one must pass.
        handler.method_11112(new class_2604(9101, UUID.randomUUID(), class_1299.POTION, pearl.method_23317(), pearl.method_23318(), pearl.method_23321(), class_243.field_1353));
        handler.method_11146(Host.soundPacket(class_3417.field_14910));
        handler.method_11098(new class_2673(1000, pearl.method_24515(), 0, false));
        handler.method_11124(explosion(new class_243(0, 64, 100)));
        assertNotNull(world.method_8469(9101));
        // There are two new sounds: one from the sound packet and one carried by the far explosion
        // packet.
        assertEquals(sounds + 2, world.sounds.size());
        assertEquals(2, world.particles.size());
        assertEquals(2, world.worldEvents.size());
    }

    @Test
    void echoIsDroppedOncePerLocalPlayWithinFiveBlocksAndTwentyTicks() {
        class_638 world = Host.world();
        class_634 handler = new class_634(world);
        Host.use(world, new class_1776(Host.SETTINGS));
        class_1684 pearl = Host.entities(world, class_1684.class).get(0);
        // One local throw sound plus two server copies gives 2, so exactly one copy was dropped as
        // the echo and the other passed.
        handler.method_11146(Host.soundPacket(class_3417.field_14757));
        handler.method_11146(Host.soundPacket(class_3417.field_14757));
        assertEquals(2, world.sounds.size());

        // A pearl spawn 6 blocks off along x is far enough from the client pearl to be kept.
        handler.method_11112(new class_2604(9200, UUID.randomUUID(), class_1299.ENDER_PEARL, pearl.method_23317() + 6, pearl.method_23318(), pearl.method_23321(), class_243.field_1353));
        assertNotNull(world.method_8469(9200));
        Host.use(world, new class_9239(Host.SETTINGS));
        ThrowTest.hitBlock(Host.entities(world, class_8956.class).get(0));
        // The charge bursts next to the origin, so an explosion centred at x 6 is not taken as its
        // echo and adds a second particle.
        handler.method_11124(explosion(new class_243(6, 65.5, 0)));
        assertEquals(2, world.particles.size());

        // The packet is built while the pearl is still here, but 20 ticks pass before it arrives,
        // so it is no longer treated as an echo.
        class_2604 late = Host.spawnPacket(pearl, 9201);
        Host.tick(20);
        handler.method_11112(late);
        assertNotNull(world.method_8469(9201));
    }
}
