// Stand-in for EntityCulling's Cullable, which EntityCulling adds to every entity.
package dev.tr7zw.entityculling.versionless.access;

public interface Cullable {
    void setCulled(boolean culled);

    boolean isCulled();

    void setOutOfCamera(boolean outOfCamera);

    boolean isOutOfCamera();
}
