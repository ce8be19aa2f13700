package lanvidor.clientprojectiles;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2604;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3726;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Tick-based bookkeeping that matches client-produced effects against the server's copies by id,
 * type and distance.
 */
public class EventBuffer {

    /**
     * Match entries live 20 ticks: one added at tick T is dropped when the counter reaches T + 20.
     */
    private static final int EXPIRY_TICKS = 20;
    /**
     * Compared against squared distance: an offset of (3, 4, 0) gives 25 and matches, while (3, 4,
     * 1) gives 26 and does not.
     */
    private static final double RANGE = 25.0; // 5 blocks squared

    private final Map<class_2960, ArrayDeque<Integer>> soundEntries = new HashMap<>();
    private final Map<Integer, ArrayDeque<Integer>> worldEventEntries = new HashMap<>();
    private final List<EntityEntry> entityEntries = new ArrayList<>();
    /**
     * Maps a client entity id to the tick it was added. It is kept for 150 ticks, far longer than
     * the 20-tick match entries.
     */
    private final Map<Integer, Integer> activeEntityIds = new HashMap<>();
    private final List<ExplosionEntry> explosionEntries = new ArrayList<>();
    // Server spawn packets matched to client arrows, keyed by client entity id
    private final Map<Integer, class_2604> pendingArrowPackets = new HashMap<>();
    // Landing positions of client arrows, kept until the matching spawn packet is available
    private final Map<Integer, class_243> waitingArrowLandedPositions = new HashMap<>();
    // Arrows simulated client-side until they hit a block, hit an entity or time out
    private final List<SimulatedArrow> simulatedArrows = new ArrayList<>();
    // Client arrows whose simulation was requested before their spawn packet arrived, with the request tick
    private final Map<Integer, Integer> hitEntityBeforePacket = new HashMap<>();
    // UUIDs of recently suppressed spawn packets, with the tick they were suppressed
    private final Map<UUID, Integer> suppressedSpawnUuids = new HashMap<>();
    /**
     * Counts tick() calls; all entry ages are measured against it.
     */
    private int currentTick = 0;

    /** @param onEntityExpired called for each client entity ID whose tracking entry just expired,
     *                         so the caller can remove the entity from the world immediately. */
    public void tick(Consumer<Integer> onEntityExpired) {
        currentTick++;
        soundEntries.values().forEach(q -> q.removeIf(t -> currentTick - t >= EXPIRY_TICKS));
        // Empty queues are removed, so the maps only hold ids with entries left.
        soundEntries.entrySet().removeIf(e -> e.getValue().isEmpty());
        worldEventEntries.values().forEach(q -> q.removeIf(t -> currentTick - t >= EXPIRY_TICKS));
        worldEventEntries.entrySet().removeIf(e -> e.getValue().isEmpty());
        entityEntries.removeIf(e -> currentTick - e.spawnTick >= EXPIRY_TICKS);
        // Expiry hands the id to the callback and drops any stored packet or landed position, so
        // an arrow that never resolves is removed rather than spawned.
        activeEntityIds.entrySet().removeIf(e -> {
            if (currentTick - e.getValue() >= 150) {
                onEntityExpired.accept(e.getKey());
                pendingArrowPackets.remove(e.getKey());
                waitingArrowLandedPositions.remove(e.getKey());
                return true;
            }
            return false;
        });
        explosionEntries.removeIf(e -> currentTick - e.spawnTick >= EXPIRY_TICKS);
        hitEntityBeforePacket.entrySet().removeIf(e -> currentTick - e.getValue() >= EXPIRY_TICKS);
        suppressedSpawnUuids.entrySet().removeIf(e -> currentTick - e.getValue() >= EXPIRY_TICKS);
    }

    /** Returns true if a spawn packet with the same UUID was recently suppressed. */
    public boolean isDuplicateSpawn(class_2604 packet) {
        // Only UUIDs recorded in the last 20 ticks count.
        return suppressedSpawnUuids.containsKey(packet.method_11164());
    }

    public void addSound(class_3414 sound) {
        class_2960 id = class_7923.field_41172.method_10221(sound);
        // An unregistered sound is not recorded, so its server copy is never suppressed.
        if (id == null) return;
        soundEntries.computeIfAbsent(id, k -> new ArrayDeque<>()).addLast(currentTick);
    }

    public boolean tryConsumeSound(class_6880<class_3414> sound) {
        Optional<class_5321<class_3414>> key = sound.method_40230();
        // A sound reference without a key can never match.
        if (key.isEmpty()) return false;
        class_2960 id = key.get().method_29177();
        ArrayDeque<Integer> queue = soundEntries.get(id);
        if (queue == null || queue.isEmpty()) return false;
        // The oldest entry goes first. Two client plays cancel at most two server plays, so a
        // third passes through.
        queue.pollFirst();
        if (queue.isEmpty()) soundEntries.remove(id);
        return true;
    }

    public void addWorldEvent(int eventId) {
        worldEventEntries.computeIfAbsent(eventId, k -> new ArrayDeque<>()).addLast(currentTick);
    }

