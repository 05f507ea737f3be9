/*
 * Extends the news Article with fields Gson reads from a news-area JSON item: a homepage id, a
 * total-area marker, an object name, two icon names, a distance and a list of related POI
 * wrappers. Each field is private and reached through a getter and setter, and
 * getRelatedPoiIdListAsInt also turns the wrapper list into plain integer ids.
 */
package de.elveria.entity.newsarea;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.entity.news.Article;

import java.util.ArrayList;
import java.util.List;

public class NewsAreaArticle extends Article
{

    @SerializedName("newsHomepageId")
    @Expose
    private int newsHomepageId;

    public int getTotalAreaNews()
    {
        return totalAreaNews;
    }

    public void setTotalAreaNews(int totalAreaNews)
    {
        this.totalAreaNews = totalAreaNews;
    }

    /**
     * Read from the JSON key isTotalAreaNews into an int, so it arrives as a number rather than a
     * boolean; its accessors sit above the field.
     */
    @SerializedName("isTotalAreaNews")
    @Expose
    private int totalAreaNews;


    @SerializedName("objectName")
    @Expose
    private String objectName;

    /**
     * The JSON key icon fills the sub-category icon name, while mainCatIcon fills the
     * main-category one.
     */
    @SerializedName("icon")
    @Expose
    private String subCatIconName;

    @SerializedName("mainCatIcon")
    @Expose
    private String mainCatIconName;

    // distance to news POI
    @SerializedName("distance")
    @Expose
    private double distanceKm;

    /**
     * Each element wraps one objectId; Gson leaves this null when relatedPois is missing from the
     * JSON.
     */
    @SerializedName("relatedPois")
    @Expose
    private List<PoiId> relatedPoiIdList;


    public int getNewsHomepageId()
    {
        return newsHomepageId;
    }

    public void setNewsHomepageId(int newsHomepageId)
    {
        this.newsHomepageId = newsHomepageId;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public void setObjectName(String objectName)
    {
        this.objectName = objectName;
    }

    public String getSubCatIconName()
    {
        return subCatIconName;
    }

    public void setSubCatIconName(String subCatIconName)
    {
        this.subCatIconName = subCatIconName;
    }

    public String getMainCatIconName()
    {
        return mainCatIconName;
    }

    public void setMainCatIconName(String mainCatIconName)
    {
        this.mainCatIconName = mainCatIconName;
    }

    public double getDistanceKm()
    {
        return distanceKm;
    }

    public void setDistanceKm(double distanceKm)
    {
        this.distanceKm = distanceKm;
    }

    public List<PoiId> getRelatedPoiIdList()
    {
        return relatedPoiIdList;
    }

    public void setRelatedPoiIdList(List<PoiId> relatedPoiIdList)
    {
        this.relatedPoiIdList = relatedPoiIdList;
    }

    /**
     * @return IDs of POIs related to the newsarea-news
     */
    public List<Integer> getRelatedPoiIdListAsInt()
    {
        // The related list must be non-null here because size() is called on it directly. An empty
        // list gives an empty result, and wrappers holding objectIds 12 and 40 give [12, 40] in
        // the same order.
        List<Integer> mInts = new ArrayList<>(getRelatedPoiIdList().size());

        for (PoiId poiId : getRelatedPoiIdList())
        {
            mInts.add(poiId.getPoiId());
        }

        return mInts;
    }
}
