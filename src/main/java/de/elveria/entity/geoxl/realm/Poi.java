/*
 * Models one point of interest as a Realm-persisted record that Gson also fills from, or writes
 * to, JSON. Fields marked @Expose carry the remote payload, with @SerializedName mapping JSON keys
 * such as "objectName" or "openingHours" onto Java names; the three fields without @Expose hold
 * locally derived subcategory data. Every public getter and setter goes through a
 * realmGet$/realmSet$ accessor instead of touching the field, so a managed proxy can redirect
 * reads and writes to the database. Latitude and longitude are stored as given but read back
 * through GeoX; every other value is returned as stored.
 */
package de.elveria.entity.geoxl.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.util.GeoX;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_elveria_entity_geoxl_realm_PoiRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implements the generated proxy interface so the accessor pairs below exist on plain instances
 * too; on an unmanaged Poi they just read and write the Java fields.
 */
public class Poi extends RealmObject implements de_elveria_entity_geoxl_realm_PoiRealmProxyInterface {

    private String firstSubCategoryIconName;

    /**
     * Like firstSubCategoryIconName, this is excluded from exposed-only JSON and must be set in
     * code; it stays null until then.
     */
    private String firstSubCategoryAppImgName;

    /**
     * Full SubCategory objects linked to this POI, separate from subCategoryIds, which is what the
     * JSON key "subCategories" fills; nothing in this class copies one list into the other.
     */
    private RealmList<SubCategory> subCategories;



    /**
     * Realm primary key, so two stored POIs cannot share an id: copyToRealm with an existing id
     * fails, while copyToRealmOrUpdate overwrites the stored row. Realm also refuses to change
     * this value once the object is managed.
     */
    @PrimaryKey
    @Expose
    private int id;

    /**
     * Plain int with no default other than Java's, so a payload without "mapHomepageId" leaves it
     * at 0 rather than null.
     */
    @Expose
    private int mapHomepageId;
    /**
     * Like every int field here, a missing key in the JSON yields 0, which is indistinguishable
     * from an explicit 0.
     */
    @Expose
    private int selfieUserId;

    /**
     * Kept exactly as received or set; getLongitude and getLongitudeWithShift pass it through GeoX
     * before returning it, so callers never see this raw value through the public getters.
     */
    @Expose
    private double longitude;

    /**
     * Stored unprocessed like longitude; it is read back only through GeoX.getLatitude.
     */
    @Expose
    private double latitude;

    /**
     * Unlike latitude and longitude, altitude is returned by getAltitude without any GeoX
     * processing.
     */
    @Expose
    private double altitude;

    /**
     * Filled from the JSON key "objectName"; a payload with a key literally named "name" would not
     * reach this field.
     */
    @Expose
    @SerializedName("objectName")
    private String name;

    @Expose
    private String axiName;

    @Expose
    private String axiNamePostfix;

    @Expose
    private String axiStreet;

    @Expose
    private String axiPostcode;

    @Expose
    private String axiLocation;

    @Expose
    private String axiTelephone;

    @Expose
    private String axiFax;

    @Expose
    private String axiEmail;

    @Expose
    private String axiWebadress;

    /**
     * Second contact block; it mirrors the unsuffixed one field for field, with "1" appended to
     * each JSON key.
     */
    @Expose
    private String axiName1;

    @Expose
    private String axiNamePostfix1;

    @Expose
    private String axiStreet1;

    @Expose
    private String axiPostcode1;

    @Expose
    private String axiLocation1;

    @Expose
    private String axiTelephone1;

    @Expose
    private String axiFax1;

    @Expose
    private String axiEmail1;

    @Expose
    private String axiWebadress1;

    /**
     * Third contact block, with "2" appended to each JSON key; a missing key leaves the matching
     * field null.
     */
    @Expose
    private String axiName2;

    @Expose
    private String axiNamePostfix2;

    @Expose
    private String axiStreet2;

    @Expose
    private String axiPostcode2;

    @Expose
    private String axiLocation2;

    @Expose
    private String axiTelephone2;

    @Expose
    private String axiFax2;

    @Expose
    private String axiEmail2;

    @Expose
    private String axiWebadress2;

    /**
     * axiDescription01 to axiDescription07 use their field names as JSON keys, zero-padded to two
     * digits, so "axiDescription1" would not match.
     */
    @Expose
    private String axiDescription01;

    @Expose
    private String axiDescription02;

    @Expose
    private String axiDescription03;
    @Expose
    private String axiDescription04;
    @Expose
    private String axiDescription05;
    @Expose
    private String axiDescription06;
    @Expose
    private String axiDescription07;

    /**
     * picture01 to picture20 are filled from "objectPicture01" to "objectPicture20"; the numbering
     * is two-digit on both sides, so picture07 takes "objectPicture07".
     */
    @Expose
    @SerializedName("objectPicture01")
    private String picture01;

    @Expose
    @SerializedName("objectPicture02")
    private String picture02;

    @Expose
    @SerializedName("objectPicture03")
    private String picture03;

    @Expose
    @SerializedName("objectPicture04")
    private String picture04;

