/*
 * Gson target for a WebAPI list of waste types. Next to the "items" array it keeps the "meta"
 * object as a Meta. Only items has a setter, so meta stays as parsed.
 */
package de.elveria.entity.waste;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.entity.Meta;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedWasteTypes {

    @Expose
    @SerializedName("meta")
    private Meta meta;

    @Expose
    @SerializedName("items")
    private List<WasteType> items;

    public Meta getMeta() {
        return meta;
    }

    public List<WasteType> getItems() {
        return items;
    }

    public void setItems(List<WasteType> items) {
        this.items = items;
    }
}
