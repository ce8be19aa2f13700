/*
 * Shoots projectiles on the client when class_1753's method_7840 is about to call method_57390,
 * provided the world is a class_638 and both modEnabled and bow are on. Speed and the critical
 * flag come from how long the item was used. The ammo list goes to ProjectileFactory.shootAll,
 * whose callback aims each entity with the inherited method_7763. The hook never cancels, so the
 * original method continues afterwards.
 */
package lanvidor.clientprojectiles.mixin;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1937;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lanvidor.clientprojectiles.config.Config;
import lanvidor.clientprojectiles.factory.ProjectileFactory;
import lanvidor.clientprojectiles.interactions.ProjectileUseItemClient;

@Mixin(class_1753.class)
public abstract class BowItemMixin extends class_1811 implements ProjectileUseItemClient {
    public BowItemMixin(class_1792.class_1793 settings) {
        super(settings);
    }

    @Inject(
            method = "method_7840",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1753;method_57390(Lnet/minecraft/class_1799;Lnet/minecraft/class_1799;Lnet/minecraft/class_1309;)Ljava/util/List;"),
            cancellable = true
    )
    public void shootBow(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfoReturnable<Boolean> cir) {
        if (world instanceof class_638 clientWorld && (Config.modEnabled && Config.bow)) {
            // The ammo list is computed here by calling method_57390 directly with the stack and
            // user.method_18808(stack); when the list is empty, nothing is shot.
            List<class_1799> list = method_57390(stack, user.method_18808(stack), user);
            if (!list.isEmpty()) {
                // Elapsed use ticks are method_7881 minus the remaining ticks, and
                // class_1753.method_7722 turns them into pullProgress. Speed is pullProgress * 3
                // with divergence 1: progress 0.5 gives speed 1.5 and no critical, while 1.0 gives
                // speed 3 and a critical.
                int useTicks = this.method_7881(stack, user) - remainingUseTicks;
                float pullProgress = class_1753.method_7722(useTicks);
                ProjectileFactory.shootAll(clientWorld, user, user.method_6058(), stack, list, pullProgress * 3.0F, 1.0F, pullProgress == 1.0F, null, (shooter, projectile, index, speed, divergence, yaw, target) ->
                        method_7763(shooter, projectile, index, speed, divergence, yaw, target));
            }
        }
    }
}
