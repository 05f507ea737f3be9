/*
 * Bundles the optional parameters a group can carry: ids, flags, strings, a sort order and id
 * arrays. Gson fills it from JSON through the @Expose fields. A key missing from the JSON leaves
 * its field at the Java default: 0 for numbers, false for flags and null for strings, arrays and
 * sortType. Because of this, a missing id and an explicit 0 look the same to a caller. Only
 * getSortType substitutes a value; every other accessor reads or writes its field directly.
 */
package de.elveria.model.group;

import com.google.gson.annotations.Expose;

import de.elveria.model.SortType;

@SuppressWarnings({"unused", "WeakerAccess"})
public class GroupArgs {
    // A zero in any of these int ids can mean either that the key was absent or that the JSON held
    // 0, because int cannot be null; nothing here tells the two apart.
    @Expose
    private int hpId;
    @Expose
    private int mapRealmId;
    @Expose
    private int newsRealmId;
    @Expose
    private int mainCategoryId;
    @Expose
    private int subCategoryId;
    @Expose
    private int eventRealmId;
    @Expose
    private int eventCategoryId;
    @Expose
    private int livemessageCityId;
    @Expose
    private int wasteRealmId;

    @Expose
    private String dataRawName;

    @Expose
    private String url;

    // The explicit false matches Java's default for boolean, so an absent key and this initializer
    // give the same result.
    @Expose
    private boolean scaleToDisplaySize = false;

    @Expose
    private boolean domStorageEnabled;

    @Expose
    private boolean geoLocationEnabled;

    @Expose
    private int galleryRealmId;

    @Expose
    private boolean registrationNeeded;

    @Expose
    private SortType sortType;

    @Expose
    private String text;

    @Expose
    private boolean showNewsAuthor;

    @Expose
    private boolean hideFilterView;

    @Expose
    private boolean showInApp;

    @Expose
    private boolean showOuterApp;

    @Expose
    private int maxAgeDays;

    @Expose
    private boolean toAr;

    @Expose
    private int gameId;

    // With Gson's default naming the JSON key is the field name, "isClickable", and not the
    // "clickable" implied by the accessor pair; renaming the field changes the expected key.
    @Expose
    private boolean isClickable;

    @Expose
    private int marketingId;

    // Each element pairs an old and a new id, as defined in WasteTypeMapping. The array is null,
    // not empty, when the key is absent.
    @Expose
    private WasteTypeMapping[] wasteTypeIds;

    // Like the other int arrays here, this is null when the JSON lacks the key, so callers must
    // check for null before reading its length.
    @Expose
    private int[] wasteDistrictIds;

    @Expose
    private boolean hideListTeaser;

    // The JSON key is the field name itself, "isARGameLoginMandatory", matching the pattern of
    // isClickable.
    @Expose
    private boolean isARGameLoginMandatory;

    @Expose
    private boolean hidePOIs;

    @Expose
    private boolean hideOverlays;

    // Separate from the single subCategoryId above; the two are stored and read independently, and
    // nothing here keeps them consistent.
    @Expose
    private int[] subCategoryIds;

    // Stored as float, so values from JSON are rounded to about seven significant digits; 0.0f
    // results when the key is absent.
    @Expose
    private float salesAppLongitudeBase;

    @Expose
    private float salesAppLatitudeBase;

    @Expose
    private boolean demonstrationApp;

    @Expose
    private int[] selectedSubcategoryIds;

    @Expose
    private  int[]  selectedMaincategoryIds;

    public int getHpId() {
        return hpId;
    }

    public void setHpId(int hpId) {
        this.hpId = hpId;
    }

    public int getMapRealmId() {
        return mapRealmId;
    }

    public void setMapRealmId(int mapRealmId) {
        this.mapRealmId = mapRealmId;
    }

    public int getNewsRealmId() {
        return newsRealmId;
    }

