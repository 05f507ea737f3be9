/*
 * Gson fills one AR game from JSON, keeping its dates as raw text and its options as plain
 * numbers. The SubCategory object is not read from JSON; it is attached afterwards with
 * setSubCategory. Every field has a setter, so a caller can also build a Game by hand.
 */
package de.elveria.entity.gaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.entity.geoxl.realm.SubCategory;

/**
 * An AR game: where it is played (its sub category), when, and how. Dates are "yyyy-MM-dd".
 */
public class Game {

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * The sub category as a number from JSON; it is 0 when the key is missing.
     */
    @Expose
    @SerializedName("subCatId")
    private int subCatId;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("dateFrom")
    private String dateFrom;

    @Expose
    @SerializedName("dateTo")
    private String dateTo;

    /**
     * accountNecessary, onlineScore and competition arrive as numbers, not booleans, and the class
     * does not convert them.
     */
    @Expose
    @SerializedName("accountNecessary")
    private int accountNecessary;

    @Expose
    @SerializedName("onlineScore")
    private int onlineScore;

    @Expose
    @SerializedName("competition")
    private int competition;

    private SubCategory subCategory;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public int getAccountNecessary() {
        return accountNecessary;
    }

    public void setAccountNecessary(int accountNecessary) {
        this.accountNecessary = accountNecessary;
    }

    public int getOnlineScore() {
        return onlineScore;
    }

    public void setOnlineScore(int onlineScore) {
        this.onlineScore = onlineScore;
    }

    public int getCompetition() {
        return competition;
    }

    public void setCompetition(int competition) {
        this.competition = competition;
    }

    public SubCategory getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(SubCategory subCategory) {
        this.subCategory = subCategory;
    }
}
