/*
 * Holds the mod's switches as public static booleans, all defaulting to true, and describes them
 * to WalksyLib so they can be edited and stored. Each option's getter and setter lambdas read and
 * write the static field directly. The mixins read Config.modEnabled together with a
 * per-projectile flag at the moment they run, so no instance state is involved.
 */
package lanvidor.clientprojectiles.config;

import main.walksy.lib.api.WalksyLibConfig;
import main.walksy.lib.core.config.impl.LocalConfig;
import main.walksy.lib.core.config.local.Category;
import main.walksy.lib.core.config.local.builders.LocalConfigBuilder;
import main.walksy.lib.core.config.local.options.BooleanOption;
import main.walksy.lib.core.config.local.options.groups.OptionGroup;
import main.walksy.lib.core.utils.PathUtils;

public class Config implements WalksyLibConfig {

    /**
     * Master switch: every shown mixin that checks a per-projectile flag joins it to this one with
     * &&, so false turns those paths off whatever the other flags say.
     */
    public static boolean modEnabled = true;

    /**
     * Per-projectile switches, read together with modEnabled by the mixins that check them.
     */
    public static boolean enderPearls = true;
    public static boolean windCharge = true;
    public static boolean splashPotions = true;
    public static boolean lingeringPotions = true;
    public static boolean expBottles = true;
    public static boolean bow = true;
    public static boolean crossbow = true;

    public static boolean pearlWindChargeCollision = true;

    @Override
    public LocalConfig define() {
        LocalConfigBuilder builder = LocalConfig.createBuilder("Client Projectiles");

        builder.category(
            Category.createBuilder("General")
                .group(OptionGroup.createBuilder("Global Settings")
                    .addOption(BooleanOption.createBuilder("Mod Enabled",
                        () -> modEnabled, true, v -> modEnabled = v).build())
                    .build())
                .build());

        builder.category(
            Category.createBuilder("Projectiles")
                .group(OptionGroup.createBuilder("Client Prediction")
                    .addOption(BooleanOption.createBuilder("Ender Pearl",
                        () -> enderPearls, true, v -> enderPearls = v).build())
                    .addOption(BooleanOption.createBuilder("Wind Charge",
                        () -> windCharge, true, v -> windCharge = v).build())
                    .addOption(BooleanOption.createBuilder("Splash Potions",
                        () -> splashPotions, true, v -> splashPotions = v).build())
                    .addOption(BooleanOption.createBuilder("Lingering Potions",
                        () -> lingeringPotions, true, v -> lingeringPotions = v).build())
                    .addOption(BooleanOption.createBuilder("Experience Bottles",
                        () -> expBottles, true, v -> expBottles = v).build())
                    .addOption(BooleanOption.createBuilder("Bow",
                        () -> bow, true, v -> bow = v).build())
                    .addOption(BooleanOption.createBuilder("Crossbow",
                        () -> crossbow, true, v -> crossbow = v).build())
                    .build())
                .build());

        builder.category(
            Category.createBuilder("Interactions")
                .group(OptionGroup.createBuilder("Projectile Interactions")
                    .addOption(BooleanOption.createBuilder("Pearl and Wind Charge Collision",
                        () -> pearlWindChargeCollision, true, v -> pearlWindChargeCollision = v).build())
                    .build())
                .build());

        // The storage location comes from PathUtils.ofConfigDir with the folder name
        // clientprojectiles, so changing this string changes where the values are stored and
        // loaded.
        return builder
            .path(PathUtils.ofConfigDir("clientprojectiles"))
            .build();
    }
}