    public void setNewsRealmId(int newsRealmId) {
        this.newsRealmId = newsRealmId;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public int getEventRealmId() {
        return eventRealmId;
    }

    public int getEventCategoryId() {
        return eventCategoryId;
    }

    public void setEventCategoryId(int eventCategoryId) {
        this.eventCategoryId = eventCategoryId;
    }

    public int getLivemessageCityId() {
        return livemessageCityId;
    }

    public void setLivemessageCityId(int livemessageCityId) {
        this.livemessageCityId = livemessageCityId;
    }

    public void setEventRealmId(int eventRealmId) {
        this.eventRealmId = eventRealmId;
    }

    public int getWasteRealmId() {
        return wasteRealmId;
    }

    public void setWasteRealmId(int wasteRealmId) {
        this.wasteRealmId = wasteRealmId;
    }

    public String getDataRawName() {
        return dataRawName;
    }

    public void setDataRawName(String dataRawName) {
        this.dataRawName = dataRawName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // Uses the get prefix instead of is, unlike the other boolean accessors here; bean-style tools
    // look up the property through this name.
    public boolean getScaleToDisplaySize() {
        return this.scaleToDisplaySize;
    }
    public void setScaleToDisplaySize(boolean scaleToDisplaySize) {
        this.scaleToDisplaySize = scaleToDisplaySize;
    }

    public boolean isDomStorageEnabled() {
        return domStorageEnabled;
    }

    public void setDomStorageEnabled(boolean domStorageEnabled) {
        this.domStorageEnabled = domStorageEnabled;
    }

    public boolean isGeoLocationEnabled() {
        return geoLocationEnabled;
    }

    public void setGeoLocationEnabled(boolean geoLocationEnabled) {
        this.geoLocationEnabled = geoLocationEnabled;
    }

    public int getGalleryRealmId() {
        return galleryRealmId;
    }

    public void setGalleryRealmId(int galleryRealmId) {
        this.galleryRealmId = galleryRealmId;
    }

    public boolean isRegistrationNeeded() {
        return registrationNeeded;
    }

    public void setRegistrationNeeded(boolean registrationNeeded) {
        this.registrationNeeded = registrationNeeded;
    }

    // Falls back to DATEFROM_DESC whenever the field is null, for example when the JSON had no
    // sortType key, so callers never receive null. The field itself stays null, so serialising
    // this object writes no sortType.
    public SortType getSortType() {
        return sortType != null ? sortType : SortType.DATEFROM_DESC;
    }

    // Passing null makes getSortType return DATEFROM_DESC again rather than null.
    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isShowNewsAuthor() {
        return showNewsAuthor;
    }

    public void setShowNewsAuthor(boolean showNewsAuthor) {
        this.showNewsAuthor = showNewsAuthor;
    }

    public boolean isHideFilterView() {
        return hideFilterView;
    }

    public void setHideFilterView(boolean hideFilterView) {
        this.hideFilterView = hideFilterView;
    }

    public boolean isShowInApp() {
        return showInApp;
    }

    public void setShowInApp(boolean showInApp) {
        this.showInApp = showInApp;
    }

    public boolean isShowOuterApp() {
        return showOuterApp;
    }

    public void setShowOuterApp(boolean showOuterApp) {
        this.showOuterApp = showOuterApp;
    }

    public int getMaxAgeDays() {
        return maxAgeDays;
    }

    public void setMaxAgeDays(int maxAgeDays) {
        this.maxAgeDays = maxAgeDays;
    }

    public boolean isToAr() {
        return toAr;
    }

    public void setToAr(boolean toAr) {
        this.toAr = toAr;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public boolean isClickable() {
        return isClickable;
    }

    // Writes the field named isClickable; the parameter name drops the prefix, so no this
    // qualifier is needed.
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public int getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(int marketingId) {
        this.marketingId = marketingId;
    }

    // Returns the stored array itself, so a caller that changes an element changes this object's
    // state too; the same holds for every int-array getter below.
    public WasteTypeMapping[] getWasteTypeIds() {
        return wasteTypeIds;
    }

    public void setWasteTypeIds(WasteTypeMapping[] wasteTypeIds) {
        this.wasteTypeIds = wasteTypeIds;
    }

    public int[] getWasteDistrictIds() {
        return wasteDistrictIds;
    }

    public void setWasteDistrictIds(int[] wasteDistrictIds) {
        this.wasteDistrictIds = wasteDistrictIds;
    }

    public boolean isHideListTeaser() {
        return hideListTeaser;
    }

    public void setHideListTeaser(boolean hideListTeaser) {
        this.hideListTeaser = hideListTeaser;
    }

    public boolean isARGameLoginMandatory() {
        return isARGameLoginMandatory;
    }

    public void setARGameLoginMandatory(boolean ARGameLoginMandatory) {
        isARGameLoginMandatory = ARGameLoginMandatory;
    }

    public boolean isHidePOIs() {
        return hidePOIs;
    }

    public void setHidePOIs(boolean hidePOIs) {
        this.hidePOIs = hidePOIs;
    }

    public boolean isHideOverlays() {
        return hideOverlays;
    }

    public void setHideOverlays(boolean hideOverlays) {
        this.hideOverlays = hideOverlays;
    }

    public int[] getSubCategoryIds() {
        return subCategoryIds;
    }

    public void setSubCategoryIds(int[] subCategoryIds) {
        this.subCategoryIds = subCategoryIds;
    }

    public float getSalesAppLongitudeBase() {
        return salesAppLongitudeBase;
    }

    public void setSalesAppLongitudeBase(float salesAppLongitudeBase) {
        this.salesAppLongitudeBase = salesAppLongitudeBase;
    }

    public float getSalesAppLatitudeBase() {
        return salesAppLatitudeBase;
    }

    public void setSalesAppLatitudeBase(float salesAppLatitudeBase) {
        this.salesAppLatitudeBase = salesAppLatitudeBase;
    }

    public boolean isDemonstrationApp() {
        return demonstrationApp;
    }

    public void setDemonstrationApp(boolean demonstrationApp) {
        this.demonstrationApp = demonstrationApp;
    }

    public int[] getSelectedSubcategoryIds() {
        return selectedSubcategoryIds;
    }

    // Stores the given array reference unchanged; null is accepted and returned later by the
    // getter.
    public void setSelectedSubcategoryIds(int[] selperesubcategoryIds) {
        this.selectedSubcategoryIds = selperesubcategoryIds;
    }

    public int[] getSelectedMaincategoryIds() {
        return selectedMaincategoryIds;
    }

    public void setSelectedMaincategoryIds(int[] selectedMaincategoryIds) {
        this.selectedMaincategoryIds = selectedMaincategoryIds;
    }
}
