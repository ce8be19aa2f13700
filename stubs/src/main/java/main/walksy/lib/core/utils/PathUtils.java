// Stand-in for WalksyLib's PathUtils: the client's config folder, moved by the fabric.configDir setting.
package main.walksy.lib.core.utils;

import java.nio.file.Path;

public class PathUtils {
    public static Path ofConfigDir(String name) { return Path.of(System.getProperty("fabric.configDir", "config"), name); }
}
