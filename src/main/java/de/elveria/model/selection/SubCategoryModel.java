/*
 * Display model for one sub-category in a selection list. from() checks the source and copies its
 * ids and counts. It also maps the icon name to a drawable resource id through ImageRetriever and
 * turns the object and overlay flags into booleans. The checked state is read from
 * AllCategorySelectionPrefs for the sub-category id. The list overload applies the same conversion
 * to each element and keeps the input order.
 */
package de.elveria.model.selection;

import android.text.TextUtils;

import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.util.ImageRetriever;
import de.elveria.util.preferences.AllCategorySelectionPrefs;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryModel {

    private int id;
    private String name;
    private int iconResId;
    private boolean objectCategory;
    private boolean overlayCategory;
    private int mainCategoryId;
    private int poiCount;
    private int overlayCount;
    private boolean checked;

    /**
     * Private, so instances come only from the from() factories, which set every field.
     */
    private SubCategoryModel() {
        // private default constructor, must be created via from()
    }

    public static SubCategoryModel from(RealmlessSubCategory subCategory) {
        // A null source or a null or empty name fails at once with IllegalArgumentException, so no
        // row is ever built without a title.
        if (subCategory == null) {
            throw new IllegalArgumentException("subCategory must not be null");
        }
        if (TextUtils.isEmpty(subCategory.getName())) {
            throw new IllegalArgumentException("subCategory must have a title");
        }
        SubCategoryModel model = new SubCategoryModel();
        model.setId(subCategory.getId());
        model.setName(subCategory.getName());
        // The icon value is turned into a resource id here, so callers never deal with the raw
        // icon value.
        model.setIconResId(ImageRetriever.getListIconResId(subCategory.getIcon()));
        // Only the value 1 maps to true; 0, 2 or any other number gives false.
        model.setObjectCategory(subCategory.getObject() == 1);
        model.setOverlayCategory(subCategory.getOverlay() == 1);
        model.setMainCategoryId(subCategory.getMainCatId());
        model.setPoiCount(subCategory.getPoiCount());
        model.setOverlayCount(subCategory.getOverlayCount());
        // The stored selection is looked up by sub-category id, with true passed as the second
        // argument.
        model.setChecked(AllCategorySelectionPrefs.getSubCategoryCheckedState(subCategory.getId(), true));
        return model;
    }

    /**
     * The first invalid element throws, so one bad entry aborts the whole conversion and returns
     * no partial list. A null list throws NullPointerException at size().
     */
    public static List<SubCategoryModel> from(List<RealmlessSubCategory> subCategories) {
        List<SubCategoryModel> models = new ArrayList<>(subCategories.size());
        for (RealmlessSubCategory subCategory : subCategories) {
            models.add(from(subCategory));
        }
        return models;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public boolean isObjectCategory() {
        return objectCategory;
    }

    public void setObjectCategory(boolean objectCategory) {
        this.objectCategory = objectCategory;
    }

    public boolean isOverlayCategory() {
        return overlayCategory;
    }

    public void setOverlayCategory(boolean overlayCategory) {
        this.overlayCategory = overlayCategory;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public int getPoiCount() {
        return poiCount;
    }

    public void setPoiCount(int poiCount) {
        this.poiCount = poiCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public int getOverlayCount() {
        return overlayCount;
    }

    public void setOverlayCount(int overlayCount) {
        this.overlayCount = overlayCount;
    }
}