    @Expose
    @SerializedName("objectPicture05")
    private String picture05;

    @Expose
    @SerializedName("objectPicture06")
    private String picture06;

    @Expose
    @SerializedName("objectPicture07")
    private String picture07;


    @Expose
    @SerializedName("objectPicture08")
    private String picture08;

    @Expose
    @SerializedName("objectPicture09")
    private String picture09;

    @Expose
    @SerializedName("objectPicture10")
    private String picture10;

    @Expose
    @SerializedName("objectPicture11")
    private String picture11;

    @Expose
    @SerializedName("objectPicture12")
    private String picture12;

    @Expose
    @SerializedName("objectPicture13")
    private String picture13;

    @Expose
    @SerializedName("objectPicture14")
    private String picture14;

    @Expose
    @SerializedName("objectPicture15")
    private String picture15;

    @Expose
    @SerializedName("objectPicture16")
    private String picture16;

    @Expose
    @SerializedName("objectPicture17")
    private String picture17;

    @Expose
    @SerializedName("objectPicture18")
    private String picture18;

    @Expose
    @SerializedName("objectPicture19")
    private String picture19;

    @Expose
    @SerializedName("objectPicture20")
    private String picture20;

    @Expose
    private String objectShortDescription;

    /**
     * Filled from "objectDescription"; getDescription returns it unchanged.
     */
    @Expose
    @SerializedName("objectDescription")
    private String description;

    /**
     * Filled from the JSON array "openingHours", each element becoming an OpeningWeekday; if the
     * key is absent on an unmanaged instance the list stays null rather than empty.
     */
    @Expose
    @SerializedName("openingHours")
    private RealmList<OpeningWeekday> openingWeekdays;

    /**
     * Serialized under its own name "userId"; 0 when the payload omits it.
     */
    @Expose
    private int userId;

    /**
     * Receives the JSON array named "subCategories", so the identifiers land here and not in the
     * subCategories field declared above.
     */
    @Expose
    @SerializedName("subCategories")
    private RealmList<SubCategoryId> subCategoryIds;

    /**
     * The JSON key is lowercase "livelink01"; Gson matches keys case-sensitively, so "liveLink01"
     * in a payload would be ignored.
     */
    @Expose
    @SerializedName("livelink01")
    private String liveLink01;

    /**
     * Kept as the raw string from the payload; nothing in this class parses or validates it.
     */
    @Expose
    @SerializedName("saveDate")
    private String saveDate;

    /**
     * Read from the all-lowercase key "poipushflag"; an absent key gives 0.
     */
    @Expose
    @SerializedName("poipushflag")
    private int poiPushFlag;

    /**
     * Paired with selfieUserLastName and selfieUserId; the three arrive as separate JSON keys and
     * are not checked against each other here.
     */
    @Expose
    @SerializedName("selfieUserFirstName")
    private String selfieUserFirstName;

    @Expose
    @SerializedName("selfieUserLastName")
    private String selfieUserLastName;

    /**
     * Filled from the JSON array "mediaFiles", each entry becoming a MediaId.
     */
    @Expose
    @SerializedName("mediaFiles")
    private RealmList<MediaId> mediaIds;

