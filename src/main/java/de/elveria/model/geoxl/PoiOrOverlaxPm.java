/*
 * Lets points of interest and overlays be handled through one type, with each implementation
 * choosing which of its locations is primary.
 */
package de.elveria.model.geoxl;

import android.location.Location;

import java.util.List;

public interface PoiOrOverlaxPm {
	Location primaryLocation();

	int id();

	String name();

	int mapHomepageId();

	String description();

	String pictureName();

	String appImgName();

	String firstSubCategoryIconName();

	List<Integer> subCategoryIdList();
}
