// Stand-in for WalksyLib's LocalConfigBuilder.
package main.walksy.lib.core.config.local.builders;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import main.walksy.lib.core.config.impl.LocalConfig;
import main.walksy.lib.core.config.local.Category;

public class LocalConfigBuilder {
    private final List<Category> categories = new ArrayList<>();
    private Path path;

    public LocalConfigBuilder category(Category category) {
        categories.add(category);
        return this;
    }

    public LocalConfigBuilder path(Path path) {
        this.path = path;
        return this;
    }

    public LocalConfig build() { return new LocalConfig(categories, path); }
}
