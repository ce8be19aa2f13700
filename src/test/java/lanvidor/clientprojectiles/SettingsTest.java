/*
 * Checks three things about the mod's settings: a saved switch being read back when the library
 * starts again, the master switch stopping every prediction, and client projectiles being unculled
 * at each start tick. The tests change static fields on Config and set them back in finally
 * blocks, so later tests in the same JVM see them on again.
 */
package lanvidor.clientprojectiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import main.walksy.lib.WalksyLib;
import main.walksy.lib.core.config.impl.LocalConfig;
import main.walksy.lib.core.utils.PathUtils;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1684;
import net.minecraft.class_1764;
import net.minecraft.class_1776;
import net.minecraft.class_1779;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1803;
import net.minecraft.class_1828;
import net.minecraft.class_638;
import net.minecraft.class_9239;
import net.minecraft.class_9278;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

import lanvidor.clientprojectiles.config.Config;
import lanvidor.clientprojectiles.config.WalksyLibIntegration;

class SettingsTest {
    @Test
    void savedSwitchTakesEffectAtTheNextStart() throws IOException {
        Properties saved = new Properties();
        try (Reader reader = Files.newBufferedReader(PathUtils.ofConfigDir("clientprojectiles").resolve("config.properties"))) {
            saved.load(reader);
        }
        assertEquals(9, saved.size());
        assertEquals("true", saved.getProperty("Bow"));

        LocalConfig config = new WalksyLibIntegration().getConfig();
        try {
            // Saves bow as off, turns the field back on in memory, then reruns the library start,
            // which must reload the saved off value over it.
            Config.bow = false;
            config.save();
            Config.bow = true;
            new WalksyLib().onInitialize();
            assertFalse(Config.bow);
            // With the bow switch off, releasing a drawn bow must leave no client arrow, so
            // shootBow returns null.
            assertEquals(null, ShootTest.shootBow(Host.world()));
        } finally {
            // Saves bow as on again, so both the file and the field are back at the default for
            // later tests.
            Config.bow = true;
            config.save();
        }
    }

    @Test
    void modEnabledOffTurnsEveryPredictionOff() {
        class_638 world = Host.world();
        // Turned off before any item is used, and turned back on in finally even if a use throws.
        Config.modEnabled = false;
        try {
            // Five thrown items, then a bow and a loaded crossbow below, cover the kinds these
            // tests predict.
            for (class_1792 item : List.of(new class_1776(Host.SETTINGS), new class_9239(Host.SETTINGS), new class_1828(Host.SETTINGS), new class_1803(Host.SETTINGS), new class_1779(Host.SETTINGS))) {
                Host.use(world, item);
            }
            ShootTest.shootBow(world);
            class_1764 crossbow = new class_1764(Host.SETTINGS);
            class_1657 player = Host.player(world, crossbow);
            class_1799 stack = player.method_5998(class_1268.field_5808);
            // Loads one charged stack into the crossbow, as ShootTest does, so releasing it would
            // fire if predictions were on.
            stack.method_57379(class_9334.field_49649, new class_9278(List.of(new class_1799(class_1802.field_8107, 1))));
            crossbow.method_7777(world, player, class_1268.field_5808, stack, 3.15F, 1.0F, null);
        } finally {
            Config.modEnabled = true;
        }
        // Nothing may have played, and every entity left must be one of the players Host created.
        assertTrue(world.sounds.isEmpty());
        assertTrue(Host.entities(world, class_1297.class).stream().allMatch(entity -> entity instanceof class_1657));
    }

    @Test
    void clientProjectilesAreUnculledEveryStartTick() {
        class_638 world = Host.world();
        Host.use(world, new class_1776(Host.SETTINGS));
        class_1684 pearl = Host.entities(world, class_1684.class).get(0);
        // Both flags are set so that the next start tick has to clear them.
        pearl.setCulled(true);
        pearl.setOutOfCamera(true);
        Host.tick(1);
        assertFalse(pearl.isCulled());
        assertFalse(pearl.isOutOfCamera());
    }
}
