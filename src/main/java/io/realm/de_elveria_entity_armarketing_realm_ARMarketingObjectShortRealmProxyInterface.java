/*
 * Declares the getter and setter pair for each of ARMarketingObjectShort's four String fields
 * (filelink, id, lastUpdate, name), which its Realm proxy class implements.
 */
package io.realm;

/**
 * Accessor contract that a Realm proxy for ARMarketingObjectShort implements, one realmGet$/realmSet$ pair per
 * persisted field, named and typed as the model fields.
 */
public interface de_elveria_entity_armarketing_realm_ARMarketingObjectShortRealmProxyInterface {
    public String realmGet$filelink();
    public void realmSet$filelink(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$lastUpdate();
    public void realmSet$lastUpdate(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
