// Stand-in for WalksyLib's Category, its own builder here.
package main.walksy.lib.core.config.local;

import java.util.ArrayList;
import java.util.List;

import main.walksy.lib.core.config.local.options.groups.OptionGroup;

public class Category {
    public final List<OptionGroup> groups = new ArrayList<>();

    public static Category createBuilder(String name) { return new Category(); }

    public Category group(OptionGroup group) {
        groups.add(group);
        return this;
    }

    public Category build() { return this; }
}