    /**
     * Needs to stay public and argument-free, because both Realm and Gson create instances through
     * a no-argument constructor.
     */
    public Poi() {
        // Only true when the instance is a Realm proxy subclass; then the object context is
        // injected before any accessor runs. A plain new Poi() skips this and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the primary key; on an unmanaged instance built without JSON or setId this is 0.
     */
    public int getId() {
        return realmGet$id();
    }

    /**
     * Fine on an unmanaged object before it is stored; on a managed one Realm rejects a change to
     * the primary key, and every managed setter needs an open write transaction.
     */
    public void setId(int id) {
        realmSet$id(id);
    }

    public int getMapHomepageId() {
        return realmGet$mapHomepageId();
    }

    public void setMapHomepageId(int id) {
        realmSet$mapHomepageId(id);
    }

    /**
     * Result is GeoX.getLongitude applied to the stored value, so setLongitude(x) followed by
     * getLongitude() returns x only if GeoX gives back its input.
     */
    public double getLongitude() {
        return GeoX.getLongitude(realmGet$longitude());
    }

    /**
     * Same source value as getLongitude, but passes factor through to GeoX.getLongitude; how
     * factor affects the result is decided entirely by GeoX.
     */
    public double getLongitudeWithShift(float factor) {
        return GeoX.getLongitude(realmGet$longitude(), factor);
    }

    /**
     * Stores the argument unchanged, without going through GeoX, so any processing happens only on
     * reads.
     */
    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    /**
     * Mirrors getLongitude: the stored latitude is passed through GeoX.getLatitude before it is
     * returned.
     */
    public double getLatitude() {
        return GeoX.getLatitude(realmGet$latitude());
    }

    /**
     * Forwards factor to GeoX.getLatitude along with the stored latitude; the two shift getters
     * are independent, so callers must pass the factor to each.
     */
    public double getLatitudeWithShift(float factor) {
        return GeoX.getLatitude(realmGet$latitude(), factor);
    }

    /**
     * Stores the raw value; GeoX is applied only when the value is read back.
     */
    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    /**
     * Returns the stored altitude directly, with no GeoX step unlike the two coordinate getters.
     */
    public double getAltitude() {
        return realmGet$altitude();
    }

    public void setAltitude(double altitude) {
        realmSet$altitude(altitude);
    }

    /**
     * Returns the value that came in as "objectName", or whatever setName stored last.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * First-block contact getters return the stored string as is; null means the key was absent or
     * never set.
     */
    public String getAxiName() {
        return realmGet$axiName();
    }

    public void setAxiName(String axiName) {
        realmSet$axiName(axiName);
    }

    public String getAxiNamePostfix() {
        return realmGet$axiNamePostfix();
    }

    public void setAxiNamePostfix(String axiNamePostfix) {
        realmSet$axiNamePostfix(axiNamePostfix);
    }


    public String getAxiStreet() {
        return realmGet$axiStreet();
    }

    public void setAxiStreet(String axiStreet) {
        realmSet$axiStreet(axiStreet);
    }


    public String getAxiPostcode() {
        return realmGet$axiPostcode();
    }

    public void setAxiPostcode(String axiPostcode) {
        realmSet$axiPostcode(axiPostcode);
    }


    public String getAxiLocation() {
        return realmGet$axiLocation();
    }

    public void setAxiLocation(String axiLocation) {
        realmSet$axiLocation(axiLocation);
    }


    public String getAxiTelephone() {
        return realmGet$axiTelephone();
    }

    public void setAxiTelephone(String axiTelephone) {
        realmSet$axiTelephone(axiTelephone);
    }


    public String getAxiFax() {
        return realmGet$axiFax();
    }

    public void setAxiFax(String axiFax) {
        realmSet$axiFax(axiFax);
    }


    public String getAxiEmail() {
        return realmGet$axiEmail();
    }

    public void setAxiEmail(String axiEmail) {
        realmSet$axiEmail(axiEmail);
    }


    public String getAxiWebadress() {
        return realmGet$axiWebadress();
    }

    public void setAxiWebadress(String axiWebadress) {
        realmSet$axiWebadress(axiWebadress);
    }


    /**
     * Second-block getters mirror the first block one to one and do no fallback to the unsuffixed
     * values.
     */
    public String getAxiName1() {
        return realmGet$axiName1();
    }

    public void setAxiName1(String axiName1) {
        realmSet$axiName1(axiName1);
    }


    public String getAxiNamePostfix1() {
        return realmGet$axiNamePostfix1();
    }

    public void setAxiNamePostfix1(String axiNamePostfix1) {
        realmSet$axiNamePostfix1(axiNamePostfix1);
    }


    public String getAxiStreet1() {
        return realmGet$axiStreet1();
    }

    public void setAxiStreet1(String axiStreet1) {
        realmSet$axiStreet1(axiStreet1);
    }


    public String getAxiPostcode1() {
        return realmGet$axiPostcode1();
    }

    public void setAxiPostcode1(String axiPostcode1) {
        realmSet$axiPostcode1(axiPostcode1);
    }


    public String getAxiLocation1() {
        return realmGet$axiLocation1();
    }

    public void setAxiLocation1(String axiLocation1) {
        realmSet$axiLocation1(axiLocation1);
    }


    public String getAxiTelephone1() {
        return realmGet$axiTelephone1();
    }

    public void setAxiTelephone1(String axiTelephone1) {
        realmSet$axiTelephone1(axiTelephone1);
    }


    public String getAxiFax1() {
        return realmGet$axiFax1();
    }

    public void setAxiFax1(String axiFax1) {
        realmSet$axiFax1(axiFax1);
    }


    public String getAxiEmail1() {
        return realmGet$axiEmail1();
    }

    public void setAxiEmail1(String axiEmail1) {
        realmSet$axiEmail1(axiEmail1);
    }


    public String getAxiWebadress1() {
        return realmGet$axiWebadress1();
    }

    public void setAxiWebadress1(String axiWebadress1) {
        realmSet$axiWebadress1(axiWebadress1);
    }


    /**
     * Third-block getters likewise return null when "axiName2" and its siblings are missing; no
     * block is merged with another.
     */
    public String getAxiName2() {
        return realmGet$axiName2();
    }

    public void setAxiName2(String axiName2) {
        realmSet$axiName2(axiName2);
    }


    public String getAxiNamePostfix2() {
        return realmGet$axiNamePostfix2();
    }

    public void setAxiNamePostfix2(String axiNamePostfix2) {
        realmSet$axiNamePostfix2(axiNamePostfix2);
    }


    public String getAxiStreet2() {
        return realmGet$axiStreet2();
    }

    public void setAxiStreet2(String axiStreet2) {
        realmSet$axiStreet2(axiStreet2);
    }


    public String getAxiPostcode2() {
        return realmGet$axiPostcode2();
    }

    public void setAxiPostcode2(String axiPostcode2) {
        realmSet$axiPostcode2(axiPostcode2);
    }


    public String getAxiLocation2() {
        return realmGet$axiLocation2();
    }

    public void setAxiLocation2(String axiLocation2) {
        realmSet$axiLocation2(axiLocation2);
    }


    public String getAxiTelephone2() {
        return realmGet$axiTelephone2();
    }

    public void setAxiTelephone2(String axiTelephone2) {
        realmSet$axiTelephone2(axiTelephone2);
    }


    public String getAxiFax2() {
        return realmGet$axiFax2();
    }

    public void setAxiFax2(String axiFax2) {
        realmSet$axiFax2(axiFax2);
    }


    public String getAxiEmail2() {
        return realmGet$axiEmail2();
    }

    public void setAxiEmail2(String axiEmail2) {
        realmSet$axiEmail2(axiEmail2);
    }


    public String getAxiWebadress2() {
        return realmGet$axiWebadress2();
    }

    public void setAxiWebadress2(String axiWebadress2) {
        realmSet$axiWebadress2(axiWebadress2);
    }


    /**
     * The seven description getters are independent; an empty axiDescription01 does not shift
     * later ones forward.
     */
    public String getAxiDescription01() {
        return realmGet$axiDescription01();
    }

    public void setAxiDescription01(String axiDescription01) {
        realmSet$axiDescription01(axiDescription01);
    }


    public String getAxiDescription02() {
        return realmGet$axiDescription02();
    }

    public void setAxiDescription02(String axiDescription02) {
        realmSet$axiDescription02(axiDescription02);
    }


    public String getAxiDescription03() {
        return realmGet$axiDescription03();
    }

    public void setAxiDescription03(String axiDescription03) {
        realmSet$axiDescription03(axiDescription03);
    }


    public String getAxiDescription04() {
        return realmGet$axiDescription04();
    }

    public void setAxiDescription04(String axiDescription04) {
        realmSet$axiDescription04(axiDescription04);
    }


    public String getAxiDescription05() {
        return realmGet$axiDescription05();
    }

    public void setAxiDescription05(String axiDescription05) {
        realmSet$axiDescription05(axiDescription05);
    }


    public String getAxiDescription06() {
        return realmGet$axiDescription06();
    }

    public void setAxiDescription06(String axiDescription06) {
        realmSet$axiDescription06(axiDescription06);
    }


    public String getAxiDescription07() {
        return realmGet$axiDescription07();
    }

    public void setAxiDescription07(String axiDescription07) {
        realmSet$axiDescription07(axiDescription07);
    }


    /**
     * Short text from "objectShortDescription", separate from getDescription.
     */
    public String getObjectShortDescription() {
        return realmGet$objectShortDescription();
    }

    public void setObjectShortDescription(String objectShortDescription) {
        realmSet$objectShortDescription(objectShortDescription);
    }


    /**
     * Each of the twenty picture getters returns its own stored string; nothing here counts or
     * compacts the filled ones.
     */
    public String getPicture01() {
        return realmGet$picture01();
    }

    public void setPicture01(String picture01) {
        realmSet$picture01(picture01);
    }


    public String getPicture02() {
        return realmGet$picture02();
    }

    public void setPicture02(String picture02) {
        realmSet$picture02(picture02);
    }


    public String getPicture03() {
        return realmGet$picture03();
    }

    public void setPicture03(String picture03) {
        realmSet$picture03(picture03);
    }


    public String getPicture04() {
        return realmGet$picture04();
    }

    public void setPicture04(String picture04) {
        realmSet$picture04(picture04);
    }


    public String getPicture05() {
        return realmGet$picture05();
    }

    public void setPicture05(String picture05) {
        realmSet$picture05(picture05);
    }


    public String getPicture06() {
        return realmGet$picture06();
    }

    public void setPicture06(String picture06) {
        realmSet$picture06(picture06);
    }


    public String getPicture07() {
        return realmGet$picture07();
    }

    public void setPicture07(String picture07) {
        realmSet$picture07(picture07);
    }


    public String getPicture08() {
        return realmGet$picture08();
    }

    public void setPicture08(String picture08) {
        realmSet$picture08(picture08);
    }


    public String getPicture09() {
        return realmGet$picture09();
    }

    public void setPicture09(String picture09) {
        realmSet$picture09(picture09);
    }


    public String getPicture10() {
        return realmGet$picture10();
    }

    public void setPicture10(String picture10) {
        realmSet$picture10(picture10);
    }


    public String getPicture11() {
        return realmGet$picture11();
    }

    public void setPicture11(String picture11) {
        realmSet$picture11(picture11);
    }


    public String getPicture12() {
        return realmGet$picture12();
    }

    public void setPicture12(String picture12) {
        realmSet$picture12(picture12);
    }


    public String getPicture13() {
        return realmGet$picture13();
    }

    public void setPicture13(String picture13) {
        realmSet$picture13(picture13);
    }


    public String getPicture14() {
        return realmGet$picture14();
    }

    public void setPicture14(String picture14) {
        realmSet$picture14(picture14);
    }


    public String getPicture15() {
        return realmGet$picture15();
    }

    public void setPicture15(String picture15) {
        realmSet$picture15(picture15);
    }


    public String getPicture16() {
        return realmGet$picture16();
    }

    public void setPicture16(String picture16) {
        realmSet$picture16(picture16);
    }


    public String getPicture17() {
        return realmGet$picture17();
    }

    public void setPicture17(String picture17) {
        realmSet$picture17(picture17);
    }


    public String getPicture18() {
        return realmGet$picture18();
    }

    public void setPicture18(String picture18) {
        realmSet$picture18(picture18);
    }


    public String getPicture19() {
        return realmGet$picture19();
    }

    public void setPicture19(String picture19) {
        realmSet$picture19(picture19);
    }


    public String getPicture20() {
        return realmGet$picture20();
    }

    public void setPicture20(String picture20) {
        realmSet$picture20(picture20);
    }


    /**
     * Value from the payload key "userId"; 0 when it was never present.
     */
    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }


