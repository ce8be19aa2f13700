/*
 * When the entityculling mod is loaded and a world exists, every entity id tracked in the buffer
 * is looked up each tick start. Each one that implements Cullable has setCulled(false) and
 * setOutOfCamera(false) applied.
 */
package lanvidor.clientprojectiles;

import dev.tr7zw.entityculling.versionless.access.Cullable;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_310;

public class EntityCullingCompatability {

    private static final String ENTITY_CULLING_MOD_ID = "entityculling";

    public static void tick(class_310 minecraft) {
        if (FabricLoader.getInstance().isModLoaded(ENTITY_CULLING_MOD_ID) && minecraft.field_1687 != null) {
            for (int id : ClientProjectiles.BUFFER.getActiveEntityIds().keySet()) {
                class_1297 entity = minecraft.field_1687.method_8469(id);
                if (entity instanceof Cullable cullable) {
                    cullable.setCulled(false);
                    cullable.setOutOfCamera(false);
                }
            }
        }
    }
}
