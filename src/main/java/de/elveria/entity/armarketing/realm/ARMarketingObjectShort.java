/*
 * Stores a short record of an item as a Realm object whose primary key is the string id. Gson maps
 * the id, name, lastUpdate and filelink JSON keys onto its fields through the Expose and
 * SerializedName annotations. The public getters and setters never touch the fields directly. They
 * go through the realmGet$/realmSet$ accessors, which a managed Realm proxy overrides to read from
 * and write to the database; on an unmanaged instance those accessors use the plain fields.
 */
package de.elveria.entity.armarketing.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_elveria_entity_armarketing_realm_ARMarketingObjectShortRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ARMarketingObjectShort extends RealmObject
        implements de_elveria_entity_armarketing_realm_ARMarketingObjectShortRealmProxyInterface
{
    /**
     * Realm treats this as the primary key, so each stored object needs its own id within the
     * table.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("lastUpdate")
    private String lastUpdate;

    @Expose
    @SerializedName("filelink")
    private String filelink;

    public ARMarketingObjectShort()
    {
        // managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Going through realmGet$id() rather than the field lets a managed proxy subclass return the
     * stored value instead of the field, which it leaves unset.
     */
    public String getId()
    {
        return this.realmGet$id();
    }

    public void setId(String id)
    {
        this.realmSet$id(id);
    }

    public String getName()
    {
        return this.realmGet$name();
    }

    public void setName(String name)
    {
        this.realmSet$name(name);
    }

    public String getLastUpdate()
    {
        return this.realmGet$lastUpdate();
    }

    public void setLastUpdate(String lastUpdate)
    {
        this.realmSet$lastUpdate(lastUpdate);
    }

    public String getFilelink()
    {
        return this.realmGet$filelink();
    }

    public void setFilelink(String filelink)
    {
        this.realmSet$filelink(filelink);
    }

    /**
     * These accessors are used directly only on an unmanaged object; a managed proxy replaces each
     * one with a database read or write.
     */
    @Override
    public String realmGet$filelink()
    {
        return filelink;
    }

    @Override
    public String realmGet$id()
    {
        return id;
    }

    @Override
    public String realmGet$lastUpdate()
    {
        return lastUpdate;
    }

    @Override
    public String realmGet$name()
    {
        return name;
    }

    @Override
    public void realmSet$filelink(String filelink)
    {
        this.filelink = filelink;
    }

    @Override
    public void realmSet$id(String id)
    {
        this.id = id;
    }

    @Override
    public void realmSet$lastUpdate(String lastUpdate)
    {
        this.lastUpdate = lastUpdate;
    }

    @Override
    public void realmSet$name(String name)
    {
        this.name = name;
    }
}
