/*
 * Copies the id of each Realm SubCategoryId into a plain holder, so a Poi's sub-category id list
 * can be kept apart from Realm.
 */
package de.elveria.entity.geoxl;

import de.elveria.entity.geoxl.realm.SubCategoryId;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmlessSubCategoryId {
    private int id;

    public RealmlessSubCategoryId(SubCategoryId scId) {
        id = scId.getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Returns a new list in source order, or an empty list for an empty source; a null rl throws
     * NullPointerException.
     */
    public static List<RealmlessSubCategoryId> convertList(RealmList<SubCategoryId> rl) {
        List<RealmlessSubCategoryId> returnList = new ArrayList<>();
        if (!rl.isEmpty()) {
            for (SubCategoryId scId : rl) {
                returnList.add(new RealmlessSubCategoryId(scId));
            }
        }
        return returnList;
    }
}
