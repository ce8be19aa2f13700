// Stand-in for Minecraft's MinecraftClient: its start calls the mods' `main` entrypoints, and its tick fires the client-tick events around the world's tick.
package net.minecraft;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;

    public class_310() {
        instance = this;
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    public static class_310 method_1551() { return instance; }

    public void method_1574() {
        ClientTickEvents.START_CLIENT_TICK.listeners.forEach(listener -> listener.onStartTick(this));
        if (field_1687 != null) field_1687.tick();
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }
}
