/*
 * Pairs an old id with a new id so that GroupArgs can carry a list of replacements. It implements
 * Serializable, so instances can be written with Java serialization as well as with Gson.
 */
package de.elveria.model.group;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@SuppressWarnings("unused")
public class WasteTypeMapping implements Serializable {
    @Expose
    private int wasteIdOld;
    @Expose
    private int wasteIdNew;

    public int getWasteIdOld() {
        return wasteIdOld;
    }

    public void setWasteIdOld(int wasteIdOld) {
        this.wasteIdOld = wasteIdOld;
    }

    public int getWasteIdNew() {
        return wasteIdNew;
    }

    public void setWasteIdNew(int wasteIdNew) {
        this.wasteIdNew = wasteIdNew;
    }
}
