/*
 * Supplies WalksyLib with this mod's config by wrapping a fresh Config in getOrCreateConfig.
 */
package lanvidor.clientprojectiles.config;

import main.walksy.lib.api.WalksyLibApi;
import main.walksy.lib.api.WalksyLibConfig;
import main.walksy.lib.core.config.impl.LocalConfig;

public class WalksyLibIntegration implements WalksyLibApi {

    @Override
    public LocalConfig getConfig() {
        // A new instance on each call still shares the same settings, because Config keeps them in
        // static fields.
        WalksyLibConfig config = new Config();
        return config.getOrCreateConfig();
    }
}
