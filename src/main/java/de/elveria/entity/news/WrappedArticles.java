/*
 * Gson target for a WebAPI list of articles. The "items" array becomes a list of Article, or null
 * when the key is absent.
 */
package de.elveria.entity.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedArticles {

    @Expose
    @SerializedName("items")
    private List<Article> items;

    public List<Article> getItems() {
        return items;
    }

    public void setItems(List<Article> items) {
        this.items = items;
    }
}
