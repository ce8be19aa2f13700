/*
 * Builds client-side projectile entities and adds them to the client world, recording each one in
 * an EventBuffer. Each createProjectile overload wraps an entity, made by a creator lambda or
 * passed in, in a ProjectileBuilder. Its chained calls set velocity, owner or anything else before
 * spawn() hands the entity over. shootAll handles the multi-projectile case for the mixins: it
 * computes a yaw fan, builds one entity per ammo stack with createArrowEntity, lets the caller's
 * callback aim it, and wears down the weapon stack after each shot.
 */
package lanvidor.clientprojectiles.factory;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1671;
import net.minecraft.class_1676;
import net.minecraft.class_1744;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_2350;
import net.minecraft.class_2374;
import net.minecraft.class_243;
import net.minecraft.class_638;
import net.minecraft.class_9701;

import org.jetbrains.annotations.Nullable;

import lanvidor.clientprojectiles.ClientProjectiles;
import lanvidor.clientprojectiles.EventBuffer;

public final class ProjectileFactory {
    public static final float DIVERGENCE = 0f;

    private ProjectileFactory() {}

    /**
     * The creator builds the entity from world, owner and stack; the builder constructor only
     * stores it, so velocity and owner are left to later calls.
     */
    public static <T extends class_1676> ProjectileBuilder<T> createProjectile(ClientProjectileCreator<T> creator, class_638 world, class_1799 itemStack, class_1309 owner) {
        return new ProjectileBuilder<>(creator.create(world, owner, itemStack), world, itemStack);
    }

    // Spawns the projectile slightly below the owner's eyes
    public static <T extends class_1676> ProjectileBuilder<T> createProjectile(ClientPositionProjectileCreator<T> creator, class_638 world, class_1799 itemStack, class_1309 owner) {
        // The creator's direction argument comes from owner.method_5735().
        class_243 pos = owner.method_33571().method_1023(0, 0.1, 0);
        return new ProjectileBuilder<>(creator.create(world, pos, itemStack, owner.method_5735()), world, itemStack);
    }

    public static <T extends class_1676> ProjectileBuilder<T> createProjectile(T projectile, class_638 world, class_1799 itemStack) {
        return new ProjectileBuilder<>(projectile, world, itemStack);
    }

    /**
     * shootAll computes only the per-projectile yaw and index itself. Speed, divergence, critical
     * and target come from the caller and are forwarded to callback.shoot, so the aiming is left
     * to the callback. Each projectile is spawned into ClientProjectiles.BUFFER.
     */
    public static void shootAll(class_638 world, class_1309 shooter, class_1268 hand, class_1799 weaponStack, List<class_1799> projectiles, float speed, float divergence, boolean critical, @Nullable class_1309 target, ProjectileShootCallback callback) {
        // Spread the projectiles in a fan, alternating sides
        float spread = class_1890.method_60142(weaponStack, class_9701.field_51675) ? 10.0F : 0.0F;
        // The full 2 * spread range is split over the gaps between projectiles: with spread 10 and
        // 3 projectiles the step is 20 / 2 = 10. A single projectile gets 0, which avoids dividing
        // by zero.
        float spreadStep = projectiles.size() == 1 ? 0.0F : 2.0F * spread / (float)(projectiles.size() - 1);
        // Nonzero only for an even count, and it keeps the fan centred: with 2 projectiles and
        // spread 10 the step is 20 and the offset is 10, giving yaws 10 and -10.
        float yawOffset = (float)((projectiles.size() - 1) % 2) * spreadStep / 2.0F;
        float side = 1.0F;

        for(int j = 0; j < projectiles.size(); ++j) {
            class_1799 itemStack = projectiles.get(j);
            if (!itemStack.method_7960()) {
                // (j + 1) / 2 is integer division, so j = 0, 1, 2, 3 give multipliers 0, 1, 1, 2
                // while side alternates sign. With 3 projectiles and step 10 the yaws are 0, -10
                // and 10. side flips only for stacks that pass the method_7960 guard, but j
                // advances for every stack.
                float yaw = yawOffset + side * (float)((j + 1) / 2) * spreadStep;
                side = -side;
                // The loop variable j changes, so the lambda below cannot capture it; this
                // effectively final copy is captured instead.
                int index = j;
                createProjectile(createArrowEntity(world, shooter, weaponStack, itemStack, critical), world, itemStack)
                    .configure(projectile -> {callback.shoot(shooter, projectile, index, speed, divergence, yaw, target);}).spawn(ClientProjectiles.BUFFER);
                // Weapon wear per shot is 3 when the ammo matches class_1802.field_8639 and 1
                // otherwise. It is applied through method_7970, with the hand converted by
                // method_73186.
                int damage = itemStack.method_31574(class_1802.field_8639) ? 3 : 1;
                weaponStack.method_7970(damage, shooter, hand.method_73186());
                // The remaining stacks are not shot once method_7960 reports true for the weapon
                // after this wear.
                if (weaponStack.method_7960()) {
                    break;
                }
            }
        }
    }

