/*
 * Wraps one POI id read from the JSON key objectId, so Gson can map each element of a relatedPois
 * array.
 */
package de.elveria.entity.newsarea;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PoiId
{

    @SerializedName("objectId")
    @Expose
    private int poiId;

    public int getPoiId()
    {
        return poiId;
    }

    public void setPoiId(int poiId)
    {
        this.poiId = poiId;
    }

}