    /**
     * On a managed object this is a live list backed by the database; on an unmanaged one it is
     * the plain RealmList that Gson or the setter put in, possibly null.
     */
    public RealmList<OpeningWeekday> getOpeningWeekdays() {
        return realmGet$openingWeekdays();
    }

    /**
     * Replaces the whole list; on a managed object Realm copies the elements into its own list and
     * needs a write transaction.
     */
    public void setOpeningWeekdays(RealmList<OpeningWeekday> openingWeekdays) {
        realmSet$openingWeekdays(openingWeekdays);
    }



    /**
     * Identifiers from the JSON "subCategories" array; use getSubCategories for the linked
     * SubCategory objects.
     */
    public RealmList<SubCategoryId> getSubCategoryIds() {
        return realmGet$subCategoryIds();
    }

    public void setSubCategoryIds(RealmList<SubCategoryId> subCategoryIds) {
        realmSet$subCategoryIds(subCategoryIds);
    }

    /**
     * Returns the locally maintained list of linked SubCategory objects, not the id list read from
     * JSON.
     */
    public RealmList<SubCategory> getSubCategories() {
        return realmGet$subCategories();
    }

    public void setSubCategories(RealmList<SubCategory> subCategories) {
        realmSet$subCategories(subCategories);
    }

    /**
     * Null until setFirstSubCategoryIconName is called; the class itself never derives it from
     * getSubCategories.
     */
    public String getFirstSubCategoryIconName() {
        return realmGet$firstSubCategoryIconName();
    }

