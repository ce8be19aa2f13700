/*
 * Checks the client predictions for thrown items. Each test uses an item through Host, then checks
 * the sound played, the projectile's owner, start and velocity, and what a block hit does.
 * hitBlock triggers a collision by passing a block hit at the projectile's current position. Tests
 * that change Config switches restore them in finally.
 */
package lanvidor.clientprojectiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1683;
import net.minecraft.class_1684;
import net.minecraft.class_1686;
import net.minecraft.class_1776;
import net.minecraft.class_1779;
import net.minecraft.class_1803;
import net.minecraft.class_1828;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_8956;
import net.minecraft.class_9239;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

import lanvidor.clientprojectiles.config.Config;

class ThrowTest {
    /**
     * The hit is placed at the projectile's own position, so its collision effects happen exactly
     * where it is.
     */
    static void hitBlock(class_1676 projectile) {
        projectile.method_7488(new class_3965(projectile.method_73189(), class_239.class_240.field_1332));
    }

    @Test
    void enderPearlIsThrownFromTheEyesAndOnlyVanishesOnCollision() {
        class_638 world = Host.world();
        class_1657 player = Host.use(world, new class_1776(Host.SETTINGS));
        assertEquals(List.of(class_3417.field_14757), world.sounds);
        class_1684 pearl = Host.entities(world, class_1684.class).get(0);
        // The owner is the thrower; the pearl starts 0.1 below eye height and moves at 1.5 along
        // +z, the way Host's player faces.
        assertEquals(player, pearl.owner);
        assertEquals(player.method_33571().field_1351 - 0.1, pearl.method_23318(), 1e-9);
        assertEquals(1.5, pearl.method_18798().field_1350, 1e-6);

        // After the hit the pearl is gone and no longer in ClientProjectiles' buffer, yet the
        // player is still at y 64, with no further sound, particle or world event.
        hitBlock(pearl);
        assertNull(world.method_8469(pearl.method_5628()));
        assertFalse(ClientProjectiles.containsWithinBuffer(pearl.method_5628()));
        assertEquals(64, player.method_23318());
        assertEquals(1, world.sounds.size());
        assertTrue(world.particles.isEmpty() && world.worldEvents.isEmpty());
    }

    @Test
    void windChargeBurstsWhereItHitsAndRegistersTheExplosion() {
        class_638 world = Host.world();
        Host.use(world, new class_9239(Host.SETTINGS));
        class_8956 charge = Host.entities(world, class_8956.class).get(0);
        assertEquals(List.of(class_3417.field_49045), world.sounds);

        // The burst adds its sound after the throw sound and one particle, removes the charge, and
        // records the hit point, which EchoTest relies on to drop a server explosion there.
        hitBlock(charge);
        assertEquals(List.of(class_3417.field_49045, class_3417.field_49044.comp_349()), world.sounds);
        assertEquals(List.of(class_2398.field_49139), world.particles);
        assertNull(world.method_8469(charge.method_5628()));
        class_243 hit = charge.method_73189();
        assertTrue(ClientProjectiles.explosionFromServer(hit.field_1352, hit.field_1351, hit.field_1350));
    }

    @Test
    void clientWindChargeAndPearlThatMeetBothVanishWhileTheSwitchIsOn() {
        // Runs the same meeting with the switch on, then with it off; finally puts it back on.
        try {
            for (boolean collision : new boolean[] {true, false}) {
                Config.pearlWindChargeCollision = collision;
                class_638 world = Host.world();
                Host.use(world, new class_1776(Host.SETTINGS));
                class_9239 windCharge = new class_9239(Host.SETTINGS);
                class_1657 thrower = Host.player(world, windCharge);
                // The second thrower stands at z 3 with yaw 180, turned half round from Host's
                // player, so the charge flies back toward the pearl and they meet within one tick.
                thrower.method_33574(new class_243(0, 64, 3));
                thrower.yaw = 180;
                windCharge.method_7836(world, thrower, class_1268.field_5808);
                Host.tick(1);
                // With the switch on, both kinds are gone after the tick; with it off, both
                // remain.
                assertEquals(collision, Host.entities(world, class_1684.class).isEmpty());
                assertEquals(collision, Host.entities(world, class_8956.class).isEmpty());
            }
        } finally {
            Config.pearlWindChargeCollision = true;
        }
    }

    @Test
    void potionsPlayTheirKindsSoundAndSplashWithTheirColour() {
        class_638 world = Host.world();
        class_1828 splashPotion = new class_1828(Host.SETTINGS);
        class_1657 player = Host.player(world, splashPotion);
        class_6880<class_1842> instantPotion = new class_6880<>(Optional.empty(), new class_1842(true));
        player.method_5998(class_1268.field_5808).method_57379(class_9334.field_49651, new class_1844(Optional.of(instantPotion), 0xF82423));
        splashPotion.method_7836(world, player, class_1268.field_5808);
        Host.use(world, new class_1803(Host.SETTINGS));
        // Each kind plays its own sound, in the order the items were used.
        assertEquals(List.of(class_3417.field_14910, class_3417.field_14767), world.sounds);

        List<class_1686> potions = Host.entities(world, class_1686.class);
        assertEquals(player, potions.get(0).owner);
        class_243 velocity = potions.get(0).method_18798();
        // Vertical speed over forward speed must equal sin 20°, about 0.342.
        assertEquals(Math.sin(Math.toRadians(20)), velocity.field_1351 / velocity.field_1350, 1e-6);
        potions.forEach(ThrowTest::hitBlock);
        // The splash potion records its event with the colour set on its stack; the other kind
        // records the same pair as the experience bottle test.
        assertEquals(List.of(List.of(2007, 0xF82423), List.of(2002, -13083194)), world.worldEvents);
        assertTrue(Host.entities(world, class_1686.class).isEmpty());
        // After the splash, ClientProjectiles must report event 2007 as one the server will also
        // send.
        assertTrue(ClientProjectiles.worldEventFromServer(2007));

        // A potion added to the world directly, not thrown through the item, gets no predicted
        // splash, so the count stays at 2.
        class_1686 thrownByAnother = new class_1686(class_1299.POTION, world);
        world.method_53875(thrownByAnother);
        hitBlock(thrownByAnother);
        assertEquals(2, world.worldEvents.size());
    }

    @Test
    void eachPotionSwitchTurnsOffOnlyItsOwnKind() {
        class_638 world = Host.world();
        // Only the splash switch is off, so the first item spawns and plays nothing, while the
        // second still throws and plays its sound.
        Config.splashPotions = false;
        try {
            Host.use(world, new class_1828(Host.SETTINGS));
            Host.use(world, new class_1803(Host.SETTINGS));
        } finally {
            Config.splashPotions = true;
        }
        assertEquals(List.of(class_3417.field_14767), world.sounds);
        assertEquals(1, Host.entities(world, class_1686.class).size());
    }

    @Test
    void experienceBottleSplashesOnCollision() {
        class_638 world = Host.world();
        Host.use(world, new class_1779(Host.SETTINGS));
        assertEquals(List.of(class_3417.field_14637), world.sounds);
        class_1683 bottle = Host.entities(world, class_1683.class).get(0);
        // The bottle's speed in the y–z plane must be 0.7.
        assertEquals(0.7, Math.sqrt(Math.pow(bottle.method_18798().field_1351, 2) + Math.pow(bottle.method_18798().field_1350, 2)), 1e-6);

        hitBlock(bottle);
        // Its splash records one world event and removes the bottle.
        assertEquals(List.of(List.of(2002, -13083194)), world.worldEvents);
        assertNull(world.method_8469(bottle.method_5628()));
    }
}
