/*
 * Hooks the collision handler of class_1686 so that, on a client world, a projectile whose id is
 * in the ClientProjectiles buffer plays a world event at its block position, coloured by its
 * potion contents, and is then removed. The callback is never cancelled, so the original collision
 * code still runs after it.
 */
package lanvidor.clientprojectiles.mixin;

import net.minecraft.class_1299;
import net.minecraft.class_1686;
import net.minecraft.class_1844;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3857;
import net.minecraft.class_638;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lanvidor.clientprojectiles.ClientProjectiles;
import lanvidor.clientprojectiles.interactions.ProjectileCollideClient;

@Mixin(class_1686.class)
public abstract class PotionEntityMixin extends class_3857 implements ProjectileCollideClient {
    public PotionEntityMixin(class_1299<? extends class_3857> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    @Inject(method = "method_7488", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1686;method_73183()Lnet/minecraft/class_1937;", ordinal = 0))
    public void collide(class_239 hitResult, CallbackInfo ci) {
        if (this.method_73183() instanceof class_638 clientWorld && ClientProjectiles.containsWithinBuffer(this.method_5628())) {
            // Reads the potion component from the entity's item stack, falling back to
            // class_1844.field_49274 when the stack has none.
            class_1844 potionContentsComponent = this.method_7495().method_58695(class_9334.field_49651, class_1844.field_49274);
            // Event 2007 is chosen only when the component holds a value and that value's
            // method_8050 returns true. An empty component or a false result gives 2002.
            int eventId = potionContentsComponent.comp_2378().isPresent() && potionContentsComponent.comp_2378().get().comp_349().method_8050() ? 2007 : 2002;
            // The colour passed as the event data comes from the component's method_8064.
            ClientProjectiles.playWorldEventFromClientInteraction(clientWorld, eventId, this.method_24515(), potionContentsComponent.method_8064());
            ClientProjectiles.removeFromWorld(this.method_5628());
        }
    }
}
