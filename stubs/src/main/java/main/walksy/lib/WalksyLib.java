// Stand-in for WalksyLib's start: loads the config of every `walksylib` entrypoint.
package main.walksy.lib;

import main.walksy.lib.api.WalksyLibApi;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class WalksyLib implements ModInitializer {
    @Override
    public void onInitialize() {
        FabricLoader.getInstance().getEntrypoints("walksylib", WalksyLibApi.class).forEach(WalksyLibApi::getConfig);
    }
}
