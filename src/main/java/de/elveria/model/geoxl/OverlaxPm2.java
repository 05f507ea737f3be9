/*
 * Builds the list-level view of an overlay record, which can sit next to points of interest behind
 * PoiOrOverlaxPm. create keeps only the first and last pins as locations, along with the
 * subcategory ids and the first overlay picture. It then passes the values by position to
 * AutoValue_OverlaxPm2 in accessor order, and createList maps each record in turn.
 */
package de.elveria.model.geoxl;

import android.location.Location;

import de.elveria.entity.geoxl.realm.OverlaxPinRo;
import de.elveria.entity.geoxl.realm.OverlaxRo;
import de.elveria.entity.geoxl.realm.OverlaxSubCategoryIdRo;
import de.elveria.util.GeoX;
import de.elveria.util.ListUtil;
import de.elveria.util.TextX;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlaxPm2 implements PoiOrOverlaxPm {

	/**
	 * The interface's primary location is the first pin, so it is null for an overlay with no
	 * pins.
	 */
	@Override
	public Location primaryLocation() {
		return startLocation();
	}

	public static OverlaxPm2 create(OverlaxRo ro) {
		String appImgName = ro.getFirstSubCategoryAppImgName();

		Location startLocation = null;
		Location endLocation = null;

		// Both ends are built with the same third argument to GeoX.asLocation. With a single pin,
		// start and end are the same point.
		if (ListUtil.notEmpty(ro.getPinList())) {
			OverlaxPinRo pinStart = ro.getPinList().get(0);
			OverlaxPinRo pinEnd = ro.getPinList().get(ro.getPinList().size() - 1);
			startLocation = GeoX.asLocation(pinStart.getLatitude(), pinStart.getLongitude(), -999999999);
			endLocation = GeoX.asLocation(pinEnd.getLatitude(), pinEnd.getLongitude(), -999999999);
		}

		List<Integer> subCategoryList = new ArrayList<Integer>();
		// Null entries are skipped, and duplicates and order are kept.
		if (ListUtil.notEmpty(ro.getSubCategoryIdList())) {
			for (OverlaxSubCategoryIdRo subCategoryIdRo : ro.getSubCategoryIdList()) {
				if (subCategoryIdRo != null) {
					subCategoryList.add(subCategoryIdRo.getId());
				}
			}
		}

		// Only picture 01 is passed as pictureName. The name uses the overlay's axi name as the
		// second argument to TextX.safeString rather than "".
		return new AutoValue_OverlaxPm2(
				ro.getId(),
				TextX.safeString(ro.getName(), ro.getAxiOverlayName()),
				ro.getMapHomepageId(),
				TextX.safeString(ro.getAxiOverlayDescription0(), ro.getAxiOverlayDescription01()),
				ro.getOverlayPicture01(),
				appImgName,
				ro.getFirstSubCategoryIconName(),
				subCategoryList,

				ro.getDataArea() == 1,
				startLocation,
				endLocation
		);
	}

	/**
	 * roList must not be null, and an empty list gives an empty result.
	 */
	public static List<OverlaxPm2> createList(List<OverlaxRo> roList) {
		List<OverlaxPm2> pmList = new ArrayList<OverlaxPm2>();
		if (!roList.isEmpty()) {
			for (OverlaxRo ro : roList) {
				pmList.add(create(ro));
			}
		}
		return pmList;
	}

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

	public abstract boolean isArea();

	public abstract Location startLocation();

	public abstract Location endLocation();

}
