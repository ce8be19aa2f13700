/*
 * Declares one setter that flags a projectile as in the ground or not.
 */
package lanvidor.clientprojectiles;

public interface IPersistentProjectileEntity {
    void setInGround(boolean inGround);
}
