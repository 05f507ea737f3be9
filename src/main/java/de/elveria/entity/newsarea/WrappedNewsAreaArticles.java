/*
 * Top-level envelope for the reply: Gson maps the JSON items array into NewsAreaArticle objects,
 * and the list stays null when items is absent.
 */
package de.elveria.entity.newsarea;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WrappedNewsAreaArticles
{

    @SerializedName("items")
    @Expose
    private List<NewsAreaArticle> items;


    public List<NewsAreaArticle> getItems()
    {
        return items;
    }

    public void setItems(List<NewsAreaArticle> items)
    {
        this.items = items;
    }

}
