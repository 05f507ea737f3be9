/*
 * Holds one map overlay record as a Realm-persisted object that Gson can also fill from JSON. Each
 * @Expose field maps to the JSON key of the same name unless @SerializedName gives another key, as
 * with "pins", "pinsNew", "heightprofile", "mediaFiles" and "subcategories". Scalar contact,
 * description, picture, elevation and style values sit beside four lists of related Realm objects:
 * pins, new-style pins, media ids and sub-category ids. Three fields lack @Expose, so a Gson
 * instance built to honor only exposed fields neither reads nor writes them, and they hold only
 * what their setters put there. Every method is a plain accessor with no checks or derived values.
 */
package de.elveria.entity.geoxl.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Extends RealmObject, so Realm stores one row per id. On a managed instance Realm routes the
 * accessors below to the database rather than to the plain fields, and the setters then need an
 * open write transaction.
 */
public class OverlaxRo extends RealmObject {
    /**
     * Primary key: Realm keeps at most one object per value, so inserting a second object with the
     * same id fails unless an update-style copy is used, which overwrites the stored row instead.
     * Because this is an int, a JSON record with no "id" key leaves it at 0, and two such records
     * would collide on id 0.
     */
    @Expose
    @PrimaryKey
    private int id;
    /**
     * Stored as given with no link to any other object enforced here; if the key is absent from
     * the JSON, it stays 0.
     */
    @Expose
    private int mapHomepageId;
    @Expose
    private String name;
    @Expose
    private String axiOverlayName;
    @Expose
    private String axiOverlayNamePostfix;
    @Expose
    private String axiOverlayStreet;
    @Expose
    private String axiOverlayPostcode;
    @Expose
    private String axiOverlayLocation;
    @Expose
    private String axiOverlayTelephone;
    @Expose
    private String axiOverlayFax;
    @Expose
    private String axiOverlayEmail;
    @Expose
    private String axiOverlayWebadress;
    /**
     * The eight description strings (the one named with 0, then 01 through 07) are separate
     * columns with their own accessors. Nothing here joins or orders them, so each caller picks
     * the ones it shows, and any of them may be null when the JSON omits its key.
     */
    @Expose
    private String axiOverlayDescription01;
    @Expose
    private String axiOverlayDescription0;
    @Expose
    private String axiOverlayDescription02;
    @Expose
    private String axiOverlayDescription03;
    @Expose
    private String axiOverlayDescription04;
    @Expose
    private String axiOverlayDescription05;
    @Expose
    private String axiOverlayDescription06;
    @Expose
    private String axiOverlayDescription07;

    /**
     * There are twenty picture slots, each a separate nullable String rather than a list, and an
     * absent JSON key leaves a slot null, so callers must check each one. Adding a slot means a
     * new field, a getter and setter pair, and a Realm schema change.
     */
    @Expose
    private String overlayPicture01;
    @Expose
    private String overlayPicture02;
    @Expose
    private String overlayPicture03;
    @Expose
    private String overlayPicture04;
    @Expose
    private String overlayPicture05;
    @Expose
    private String overlayPicture06;
    @Expose
    private String overlayPicture07;
    @Expose
    private String overlayPicture08;
    @Expose
    private String overlayPicture09;
    @Expose
    private String overlayPicture10;
    @Expose
    private String overlayPicture11;
    @Expose
    private String overlayPicture12;
    @Expose
    private String overlayPicture13;
    @Expose
    private String overlayPicture14;
    @Expose
    private String overlayPicture15;
    @Expose
    private String overlayPicture16;
    @Expose
    private String overlayPicture17;
    @Expose
    private String overlayPicture18;
    @Expose
    private String overlayPicture19;
    @Expose
    private String overlayPicture20;
    /**
     * The three elevation values are stored exactly as received. Nothing here computes the
     * difference from min and max or checks that min <= max, so a record with min 120 and max 80
     * keeps a difference of whatever the JSON sent, or 0 if it sent none.
     */
    @Expose
    private int axiOverlaySeaLevelMin;
    @Expose
    private int axiOverlaySeaLevelMax;
    @Expose
    private int axiOverlaySeaLevelDifference;
    /**
     * Kept as an unparsed String; any color parsing happens wherever the value is read, so a
     * malformed value is stored without complaint.
     */
    @Expose
    private String color;
    /**
     * The four ints pinWidth, opacity, type and dataArea carry no range checks here, so a missing
     * key yields 0, which callers see as a real width, opacity or code.
     */
    @Expose
    private int pinWidth;
    @Expose
    private int opacity;
    @Expose
    private int type;
    @Expose
    private int dataArea;

