/*
 * Hooks the use method of class_4537 just before it calls method_5998 on the player. On a client
 * world with Config.modEnabled set, it picks a throw sound by the item's subclass: class_1828 is
 * gated by Config.splashPotions and class_1803 by Config.lingeringPotions. Any other item, or a
 * disabled flag, returns early. Otherwise it builds a projectile through the shadowed
 * method_58648, sets the user as owner and spawns it into ClientProjectiles.BUFFER. The original
 * use code continues in every case.
 */
package lanvidor.clientprojectiles.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1803;
import net.minecraft.class_1828;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2374;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4537;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lanvidor.clientprojectiles.ClientProjectiles;
import lanvidor.clientprojectiles.config.Config;
import lanvidor.clientprojectiles.factory.ProjectileFactory;
import lanvidor.clientprojectiles.interactions.ProjectileUseItemClient;

@Mixin(class_4537.class)
public abstract class ThrowablePotionItemMixin implements ProjectileUseItemClient {

    /**
     * Shadow of the target class's method_58648, which is bound to this below and passed to
     * ProjectileFactory as the function that creates the entity.
     */
    @Shadow
    public abstract class_1676 method_58648(class_1937 world, class_2374 position, class_1799 stack, class_2350 direction);

    /**
     * This is lower than the 0.7F used in ExperienceBottleItemMixin, while the -20.0F and 0.0F
     * arguments are the same.
     */
    @Unique
    private static final float POWER = 0.5F;

    @Override
    @Inject(method = "method_7836", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;"))
    public void use(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (world instanceof class_638 clientWorld) {
            if (Config.modEnabled) {

                // At compile time the mixin class is not a class_4537, so the cast is needed
                // before the instanceof checks against its subclasses.
                class_4537 throwablePotionItem = class_4537.class.cast(this);

                if (throwablePotionItem instanceof class_1828 && Config.splashPotions) {
                    ClientProjectiles.playSoundFromClientInteraction(clientWorld, user, class_3417.field_14910, class_3419.field_15248);
                } else if (throwablePotionItem instanceof class_1803 && Config.lingeringPotions) {
                    ClientProjectiles.playSoundFromClientInteraction(clientWorld, user, class_3417.field_14767, class_3419.field_15254);
                } else {
                    return;
                }

                // Unlike ExperienceBottleItemMixin, this chain sets the owner explicitly before
                // applying velocity.
                ProjectileFactory.createProjectile(this::method_58648, clientWorld, user.method_5998(hand), user)
                        .setOwner(user)
                        .withVelocity(user, -20.0F, POWER, 0.0F)
                        .spawn(ClientProjectiles.BUFFER);
            }
        }
    }
}
