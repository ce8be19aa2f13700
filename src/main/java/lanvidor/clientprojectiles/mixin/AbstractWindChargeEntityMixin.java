/*
 * Adds client-side reactions to collisions of class_9236 while it is in a class_638 world. A
 * general hit or an entity hit runs explode at the hit point, which registers the position with
 * ClientProjectiles, plays a sound and a particle, and drops the buffered entity. A block hit only
 * drops the buffered entity. None of these injections cancels, so the original collision code
 * still runs after each hook.
 */
package lanvidor.clientprojectiles.mixin;

import net.minecraft.class_1299;
import net.minecraft.class_1668;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_6012;
import net.minecraft.class_638;
import net.minecraft.class_9236;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lanvidor.clientprojectiles.ClientProjectiles;
import lanvidor.clientprojectiles.interactions.ProjectileCollideClient;

@Mixin(class_9236.class)
public abstract class AbstractWindChargeEntityMixin extends class_1668 implements ProjectileCollideClient {
    @Unique
    private static final float POWER = 1.2F;

    protected AbstractWindChargeEntityMixin(class_1299<? extends class_1668> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    @Inject(
        method = "method_7488",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_9236;method_73183()Lnet/minecraft/class_1937;")
    )
    public void collide(class_239 hitResult, CallbackInfo ci) {
        // The class_638 check limits the effects to the client world; the hook itself sits just
        // before the target's own method_73183 call.
        if (this.method_73183() instanceof class_638 clientWorld) {
            class_243 pos = hitResult.method_17784();
            explode(clientWorld, pos.method_10216(), pos.method_10214(), pos.method_10215(), class_6012.method_34990());
        }
    }

    /**
     * ordinal = 0 attaches only to the first method_73183 call inside method_7454; later calls in
     * that method get no hook.
     */
    @Override
    @Inject(
        method = "method_7454",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_9236;method_73183()Lnet/minecraft/class_1937;", ordinal = 0)
    )
    public void collideWithEntity(class_3966 entityHitResult, CallbackInfo ci) {
        if (this.method_73183() instanceof class_638 clientWorld) {
            class_243 pos = entityHitResult.method_17784();
            explode(clientWorld, pos.method_10216(), pos.method_10214(), pos.method_10215(), class_6012.method_34990());
        }
    }

    /**
     * Block hits skip explode and only remove the entity, by its method_5628 id, if
     * ClientProjectiles holds it in the buffer.
     */
    @Override
    @Inject(
        method = "method_24920",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_9236;method_73183()Lnet/minecraft/class_1937;")
    )
    public void collideWithBlock(class_3965 blockHitResult,  CallbackInfo ci) {
        if (this.method_73183() instanceof class_638) {
            ClientProjectiles.removeFromWorldIfWithinBuffer(this.method_5628());
        }
    }

    @Unique
    private void explode(class_638 world, double x, double y, double z, class_6012<?> blockParticles) {
        // The position is recorded in ClientProjectiles. ClientConnectionMixin separately asks
        // ClientProjectiles.explosionFromServer whether to skip the server's explosion sound and
        // particle.
        ClientProjectiles.registerClientExplosion(x, y, z);
        // Volume is 4.0, and pitch is (1 + (a - b) * 0.2) * 0.7 from two method_43057 draws. For
        // example, draws of 0.9 and 0.4 give (1 + 0.1) * 0.7 = 0.77.
        world.method_8486(
        x,
        y,
        z,
        class_3417.field_49044.comp_349(),
        class_3419.field_15245,
        4.0F,
        (1.0F + (world.field_9229.method_43057() - world.field_9229.method_43057()) * 0.2F) * 0.7F,
        false);

        world.method_8406(class_2398.field_49139, x, y, z, 1.0, 0.0, 0.0);
        // Removal comes last, after the sound and particle have used the coordinates, and is keyed
        // by the entity's method_5628 id.
        ClientProjectiles.removeFromWorldIfWithinBuffer(this.method_5628());
    }
}