    /**
     * Filled from the JSON array "pins". On an unmanaged instance parsed from JSON without that
     * key the list stays null, so callers should check for null before iterating.
     */
    @Expose
    @SerializedName("pins")
    private RealmList<OverlaxPinRo> pinList;

    /**
     * Filled from "pinsNew" and holds a different element type than pinList. Both lists coexist,
     * and nothing here merges them or prefers one over the other.
     */
    @Expose
    @SerializedName("pinsNew")
    private RealmList<OverlaxPinNewRo> pinNewList;
    private String firstSubCategoryIconName;

    private String firstSubCategoryAppImgName;

    /**
     * Read from the JSON key "heightprofile" and stored as a plain String; nothing here checks
     * that it is a well-formed URI.
     */
    @Expose
    @SerializedName("heightprofile")
    private String heightProfileImageUri;

    /**
     * Read from the JSON key "mediaFiles", but it holds MediaId objects rather than the media
     * content itself.
     */
    @Expose
    @SerializedName("mediaFiles")
    private RealmList<MediaId> mediaIds;

    /**
     * Holds only the id wrappers read from "subcategories"; the resolved objects live separately
     * in subCategories.
     */
    @Expose
    @SerializedName("subcategories")
    private RealmList<OverlaxSubCategoryIdRo> subCategoryIdList;

    private RealmList<SubCategory> subCategories;

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this object's list; on a managed object that also needs a write transaction.
     */
    public RealmList<SubCategory> getSubCategories() {
        return subCategories;
    }

