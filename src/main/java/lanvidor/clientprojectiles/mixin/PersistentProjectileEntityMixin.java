/*
 * Intercepts the entity hits and block hits of class_1665 on a client world, for entities whose id
 * is in the ClientProjectiles buffer. An entity hit cancels the normal handling, starts simulating
 * the arrow and removes the local entity. A block hit lets the normal handling finish and then
 * reads the entity's resting position. If a server packet for the id is pending, the server arrow
 * is added at that spot and the local entity is removed. Otherwise the landing position is stored
 * through markArrowLanded.
 */
package lanvidor.clientprojectiles.mixin;

import net.minecraft.class_1299;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2604;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lanvidor.clientprojectiles.ClientProjectiles;

@Mixin(class_1665.class)
public abstract class PersistentProjectileEntityMixin extends class_1676 {
    public PersistentProjectileEntityMixin(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Cancelling at HEAD means no original entity-hit code runs for a buffered entity.
     * startSimulatingArrow is called before removeFromWorld, and both get the same id.
     */
    @Inject(method = "method_7454", at = @At("HEAD"), cancellable = true)
    private void onArrowHitEntity(class_3966 entityHitResult, CallbackInfo ci) {
        if (this.method_73183() instanceof class_638 && ClientProjectiles.containsWithinBuffer(this.method_5628())) {
            ClientProjectiles.startSimulatingArrow(this.method_5628());
            ClientProjectiles.removeFromWorld(this.method_5628());
            ci.cancel();
        }
    }

    /**
     * Injected at RETURN, so the position read below is the one left after the original block-hit
     * method has finished.
     */
    @Inject(method = "method_24920", at = @At("RETURN"))
    private void onArrowHitBlock(class_3965 blockHitResult, CallbackInfo ci) {
        if (!(this.method_73183() instanceof class_638 clientWorld)) {
            return;
        }

        if (!ClientProjectiles.containsWithinBuffer(this.method_5628())) {
            return;
        }

        class_243 stuckPos = new class_243(this.method_23317(), this.method_23318(), this.method_23321());
        // A null result means no packet is pending for this id, and that selects the
        // markArrowLanded branch.
        class_2604 serverPacket = ClientProjectiles.consumePendingArrow(this.method_5628());

        if (serverPacket != null) {
            ClientProjectiles.addServerArrowToWorld(clientWorld, serverPacket, stuckPos);
            ClientProjectiles.removeFromWorld(this.method_5628());
        } else {
            ClientProjectiles.markArrowLanded(this.method_5628(), stuckPos);
        }
    }

}
