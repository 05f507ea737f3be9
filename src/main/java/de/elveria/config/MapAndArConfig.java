package de.elveria.config;

import android.location.Location;
import android.support.annotation.CallSuper;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import auto.parcel.AutoParcel;
import de.elveria.util.Flavor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Immutable, parcelable configuration for the map and AR screens. Instances come from builder() or
 * toBuilder(); validate() is not called by build() in this class, so callers must invoke it.
 */
@AutoParcel
public abstract class MapAndArConfig implements IConfig {
	// menu modes
	public static final int NONE = -1;
	/**
	 * show a list with poi (detailed view). to have to pressed buttons. bottom one: exit. middle one: call map with
	 * detailed poi, which are opened from list. for clarification: there is no action defined if user pressed "up"
	 * button in the AppBar.
	 */
	public static final int CRV_LIST = 1;
	/**
	 * call AR view. poiQty must be 1 or 2, so that all poi have a 3d model (no list).<br>
	 * please note: if poiQty==1 the poi chosen is marked by an additional text view (selected text, top left).<br>
	 * if poiQty==1 no "Alle 3D-Ansichten:"/"All 3d views" text is shown, because only one element is shown ==
	 * selected).<br>
	 */
	public static final int CRV_AR = 2;
	/**
	 * allcat icon gets pressed. show dialog to choose from.
	 */
	public static final int CRV_ALLCATSELECTION = 4;
	/**
	 * opens the map-menu in a popup.
	 */
	public static final int CRV_MAPTYPE = 8;
	/**
	 * shows an empty view (only a background, no drawer, no toolbar).
	 */
	public static final int CRV_EMPTY = 16;

	// combinations of view modes
	/**
	 * CRV_LIST + CRV_ALLCATSELECTION + CRV_MAPTYPE
	 */
	public static final int CRVGROUP_LIST_SEL_MAPTYPE = CRV_LIST + CRV_ALLCATSELECTION + CRV_MAPTYPE;
	/**
	 * CRVGROUP_LIST_SEL_MAPTYPE + CRV_AR.
	 * <p>
	 * because detailed list is used for map and ar-view,too, every part of this group has to be available.
	 */
	public static final int CRVGROUP_LIST_AR_SEL_MAPTYPE = CRVGROUP_LIST_SEL_MAPTYPE + CRV_AR;
	/**
	 * CRV_LIST + CRV_AR + CRV_MAPTYPE + CRV_EMPTY.
	 * <p>
	 * because detailed list is used for map and ar-view,too, every part of this group has to be available.
	 */
	public static final int CRVGROUP_LIST_AR_MAPTYPE_EMPTY = CRV_LIST + CRV_AR + CRV_MAPTYPE + CRV_EMPTY;

	@Override
	@NonNull
	public abstract ViewConfig viewConfig();

	@Override
	@CallSuper
	public MapAndArConfig withViewConfig(@NonNull ViewConfig viewConfig) {
		return toBuilder().viewConfig(viewConfig)
				.build();
	}

	/**
	 * useful if you want to take POIs from a spot list into a POI list (and its other functions like radius/openingTimes
	 * filter)
	 */
	@Nullable
	public abstract List<Integer> chosenPoiIds();

	@Nullable
	public abstract List<Integer> chosenDefectIds();

	/**
	 * @see #chosenPoiIds()
	 */
	@Nullable
	public abstract List<Integer> chosenOverlayIds();

	/**
	 * @see #chosenPoiIds()
	 */
	@Nullable
	public abstract List<Integer> chosenSubCategoryIds();

	/**
	 * @see #chosenPoiIds()
	 */
	@Nullable
	public abstract List<Integer> chosenMainCategoryIds();

	/**
	 * There is no builder default for this flag, so build() fails unless it is set explicitly.
	 */
	public abstract boolean respectSelection();

	public abstract int poiQty();

	public abstract int overlayQty();

	public abstract int defectQty();

