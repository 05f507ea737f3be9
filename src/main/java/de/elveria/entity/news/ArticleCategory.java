/*
 * News category stored in Realm and parsed by Gson from "id" and "name". Because id is the primary
 * key, each id is stored at most once.
 */
package de.elveria.entity.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A news category.
 */
public class ArticleCategory extends RealmObject {

    @PrimaryKey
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
