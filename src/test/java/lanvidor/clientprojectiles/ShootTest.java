/*
 * Checks client arrows from bows and crossbows, and how a server arrow takes the place of a client
 * arrow. shootBow gives a player in a Host world a bow and arrows, releases it and returns the
 * last arrow. The crossbow test loads charged stacks into the item and fires them. The replacement
 * test feeds spawn packets to a network handler and ticks the client to see which arrow the world
 * keeps.
 */
package lanvidor.clientprojectiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1671;
import net.minecraft.class_1676;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_3966;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_9278;
import net.minecraft.class_9334;
import net.minecraft.class_9701;

import org.junit.jupiter.api.Test;

class ShootTest {
    // Releases a bow drawn for 20 ticks, and returns the client arrow it shot, if any.
    static class_1665 shootBow(class_638 world) {
        class_1753 bow = new class_1753(Host.SETTINGS);
        class_1657 player = Host.player(world, bow);
        player.inventory.add(new class_1799(class_1802.field_8107, 64));
        bow.method_7840(player.method_5998(class_1268.field_5808), world, player, 72000 - 20);
        List<class_1665> arrows = Host.entities(world, class_1665.class);
        // Takes the last arrow in the world's list, because the replacement test shoots several
        // times into one world; gives null when no arrow was spawned.
        return arrows.isEmpty() ? null : arrows.get(arrows.size() - 1);
    }

    @Test
    void releasingAFullyDrawnBowShootsACriticalClientArrow() {
        class_638 world = Host.world();
        class_1665 arrow = shootBow(world);
        // A full draw must give a critical arrow moving at 3.0 along +z, the way Host's player
        // faces; its id is in ClientProjectiles' buffer and the bow took 1 damage.
        assertTrue(arrow.critical);
        assertEquals(3.0, arrow.method_18798().field_1350, 1e-6);
        assertTrue(ClientProjectiles.containsWithinBuffer(arrow.method_5628()));
        assertEquals(1, ((class_1657) arrow.owner).method_5998(class_1268.field_5808).damage);
    }

    @Test
    void crossbowShootsItsChargedProjectilesInAFan() {
        class_638 world = Host.world();
        class_1764 crossbow = new class_1764(Host.SETTINGS);
        class_1657 player = Host.player(world, crossbow);
        class_1799 stack = player.method_5998(class_1268.field_5808);
        class_1799 arrow = new class_1799(class_1802.field_8107, 1);
        stack.method_57379(class_9701.field_51675, 2);
        stack.method_57379(class_9334.field_49649, new class_9278(List.of(arrow, new class_1799(class_1802.field_8639, 1), arrow)));
        crossbow.method_7777(world, player, class_1268.field_5808, stack, 3.15F, 1.0F, null);

        // Firing must reset the charged list to its empty value and add 5 damage, which is written
        // as one term for each of the three stacks.
        assertEquals(class_9278.field_49298, stack.method_58695(class_9334.field_49649, null));
        assertEquals(1 + 3 + 1, stack.damage);
        List<class_1676> shots = Host.entities(world, class_1676.class);
        // Sideways speed of a shot turned 10 degrees off the aim is 3.15 × sin 10°, about 0.547,
        // so shot 0 flies straight and shots 1 and 2 go to either side.
        double side = 3.15 * Math.sin(Math.toRadians(10));
        assertEquals(0.0, shots.get(0).method_18798().field_1352, 1e-6);
        assertEquals(side, shots.get(1).method_18798().field_1352, 1e-6);
        assertEquals(-side, shots.get(2).method_18798().field_1352, 1e-6);
        // The middle stack must come out as a class_1671, and both arrows must be critical.
        assertTrue(shots.get(1) instanceof class_1671 && ((class_1665) shots.get(0)).critical && ((class_1665) shots.get(2)).critical);
    }

    @Test
    void serverArrowReplacesTheClientArrowWhereItLandsOrIsSimulatedAfterAnEntityHit() {
        class_638 world = Host.world();
        class_634 handler = new class_634(world);

        // First case: the client arrow lands before the spawn arrives. The server arrow is not
        // added at once; after one tick it is stuck at the landing spot and the client arrow is
        // gone.
        class_1665 landedFirst = shootBow(world);
        ThrowTest.hitBlock(landedFirst);
        handler.method_11112(Host.spawnPacket(landedFirst, 9001));
        assertNull(world.method_8469(9001));
        Host.tick(1);
        assertStuck(world, 9001, landedFirst.method_73189());
        assertNull(world.method_8469(landedFirst.method_5628()));

        // Second case: the spawn arrives while the client arrow still flies, and it is held back.
        // When the client arrow then lands, the stuck server arrow replaces it right away, with no
        // tick in between.
        class_1665 packetFirst = shootBow(world);
        handler.method_11112(Host.spawnPacket(packetFirst, 9002));
        assertNull(world.method_8469(9002));
        ThrowTest.hitBlock(packetFirst);
        assertStuck(world, 9002, packetFirst.method_73189());
        assertNull(world.method_8469(packetFirst.method_5628()));

        // A block at z 10 in the arrows' path gives the simulated server arrow something to stick
        // in.
        world.blocks.add(new class_2338(0, 65, 10));
        class_1665 hitEntity = shootBow(world);
        Host.tick(1);
        handler.method_11112(Host.spawnPacket(hitEntity, 9003));
        // An entity hit removes the client arrow, but the server arrow flies on and is stuck in
        // the block at z 10 after 3 ticks.
        hitEntity.method_7488(new class_3966(new class_1657(world)));
        assertNull(world.method_8469(hitEntity.method_5628()));
        Host.tick(3);
        assertTrue(((class_1665) world.method_8469(9003)).inGround);
        assertEquals(10, world.method_8469(9003).method_24515().z());

        // Fourth case: a player stands at z 6, between the entity hit and the block, and after 3
        // ticks the simulated server arrow is no longer in the world.
        class_1665 passesEntity = shootBow(world);
        Host.tick(1);
        handler.method_11112(Host.spawnPacket(passesEntity, 9004));
        Host.player(world, new class_1753(Host.SETTINGS)).method_33574(new class_243(0, 64, 6));
        passesEntity.method_7488(new class_3966(new class_1657(world)));
        Host.tick(3);
        assertNull(world.method_8469(9004));
    }

    /**
     * Positions are compared through their text form, so the server arrow must sit exactly where
     * the client arrow was, with zero velocity.
     */
    private static void assertStuck(class_638 world, int id, class_243 pos) {
        class_1665 arrow = (class_1665) world.method_8469(id);
        assertTrue(arrow.inGround);
        assertEquals(class_243.field_1353, arrow.method_18798());
        assertEquals(pos.toString(), arrow.method_73189().toString());
    }
}
