/*
 * Plain Gson object, not stored in Realm, for one waste type with its id and name. A missing id
 * parses as 0.
 */
package de.elveria.entity.waste;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A kind of waste that is picked up.
 */
public class WasteType {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
