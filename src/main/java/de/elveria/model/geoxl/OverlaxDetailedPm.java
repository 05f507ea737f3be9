/*
 * Builds a serializable, read-only view of a stored overlay record that holds everything a detail
 * screen may need in one object. create reads an OverlaxRo once and derives the values the record
 * does not hold directly: start, end and center locations from its pin list, a flat list of
 * subcategory ids, and an ordered list of up to twenty picture names. It then passes every value
 * by position to AutoValue_OverlaxDetailedPm, whose accessors are the abstract methods below.
 * createList applies create to each record of a list.
 */
package de.elveria.model.geoxl;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import de.elveria.entity.geoxl.RealmlessMediaId;
import de.elveria.entity.geoxl.realm.OverlaxPinRo;
import de.elveria.entity.geoxl.realm.OverlaxRo;
import de.elveria.entity.geoxl.realm.OverlaxSubCategoryIdRo;
import de.elveria.util.GeoX;
import de.elveria.util.ListUtil;
import de.elveria.util.TextX;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class OverlaxDetailedPm implements Serializable {

	public static OverlaxDetailedPm create(OverlaxRo ro) {
		Location startLocation = null;
		Location endLocation = null;
		Location centerLocation = null;

		// Start, end and center stay null when the overlay has no pins, so callers of the three
		// location accessors must handle null. A single pin gives the same point for all three.
		if (ListUtil.notEmpty(ro.getPinList())) {
			OverlaxPinRo pinStart = ro.getPinList().get(0);
			OverlaxPinRo pinEnd = ro.getPinList().get(ro.getPinList().size() - 1);
			startLocation = GeoX.asLocation(pinStart.getLatitude(), pinStart.getLongitude());
			endLocation = GeoX.asLocation(pinEnd.getLatitude(), pinEnd.getLongitude());


			//Center
			double[] latLng = {0, 0};
			// The center is the plain arithmetic mean of the pin latitudes and longitudes. For
			// pins (10, 20) and (12, 24) it is (11, 22). z is at least 1 here, so the division is
			// never by zero.
			int z = ro.getPinList().size();
			for (int x = 0; x < z; x++) {
				latLng[0] += ro.getPinList().get(x).getLatitude();
				latLng[1] += ro.getPinList().get(x).getLongitude();
			}
			latLng[0] = latLng[0] / z;
			latLng[1] = latLng[1] / z;
			centerLocation = GeoX.asLocation(new LatLng(latLng[0], latLng[1]));
		}

		List<Integer> subCategoryList = new ArrayList<Integer>();
		// Null entries are skipped, and duplicates and list order are kept.
		if (ListUtil.notEmpty(ro.getSubCategoryIdList())) {
			for (OverlaxSubCategoryIdRo subCategoryIdRo : ro.getSubCategoryIdList()) {
				if (subCategoryIdRo != null) {
					subCategoryList.add(subCategoryIdRo.getId());
				}
			}
		}

		// Pictures 01 to 20 are checked in order, and those failing TextX.notEmpty are left out,
		// so the list closes up. If only 02 and 05 are set, the list is [02, 05] at indices 0 and
		// 1.
		List<String> picList = new ArrayList<String>();
		if (TextX.notEmpty(ro.getOverlayPicture01())) {
			picList.add(ro.getOverlayPicture01());
		}
		if (TextX.notEmpty(ro.getOverlayPicture02())) {
			picList.add(ro.getOverlayPicture02());
		}
		if (TextX.notEmpty(ro.getOverlayPicture03())) {
			picList.add(ro.getOverlayPicture03());
		}
		if (TextX.notEmpty(ro.getOverlayPicture04())) {
			picList.add(ro.getOverlayPicture04());
		}
		if (TextX.notEmpty(ro.getOverlayPicture05())) {
			picList.add(ro.getOverlayPicture05());
		}
		if (TextX.notEmpty(ro.getOverlayPicture06())) {
			picList.add(ro.getOverlayPicture06());
		}
		if (TextX.notEmpty(ro.getOverlayPicture07())) {
			picList.add(ro.getOverlayPicture07());
		}
		if (TextX.notEmpty(ro.getOverlayPicture08())) {
			picList.add(ro.getOverlayPicture08());
		}
		if (TextX.notEmpty(ro.getOverlayPicture09())) {
			picList.add(ro.getOverlayPicture09());
		}
		if (TextX.notEmpty(ro.getOverlayPicture10())) {
			picList.add(ro.getOverlayPicture10());
		}
		if (TextX.notEmpty(ro.getOverlayPicture11())) {
			picList.add(ro.getOverlayPicture11());
		}
		if (TextX.notEmpty(ro.getOverlayPicture12())) {
			picList.add(ro.getOverlayPicture12());
		}
		if (TextX.notEmpty(ro.getOverlayPicture13())) {
			picList.add(ro.getOverlayPicture13());
		}
		if (TextX.notEmpty(ro.getOverlayPicture14())) {
			picList.add(ro.getOverlayPicture14());
		}
		if (TextX.notEmpty(ro.getOverlayPicture15())) {
			picList.add(ro.getOverlayPicture15());
		}
		if (TextX.notEmpty(ro.getOverlayPicture16())) {
			picList.add(ro.getOverlayPicture16());
		}
		if (TextX.notEmpty(ro.getOverlayPicture17())) {
			picList.add(ro.getOverlayPicture17());
		}
		if (TextX.notEmpty(ro.getOverlayPicture18())) {
			picList.add(ro.getOverlayPicture18());
		}
		if (TextX.notEmpty(ro.getOverlayPicture19())) {
			picList.add(ro.getOverlayPicture19());
		}
		if (TextX.notEmpty(ro.getOverlayPicture20())) {
			picList.add(ro.getOverlayPicture20());
		}

		// Arguments are positional and must stay in the same order as the abstract accessors
		// below. Name, title and postfix get "" as the second argument to TextX.safeString, while
		// description gets description01. The area flag is true only for a data area value of
		// exactly 1, and any other value, including 0, gives false.
		return new AutoValue_OverlaxDetailedPm(
				ro.getId(),
				TextX.safeString(ro.getName(), ""),
				TextX.safeString(ro.getAxiOverlayName(), ""),
				TextX.safeString(ro.getAxiOverlayNamePostfix(), ""),
				ro.getMapHomepageId(),
				TextX.safeString(ro.getAxiOverlayDescription0(), ro.getAxiOverlayDescription01()),
				subCategoryList,

				ro.getDataArea() == 1,
				startLocation,
				endLocation,
				centerLocation,
				ro.getPinWidth(),
				ro.getColor(),
				ro.getOpacity(),
				OverlaxPinPm.createList(ro.getPinList()),
				OverlaxPinNewPm.createList(ro.getPinNewList()),
				ro.getHeightProfileImageUri(),
				ro.getAxiOverlayStreet(),
				ro.getAxiOverlayPostcode(),
				ro.getAxiOverlayLocation(),
				ro.getAxiOverlayTelephone(),
				ro.getAxiOverlayFax(),
				ro.getAxiOverlayEmail(),
				ro.getAxiOverlayWebadress(),
				picList,
				RealmlessMediaId.convert(ro.getMediaIds()),
				ro.getFirstSubCategoryAppImgName(),
				ro.getFirstSubCategoryIconName()
		);
	}

	/**
	 * roList must not be null, since isEmpty is called on it directly. An empty input gives a new
	 * empty list, and the output order follows the input order.
	 */
	public static List<OverlaxDetailedPm> createList(List<OverlaxRo> roList) {
		List<OverlaxDetailedPm> pmList = new ArrayList<OverlaxDetailedPm>();
		if (!roList.isEmpty()) {
			for (OverlaxRo ro : roList) {
				pmList.add(create(ro));
			}
		}
		return pmList;
	}

	public abstract int id();

	public abstract String name();

	public abstract String title();

	public abstract String namePostFix();

	public abstract int mapHomepageId();

	public abstract String description();

	public abstract List<Integer> subCategoryIdList();

	/**
	 * True only when the record's data area value is exactly 1.
	 */
	public abstract boolean isArea();

	/**
	 * Null when the record has no pins, and the same holds for the end and center locations.
	 */
	public abstract Location startLocation();

	public abstract Location endLocation();

	public abstract Location centerLocation();

	public abstract int pinWidth();

	public abstract String color();

	public abstract int opacity();

	public abstract List<OverlaxPinPm> overlaxPinList();

	public abstract List<OverlaxPinNewPm> overlaxPinNewList();

	public abstract String heightProfileImageUri();

	public abstract String street();

	public abstract String postcode();

	public abstract String locationName();

	public abstract String telephone();

	public abstract String fax();

	public abstract String email();

	public abstract String webadress();

	/**
	 * Holds only the non-empty picture names, in slot order from 01 to 20.
	 */
	public abstract List<String> pictureNameList();

	public abstract List<RealmlessMediaId> mediaIds();

	public abstract String appImgName();

	public abstract String firstSubCategoryIconName();

}
