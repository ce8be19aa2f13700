/*
 * Client-side prediction support: static helpers record sounds, world events, explosions and
 * projectile spawns that the client produced itself in one shared EventBuffer, and later report
 * whether a matching server event has arrived so a caller can recognise it as a duplicate. Two
 * tick handlers are registered. At tick start, EntityCullingCompatability runs. At tick end, the
 * buffer is aged first. Then arrows whose landing position and server spawn packet are both known
 * are spawned, arrows from simulations that hit a block are spawned, and, if enabled, tracked wind
 * charges and ender pearls that collide are removed.
 */
package lanvidor.clientprojectiles;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1684;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2604;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_8956;

import lanvidor.clientprojectiles.config.Config;
import lanvidor.clientprojectiles.mixin.PersistentProjectileEntityAccessor;

public class ClientProjectiles implements ModInitializer {
    /**
     * Single shared instance; the tick handlers, every static helper and
     * EntityCullingCompatability all read and change it on the client thread.
     */
    public static final EventBuffer BUFFER = new EventBuffer();

    @Override
    public void onInitialize() {
        ClientTickEvents.START_CLIENT_TICK.register(EntityCullingCompatability::tick);
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            BUFFER.tick(id -> {
                // The world can be null between worlds; expired ids are then only dropped from
                // tracking, not removed.
                if (client.field_1687 != null) client.field_1687.method_2945(id, class_1297.class_5529.field_26999);
            });
            // Placed after BUFFER.tick so expiry keeps counting even while no world is loaded.
            if (client.field_1687 == null) return;
            // Spawn arrows that have both a landing position and a stored spawn packet,
            // replacing the client-side arrow
            for (EventBuffer.ArrowToSpawn ats : BUFFER.drainReadyLandedArrows()) {
                // drainReadyLandedArrows always supplies zero velocity, so addServerArrowToWorld
                // marks these arrows as stuck in the ground.
                addServerArrowToWorld(client.field_1687, ats.packet(), ats.pos(), ats.vel());
                // Runs after the server arrow is added, so the predicted arrow is replaced rather
                // than leaving a gap.
                client.field_1687.method_2945(ats.clientId(), class_1297.class_5529.field_26999);
            }
            // Advance client-side arrow simulations and spawn any that hit blocks this tick
            for (EventBuffer.ArrowToSpawn ats : BUFFER.tickSimulations(client.field_1687)) {
                // Simulated arrows carry clientId -1, so no client entity is removed here.
                addServerArrowToWorld(client.field_1687, ats.packet(), ats.pos(), ats.vel());
            }
            if (Config.modEnabled && Config.pearlWindChargeCollision) {
                checkClientProjectileCollisions(client.field_1687);
            }
        });
    }


    /**
     * Only entities still tracked in BUFFER are checked. Each wind charge's box, combined with its
     * velocity, is tested against each pearl's. On overlap both are removed and removed from
     * tracking.
     */
    private void checkClientProjectileCollisions(class_638 world) {
        List<class_8956> windCharges = new ArrayList<>();
        List<class_1684> enderPearls = new ArrayList<>();
        for (class_1297 entity : world.method_18112()) {
            if (!BUFFER.containsEntity(entity.method_5628())) continue;
            if (entity instanceof class_8956 windCharge) {
                windCharges.add(windCharge);
            } else if (entity instanceof class_1684 enderPearl) {
                enderPearls.add(enderPearl);
            }
        }
        // A collision needs one of each, so the pairwise loop is skipped otherwise.
        if (windCharges.isEmpty() || enderPearls.isEmpty()) return;

        for (class_8956 windCharge : windCharges) {
            if (!windCharge.method_5805()) continue;
            class_238 wcAABB = windCharge.method_5829().method_18804(windCharge.method_18798());
            for (class_1684 enderPearl : enderPearls) {
                if (!enderPearl.method_5805()) continue;
                if (!wcAABB.method_994(enderPearl.method_5829().method_18804(enderPearl.method_18798()))) continue;
                removeFromWorld(windCharge.method_5628());
                removeFromWorld(enderPearl.method_5628());
                // Stops after one pearl, so one wind charge removes at most one pearl per tick.
                break;
            }
        }
    }

    // Plays the sound locally at the user's position and records it in BUFFER so the
    // matching server sound is suppressed.
    public static void playSoundFromClientInteraction(class_638 world, class_1309 user, class_3414 event, class_3419 category) {
        // Recorded before playing, so one server sound with the same id within 20 ticks can
        // consume this entry.
        BUFFER.addSound(event);
        // Volume is 0.5. The pitch is 0.4 divided by (random * 0.4 + 0.8). For example, a random
        // value of 0.5 gives 0.4 / 1.0 = 0.4.
        world.method_8486(user.method_23317(), user.method_23318(), user.method_23321(), event, category, 0.5f, 0.4f / (world.method_8409().method_43057() * 0.4f + 0.8f), false);
    }

    /**
     * True means one queued client entry with the same registry id was consumed. A holder without
     * a key always returns false.
     */
    public static boolean playSoundFromServer(class_6880<class_3414> sound) {
        return BUFFER.tryConsumeSound(sound);
    }

    public static void playWorldEventFromClientInteraction(class_638 world, int eventId, class_2338 pos, int data) {
        BUFFER.addWorldEvent(eventId);
        world.method_20290(eventId, pos, data);
    }

    public static boolean worldEventFromServer(int eventId) {
        return BUFFER.tryConsumeWorldEvent(eventId);
    }

    /**
     * Matched later by tryConsumeExplosion within a squared distance of 25 and 20 ticks.
     */
    public static void registerClientExplosion(double x, double y, double z) {
        BUFFER.addExplosion(x, y, z);
    }

    public static boolean explosionFromServer(double x, double y, double z) {
        return BUFFER.tryConsumeExplosion(x, y, z);
    }

    /**
     * Arrow packets always return false here. Other types match a recorded entity of the same type
     * within 5 blocks, and the packet UUID is remembered for isDuplicateSpawn.
     */
    public static boolean shouldSuppressEntitySpawn(class_2604 packet) {
        return BUFFER.tryConsumeEntitySpawn(packet);
    }

    /** Returns true if a spawn packet with the same UUID was recently suppressed. */
    public static boolean isDuplicateSpawn(class_2604 packet) {
        return BUFFER.isDuplicateSpawn(packet);
    }

    public static boolean tryMatchAndStoreArrow(class_2604 packet) {
        return BUFFER.tryMatchAndStoreArrow(packet);
    }

    public static boolean containsWithinBuffer(int id) {
        return BUFFER.containsEntity(id);
    }

    /**
     * Ids not tracked by BUFFER are left untouched in the world.
     */
    public static void removeFromWorldIfWithinBuffer(int id) {
        if (BUFFER.containsEntity(id)) removeFromWorld(id);
    }

    /** Removes and returns the stored spawn packet for a client arrow, or null if none. */
    public static class_2604 consumePendingArrow(int clientId) {
        return BUFFER.consumePendingArrowPacket(clientId);
    }

    /** Stores the landing position for a client arrow. */
    public static void markArrowLanded(int clientId, class_243 pos) {
        BUFFER.markArrowLanded(clientId, pos);
    }

    /** Starts client-side simulation for a client arrow. */
    public static void startSimulatingArrow(int clientId) {
        BUFFER.startSimulation(clientId);
    }

    /**
     * Adds a server-tracked arrow to the client world at the given position and velocity.
     * If vel is zero, the arrow is marked as stuck in the ground.
     */
    public static void addServerArrowToWorld(class_638 world, class_2604 packet, class_243 pos, class_243 vel) {
        // A null result from the packet's entity type aborts silently, and nothing is added.
        class_1297 entity = packet.method_11169().method_5883(world, class_3730.field_52444);
        if (entity == null) return;
        entity.method_31471(packet);
        // Position and velocity are set after method_31471, so these are the values the entity is
        // added with.
        entity.method_33574(pos);
        entity.method_18799(vel);
        // Zero velocity: mark the arrow as stuck in the ground
        if (vel.equals(class_243.field_1353) && entity instanceof PersistentProjectileEntityAccessor ppe) {
            ppe.invokeSetInGround(true);
        }
        world.method_53875(entity);
        // The three fields are overwritten with pos after method_53875, so they hold the given
        // coordinates.
        entity.field_6014 = pos.field_1352;
        entity.field_6036 = pos.field_1351;
        entity.field_5969 = pos.field_1350;
    }

    /**
     * Zero velocity makes the arrow stuck in the ground.
     */
    public static void addServerArrowToWorld(class_638 world, class_2604 packet, class_243 pos) {
        addServerArrowToWorld(world, packet, pos, class_243.field_1353);
    }

    public static void removeFromWorld(int id) {
        // Tracking is dropped even when no world exists to remove the entity from.
        BUFFER.removeEntity(id);
        class_638 world = class_310.method_1551().field_1687;
        if (world != null) world.method_2945(id, class_1297.class_5529.field_26999);
    }
}