    public void setFirstSubCategoryIconName(String subCategoryIconName) {
        realmSet$firstSubCategoryIconName(subCategoryIconName);
    }

    /**
     * Like the icon name, set only by code through setFirstSubCategoryAppImgName.
     */
    public String getFirstSubCategoryAppImgName() {
        return realmGet$firstSubCategoryAppImgName();
    }

    public void setFirstSubCategoryAppImgName(String subCategoryAppImgName) {
        realmSet$firstSubCategoryAppImgName(subCategoryAppImgName);
    }

    /**
     * Returns the unparsed string from "saveDate"; callers that need a time must parse it
     * themselves.
     */
    public String getSaveDate() {
        return realmGet$saveDate();
    }

    public void setSaveDate(String saveDate) {
        realmSet$saveDate(saveDate);
    }

    /**
     * Value from "poipushflag"; the class puts no range on it.
     */
    public int getPoiPushFlag() {
        return realmGet$poiPushFlag();
    }

    public void setPoiPushFlag(int poiPushFlag) {
        realmSet$poiPushFlag(poiPushFlag);
    }

    public int getSelfieUserId() {
        return realmGet$selfieUserId();
    }

    public void setSelfieUserId(int selfieUserId) {
        realmSet$selfieUserId(selfieUserId);
    }

    public String getSelfieUserFirstName() {
        return realmGet$selfieUserFirstName();
    }

    public void setSelfieUserFirstName(String selfieUserFirstName) {
        realmSet$selfieUserFirstName(selfieUserFirstName);
    }

    public String getSelfieUserLastName() {
        return realmGet$selfieUserLastName();
    }

    public void setSelfieUserLastName(String selfieUserLastName) {
        realmSet$selfieUserLastName(selfieUserLastName);
    }

    /**
     * Ids from the JSON key "mediaFiles"; null on an unmanaged object if the key was missing.
     */
    public RealmList<MediaId> getMediaIds() {
        return realmGet$mediaIds();
    }

    public void setMediaIds(RealmList<MediaId> mediaIds) {
        realmSet$mediaIds(mediaIds);
    }

    /**
     * The value behind the lowercase key "livelink01".
     */
    public String getLiveLink01() {
        return realmGet$liveLink01();
    }

    public void setLiveLink01(String liveLink01) {
        realmSet$liveLink01(liveLink01);
    }

    /**
     * The realmGet$ methods below read the Java fields directly; a Realm proxy subclass overrides
     * them so that managed instances read from the database instead.
     */
    @Override
    public double realmGet$altitude() {
        return altitude;
    }

    @Override
    public String realmGet$axiDescription01() {
        return axiDescription01;
    }

    @Override
    public String realmGet$axiDescription02() {
        return axiDescription02;
    }

