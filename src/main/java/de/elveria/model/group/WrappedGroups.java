/*
 * Gson maps the top-level "items" array into a list of Group; items stays null when the JSON has
 * no such key.
 */
package de.elveria.model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The groups of a raw JSON file, {"items": [...]}.
 */
public class WrappedGroups {

    @Expose
    @SerializedName("items")
    private List<Group> items;

    public List<Group> getItems() {
        return items;
    }

    public void setItems(List<Group> items) {
        this.items = items;
    }
}
