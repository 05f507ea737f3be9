/*
 * Gson reads one prize of an AR game: its id, name and price in points.
 */
package de.elveria.entity.gaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A prize of an AR game that can be bought with points.
 */
public class ShoppingItem {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Stays 0 when the key is missing, which would make the prize look free.
     */
    @Expose
    @SerializedName("price")
    private int price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