    @Override
    public String realmGet$axiDescription03() {
        return axiDescription03;
    }

    @Override
    public String realmGet$axiDescription04() {
        return axiDescription04;
    }

    @Override
    public String realmGet$axiDescription05() {
        return axiDescription05;
    }

    @Override
    public String realmGet$axiDescription06() {
        return axiDescription06;
    }

    @Override
    public String realmGet$axiDescription07() {
        return axiDescription07;
    }

    @Override
    public String realmGet$axiEmail() {
        return axiEmail;
    }

    @Override
    public String realmGet$axiEmail1() {
        return axiEmail1;
    }

    @Override
    public String realmGet$axiEmail2() {
        return axiEmail2;
    }

    @Override
    public String realmGet$axiFax() {
        return axiFax;
    }

    @Override
    public String realmGet$axiFax1() {
        return axiFax1;
    }

    @Override
    public String realmGet$axiFax2() {
        return axiFax2;
    }

    @Override
    public String realmGet$axiLocation() {
        return axiLocation;
    }

    @Override
    public String realmGet$axiLocation1() {
        return axiLocation1;
    }

    @Override
    public String realmGet$axiLocation2() {
        return axiLocation2;
    }

    @Override
    public String realmGet$axiName() {
        return axiName;
    }

    @Override
    public String realmGet$axiName1() {
        return axiName1;
    }

    @Override
    public String realmGet$axiName2() {
        return axiName2;
    }

    @Override
    public String realmGet$axiNamePostfix() {
        return axiNamePostfix;
    }

    @Override
    public String realmGet$axiNamePostfix1() {
        return axiNamePostfix1;
    }

    @Override
    public String realmGet$axiNamePostfix2() {
        return axiNamePostfix2;
    }

    @Override
    public String realmGet$axiPostcode() {
        return axiPostcode;
    }

    @Override
    public String realmGet$axiPostcode1() {
        return axiPostcode1;
    }

    @Override
    public String realmGet$axiPostcode2() {
        return axiPostcode2;
    }

    @Override
    public String realmGet$axiStreet() {
        return axiStreet;
    }

    @Override
    public String realmGet$axiStreet1() {
        return axiStreet1;
    }

    @Override
    public String realmGet$axiStreet2() {
        return axiStreet2;
    }

    @Override
    public String realmGet$axiTelephone() {
        return axiTelephone;
    }

    @Override
    public String realmGet$axiTelephone1() {
        return axiTelephone1;
    }

    @Override
    public String realmGet$axiTelephone2() {
        return axiTelephone2;
    }

    @Override
    public String realmGet$axiWebadress() {
        return axiWebadress;
    }

    @Override
    public String realmGet$axiWebadress1() {
        return axiWebadress1;
    }