    /**
     * Replaces the whole list reference and does not merge it with the existing entries.
     */
    public void setSubCategories(RealmList<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    /**
     * Realm needs a public no-argument constructor to create instances, and Gson uses it too, so
     * every field starts at 0 or null until set.
     */
    public OverlaxRo() {
    }

    public int getId() {
        return id;
    }

    /**
     * Realm refuses to change the primary key of an object it already manages, so call this only
     * before the object is first stored.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getMapHomepageId() {
        return mapHomepageId;
    }

    public void setMapHomepageId(int mapHomepageId) {
        this.mapHomepageId = mapHomepageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAxiOverlayName() {
        return axiOverlayName;
    }

    public void setAxiOverlayName(String axiOverlayName) {
        this.axiOverlayName = axiOverlayName;
    }

    public String getAxiOverlayNamePostfix() {
        return axiOverlayNamePostfix;
    }

    public void setAxiOverlayNamePostfix(String axiOverlayNamePostfix) {
        this.axiOverlayNamePostfix = axiOverlayNamePostfix;
    }

    public String getAxiOverlayStreet() {
        return axiOverlayStreet;
    }

    public void setAxiOverlayStreet(String axiOverlayStreet) {
        this.axiOverlayStreet = axiOverlayStreet;
    }

    public String getAxiOverlayPostcode() {
        return axiOverlayPostcode;
    }

    public void setAxiOverlayPostcode(String axiOverlayPostcode) {
        this.axiOverlayPostcode = axiOverlayPostcode;
    }

    public String getAxiOverlayLocation() {
        return axiOverlayLocation;
    }

    public void setAxiOverlayLocation(String axiOverlayLocation) {
        this.axiOverlayLocation = axiOverlayLocation;
    }

    public String getAxiOverlayTelephone() {
        return axiOverlayTelephone;
    }

    public void setAxiOverlayTelephone(String axiOverlayTelephone) {
        this.axiOverlayTelephone = axiOverlayTelephone;
    }

    public String getAxiOverlayFax() {
        return axiOverlayFax;
    }

    public void setAxiOverlayFax(String axiOverlayFax) {
        this.axiOverlayFax = axiOverlayFax;
    }

    public String getAxiOverlayEmail() {
        return axiOverlayEmail;
    }

    public void setAxiOverlayEmail(String axiOverlayEmail) {
        this.axiOverlayEmail = axiOverlayEmail;
    }

    public String getAxiOverlayWebadress() {
        return axiOverlayWebadress;
    }

    public void setAxiOverlayWebadress(String axiOverlayWebadress) {
        this.axiOverlayWebadress = axiOverlayWebadress;
    }

    public String getAxiOverlayDescription01() {
        return axiOverlayDescription01;
    }

    public void setAxiOverlayDescription01(String axiOverlayDescription01) {
        this.axiOverlayDescription01 = axiOverlayDescription01;
    }

    /**
     * Accessor for the description field named with a single 0, which is distinct from the field
     * named 01.
     */
    public String getAxiOverlayDescription0() {
        return axiOverlayDescription0;
    }

    public void setAxiOverlayDescription0(String axiOverlayDescription0) {
        this.axiOverlayDescription0 = axiOverlayDescription0;
    }

    public String getAxiOverlayDescription02() {
        return axiOverlayDescription02;
    }

    public void setAxiOverlayDescription02(String axiOverlayDescription02) {
        this.axiOverlayDescription02 = axiOverlayDescription02;
    }

    public String getAxiOverlayDescription03() {
        return axiOverlayDescription03;
    }

    public void setAxiOverlayDescription03(String axiOverlayDescription03) {
        this.axiOverlayDescription03 = axiOverlayDescription03;
    }

    public String getAxiOverlayDescription04() {
        return axiOverlayDescription04;
    }

    public void setAxiOverlayDescription04(String axiOverlayDescription04) {
        this.axiOverlayDescription04 = axiOverlayDescription04;
    }

    public String getAxiOverlayDescription05() {
        return axiOverlayDescription05;
    }

    public void setAxiOverlayDescription05(String axiOverlayDescription05) {
        this.axiOverlayDescription05 = axiOverlayDescription05;
    }

    public String getAxiOverlayDescription06() {
        return axiOverlayDescription06;
    }

    public void setAxiOverlayDescription06(String axiOverlayDescription06) {
        this.axiOverlayDescription06 = axiOverlayDescription06;
    }

    public String getAxiOverlayDescription07() {
        return axiOverlayDescription07;
    }

    public void setAxiOverlayDescription07(String axiOverlayDescription07) {
        this.axiOverlayDescription07 = axiOverlayDescription07;
    }

    public String getOverlayPicture01() {
        return overlayPicture01;
    }

    public void setOverlayPicture01(String overlayPicture01) {
        this.overlayPicture01 = overlayPicture01;
    }

    public String getOverlayPicture02() {
        return overlayPicture02;
    }

    public void setOverlayPicture02(String overlayPicture02) {
        this.overlayPicture02 = overlayPicture02;
    }

    public String getOverlayPicture03() {
        return overlayPicture03;
    }

    public void setOverlayPicture03(String overlayPicture03) {
        this.overlayPicture03 = overlayPicture03;
    }

    public String getOverlayPicture04() {
        return overlayPicture04;
    }

    public void setOverlayPicture04(String overlayPicture04) {
        this.overlayPicture04 = overlayPicture04;
    }

    public String getOverlayPicture05() {
        return overlayPicture05;
    }

    public void setOverlayPicture05(String overlayPicture05) {
        this.overlayPicture05 = overlayPicture05;
    }

    public String getOverlayPicture06() {
        return overlayPicture06;
    }

    public void setOverlayPicture06(String overlayPicture06) {
        this.overlayPicture06 = overlayPicture06;
    }

    public String getOverlayPicture07() {
        return overlayPicture07;
    }

    public void setOverlayPicture07(String overlayPicture07) {
        this.overlayPicture07 = overlayPicture07;
    }

    public String getOverlayPicture08() {
        return overlayPicture08;
    }

    public void setOverlayPicture08(String overlayPicture08) {
        this.overlayPicture08 = overlayPicture08;
    }

    public String getOverlayPicture09() {
        return overlayPicture09;
    }

    public void setOverlayPicture09(String overlayPicture09) {
        this.overlayPicture09 = overlayPicture09;
    }

    public String getOverlayPicture10() {
        return overlayPicture10;
    }

    public void setOverlayPicture10(String overlayPicture10) {
        this.overlayPicture10 = overlayPicture10;
    }

    public String getOverlayPicture11() {
        return overlayPicture11;
    }

    public void setOverlayPicture11(String overlayPicture11) {
        this.overlayPicture11 = overlayPicture11;
    }

    public String getOverlayPicture12() {
        return overlayPicture12;
    }

    public void setOverlayPicture12(String overlayPicture12) {
        this.overlayPicture12 = overlayPicture12;
    }

    public String getOverlayPicture13() {
        return overlayPicture13;
    }

    public void setOverlayPicture13(String overlayPicture13) {
        this.overlayPicture13 = overlayPicture13;
    }

    public String getOverlayPicture14() {
        return overlayPicture14;
    }

    public void setOverlayPicture14(String overlayPicture14) {
        this.overlayPicture14 = overlayPicture14;
    }

    public String getOverlayPicture15() {
        return overlayPicture15;
    }

    public void setOverlayPicture15(String overlayPicture15) {
        this.overlayPicture15 = overlayPicture15;
    }

    public String getOverlayPicture16() {
        return overlayPicture16;
    }

    public void setOverlayPicture16(String overlayPicture16) {
        this.overlayPicture16 = overlayPicture16;
    }

    public String getOverlayPicture17() {
        return overlayPicture17;
    }

    public void setOverlayPicture17(String overlayPicture17) {
        this.overlayPicture17 = overlayPicture17;
    }

    public String getOverlayPicture18() {
        return overlayPicture18;
    }

    public void setOverlayPicture18(String overlayPicture18) {
        this.overlayPicture18 = overlayPicture18;
    }

    public String getOverlayPicture19() {
        return overlayPicture19;
    }

    public void setOverlayPicture19(String overlayPicture19) {
        this.overlayPicture19 = overlayPicture19;
    }

    public String getOverlayPicture20() {
        return overlayPicture20;
    }

    public void setOverlayPicture20(String overlayPicture20) {
        this.overlayPicture20 = overlayPicture20;
    }

    public int getAxiOverlaySeaLevelMin() {
        return axiOverlaySeaLevelMin;
    }

    public void setAxiOverlaySeaLevelMin(int axiOverlaySeaLevelMin) {
        this.axiOverlaySeaLevelMin = axiOverlaySeaLevelMin;
    }

    public int getAxiOverlaySeaLevelMax() {
        return axiOverlaySeaLevelMax;
    }

    public void setAxiOverlaySeaLevelMax(int axiOverlaySeaLevelMax) {
        this.axiOverlaySeaLevelMax = axiOverlaySeaLevelMax;
    }

    public int getAxiOverlaySeaLevelDifference() {
        return axiOverlaySeaLevelDifference;
    }

    public void setAxiOverlaySeaLevelDifference(int axiOverlaySeaLevelDifference) {
        this.axiOverlaySeaLevelDifference = axiOverlaySeaLevelDifference;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getPinWidth() {
        return pinWidth;
    }

    public void setPinWidth(int pinWidth) {
        this.pinWidth = pinWidth;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDataArea() {
        return dataArea;
    }

    public void setDataArea(int dataArea) {
        this.dataArea = dataArea;
    }

    /**
     * Can return null for a JSON-parsed unmanaged object whose payload had no "pins" array.
     */
    public RealmList<OverlaxPinRo> getPinList() {
        return pinList;
    }

    /**
     * Replaces the pin list wholesale; pinNewList is left unchanged.
     */
    public void setPinList(RealmList<OverlaxPinRo> pinList) {
        this.pinList = pinList;
    }

    public RealmList<OverlaxPinNewRo> getPinNewList() {
        return pinNewList;
    }

    public void setPinNewList(RealmList<OverlaxPinNewRo> pinNewList) {
        this.pinNewList = pinNewList;
    }

    /**
     * Returns the raw string from "heightprofile", or null when the record had none.
     */
    public String getHeightProfileImageUri() {
        return heightProfileImageUri;
    }

    public void setHeightProfileImageUri(String heightProfileImageUri) {
        this.heightProfileImageUri = heightProfileImageUri;
    }

    /**
     * Returns the live list field, so changes made through it show up in this object.
     */
    public RealmList<MediaId> getMediaIds() {
        return mediaIds;
    }

    public void setMediaIds(RealmList<MediaId> mediaIds) {
        this.mediaIds = mediaIds;
    }

    /**
     * Returns only ids; callers needing the sub-category objects must use getSubCategories, which
     * may be null or out of step with this list.
     */
    public RealmList<OverlaxSubCategoryIdRo> getSubCategoryIdList() {
        return subCategoryIdList;
    }

    public void setSubCategoryIdList(RealmList<OverlaxSubCategoryIdRo> subCategoryIdList) {
        this.subCategoryIdList = subCategoryIdList;
    }

    /**
     * Never filled from JSON under expose-only Gson, so this is null until
     * setFirstSubCategoryIconName is called.
     */
    public String getFirstSubCategoryIconName() {
        return firstSubCategoryIconName;
    }

    public void setFirstSubCategoryIconName(String firstSubCategoryIconName) {
        this.firstSubCategoryIconName = firstSubCategoryIconName;
    }

    public String getFirstSubCategoryAppImgName() {
        return firstSubCategoryAppImgName;
    }

    /**
     * Like the icon name, this value is only ever set here, never by JSON parsing under
     * expose-only Gson.
     */
    public void setFirstSubCategoryAppImgName(String firstSubCategoryAppImgName) {
        this.firstSubCategoryAppImgName = firstSubCategoryAppImgName;
    }
}
