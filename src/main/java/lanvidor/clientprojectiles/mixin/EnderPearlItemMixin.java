/*
 * Spawns a client-side class_1684 when class_1776's method_7836 is about to call user.method_5998,
 * provided the world is a class_638 and modEnabled and enderPearls are on. It plays a sound
 * through ClientProjectiles, builds the entity with ProjectileFactory with the user as owner,
 * gives it velocity, and records it in ClientProjectiles.BUFFER. The hook does not cancel, so the
 * original method continues afterwards.
 */
package lanvidor.clientprojectiles.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1684;
import net.minecraft.class_1776;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lanvidor.clientprojectiles.ClientProjectiles;
import lanvidor.clientprojectiles.config.Config;
import lanvidor.clientprojectiles.factory.ProjectileFactory;
import lanvidor.clientprojectiles.interactions.ProjectileUseItemClient;

@Mixin(class_1776.class)
public class EnderPearlItemMixin implements ProjectileUseItemClient {
    /**
     * Used only as the speed handed to withVelocity below.
     */
    @Unique
    private static final float POWER = 1.5F;

    @Override
    @Inject(method = "method_7836",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;")
    )
    public void use(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (world instanceof class_638 clientWorld && (Config.modEnabled && Config.enderPearls)) {
            ClientProjectiles.playSoundFromClientInteraction(clientWorld, user, class_3417.field_14757, class_3419.field_15254);

            // The stack comes from user.method_5998(hand). Roll and divergence are both passed as
            // 0, so withVelocity aims the entity along the user's rotation values with POWER as
            // the speed.
            ProjectileFactory
                .createProjectile(class_1684::new, clientWorld, user.method_5998(hand), user)
                .setOwner(user)
                .withVelocity(user, 0.0F, POWER, 0)
                .spawn(ClientProjectiles.BUFFER);
        }
    }
}
