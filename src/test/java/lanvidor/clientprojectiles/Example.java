/*
 * Runs as a plain main method with no assertions. It prints the thrown pearl's id, position and
 * velocity, then, after the server packets and one tick, every entity the world holds and every
 * sound it played.
 */
package lanvidor.clientprojectiles;

import net.minecraft.class_1297;
import net.minecraft.class_1684;
import net.minecraft.class_1776;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_7923;

// The README's example: a player throws an ender pearl in the stand-in client, the server's echo of the throw arrives, and the client world is printed.
public class Example {
    public static void main(String[] args) {
        class_638 world = Host.world();
        class_1776 enderPearl = new class_1776(Host.SETTINGS);
        Host.use(world, enderPearl);
        class_1684 pearl = Host.entities(world, class_1684.class).get(0);
        System.out.println("thrown client pearl " + pearl.method_5628() + " at " + pearl.method_73189() + ", velocity " + pearl.method_18798());

        class_634 handler = new class_634(world);
        // The spawn packet copies the pearl's current type, position and velocity under id 9000,
        // so it looks exactly like the server's report of this throw.
        handler.method_11112(Host.spawnPacket(pearl, 9000));
        handler.method_11146(Host.soundPacket(class_3417.field_14757));
        Host.tick(1);

        for (class_1297 entity : world.method_18112()) {
            System.out.println("world holds " + entity.getClass().getSimpleName() + " " + entity.method_5628() + " at " + entity.method_73189());
        }
        for (class_3414 sound : world.sounds) System.out.println("played " + class_7923.field_41172.method_10221(sound).path());
        System.out.println("server's duplicate spawn dropped: " + (world.method_8469(9000) == null));
        // A count of one means only the client's own throw sound was kept and the server's sound
        // packet added nothing.
        System.out.println("server's duplicate sound dropped: " + (world.sounds.size() == 1));
    }
}
