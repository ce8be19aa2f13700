/*
 * Hooks the collision handler of class_1683 so that, on a client world, a projectile whose id is
 * held in the ClientProjectiles buffer plays world event 2002 at its block position with a fixed
 * colour, and is then removed from the world. Projectiles not in the buffer, and any handling on a
 * non-client world, are left untouched.
 */
package lanvidor.clientprojectiles.mixin;

import net.minecraft.class_1299;
import net.minecraft.class_1683;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3857;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lanvidor.clientprojectiles.ClientProjectiles;
import lanvidor.clientprojectiles.interactions.ProjectileCollideClient;

@Mixin(class_1683.class)
public abstract class ExperienceBottleEntityMixin extends class_3857 implements ProjectileCollideClient {

    public ExperienceBottleEntityMixin(class_1299<? extends class_3857> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Injected at the first method_73183 call inside method_7488 and never cancelled, so the
     * original collision handling still runs after this callback.
     */
    @Override
    @Inject(method = "method_7488", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1683;method_73183()Lnet/minecraft/class_1937;", ordinal = 0))
    public void collide(class_239 hitResult, CallbackInfo ci) {
        if (this.method_73183() instanceof class_638 clientWorld) {
            int id = this.method_5628();
            // Ids absent from the buffer are ignored, which leaves those projectiles to the
            // original code alone.
            if (ClientProjectiles.containsWithinBuffer(id)) {
                int color = -13083194;
                // The event uses the entity's method_24515 position and the fixed colour as its
                // data, and it is played before the id is removed from the world.
                ClientProjectiles.playWorldEventFromClientInteraction(clientWorld, 2002, method_24515(), color);
                ClientProjectiles.removeFromWorld(id);
            }
        }
    }

}