    @Override
    public String realmGet$axiWebadress2() {
        return axiWebadress2;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$firstSubCategoryAppImgName() {
        return firstSubCategoryAppImgName;
    }

    @Override
    public String realmGet$firstSubCategoryIconName() {
        return firstSubCategoryIconName;
    }

    /**
     * Backs getId; on a managed proxy the overriding accessor returns the stored primary key.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    /**
     * Returns the raw stored latitude, bypassing the GeoX step that getLatitude adds.
     */
    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$liveLink01() {
        return liveLink01;
    }

    /**
     * Raw stored longitude; code that calls this instead of getLongitude skips GeoX.
     */
    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public int realmGet$mapHomepageId() {
        return mapHomepageId;
    }

    /**
     * Declared with a raw RealmList to match the interface; getMediaIds hands it back as
     * RealmList<MediaId>.
     */
    @Override
    public RealmList realmGet$mediaIds() {
        return mediaIds;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$objectShortDescription() {
        return objectShortDescription;
    }

    /**
     * Raw-typed like the other list accessors; getOpeningWeekdays gives the typed view.
     */
    @Override
    public RealmList realmGet$openingWeekdays() {
        return openingWeekdays;
    }

    @Override
    public String realmGet$picture01() {
        return picture01;
    }

    @Override
    public String realmGet$picture02() {
        return picture02;
    }

    @Override
    public String realmGet$picture03() {
        return picture03;
    }

    @Override
    public String realmGet$picture04() {
        return picture04;
    }

    @Override
    public String realmGet$picture05() {
        return picture05;
    }

    @Override
    public String realmGet$picture06() {
        return picture06;
    }

    @Override
    public String realmGet$picture07() {
        return picture07;
    }

    @Override
    public String realmGet$picture08() {
        return picture08;
    }

    @Override
    public String realmGet$picture09() {
        return picture09;
    }

    @Override
    public String realmGet$picture10() {
        return picture10;
    }

    @Override
    public String realmGet$picture11() {
        return picture11;
    }

    @Override
    public String realmGet$picture12() {
        return picture12;
    }

    @Override
    public String realmGet$picture13() {
        return picture13;
    }

    @Override
    public String realmGet$picture14() {
        return picture14;
    }

    @Override
    public String realmGet$picture15() {
        return picture15;
    }

    @Override
    public String realmGet$picture16() {
        return picture16;
    }

    @Override
    public String realmGet$picture17() {
        return picture17;
    }

    @Override
    public String realmGet$picture18() {
        return picture18;
    }

    @Override
    public String realmGet$picture19() {
        return picture19;
    }

    @Override
    public String realmGet$picture20() {
        return picture20;
    }

    @Override
    public int realmGet$poiPushFlag() {
        return poiPushFlag;
    }

    @Override
    public String realmGet$saveDate() {
        return saveDate;
    }

    @Override
    public String realmGet$selfieUserFirstName() {
        return selfieUserFirstName;
    }

    @Override
    public int realmGet$selfieUserId() {
        return selfieUserId;
    }

    @Override
    public String realmGet$selfieUserLastName() {
        return selfieUserLastName;
    }

    /**
     * Returns the local SubCategory list, which Gson never fills under exposed-only configuration.
     */
    @Override
    public RealmList realmGet$subCategories() {
        return subCategories;
    }

    @Override
    public RealmList realmGet$subCategoryIds() {
        return subCategoryIds;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    /**
     * The realmSet$ methods below assign the Java fields directly; a proxy subclass overrides them
     * to write to the database, which needs a write transaction.
     */
    @Override
    public void realmSet$altitude(double altitude) {
        this.altitude = altitude;
    }

    @Override
    public void realmSet$axiDescription01(String axiDescription01) {
        this.axiDescription01 = axiDescription01;
    }

    @Override
    public void realmSet$axiDescription02(String axiDescription02) {
        this.axiDescription02 = axiDescription02;
    }

    @Override
    public void realmSet$axiDescription03(String axiDescription03) {
        this.axiDescription03 = axiDescription03;
    }

    @Override
    public void realmSet$axiDescription04(String axiDescription04) {
        this.axiDescription04 = axiDescription04;
    }

    @Override
    public void realmSet$axiDescription05(String axiDescription05) {
        this.axiDescription05 = axiDescription05;
    }

    @Override
    public void realmSet$axiDescription06(String axiDescription06) {
        this.axiDescription06 = axiDescription06;
    }

    @Override
    public void realmSet$axiDescription07(String axiDescription07) {
        this.axiDescription07 = axiDescription07;
    }

    @Override
    public void realmSet$axiEmail(String axiEmail) {
        this.axiEmail = axiEmail;
    }

    @Override
    public void realmSet$axiEmail1(String axiEmail1) {
        this.axiEmail1 = axiEmail1;
    }

    @Override
    public void realmSet$axiEmail2(String axiEmail2) {
        this.axiEmail2 = axiEmail2;
    }

    @Override
    public void realmSet$axiFax(String axiFax) {
        this.axiFax = axiFax;
    }

    @Override
    public void realmSet$axiFax1(String axiFax1) {
        this.axiFax1 = axiFax1;
    }

    @Override
    public void realmSet$axiFax2(String axiFax2) {
        this.axiFax2 = axiFax2;
    }

    @Override
    public void realmSet$axiLocation(String axiLocation) {
        this.axiLocation = axiLocation;
    }

    @Override
    public void realmSet$axiLocation1(String axiLocation1) {
        this.axiLocation1 = axiLocation1;
    }

    @Override
    public void realmSet$axiLocation2(String axiLocation2) {
        this.axiLocation2 = axiLocation2;
    }

    @Override
    public void realmSet$axiName(String axiName) {
        this.axiName = axiName;
    }

    @Override
    public void realmSet$axiName1(String axiName1) {
        this.axiName1 = axiName1;
    }

    @Override
    public void realmSet$axiName2(String axiName2) {
        this.axiName2 = axiName2;
    }

    @Override
    public void realmSet$axiNamePostfix(String axiNamePostfix) {
        this.axiNamePostfix = axiNamePostfix;
    }

    @Override
    public void realmSet$axiNamePostfix1(String axiNamePostfix1) {
        this.axiNamePostfix1 = axiNamePostfix1;
    }

    @Override
    public void realmSet$axiNamePostfix2(String axiNamePostfix2) {
        this.axiNamePostfix2 = axiNamePostfix2;
    }

    @Override
    public void realmSet$axiPostcode(String axiPostcode) {
        this.axiPostcode = axiPostcode;
    }

    @Override
    public void realmSet$axiPostcode1(String axiPostcode1) {
        this.axiPostcode1 = axiPostcode1;
    }

    @Override
    public void realmSet$axiPostcode2(String axiPostcode2) {
        this.axiPostcode2 = axiPostcode2;
    }

    @Override
    public void realmSet$axiStreet(String axiStreet) {
        this.axiStreet = axiStreet;
    }

    @Override
    public void realmSet$axiStreet1(String axiStreet1) {
        this.axiStreet1 = axiStreet1;
    }

    @Override
    public void realmSet$axiStreet2(String axiStreet2) {
        this.axiStreet2 = axiStreet2;
    }

    @Override
    public void realmSet$axiTelephone(String axiTelephone) {
        this.axiTelephone = axiTelephone;
    }

    @Override
    public void realmSet$axiTelephone1(String axiTelephone1) {
        this.axiTelephone1 = axiTelephone1;
    }

    @Override
    public void realmSet$axiTelephone2(String axiTelephone2) {
        this.axiTelephone2 = axiTelephone2;
    }

    @Override
    public void realmSet$axiWebadress(String axiWebadress) {
        this.axiWebadress = axiWebadress;
    }

    @Override
    public void realmSet$axiWebadress1(String axiWebadress1) {
        this.axiWebadress1 = axiWebadress1;
    }

    @Override
    public void realmSet$axiWebadress2(String axiWebadress2) {
        this.axiWebadress2 = axiWebadress2;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$firstSubCategoryAppImgName(String firstSubCategoryAppImgName) {
        this.firstSubCategoryAppImgName = firstSubCategoryAppImgName;
    }

    @Override
    public void realmSet$firstSubCategoryIconName(String firstSubCategoryIconName) {
        this.firstSubCategoryIconName = firstSubCategoryIconName;
    }

    /**
     * Plain assignment here; on a managed proxy the override is where Realm rejects changing the
     * primary key.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    /**
     * Stores latitude exactly as given, which is the value GeoX later reads through getLatitude.
     */
    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$liveLink01(String liveLink01) {
        this.liveLink01 = liveLink01;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$mapHomepageId(int mapHomepageId) {
        this.mapHomepageId = mapHomepageId;
    }

    /**
     * Keeps the reference it is given, so a later change to that list on an unmanaged Poi is
     * visible through getMediaIds.
     */
    @Override
    public void realmSet$mediaIds(RealmList mediaIds) {
        this.mediaIds = mediaIds;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$objectShortDescription(String objectShortDescription) {
        this.objectShortDescription = objectShortDescription;
    }

    /**
     * Keeps the given list reference on an unmanaged instance, so a caller that changes that list
     * afterwards changes this POI's opening hours too.
     */
    @Override
    public void realmSet$openingWeekdays(RealmList openingWeekdays) {
        this.openingWeekdays = openingWeekdays;
    }

    @Override
    public void realmSet$picture01(String picture01) {
        this.picture01 = picture01;
    }

    @Override
    public void realmSet$picture02(String picture02) {
        this.picture02 = picture02;
    }

    @Override
    public void realmSet$picture03(String picture03) {
        this.picture03 = picture03;
    }

    @Override
    public void realmSet$picture04(String picture04) {
        this.picture04 = picture04;
    }

    @Override
    public void realmSet$picture05(String picture05) {
        this.picture05 = picture05;
    }

    @Override
    public void realmSet$picture06(String picture06) {
        this.picture06 = picture06;
    }

    @Override
    public void realmSet$picture07(String picture07) {
        this.picture07 = picture07;
    }

    @Override
    public void realmSet$picture08(String picture08) {
        this.picture08 = picture08;
    }

    @Override
    public void realmSet$picture09(String picture09) {
        this.picture09 = picture09;
    }

    @Override
    public void realmSet$picture10(String picture10) {
        this.picture10 = picture10;
    }

    @Override
    public void realmSet$picture11(String picture11) {
        this.picture11 = picture11;
    }

    @Override
    public void realmSet$picture12(String picture12) {
        this.picture12 = picture12;
    }

    @Override
    public void realmSet$picture13(String picture13) {
        this.picture13 = picture13;
    }

    @Override
    public void realmSet$picture14(String picture14) {
        this.picture14 = picture14;
    }

    @Override
    public void realmSet$picture15(String picture15) {
        this.picture15 = picture15;
    }

    @Override
    public void realmSet$picture16(String picture16) {
        this.picture16 = picture16;
    }

    @Override
    public void realmSet$picture17(String picture17) {
        this.picture17 = picture17;
    }

    @Override
    public void realmSet$picture18(String picture18) {
        this.picture18 = picture18;
    }

    @Override
    public void realmSet$picture19(String picture19) {
        this.picture19 = picture19;
    }

    @Override
    public void realmSet$picture20(String picture20) {
        this.picture20 = picture20;
    }

    @Override
    public void realmSet$poiPushFlag(int poiPushFlag) {
        this.poiPushFlag = poiPushFlag;
    }

    @Override
    public void realmSet$saveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    @Override
    public void realmSet$selfieUserFirstName(String selfieUserFirstName) {
        this.selfieUserFirstName = selfieUserFirstName;
    }

    @Override
    public void realmSet$selfieUserId(int selfieUserId) {
        this.selfieUserId = selfieUserId;
    }

    @Override
    public void realmSet$selfieUserLastName(String selfieUserLastName) {
        this.selfieUserLastName = selfieUserLastName;
    }

    /**
     * Like the other list setters on an unmanaged instance, this keeps the caller's list rather
     * than a copy.
     */
    @Override
    public void realmSet$subCategories(RealmList subCategories) {
        this.subCategories = subCategories;
    }

    @Override
    public void realmSet$subCategoryIds(RealmList subCategoryIds) {
        this.subCategoryIds = subCategoryIds;
    }

    /**
     * Last accessor; adding a persisted field means adding a realmGet$/realmSet$ pair like these
     * and a public getter and setter that go through it.
     */
    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
