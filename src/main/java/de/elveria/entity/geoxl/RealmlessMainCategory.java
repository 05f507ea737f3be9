package de.elveria.entity.geoxl;

import de.elveria.entity.geoxl.realm.MainCategory;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents an {@link de.elveria.entity.geoxl.realm.MainCategory}
 * without {@link io.realm.RealmObject} connection on the background
 *
 */
public class RealmlessMainCategory {

    private int id;
    private String name;
    private String mainCatIcon;

    /**
     * This constructor will create a copy of {@link MainCategory}
     * without a {@link io.realm.RealmObject} in background
     * @param realmMainCategory give an instance of MainCategory
     */
    public RealmlessMainCategory(MainCategory realmMainCategory) {
        // Fields are read eagerly so the copy stays usable after the Realm instance closes or the
        // object is changed.
        this.id = realmMainCategory.getId();
        this.name = realmMainCategory.getName();
        this.mainCatIcon = realmMainCategory.getMainCatIcon();
    }

    /**
     * Returns a new, detached list; an empty result gives an empty list, never null.
     */
    public static List<RealmlessMainCategory> convertResult(RealmResults<MainCategory> source) {
        List<RealmlessMainCategory> target = new ArrayList<>();
        // The isEmpty check only skips the loop; a null source would throw here.
        if (!source.isEmpty()) {
           for (MainCategory rmc : source) {
              target.add(new RealmlessMainCategory(rmc));
           }
        }
        return target;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMainCatIcon() {
        return mainCatIcon;
    }
}
