/*
 * Turns a stored point of interest into an immutable value that also fits PoiOrOverlaxPm. create
 * builds its location with altitude, collects the non-null subcategory ids and joins the selfie
 * user's first and last names. It then passes every value by position to AutoValue_PoixPm in the
 * order of the abstract accessors, and createList maps each Poi in turn.
 */
package de.elveria.model.geoxl;

import android.location.Location;

import com.google.auto.value.AutoValue;

import de.elveria.entity.geoxl.realm.Poi;
import de.elveria.entity.geoxl.realm.SubCategoryId;
import de.elveria.util.GeoX;
import de.elveria.util.ListUtil;
import de.elveria.util.TextX;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class PoixPm implements PoiOrOverlaxPm {

	public static PoixPm create(Poi poi) {
		String appImgName = poi.getFirstSubCategoryAppImgName();
		Location location = GeoX.asLocation(poi.getLatitude(), poi.getLongitude(), poi.getAltitude());
		List<Integer> subCategoryIdList = new ArrayList<>();
		// Null entries are skipped, and duplicates and order are kept.
		if (ListUtil.notEmpty(poi.getSubCategoryIds())) {
			for (SubCategoryId subCategoryId : poi.getSubCategoryIds()) {
				if (subCategoryId != null) {
					subCategoryIdList.add(subCategoryId.getId());
				}
			}
		}
		// The user name is joined with one space, and Java writes a null part as the text "null".
		// A first name "Ann" with a null last name gives "Ann null".
		return new AutoValue_PoixPm(
				poi.getId(),
				TextX.safeString(poi.getName(), poi.getAxiName()),
				poi.getMapHomepageId(),
				TextX.safeString(poi.getDescription(), poi.getAxiDescription01()),
				poi.getPicture01(),
				appImgName,
				poi.getFirstSubCategoryIconName(),
				poi.getSaveDate(),
				poi.getSelfieUserId(),
				poi.getSelfieUserFirstName() + " " + poi.getSelfieUserLastName(),
				subCategoryIdList,
				location
		);
	}

	/**
	 * poiList must not be null, and an empty list gives an empty result.
	 */
	public static List<PoixPm> createList(List<Poi> poiList) {
		List<PoixPm> poixPmList = new ArrayList<PoixPm>();
		if (!poiList.isEmpty()) {
			for (Poi poi : poiList) {
				poixPmList.add(create(poi));
			}
		}
		return poixPmList;
	}

	public abstract String saveDate();

	public abstract int selfieUserId();

	public abstract String selfieUserName();

	public abstract Location location();

	@Override
	public abstract int id();

	@Override
	public abstract String name();

	@Override
	public abstract int mapHomepageId();

	@Override
	public abstract String description();

	@Override
	public abstract String pictureName();

	@Override
	public abstract String appImgName();

	@Override
	public abstract String firstSubCategoryIconName();

	@Override
	public abstract List<Integer> subCategoryIdList();

	/**
	 * The point's own location serves as the interface's primary location.
	 */
	@Override
	public Location primaryLocation() {
		return location();
	}
}
