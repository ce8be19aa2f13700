/*
 * Takes over class_1764's method_7777 on a class_638 world when modEnabled and crossbow are both
 * on. It reads the class_9278 component stored under class_9334.field_49649 and fires its list
 * through ProjectileFactory.shootAll, with the shadowed method_7763 as the aiming callback. In
 * that case it always cancels, so the original method never runs; otherwise the original runs
 * untouched.
 */
package lanvidor.clientprojectiles.mixin;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_638;
import net.minecraft.class_9278;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lanvidor.clientprojectiles.config.Config;
import lanvidor.clientprojectiles.factory.ProjectileFactory;
import lanvidor.clientprojectiles.interactions.ProjectileUseItemClient;

@Mixin(class_1764.class)
public abstract class CrossbowItemMixin implements ProjectileUseItemClient {
    /**
     * Shadowed because this mixin does not extend class_1764; it lets the mixin hand the target's
     * own method_7763 to shootAll as the ProjectileShootCallback.
     */
    @Shadow
    protected abstract void method_7763(class_1309 shooter, class_1676 projectile, int index, float speed, float divergence, float yaw, @Nullable class_1309 target);

    @Override
    @Inject(method = "method_7777", at = @At("HEAD"), cancellable = true)
    public void shootCrossbow(class_1937 world, class_1309 shooter, class_1268 hand, class_1799 stack, float speed, float divergence, class_1309 target, CallbackInfo ci) {
        if (world instanceof class_638 clientWorld && (Config.modEnabled && Config.crossbow)) {
            List<class_1799> list;
            // method_57379 is given class_9278.field_49298 as a fallback. A null result, or one
            // whose method_57442 is true, fires nothing, but the cancel below still happens.
            class_9278 chargedProjectilesComponent = stack.method_57379(class_9334.field_49649, class_9278.field_49298);
            if (chargedProjectilesComponent != null && !chargedProjectilesComponent.method_57442()) {
                list = chargedProjectilesComponent.method_57437();

                // critical is true only when the shooter is a class_1657; speed, divergence and
                // target pass straight through from the intercepted call.
                ProjectileFactory.shootAll(clientWorld, shooter, hand, stack, list, speed, divergence, shooter instanceof class_1657, target, this::method_7763);
            }
            ci.cancel();
        }
    }
}
