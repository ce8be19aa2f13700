/*
 * Exposes class_1665's method_65058 as invokeSetInGround. Code can then cast an entity of that
 * class to this interface and call it with a boolean.
 */
package lanvidor.clientprojectiles.mixin;

import net.minecraft.class_1665;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1665.class)
public interface PersistentProjectileEntityAccessor {
    @Invoker("method_65058")
    void invokeSetInGround(boolean inGround);
}
