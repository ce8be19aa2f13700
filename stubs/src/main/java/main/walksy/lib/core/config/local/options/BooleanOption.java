// Stand-in for WalksyLib's BooleanOption, its own builder here.
package main.walksy.lib.core.config.local.options;

import java.util.function.Consumer;
import java.util.function.Supplier;

public record BooleanOption(String name, Supplier<Boolean> getter, boolean defaultValue, Consumer<Boolean> setter) {
    public static BooleanOption createBuilder(String name, Supplier<Boolean> getter, boolean defaultValue, Consumer<Boolean> setter) {
        return new BooleanOption(name, getter, defaultValue, setter);
    }

    public BooleanOption build() { return this; }
}
