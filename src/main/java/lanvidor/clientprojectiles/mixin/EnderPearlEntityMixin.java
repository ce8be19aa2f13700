/*
 * Stops class_1684's method_7488 from running in a class_638 world when modEnabled and enderPearls
 * are both on, and removes the entity through ClientProjectiles instead.
 */
package lanvidor.clientprojectiles.mixin;

import net.minecraft.class_1299;
import net.minecraft.class_1684;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3857;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lanvidor.clientprojectiles.ClientProjectiles;
import lanvidor.clientprojectiles.config.Config;
import lanvidor.clientprojectiles.interactions.ProjectileCollideClient;

@Mixin(class_1684.class)
public abstract class EnderPearlEntityMixin extends class_3857 implements ProjectileCollideClient {
    public EnderPearlEntityMixin(class_1299<? extends class_3857> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    @Inject(
            method = "method_7488",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    public void collide(class_239 hitResult, CallbackInfo ci) {
        // The HEAD injection cancels before any of the original collision code runs. With either
        // flag off, or outside a class_638 world, the original method runs normally.
        if (this.method_73183() instanceof class_638 && (Config.modEnabled && Config.enderPearls)) {
            ClientProjectiles.removeFromWorldIfWithinBuffer(this.method_5628());
            ci.cancel();
        }
    }

}
