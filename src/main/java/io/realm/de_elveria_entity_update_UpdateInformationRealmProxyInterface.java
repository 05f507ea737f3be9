/*
 * Declares the getter and setter pairs for UpdateInformation's three fields, a boolean newData and
 * two int counts, which its Realm proxy implements.
 */
package io.realm;

/**
 * Accessor contract that a Realm proxy for UpdateInformation implements, one realmGet$/realmSet$ pair per
 * persisted field, named and typed as the model fields.
 */
public interface de_elveria_entity_update_UpdateInformationRealmProxyInterface {
    public boolean realmGet$newData();
    public void realmSet$newData(boolean value);
    public int realmGet$newObjectCount();
    public void realmSet$newObjectCount(int value);
    public int realmGet$newOverlayCount();
    public void realmSet$newOverlayCount(int value);
}
