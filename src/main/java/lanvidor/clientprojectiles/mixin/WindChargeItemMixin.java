/*
 * Hooks the use method of class_9239 before it calls method_5998 on the player. On a client world
 * with Config.modEnabled and Config.windCharge set, it spawns a class_8956 into
 * ClientProjectiles.BUFFER with the user as owner, and then plays the throw sound. It has no POWER
 * constant and passes 0.0F, 1.5F, 0.0F straight to withVelocity.
 */
package lanvidor.clientprojectiles.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_8956;
import net.minecraft.class_9239;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lanvidor.clientprojectiles.ClientProjectiles;
import lanvidor.clientprojectiles.config.Config;
import lanvidor.clientprojectiles.factory.ProjectileFactory;
import lanvidor.clientprojectiles.interactions.ProjectileUseItemClient;

@Mixin(class_9239.class)
public class WindChargeItemMixin implements ProjectileUseItemClient {
    @Override
    @Inject(method = "method_7836", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;"))
    public void use(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (world instanceof class_638 clientWorld) {
            if (Config.modEnabled && Config.windCharge) {
                // The lambda ignores its own w, shooter and stack parameters and captures user and
                // world instead. The start position takes x and z from method_73189 but y from
                // method_33571, so only the height comes from the second vector.
                ProjectileFactory.createProjectile(((w, shooter, stack) ->
                                                new class_8956(user, world,
                                                        user.method_73189().method_10216(),
                                                        user.method_33571().method_10214(),
                                                        user.method_73189().method_10215())),
                                clientWorld,
                                user.method_5998(hand),
                                user)
                        .setOwner(user)
                        .withVelocity(user, 0.0F, 1.5F, 0.0F)
                        .spawn(ClientProjectiles.BUFFER);
                // Here the sound plays after spawn, whereas the other two item hooks play it
                // before the projectile is built.
                ClientProjectiles.playSoundFromClientInteraction(clientWorld, user, class_3417.field_49045, class_3419.field_15254);
            }
        }
    }
}
