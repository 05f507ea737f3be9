/*
 * Copies a Realm SubCategory into a plain object holding its id, name, icon and image names, flags
 * and counts, and converts whole collections of them to ArrayLists. There are two convertResult
 * overloads, one for query results and one for a Realm list. Both run the same loop, so a caller
 * such as RealmlessPoi can convert either kind of source the same way.
 */
package de.elveria.entity.geoxl;

import de.elveria.entity.geoxl.realm.SubCategory;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmlessSubCategory {
    private int id;
    private String name;
    private String icon;
    private String appImg;
    private int object;
    private int overlay;
    private int mainCatId;
    private int poiCount;
    private int overlayCount;

    /**
     * Reads each of the nine values once, so later changes to sc do not reach this copy. sc must
     * not be null.
     */
    public RealmlessSubCategory(SubCategory sc) {
        id = sc.getId();
        name = sc.getName();
        icon = sc.getIcon();
        appImg = sc.getAppImg();
        object = sc.getObject();
        overlay = sc.getOverlay();
        mainCatId = sc.getMainCatId();
        poiCount = sc.getPoiCount();
        overlayCount = sc.getOverlayCount();
    }

    /**
     * Returns a new list in result order, or an empty list for an empty result; a null rr throws
     * NullPointerException at isEmpty.
     */
    public static List<RealmlessSubCategory> convertResult(RealmResults<SubCategory> rr) {
        List<RealmlessSubCategory> returnList = new ArrayList<>();
        if (!rr.isEmpty()) {
            for (SubCategory cat : rr) {
                returnList.add(new RealmlessSubCategory(cat));
            }
        }
        return returnList;
    }

    /**
     * Does the same conversion for a RealmList. It is a separate overload because RealmResults and
     * RealmList are distinct parameter types.
     */
    public static List<RealmlessSubCategory> convertResult(RealmList<SubCategory> rr) {
        List<RealmlessSubCategory> returnList = new ArrayList<>();
        if (!rr.isEmpty()) {
            for (SubCategory cat : rr) {
                returnList.add(new RealmlessSubCategory(cat));
            }
        }
        return returnList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAppImg() {
        return appImg;
    }

    public int getObject() {
        return object;
    }

    public int getOverlay() {
        return overlay;
    }

    public int getMainCatId() {
        return mainCatId;
    }

    public int getPoiCount() {
        return poiCount;
    }

    public int getOverlayCount() {
        return overlayCount;
    }

    @Override
    public String toString() {
        return "RealmlessSubCategory{"
                + "id=" + id
                + ", name='" + name + '\''
                + ", icon='" + icon + '\''
                + ", appImg='" + appImg + '\''
                + ", object=" + object
                + ", overlay=" + overlay
                + ", mainCatId=" + mainCatId
                + ", poiCount=" + poiCount
                + ", overlayCount=" + overlayCount
                + '}';
    }
}
