/*
 * Main category stored in Realm and filled by Gson, holding a name, an icon string and its sub
 * categories. It has only getters, so values come from parsing or from Realm.
 */
package de.elveria.entity.geoxl.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A main category of the points of interest, with its sub categories.
 */
public class MainCategory extends RealmObject {

    @PrimaryKey
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("mainCatIcon")
    private String mainCatIcon;

    private RealmList<SubCategory> subCategories;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMainCatIcon() {
        return mainCatIcon;
    }

    public RealmList<SubCategory> getSubCategories() {
        return subCategories;
    }
}
