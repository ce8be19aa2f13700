/*
 * Declares no-op default collision hooks that mixins override and annotate with @Inject. The
 * CallbackInfo parameter lets an override cancel the injected method when its injection is
 * cancellable.
 */
package lanvidor.clientprojectiles.interactions;

import net.minecraft.class_239;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public interface ProjectileCollideClient {
    @SuppressWarnings("unused")
    default void collide(class_239 hitResult, CallbackInfo ci) {
    }

    default void collideWithEntity(class_3966 entityHitResult, CallbackInfo ci) {
    }

    default void collideWithBlock(class_3965 blockHitResult,  CallbackInfo ci) {
    }
}