    public boolean tryConsumeWorldEvent(int eventId) {
        ArrayDeque<Integer> queue = worldEventEntries.get(eventId);
        if (queue == null || queue.isEmpty()) return false;
        queue.pollFirst();
        if (queue.isEmpty()) worldEventEntries.remove(eventId);
        return true;
    }

    public void addEntity(class_1676 entity) {
        // Recorded twice: the position entry for spawn matching expires after 20 ticks, and the id
        // after 150.
        entityEntries.add(new EntityEntry(entity.method_5628(), entity.method_5864(), entity.method_23317(), entity.method_23318(), entity.method_23321(), currentTick));
        activeEntityIds.put(entity.method_5628(), currentTick);
    }

    public boolean containsEntity(int id) {
        return activeEntityIds.containsKey(id);
    }

    public void removeEntity(int id) {
        activeEntityIds.remove(id);
        pendingArrowPackets.remove(id);
        waitingArrowLandedPositions.remove(id);
    }

    public boolean tryConsumeEntitySpawn(class_2604 packet) {
        class_1299<?> type = packet.method_11169();
        // Arrows are matched separately by tryMatchAndStoreArrow
        if (type == class_1299.field_6122 || type == class_1299.field_6135) return false;
        double x = packet.method_11175();
        double y = packet.method_11174();
        double z = packet.method_11176();

        Iterator<EntityEntry> iter = entityEntries.iterator();
        while (iter.hasNext()) {
            EntityEntry entry = iter.next();
            // The first match in insertion order is consumed. The UUID is kept so a repeat of the
            // same packet can be recognised.
            if (matchesEntity(entry, type, x, y, z)) {
                iter.remove();
                suppressedSpawnUuids.put(packet.method_11164(), currentTick);
                return true;
            }
        }
        return false;
    }

