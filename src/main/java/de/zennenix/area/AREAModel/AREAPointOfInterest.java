/*
 * Holds one point of interest: its identity, its place and what is shown about it, plus where it
 * lies from the user. determine3DPosition writes that last group through the setters after
 * construction, so until then the ENU coordinate reads null and the distance and both courses read
 * 0. The copy constructor gives a caller a snapshot with a category list of its own.
 * poiCatActivated links the point to the shared AREAPointOfInterestCategoryStore by category name,
 * and answers whether any of its categories is switched on.
 */
package de.zennenix.area.AREAModel;

import android.graphics.Bitmap;
import android.location.Location;

import de.zennenix.area.AREAMath.ENUCoordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents a point of interest in the model: where it is, and, once
 * AREAVariables.determine3DPosition has placed it, where it lies as seen from the user.
 *
 */
public class AREAPointOfInterest {

	private String uuid;
	private String name;
	private Location location;
	private String information;
	private String photo;
	private Bitmap image;
	/**
	 * Starts empty, and getCategoryNames hands out this very list, so callers add names by
	 * changing it; an empty list means no categories, which poiCatActivated treats as activated.
	 */
	private List<String> categoryNames = new ArrayList<String>();

	// Set by determine3DPosition: east-north-up position, horizontal distance [m], courses [deg]
	private ENUCoordinate enuCoordinate;
	private double distance;
	private double horizontalCourse;
	private double verticalCourse;

	/**
	 * A point of interest known by its uuid alone; its name is empty until set.
	 */
	public AREAPointOfInterest(String uuid, Location location) {
		// The name starts as an empty string rather than null.
		this(uuid, "", location);
	}

	public AREAPointOfInterest(String uuid, String name, Location location) {
		this.uuid = uuid;
		this.name = name;
		this.location = location;
	}

	/**
	 * Copies every field of the given point of interest; the category names into a list of its own.
	 */
	public AREAPointOfInterest(AREAPointOfInterest poi) {
		// Fields are assigned, not cloned, so the copy shares the original's Location, Bitmap and
		// ENUCoordinate objects.
		this(poi.uuid, poi.name, poi.location);
		this.information = poi.information;
		this.photo = poi.photo;
		this.image = poi.image;
		// Names go into this object's own list, so adding to or removing from either list later
		// leaves the other untouched.
		this.categoryNames.addAll(poi.categoryNames);
		this.enuCoordinate = poi.enuCoordinate;
		this.distance = poi.distance;
		this.horizontalCourse = poi.horizontalCourse;
		this.verticalCourse = poi.verticalCourse;
	}

	/**
	 * Is one of the categories of this poi activated? A poi without categories always counts.
	 */
	public boolean poiCatActivated() {
		if (categoryNames.isEmpty())
			return true;
		for (String catName : categoryNames) {
			// Names are checked in list order and the first one the store reports as activated
			// ends the loop; for ["Museum", "Park"] with only Park switched on, the result is true
			// after the second check.
			if (AREAPointOfInterestCategoryStore.getInstance().isActivated(catName))
				return true;
		}
		return false;
	}

	public String getUuid() {
		return uuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Location getLocation() {
		return location;
	}

	public void setInformation(String information) {
		this.information = information;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public List<String> getCategoryNames() {
		return categoryNames;
	}

	public ENUCoordinate getEnuCoordinate() {
		return enuCoordinate;
	}

	public void setEnuCoordinate(ENUCoordinate enuCoordinate) {
		this.enuCoordinate = enuCoordinate;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getHorizontalCourse() {
		return horizontalCourse;
	}

	public void setHorizontalCourse(double horizontalCourse) {
		this.horizontalCourse = horizontalCourse;
	}

	public double getVerticalCourse() {
		return verticalCourse;
	}

	public void setVerticalCourse(double verticalCourse) {
		this.verticalCourse = verticalCourse;
	}
}
