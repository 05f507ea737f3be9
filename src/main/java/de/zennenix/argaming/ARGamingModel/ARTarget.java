/*
 * Holds one game target: its ids, points, date strings, name, image and coordinates as strings,
 * plus a Location parsed from those coordinates. It also carries render state: an isRendered flag,
 * which starts false, and a 16-float transformation matrix, which starts zero-filled. Callers
 * replace both through their setters.
 */
package de.zennenix.argaming.ARGamingModel;

import android.location.Location;

/**
 * This class contains all information to a target, like an answer
 */
public class ARTarget {

	private int userId;
	private int gameId;
	private int targetId;
	private int poiId ;
	private String textureLink;
	private int points;
	private String date;
	private String dateFrom;
	private String dateTo;
	private String name;
	private String img;
	private String lon;
	private String lat;
	private String alt;
	/**
	 * Built once in the constructor from lon, lat and alt. No setter changes the strings later, so
	 * the Location and the strings stay in step.
	 */
	private Location location;
	private boolean isRendered;
	private float[] transformationMatrix;

	public ARTarget(int userId, int gameId, int targetId, int poiId, String textureLink,
					int points, String date, String dateFrom, String dateTo, String name,
					String img, String lon, String lat, String alt){

		this.userId = userId;
		this.gameId = gameId;
		this.targetId = targetId;
		this.poiId = poiId;
		this.textureLink = textureLink;
		this.points = points;
		this.date = date;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.name = name;
		this.img = img;
		this.lon = lon;
		this.lat = lat;
		this.alt = alt;

		// The provider name is only a label. Double.valueOf throws on null or non-numeric strings,
		// so the coordinates must parse. For example, lon "8.4" gives longitude 8.4; an empty alt
		// aborts construction.
		this.location = new Location("myProvider");
		this.location.setLongitude(Double.valueOf(lon));
		this.location.setLatitude(Double.valueOf(lat));
		this.location.setAltitude(Double.valueOf(alt));

		this.isRendered = false;

		// Zero until setTransformationMatrix replaces it; sixteen floats is the size of a 4x4
		// matrix.
		this.transformationMatrix = new float[16];
	}

	/* ====================================
					GETTERS
	 * ================================== */

	public int getUserId() {
		return userId;
	}

	public int getGameId() {
		return gameId;
	}

	public int getTargetId() {
		return targetId;
	}

	public int getPoiId() {
		return poiId;
	}

	public String getTextureLink() {
		return textureLink;
	}

	public int getPoints() {
		return points;
	}

	public String getDate() {
		return date;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getLon() {
		return lon;
	}

	public String getLat() {
		return lat;
	}

	public String getAlt() {
		return alt;
	}

	public boolean isRendered() {
		return isRendered;
	}

	/**
	 * Stores the caller's array reference without copying. Later writes by either side show up in
	 * getTransformationMatrix.
	 */
	public void setTransformationMatrix(float[] transformationMatrix) {
		this.transformationMatrix = transformationMatrix;
	}

	public float[] getTransformationMatrix(){
		return transformationMatrix;
	}

	public Location getLocation(){
		return location;
	}

	/* ====================================
				SETTERS
	 * ================================== */

	public void setIsRendered(boolean isRendered){
		this.isRendered = isRendered;
	}
}