    /**
     * Ammo that matches class_1802.field_8639 yields a class_1671 at the shooter's x and z, with y
     * from method_23320 lowered by 0.15. Any other ammo goes through a class_1744's method_7702,
     * and the critical flag is applied only on that branch.
     */
    private static class_1676 createArrowEntity(class_638 world, class_1309 entity, class_1799 weaponStack, class_1799 ammoStack, boolean critical) {
        if (ammoStack.method_31574(class_1802.field_8639)) {
            return new class_1671(world, ammoStack, entity, entity.method_23317(), entity.method_23320() - 0.15F, entity.method_23321(), true);
        }
        // If the ammo's item is not a class_1744, class_1802.field_8107 is used instead; that cast
        // relies on its item being a class_1744.
        class_1744 arrowItem = ammoStack.method_7909() instanceof class_1744 arrowItemCast ? arrowItemCast : (class_1744) class_1802.field_8107;
        class_1665 projectile = arrowItem.method_7702(world, ammoStack, entity, weaponStack);
        if (critical) {
            projectile.method_7439(true);
        }
        return projectile;
    }

    @FunctionalInterface
    public interface ProjectileShootCallback {
        /**
         * Receives the loop index and the computed yaw. speed, divergence and target arrive
         * exactly as shootAll was given them.
         */
        void shoot(class_1309 shooter, class_1676 projectile, int index, float speed, float divergence, float yaw, @Nullable class_1309 target);
    }

    /**
     * Holds one entity and the client world it will join. Each chained call changes the entity at
     * once and returns this, so a later call overwrites whatever an earlier one set on the same
     * property.
     */
    public static final class ProjectileBuilder<T extends class_1676> {
        private final T entity;
        private final class_638 world;

        private ProjectileBuilder(T entity, class_638 world, class_1799 stack) {
            this.entity = entity;
            this.world = world;
        }

        public ProjectileBuilder<T> withVelocity(class_1309 shooter, float roll, float speed, float divergence) {
            // Aims the entity through its method_24919, using the shooter's method_36455 and
            // method_36454 values plus the given roll.
            this.entity.method_24919(shooter, shooter.method_36455(), shooter.method_36454(), roll, speed, divergence);
            return this;
        }

        @Deprecated
        public ProjectileBuilder<T> withVelocity(double x, double y, double z, float speed, float divergence) {
            // Takes an explicit x, y, z direction instead of the shooter's rotation.
            this.entity.method_7485(x, y, z, speed, divergence);
            return this;
        }

        public ProjectileBuilder<T> setOwner(class_1297 entity) {
            this.entity.method_7432(entity);
            return this;
        }

        public ProjectileBuilder<T> configure(Consumer<T> action) {
            action.accept(this.entity);
            return this;
        }

        /**
         * The entity is recorded in the buffer first and then added to the world with
         * method_53875. The same instance is returned, so the caller keeps a handle to the spawned
         * entity.
         */
        public T spawn(EventBuffer buffer) {
            buffer.addEntity(this.entity);
            this.world.method_53875(this.entity);
            return this.entity;
        }
    }

    @FunctionalInterface
    public interface ClientProjectileCreator<T extends class_1676> {
        T create(class_638 world, class_1309 owner, class_1799 stack);
    }

    @FunctionalInterface
    public interface ClientPositionProjectileCreator<T extends class_1676> {
        T create(class_638 world, class_2374 position, class_1799 stack, class_2350 direction);
    }
}
