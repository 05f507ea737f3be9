/*
 * Holds one category of points by id and name, with an on-off flag that starts false and changes
 * only through setIsActivated; points refer to categories by name, not by id.
 */
package de.zennenix.area.AREAModel;

import android.graphics.Bitmap;

/**
 * Class that represents a category of points of interest, which the user can switch on and off
 *
 */
public class AREAPointOfInterestCategory {

	private int id;
	private String name;
	private String information;
	private Bitmap image;
	private boolean isActivated;

	public AREAPointOfInterestCategory(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setInformation(String information) {
		this.information = information;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public boolean isActivated() {
		return isActivated;
	}

	public void setIsActivated(boolean isActivated) {
		this.isActivated = isActivated;
	}
}
