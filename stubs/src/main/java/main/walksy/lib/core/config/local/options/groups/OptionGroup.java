// Stand-in for WalksyLib's OptionGroup, its own builder here.
package main.walksy.lib.core.config.local.options.groups;

import java.util.ArrayList;
import java.util.List;

import main.walksy.lib.core.config.local.options.BooleanOption;

public class OptionGroup {
    public final List<BooleanOption> options = new ArrayList<>();

    public static OptionGroup createBuilder(String name) { return new OptionGroup(); }

    public OptionGroup addOption(BooleanOption option) {
        options.add(option);
        return this;
    }

    public OptionGroup build() { return this; }
}
