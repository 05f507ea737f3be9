/*
 * Realm-stored record of what an update check found: a new-data flag and counts of new objects and
 * new overlay entries. Each public getter and setter goes through a matching realmGet$ or
 * realmSet$ method, and in this class those methods read and write the fields directly. A proxy
 * subclass overriding them would change where values are stored without touching callers.
 */
package de.elveria.entity.update;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.de_elveria_entity_update_UpdateInformationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class UpdateInformation extends RealmObject
        implements de_elveria_entity_update_UpdateInformationRealmProxyInterface
{

    // présence d'un/de nouveau(x) POI
    @Expose
    private boolean newData;

    // nombre de nouveaux POIs
    @Expose
    private int newObjectCount;

    // nombre de nouveaux objets overlay
    @Expose
    private int newOverlayCount;

    /**
     * Only a RealmObjectProxy instance gets its object context injected. A plain new
     * UpdateInformation() skips this and keeps the defaults false, 0 and 0.
     */
    public UpdateInformation()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Callers go through realmGet$newObjectCount rather than the field, so an overriding proxy
     * supplies the value instead.
     */
    public int getNewObjectCount()
    {
        return realmGet$newObjectCount();
    }

    public void setNewObjectCount(int newObjectCount)
    {
        this.realmSet$newObjectCount(newObjectCount);
    }

    public int getNewOverlayCount()
    {
        return realmGet$newOverlayCount();
    }

    public void setNewOverlayCount(int newOverlayCount)
    {
        this.realmSet$newOverlayCount(newOverlayCount);
    }

    public boolean isNewData()
    {
        return realmGet$newData();
    }

    public void setNewData(boolean newData)
    {
        this.realmSet$newData(newData);
    }

    /**
     * These six methods implement the proxy interface and touch only this class's own backing
     * fields.
     */
    @Override
    public boolean realmGet$newData()
    {
        return newData;
    }

    @Override
    public int realmGet$newObjectCount()
    {
        return newObjectCount;
    }

    @Override
    public int realmGet$newOverlayCount()
    {
        return newOverlayCount;
    }

    @Override
    public void realmSet$newData(boolean newData)
    {
        this.newData = newData;
    }

    @Override
    public void realmSet$newObjectCount(int newObjectCount)
    {
        this.newObjectCount = newObjectCount;
    }

    @Override
    public void realmSet$newOverlayCount(int newOverlayCount)
    {
        this.newOverlayCount = newOverlayCount;
    }
}
