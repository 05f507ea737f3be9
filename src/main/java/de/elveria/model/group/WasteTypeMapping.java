package de.elveria.model.group;

import com.google.gson.annotations.Expose;

/**
 * One pair in GroupArgs.wasteTypeIds that maps an old waste id to a new one.
 */
@SuppressWarnings("unused")
public class WasteTypeMapping {
    /**
     * Missing values read as 0.
     */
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
