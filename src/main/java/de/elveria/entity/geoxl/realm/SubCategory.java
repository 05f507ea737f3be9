/*
 * Describes a point-of-interest subcategory as a Realm object that Gson can also fill from JSON.
 * The @Expose fields come from the backend, while the POI list, the parent MainCategory and the
 * OverlaxRo list are Realm links set separately through their setters. The int id is the Realm
 * primary key, so each stored SubCategory needs a distinct id. Managed instances must be read and
 * written through the accessors rather than the fields.
 */
package de.elveria.entity.geoxl.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * sub category for POIs
 *
 */
public class SubCategory extends RealmObject {

	@Expose
	@SerializedName("id")
	@PrimaryKey
	private int id;

	@Expose
	@SerializedName("name")
	private String name;

	@Expose
	@SerializedName("icon")
	private String icon;

	@Expose
	@SerializedName("appImg")
	private String appImg;

	@Expose
	@SerializedName("object")
	private int object;

	@Expose
	@SerializedName("overlay")
	private int overlay;

	@Expose
	@SerializedName("mainCatId")
	private int mainCatId;

	@Expose
	@SerializedName("poiCount")
	private int poiCount;

	/**
	 * The JSON key poiCountOverlay is stored in overlayCount, so code and JSON use different names
	 * for this count.
	 */
	@Expose
	@SerializedName("poiCountOverlay")
	private int overlayCount;

	private RealmList<Poi> pois;
	private MainCategory mainCategory;
	private RealmList<OverlaxRo> overlaxs;

	public MainCategory getMainCategory() {
		return mainCategory;
	}

	public void setMainCategory(MainCategory mainCategory) {
		this.mainCategory = mainCategory;
	}

	public RealmList<Poi> getPois() {
		return pois;
	}

	public void setPois(RealmList<Poi> pois) {
		this.pois = pois;
	}

	public RealmList<OverlaxRo> getOverlaxs() {
		return overlaxs;
	}

	public void setOverlaxs(RealmList<OverlaxRo> overlaxs) {
		this.overlaxs = overlaxs;
	}

	/**
	 * Realm needs a public no-argument constructor on RealmObject subclasses.
	 */
	public SubCategory() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAppImg() {
		return appImg;
	}

	public void setAppImg(String appImg) {
		this.appImg = appImg;
	}

	public int getObject() {
		return object;
	}

	public void setObject(int object) {
		this.object = object;
	}

	public int getOverlay() {
		return overlay;
	}

	public void setOverlay(int overlay) {
		this.overlay = overlay;
	}

	public int getMainCatId() {
		return mainCatId;
	}

	public void setMainCatId(int mainCatId) {
		this.mainCatId = mainCatId;
	}

	public int getPoiCount() {
		return poiCount;
	}

	public void setPoiCount(int poiCount) {
		this.poiCount = poiCount;
	}

	public int getOverlayCount() {
		return overlayCount;
	}

	public void setOverlayCount(int overlayCount) {
		this.overlayCount = overlayCount;
	}

}
