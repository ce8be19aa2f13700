// Stand-in for WalksyLib's LocalConfig: saves and loads its boolean options in a properties file at its path.
package main.walksy.lib.core.config.impl;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import main.walksy.lib.core.config.local.Category;
import main.walksy.lib.core.config.local.builders.LocalConfigBuilder;
import main.walksy.lib.core.config.local.options.BooleanOption;

public class LocalConfig {
    private final List<Category> categories;
    private final Path file;

    public LocalConfig(List<Category> categories, Path path) {
        this.categories = categories;
        this.file = path.resolve("config.properties");
    }

    public static LocalConfigBuilder createBuilder(String name) { return new LocalConfigBuilder(); }

    private List<BooleanOption> options() {
        return categories.stream().flatMap(category -> category.groups.stream()).flatMap(group -> group.options.stream()).toList();
    }

    public void load() {
        if (!Files.exists(file)) {
            save();
            return;
        }
        Properties saved = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            saved.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (BooleanOption option : options()) {
            String value = saved.getProperty(option.name());
            option.setter().accept(value == null ? option.defaultValue() : Boolean.parseBoolean(value));
        }
    }

    public void save() {
        Properties values = new Properties();
        for (BooleanOption option : options()) values.setProperty(option.name(), String.valueOf(option.getter().get()));
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                values.store(writer, null);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
