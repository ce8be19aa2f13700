// Stand-in for Fabric Loader's FabricLoader: the mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
                    mods.add(new JsonParser().parse(reader).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static FabricLoader getInstance() { return INSTANCE; }

    public boolean isModLoaded(String id) {
        // Only each file's id matches, so provided aliases and built-in ids like minecraft read as
        // unloaded, unlike Fabric Loader.
        return mods.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id));
    }

    public List<String> getMixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods) {
            if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
        }
        return configs;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (JsonObject mod : mods) {
                if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(key)) continue;
                for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                    // Only class names work; Fabric's object and Class::member entries are not
                    // handled.
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return entrypoints;
    }
}