    /**
     * Matches an arrow spawn packet to a client arrow within RANGE.
     * If the client arrow is still active, the packet is stored until consumed; if a simulation
     * was already requested for it, the packet is simulated. Returns false if neither applies.
     */
    public boolean tryMatchAndStoreArrow(class_2604 packet) {
        class_1299<?> type = packet.method_11169();
        if (type != class_1299.field_6122 && type != class_1299.field_6135) return false;
        double x = packet.method_11175();
        double y = packet.method_11174();
        double z = packet.method_11176();

        Iterator<EntityEntry> iter = entityEntries.iterator();
        while (iter.hasNext()) {
            EntityEntry entry = iter.next();
            if (matchesEntity(entry, type, x, y, z)) {
                // The entry is consumed even when false is returned below, so a later packet
                // cannot match it.
                iter.remove();
                if (activeEntityIds.containsKey(entry.id)) {
                    // Client arrow still active: keep the packet until it lands
                    pendingArrowPackets.put(entry.id, packet);
                    suppressedSpawnUuids.put(packet.method_11164(), currentTick);
                    return true;
                }
                // Simulation was requested before the packet arrived
                if (hitEntityBeforePacket.remove(entry.id) != null) {
                    simulatedArrows.add(new SimulatedArrow(packet));
                    suppressedSpawnUuids.put(packet.method_11164(), currentTick);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /** Removes and returns the stored spawn packet for a client arrow, or null if none. */
    public class_2604 consumePendingArrowPacket(int clientId) {
        return pendingArrowPackets.remove(clientId);
    }

    public void markArrowLanded(int clientId, class_243 pos) {
        waitingArrowLandedPositions.put(clientId, pos);
        // If the packet is already stored (pendingArrowPackets has it), the tick loop will pick it up
    }

    /** Moves a client arrow's stored spawn packet into client-side simulation. If no packet is stored yet,
     *  the request is remembered so the packet is simulated when it is matched. */
    public void startSimulation(int clientId) {
        class_2604 packet = pendingArrowPackets.remove(clientId);
        // Any landed position is dropped, because a simulated arrow is spawned from the
        // simulation, not from the landing point.
        waitingArrowLandedPositions.remove(clientId);
        if (packet == null) {
            // The request is remembered for 20 ticks; a packet matched later than that is not
            // simulated.
            hitEntityBeforePacket.put(clientId, currentTick);
            return;
        }
        simulatedArrows.add(new SimulatedArrow(packet));
    }

    /**
     * Returns arrows that have both a landing position and a stored spawn packet,
     * removing them from tracking.
     */
    public List<ArrowToSpawn> drainReadyLandedArrows() {
        // Nothing can pair unless both maps have entries.
        if (pendingArrowPackets.isEmpty() || waitingArrowLandedPositions.isEmpty()) return List.of();
        List<ArrowToSpawn> result = new ArrayList<>();
        Iterator<Map.Entry<Integer, class_243>> iter = waitingArrowLandedPositions.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, class_243> e = iter.next();
            // Positions without a packet stay waiting for a later tick.
            class_2604 packet = pendingArrowPackets.remove(e.getKey());
            if (packet != null) {
                iter.remove();
                // Dropping the id keeps the expiry callback from firing for an arrow already
                // handed to the caller.
                activeEntityIds.remove(e.getKey());
                result.add(new ArrowToSpawn(e.getKey(), packet, e.getValue(), class_243.field_1353));
            }
        }
        return result;
    }

    /**
     * Advances all client-side arrow simulations by one tick.
     * Returns any arrow that hit a block this tick, with zero velocity so it is placed in the ground.
     */
    public List<ArrowToSpawn> tickSimulations(class_638 world) {
        if (simulatedArrows.isEmpty()) return List.of();
        List<ArrowToSpawn> result = new ArrayList<>();
        Iterator<SimulatedArrow> iter = simulatedArrows.iterator();
        while (iter.hasNext()) {
            SimulatedArrow sim = iter.next();
            sim.ticksAlive++;
            // After 80 steps the arrow is dropped without being spawned.
            if (sim.ticksAlive > SimulatedArrow.MAX_TICKS) {
                iter.remove();
                continue;
            }
            // Each tick multiplies velocity by 0.99, then takes 0.05 off the vertical; for
            // example, (1, 0, 0) becomes (0.99, -0.05, 0).
            class_243 newVel = new class_243(sim.vel.field_1352 * 0.99, sim.vel.field_1351 * 0.99 - 0.05, sim.vel.field_1350 * 0.99);
            class_243 newPos = sim.pos.method_1019(newVel);
            class_3965 blockHit = world.method_17742(new class_3959(sim.pos, newPos, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, class_3726.method_16194()));
            // Block hits are checked before entities, so a step that reaches both spawns the arrow
            // at the block hit point.
            if (blockHit.method_17783() == class_239.class_240.field_1332) {
                iter.remove();
                // The id is -1 because a simulated arrow has no client entity to remove.
                result.add(new ArrowToSpawn(-1, sim.packet, blockHit.method_17784(), class_243.field_1353));
                continue;
            }
            // Stop simulating if the arrow passes through a living entity
            class_238 searchBox = new class_238(sim.pos, newPos).method_1014(0.5);
            boolean hitEntity = false;
            // Candidates come from the step box grown by 0.5. Each is then tested with its own box
            // grown by 0.3 against the step segment.
            for (class_1309 entity : world.method_8390(class_1309.class, searchBox, e -> true)) {
                if (entity.method_5829().method_1014(0.3).method_992(sim.pos, newPos).isPresent()) {
                    hitEntity = true;
                    break;
                }
            }
            if (hitEntity) {
                // An arrow that reaches an entity is dropped and never spawned.
                iter.remove();
                continue;
            }
            // State only advances on a clear step.
            sim.pos = newPos;
            sim.vel = newVel;
        }
        return result;
    }

    /** Discards a pending or waiting arrow without spawning it. */
    public void discardPendingArrow(int clientId) {
        pendingArrowPackets.remove(clientId);
        waitingArrowLandedPositions.remove(clientId);
    }

    /**
     * Types are compared by identity, and the position must be within RANGE.
     */
    private boolean matchesEntity(EntityEntry entry, class_1299<?> type, double x, double y, double z) {
        if (entry.type != type) return false;
        double dx = entry.x - x;
        double dy = entry.y - y;
        double dz = entry.z - z;
        double distSq = dx * dx + dy * dy + dz * dz;
        return distSq <= RANGE;
    }

    /**
     * clientId is -1 for arrows returned by tickSimulations.
     */
    public record ArrowToSpawn(int clientId, class_2604 packet, class_243 pos, class_243 vel) {}

    /** State for an arrow being simulated client-side from its server spawn packet. */
    static final class SimulatedArrow {
        /**
         * Maximum number of steps, counted in tickSimulations.
         */
        public static final int MAX_TICKS = 80;
        public final class_2604 packet;
        public class_243 pos;
        public class_243 vel;
        public int ticksAlive = 0;
        public SimulatedArrow(class_2604 packet) {
            this.packet = packet;
            // The simulation starts from the packet's position and velocity, not the client
            // arrow's.
            this.pos = new class_243(packet.method_11175(), packet.method_11174(), packet.method_11176());
            this.vel = packet.method_73084();
        }
    }

    private record EntityEntry(int id, class_1299<?> type, double x, double y, double z, int spawnTick) {}

    private record ExplosionEntry(double x, double y, double z, int spawnTick) {}

    public void addExplosion(double x, double y, double z) {
        explosionEntries.add(new ExplosionEntry(x, y, z, currentTick));
    }

    /**
     * Explosions carry no type, so the first entry within RANGE is consumed.
     */
    public boolean tryConsumeExplosion(double x, double y, double z) {
        Iterator<ExplosionEntry> iter = explosionEntries.iterator();
        while (iter.hasNext()) {
            ExplosionEntry entry = iter.next();
            double dx = entry.x - x;
            double dy = entry.y - y;
            double dz = entry.z - z;
            if (dx * dx + dy * dy + dz * dz <= RANGE) {
                iter.remove();
                return true;
            }
        }
        return false;
    }

    /** Exposes active entity IDs, mapped to the tick they were added. */
    public Map<Integer, Integer> getActiveEntityIds() {
        // This is the live map, not a copy; callers iterating it must not change it meanwhile.
        return activeEntityIds;
    }
}