	@Override
	@Nullable
	public abstract String parentTitle();

	@Nullable
	public abstract Location userLocation();

	public abstract int radiusMin();

	public abstract int radiusMax();

	public abstract boolean onlyOpenPois();

	@Nullable
	public abstract String searchTerm();

	public abstract int defectCityId();

	public abstract boolean comingFromNewsArea();

	/**
	 * Holds either a single CRV_ value or one of the CRVGROUP_ sums; the builder default is NONE
	 * (-1).
	 */
	public abstract int crossReferences();

	public abstract int newsAreaMapRealmId();

	public abstract int newsAreaNewsRealmId();

	public abstract LayoutV25FilterConfig layout25FilterConfig();

	/**
	 * Checks the rules that depend on several fields at once and throws IllegalArgumentException
	 * on the first one broken.
	 */
	@CallSuper
	public void validate() {
		// A quantity of 1 or 2 requires an explicit id list. An empty list passes; only null is
		// rejected.
		if (((poiQty() == 1) || (poiQty() == 2))
				&& chosenPoiIds() == null) {
			throw new IllegalArgumentException("chosenPoiIds must not be " + chosenPoiIds()
					+ ", because poiQty is " + poiQty());
		}

		if (((overlayQty() == 1)
				|| (overlayQty() == 2))
				&& chosenOverlayIds() == null) {
			throw new IllegalArgumentException("chosenOverlayIds must not be " + chosenOverlayIds()
					+ ", because overlayQty is " + overlayQty());
		}

		if (((defectQty() == 1)
				|| (defectQty() == 2))
				&& chosenDefectIds() == null) {
			throw new IllegalArgumentException("chosenDefectIds must not be " + chosenDefectIds()
					+ ", because defectQty is " + defectQty());
		}

		// With poiQty 3, at least one of the three id lists must be given. Quantity 4, the builder
		// default, needs none of them.
		if (poiQty() == 3
				&& chosenPoiIds() == null && chosenSubCategoryIds() == null && chosenMainCategoryIds() == null) {
			throw new IllegalArgumentException(
					"poiids, main- or subcategories must be chosen, because poiQty is " + poiQty());
		}

		// A radius is only checked when a user location is present. Without a location, any radius
		// passes.
		if ((userLocation() != null) && (radiusMax() < 0)) {
			throw new IllegalArgumentException(
					"userLocation is " + userLocation()
							.toString() + ", so negative radius " + radiusMax() + " is not allowed");
		}

		if (parentTitle() == null) {
			throw new IllegalArgumentException("parentTitle==null - not allowed.");
		}

		if (viewConfig() == null) {
			throw new IllegalArgumentException("viewConfig==null - not allowed.");
		}
	}

	public abstract MapAndArConfig.Builder toBuilder();

	@NonNull
	public abstract OpeningTimesFilterConfig openingTimesFilterConfig();

	public abstract int mainCategoryId();
	@Nullable
	public abstract String mainCategoryTitle();

	@NonNull
	public abstract GeoConfig geoConfig();

	/*
	 * for handling/displaying filtered poi list
	 */
	public abstract boolean showFilter();

	public abstract boolean hideOverlays();

	public abstract boolean hidePOIs();

	public abstract int hpId();

	public abstract int gameId();
	public abstract int marketingId();
	public abstract boolean isMarketing();

	public abstract boolean isARGameLoginMandatory();

