// Stand-in for WalksyLib's WalksyLibConfig: a defined config, loaded from its saved values.
package main.walksy.lib.api;

import main.walksy.lib.core.config.impl.LocalConfig;

public interface WalksyLibConfig {
    LocalConfig define();

    default LocalConfig getOrCreateConfig() {
        LocalConfig config = define();
        config.load();
        return config;
    }
}
