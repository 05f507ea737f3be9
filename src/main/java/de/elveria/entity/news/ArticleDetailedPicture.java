/*
 * Plain Gson object, not stored in Realm, for one article picture. Unlike the other news entities
 * it has setters, so callers can replace the name and the caption after parsing.
 */
package de.elveria.entity.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A picture of an article with its caption.
 */
public class ArticleDetailedPicture {

    @Expose
    @SerializedName("pictureName")
    private String pictureName;

    @Expose
    @SerializedName("pictureDesc")
    private String pictureDesc;

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getPictureDesc() {
        return pictureDesc;
    }

    public void setPictureDesc(String pictureDesc) {
        this.pictureDesc = pictureDesc;
    }
}