	/**
	 * The defaults make a builder usable without any filter: poiQty and overlayQty of 4 need no id
	 * lists. The radius is in metres: for example, 10 km from the flavor constant becomes 10000.
	 * respectSelection still has to be set by the caller.
	 */
	public static Builder builder() {
		return new AutoParcel_MapAndArConfig.Builder()
				.poiQty(4)
				.overlayQty(4)
				.defectQty(0)
				.defectCityId(Flavor.PRIMARY_DEFECT_CITY_ID)
				.newsAreaMapRealmId(NONE)
				.newsAreaNewsRealmId(NONE)
				.comingFromNewsArea(false)
				.onlyOpenPois(false)
				.radiusMax(Flavor.NEWSAREA_MAX_RADIUS_KM_API * 1000)
				.radiusMin(0)
				.crossReferences(NONE)
				.viewConfig(ViewConfig.just())
				.parentTitle("Karte")
				.gameId(NONE)
				.marketingId(NONE)
				.isMarketing(false)
				.hpId(NONE)
				.mainCategoryId(NONE)
				.mainCategoryTitle("")
				.openingTimesFilterConfig(OpeningTimesFilterConfig.builder().build())
				.isARGameLoginMandatory(true)
				.hideOverlays(false)
				.hidePOIs(false)
				.geoConfig(GeoConfig.builder().build())
				.mainCategoryTitle("")
				.showFilter(false)
				.layout25FilterConfig(LayoutV25FilterConfig.builder().build())
				;
	}

	/**
	 * Lists the accepted crossReferences values, so lint accepts only these singles and predefined
	 * sums, not arbitrary combinations.
	 */
	@IntDef({NONE, CRV_LIST, CRV_AR, CRV_ALLCATSELECTION, CRV_MAPTYPE,
			CRVGROUP_LIST_SEL_MAPTYPE, CRVGROUP_LIST_AR_SEL_MAPTYPE, CRVGROUP_LIST_AR_MAPTYPE_EMPTY, CRV_EMPTY
	})
	@Retention(RetentionPolicy.SOURCE)
	public @interface CrossReferences {
	}

	@AutoParcel.Builder
	public interface Builder {
		Builder geoConfig(@NonNull GeoConfig geoConfig);

		Builder showFilter(boolean showFilter);

		Builder layout25FilterConfig(@NonNull LayoutV25FilterConfig layoutV25FilterConfig);

		Builder chosenPoiIds(@NonNull List<Integer> chosenPoiIds);

		Builder chosenDefectIds(@NonNull List<Integer> chosenDefectIds);

		Builder chosenOverlayIds(@NonNull List<Integer> chosenOverlayIds);

		Builder chosenSubCategoryIds(@NonNull List<Integer> chosenSubCategoryIds);

		Builder chosenMainCategoryIds(@NonNull List<Integer> chosenMainCategoryIds);

		Builder respectSelection(boolean respectSelection);

		Builder poiQty(int poiQty);

		Builder overlayQty(int overlayQty);

		Builder defectQty(int defectQty);

		Builder parentTitle(String parentTitle);

		Builder userLocation(@Nullable Location userLocation);

		Builder radiusMin(int radiusMin);

		Builder radiusMax(int radiusMax);

		Builder onlyOpenPois(boolean onlyOpenPois);

		Builder searchTerm(String searchTerm);

		Builder crossReferences(@CrossReferences int presentationFormCode);

		Builder defectCityId(int defectCityId);

		Builder newsAreaMapRealmId(int id);

		Builder newsAreaNewsRealmId(int id);

		/**
		 * Configuration flag to distinguish if the menu should be replaced if someone come from news archive or not.
		 */
		Builder comingFromNewsArea(boolean comingFromNewsArea);

		Builder viewConfig(@NonNull ViewConfig viewConfig);

		Builder openingTimesFilterConfig(@NonNull OpeningTimesFilterConfig openingTimesFilterConfig);

		Builder mainCategoryId(int mainCategoryId);

		Builder mainCategoryTitle(@Nullable String value);

		Builder hideOverlays(boolean hideOverlays);
		Builder hidePOIs(boolean hidePOIs);

		Builder hpId(int hpId);

		Builder gameId(int gameId);

		Builder marketingId(int marketingId);
		Builder isMarketing(boolean isMarketing);

		Builder isARGameLoginMandatory(boolean isARGameLoginMandatory);

		MapAndArConfig build();
	}
}
