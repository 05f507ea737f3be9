/*
 * Copies the id and name of a RealmlessMainCategory, maps its icon name to a drawable id through
 * ImageRetriever, and reads the stored checked state. After that only checked changes, and
 * setChecked does not write it back to the prefs.
 */
package de.elveria.model.selection;

import android.text.TextUtils;

import de.elveria.entity.geoxl.RealmlessMainCategory;
import de.elveria.util.ImageRetriever;
import de.elveria.util.preferences.AllCategorySelectionPrefs;

/**
 * View model for one main category row in the selection screen, built only through from().
 */
public class MainCategoryModel {

    private int id;
    private String name;
    private int iconResId;
    private boolean checked;

    private MainCategoryModel() {
        // private default constructor, must be created via from()
    }

    /**
     * Rejects a null main category or one with an empty name, as SubCategoryModel does. A main
     * category without a stored selection starts checked.
     */
    public static MainCategoryModel from(RealmlessMainCategory mainCategory) {
        if (mainCategory == null) {
            throw new IllegalArgumentException("mainCategory must not be null");
        }
        // TextUtils.isEmpty treats null and "" alike, so both throw.
        if (TextUtils.isEmpty(mainCategory.getName())) {
            throw new IllegalArgumentException("mainCategory must have a title");
        }
        // The fields are set directly on the fresh instance; because the constructor is private,
        // no model exists without passing both checks above.
        MainCategoryModel model = new MainCategoryModel();
        model.id = mainCategory.getId();
        model.name = mainCategory.getName();
        // The icon resource id is resolved once here, so the model keeps it even if the category's
        // icon changes later.
        model.iconResId = ImageRetriever.getMainCatListIconResId(mainCategory.getMainCatIcon());
        model.checked = AllCategorySelectionPrefs.getMainCategoryCheckedState(mainCategory.getId(), true);
        return model;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * This changes only this object; AllCategorySelectionPrefs keeps its old value until some
     * caller stores the new one.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
