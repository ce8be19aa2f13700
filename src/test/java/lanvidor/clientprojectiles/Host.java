package lanvidor.clientprojectiles;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.stream.StreamSupport;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2604;
import net.minecraft.class_2767;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_7923;

// The host's part for the tests and the example: one client start with a temporary config folder, and fresh worlds.
final class Host {
    /**
     * This runs once, when the class loads, and every test and the example share this client and
     * its tick listeners.
     */
    static final class_310 CLIENT = start();
    static final class_1792.class_1793 SETTINGS = new class_1792.class_1793();

    private Host() {}

    private static class_310 start() {
        try {
            // This must be set before the client is built, so config files go to a fresh temporary
            // folder on each run.
            System.setProperty("fabric.configDir", Files.createTempDirectory("clientprojectiles").toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new class_310();
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) CLIENT.method_1574();
    }

    // Lets whatever an earlier world predicted expire, then puts a new client world in the client.
    static class_638 world() {
        // StartTest shows an unconfirmed client projectile is removed on the 150th tick, so
        // nothing from an earlier world carries over.
        tick(150);
        CLIENT.field_1687 = new class_638();
        return CLIENT.field_1687;
    }

    // A player at the origin, looking along +z, holding the item in the main hand.
    static class_1657 player(class_638 world, class_1792 item) {
        class_1657 player = new class_1657(world);
        player.method_33574(new class_243(0, 64, 0));
        player.hands.put(class_1268.field_5808, new class_1799(item, 16));
        world.method_53875(player);
        return player;
    }

    // A player that uses the item in its main hand.
    static class_1657 use(class_638 world, class_1792 item) {
        class_1657 player = player(world, item);
        item.method_7836(world, player, class_1268.field_5808);
        return player;
    }

    // The server's spawn packet for its copy of the entity, where the client's copy is now.
    static class_2604 spawnPacket(class_1297 entity, int id) {
        // A new random UUID, so only type, position and velocity can tie this packet to the
        // client's copy.
        return new class_2604(id, UUID.randomUUID(), entity.method_5864(), entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_18798());
    }

    // The server's sound packet for the sound, played at the origin.
    static class_2767 soundPacket(class_3414 sound) {
        // The position (0, 64, 0) is where player() stands, which keeps the sound inside
        // EchoTest's distance window.
        return new class_2767(class_7923.field_41172.method_47983(sound), class_3419.field_15254, 0, 64, 0);
    }

    /**
     * Results follow the world's entity order, and tests index into them by that order.
     */
    static <T> List<T> entities(class_638 world, Class<T> type) {
        return StreamSupport.stream(world.method_18112().spliterator(), false).filter(type::isInstance).map(type::cast).toList();
    }
}
