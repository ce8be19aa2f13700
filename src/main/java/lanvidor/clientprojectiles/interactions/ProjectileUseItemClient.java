/*
 * Gives item mixins no-op default hooks whose parameters match the injected item methods plus a
 * callback, so each mixin overrides only the hooks it uses. use takes a CallbackInfoReturnable
 * because its target returns a value, while shootCrossbow takes a plain CallbackInfo.
 */
package lanvidor.clientprojectiles.interactions;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public interface ProjectileUseItemClient {
    @SuppressWarnings("unused")
    default void use(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
    }

    default void shootCrossbow(class_1937 world, class_1309 shooter, class_1268 hand, class_1799 stack, float speed, float divergence, class_1309 target, CallbackInfo ci) {
    }
}
