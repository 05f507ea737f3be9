/*
 * Gson target for a WebAPI list of news categories. The "items" array becomes a list of
 * ArticleCategory, or null when the key is missing.
 */
package de.elveria.entity.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedArticleCategories {

    @Expose
    @SerializedName("items")
    private List<ArticleCategory> items;

    public List<ArticleCategory> getItems() {
        return items;
    }

    public void setItems(List<ArticleCategory> items) {
        this.items = items;
    }
}
