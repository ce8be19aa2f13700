/*
 * Lets ClientProjectiles veto parts of how class_634 handles incoming packets. The sound,
 * world-event and entity-spawn handlers are cancelled when the matching ClientProjectiles check
 * returns true. In the explosion handler, the sound and particle calls are redirected behind one
 * ClientProjectiles decision. The two redirects share suppressExplosionEffects, so the sound call
 * must be reached before the particle call within method_11124.
 */
package lanvidor.clientprojectiles.mixin;

import net.minecraft.class_2394;
import net.minecraft.class_2604;
import net.minecraft.class_2673;
import net.minecraft.class_2767;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_634;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lanvidor.clientprojectiles.ClientProjectiles;

// Clientside
@Mixin(class_634.class)
public class ClientConnectionMixin {
    /**
     * Written by redirectExplosionSound and read by redirectExplosionParticle. It belongs to the
     * handler instance and keeps its value between packets, and it starts false, so effects play
     * until a decision has been made.
     */
    @Unique
    private boolean suppressExplosionEffects = false;

    @Inject(
            method = "method_11146",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_8465(Lnet/minecraft/class_1297;DDDLnet/minecraft/class_6880;Lnet/minecraft/class_3419;FFJ)V"),
            cancellable = true)
    public void onPlaySound(class_2767 packet, CallbackInfo ci) {
        // When playSoundFromServer returns true for the packet's method_11894 value, cancelling
        // before method_8465 keeps this sound from playing.
        if (ClientProjectiles.playSoundFromServer(packet.method_11894())) {
            ci.cancel();
        }
    }

    @Inject(
            method = "method_11112",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_634;method_53876(Lnet/minecraft/class_2604;)Lnet/minecraft/class_1297;"),
            cancellable = true)
    public void onEntitySpawn(class_2604 packet, CallbackInfo ci) {
        // The || chain short-circuits: tryMatchAndStoreArrow runs only when isDuplicateSpawn is
        // false, and shouldSuppressEntitySpawn only when both are false, so reordering changes
        // which checks a packet reaches. Any true result cancels the handler before method_53876
        // is called.
        if (ClientProjectiles.isDuplicateSpawn(packet) || ClientProjectiles.tryMatchAndStoreArrow(packet) || ClientProjectiles.shouldSuppressEntitySpawn(packet)) {
            ci.cancel();
        }
    }

    @Inject(
            method = "method_11098",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2673;method_11533()Z"),
            cancellable = true
    )
    public void onWorldEvent(class_2673 packet, CallbackInfo ci) {
        // A true result from worldEventFromServer for method_11532 cancels before method_11533 is
        // evaluated, which returns from the rest of the handler.
        if (ClientProjectiles.worldEventFromServer(packet.method_11532())) {
            ci.cancel();
        }
    }

    @Redirect(
            method = "method_11124",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_638;method_8486(DDDLnet/minecraft/class_3414;Lnet/minecraft/class_3419;FFZ)V"))
    private void redirectExplosionSound(class_638 world, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        // The server's coordinates go to explosionFromServer. A true answer skips this sound and,
        // through the field, the particle call that follows.
        suppressExplosionEffects = ClientProjectiles.explosionFromServer(x, y, z);
        if (!suppressExplosionEffects) {
            world.method_8486(x, y, z, sound, category, volume, pitch, useDistance);
        }
    }

    // =========================
    // Redirect: explosion particle
    // =========================
    @Redirect(
            method = "method_11124",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_638;method_8406(Lnet/minecraft/class_2394;DDDDDD)V"))
    private void redirectExplosionParticle(class_638 world, class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        // Uses the decision stored by the sound redirect, and draws the particle only when that
        // decision was false.
        if (!suppressExplosionEffects) {
            world.method_8406(particle, x, y, z, vx, vy, vz);
        }
    }
}
