/*
 * Abstract value type for a POI visit. create builds it from a Poi plus the visit's timestamp and
 * distance, copying the POI's ids, name and picture.
 */
package de.elveria.model.regionpush;

import de.elveria.entity.geoxl.realm.Poi;
import de.elveria.entity.geoxl.realm.SubCategoryId;
import de.elveria.util.ListUtil;
import de.elveria.util.TextX;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public abstract class PoiVisitPm {

    public abstract int poiId();

    public abstract long timestamp();

    public abstract float distance();

    public abstract String poiName();

    public abstract int poiMapHomepageId();

    public abstract String pictureName();

    public abstract List<Integer> subCategoryIdList();

    public static PoiVisitPm create(Poi poi, long visitTimestamp, float distance) {
        List<Integer> subCatIds = new ArrayList<>();
        // Null sub-category entries are skipped. When ListUtil.notEmpty rejects the list, the id
        // list stays empty rather than null, as the constructor requires.
        if (ListUtil.notEmpty(poi.getSubCategoryIds())) {
            for (SubCategoryId subCatId : poi.getSubCategoryIds()) {
                if (subCatId != null) {
                    subCatIds.add(subCatId.getId());
                }
            }
        }
        // The name comes from TextX.safeString over the name and the axi name. A null picture01
        // makes the constructor throw.
        return new AutoValue_PoiVisitPm(poi.getId(),
                visitTimestamp,
                distance,
                TextX.safeString(poi.getName(), poi.getAxiName()),
                poi.getMapHomepageId(),
                poi.getPicture01(),
                subCatIds);
    }
}
