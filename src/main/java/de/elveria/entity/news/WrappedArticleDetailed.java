/*
 * Gson target for a WebAPI list of detailed articles. The "items" array becomes a list of
 * ArticleDetailed, or null when the key is missing.
 */
package de.elveria.entity.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedArticleDetailed {

    @Expose
    @SerializedName("items")
    private List<ArticleDetailed> items;

    public List<ArticleDetailed> getItems() {
        return items;
    }

    public void setItems(List<ArticleDetailed> items) {
        this.items = items;
    }
}
