/*
 * Copies a Realm Poi record into a plain object whose values can be used without the Realm object.
 * The copying constructor reads each value once through the Poi getters. It can shift longitude
 * and latitude by bases from GeoConfig, and it turns the nested Realm collections into plain lists
 * through the convert helpers of the sibling Realmless classes. convertResult applies that
 * constructor to each row of a query result. After construction only the opening weekdays and
 * sub-category lists can be replaced, through their setters.
 */
package de.elveria.entity.geoxl;

import de.elveria.config.GeoConfig;
import de.elveria.entity.geoxl.realm.Poi;

import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so instances can go through Java serialization, which also requires the
 * elements held in the nested lists to be serializable for writing to succeed.
 */
public class RealmlessPoi implements Serializable {
    private int id;
    private int mapHomepageId;
    private double longitude;
    /**
     * Holds either the raw Poi longitude or the shifted one; the constructor decides which, and
     * the same holds for latitude.
     */
    private double latitude;
    private double altitude;
    private String name;
    private String description;
    private String axiName;
    private String axiNamePostfix;
    private String axiStreet;
    private String axiPostcode;
    private String axiLocation;
    private String axiTelephone;
    private String axiFax;
    private String axiEmail;
    private String axiWebadress;
    private String axiName1;
    private String axiNamePostfix1;
    private String axiStreet1;
    private String axiPostcode1;
    private String axiLocation1;
    private String axiTelephone1;
    private String axiFax1;
    private String axiEmail1;
    private String axiWebadress1;
    private String axiName2;
    private String axiNamePostfix2;
    private String axiStreet2;
    private String axiPostcode2;
    private String axiLocation2;
    private String axiTelephone2;
    private String axiFax2;
    private String axiEmail2;
    private String axiWebadress2;
    private String axiDescription01;
    private String axiDescription02;
    private String axiDescription03;
    private String axiDescription04;
    private String axiDescription05;
    private String axiDescription06;
    private String axiDescription07;
    private String objectShortDescription;
    private String picture01;
    private String picture02;
    private String picture03;
    private String picture04;
    private String picture05;
    private String picture06;
    private String picture07;
    private String picture08;
    private String picture09;
    private String picture10;
    private String picture11;
    private String picture12;
    private String picture13;
    private String picture14;
    private String picture15;
    private String picture16;
    private String picture17;
    private String picture18;
    private String picture19;
    private String picture20;
    private int userId;
    private String saveDate;
    private int selfieUserId;
    /**
     * First and last name of the selfie user, joined by one space at construction; the separate
     * parts are not kept.
     */
    private String selfieUserName;
    private int poiPushFlag;
    private String liveLink01;
    /**
     * Plain copies of the Poi's nested collections, built at construction by the convert helpers
     * of the sibling classes.
     */
    private List<RealmlessMediaId> mediaIds;
    private List<RealmlessOpeningWeekday> openingWeekdays;
    private List<RealmlessSubCategoryId> subCategoryIds;
    private List<RealmlessSubCategory> subCategories;
    /**
     * Taken as-is from the Poi getters rather than derived from subCategories, so they keep the
     * values the Poi reported even after setSubCategories replaces the list.
     */
    private String firstSubCategoryIconName;
    private String firstSubCategoryAppImgName;

    /**
     * Leaves every field at its Java default: 0 for the numeric fields and null for all strings
     * and lists, so getters on such an instance return null lists rather than empty ones.
     */
    public RealmlessPoi() {
    }

    /**
     * Copies each value from poi in one pass. poi must not be null, while geoConfig may be null,
     * in which case the raw coordinates are used.
     */
    public RealmlessPoi(Poi poi, GeoConfig geoConfig) {
        id = poi.getId();
        mapHomepageId = poi.getMapHomepageId();
        // The shift applies only when the configured base is above zero; a base of 0 or below, or
        // a null config, keeps the stored longitude. Example: base 0.0 gives poi.getLongitude(),
        // while base 10.5 gives poi.getLongitudeWithShift(10.5).
        if (geoConfig != null && geoConfig.salesAppLongitudeBase() > 0.0F) {
            longitude = poi.getLongitudeWithShift(geoConfig.salesAppLongitudeBase());
        } else {
            longitude = poi.getLongitude();
        }

        // Decided independently of longitude, so a config with only a positive latitude base
        // yields a shifted latitude next to a raw longitude.
        if (geoConfig != null && geoConfig.salesAppLatitudeBase() > 0.0F) {
            latitude = poi.getLatitudeWithShift(geoConfig.salesAppLatitudeBase());
        } else {
            latitude = poi.getLatitude();
        }

        altitude = poi.getAltitude();
        name = poi.getName();
        description = poi.getDescription();
        axiName = poi.getAxiName();
        axiNamePostfix = poi.getAxiNamePostfix();
        axiStreet = poi.getAxiStreet();
        axiPostcode = poi.getAxiPostcode();
        axiLocation = poi.getAxiLocation();
        axiTelephone = poi.getAxiTelephone();
        axiFax = poi.getAxiFax();
        axiEmail = poi.getAxiEmail();
        axiWebadress = poi.getAxiWebadress();
        axiName1 = poi.getAxiName1();
        axiNamePostfix1 = poi.getAxiNamePostfix1();
        axiStreet1 = poi.getAxiStreet1();
        axiPostcode1 = poi.getAxiPostcode1();
        axiLocation1 = poi.getAxiLocation1();
        axiTelephone1 = poi.getAxiTelephone1();
        axiFax1 = poi.getAxiFax1();
        axiEmail1 = poi.getAxiEmail1();
        axiWebadress1 = poi.getAxiWebadress1();
        axiName2 = poi.getAxiName2();
        axiNamePostfix2 = poi.getAxiNamePostfix2();
        axiStreet2 = poi.getAxiStreet2();
        axiPostcode2 = poi.getAxiPostcode2();
        axiLocation2 = poi.getAxiLocation2();
        axiTelephone2 = poi.getAxiTelephone2();
        axiFax2 = poi.getAxiFax2();
        axiEmail2 = poi.getAxiEmail2();
        axiWebadress2 = poi.getAxiWebadress2();
        axiDescription01 = poi.getAxiDescription01();
        axiDescription02 = poi.getAxiDescription02();
        axiDescription03 = poi.getAxiDescription03();
        axiDescription04 = poi.getAxiDescription04();
        axiDescription05 = poi.getAxiDescription05();
        axiDescription06 = poi.getAxiDescription06();
        axiDescription07 = poi.getAxiDescription07();
        objectShortDescription = poi.getObjectShortDescription();
        picture01 = poi.getPicture01();
        picture02 = poi.getPicture02();
        picture03 = poi.getPicture03();
        picture04 = poi.getPicture04();
        picture05 = poi.getPicture05();
        picture06 = poi.getPicture06();
        picture07 = poi.getPicture07();
        picture08 = poi.getPicture08();
        picture09 = poi.getPicture09();
        picture10 = poi.getPicture10();
        picture11 = poi.getPicture11();
        picture12 = poi.getPicture12();
        picture13 = poi.getPicture13();
        picture14 = poi.getPicture14();
        picture15 = poi.getPicture15();
        picture16 = poi.getPicture16();
        picture17 = poi.getPicture17();
        picture18 = poi.getPicture18();
        picture19 = poi.getPicture19();
        picture20 = poi.getPicture20();
        userId = poi.getUserId();
        saveDate = poi.getSaveDate();
        selfieUserId = poi.getSelfieUserId();
        // String concatenation turns a null part into the text null, so first name A with no last
        // name gives "A null", and two empty names give a single space.
        selfieUserName = poi.getSelfieUserFirstName() + " " + poi.getSelfieUserLastName();
        poiPushFlag = poi.getPoiPushFlag();
        liveLink01 = poi.getLiveLink01();
        // The four collections are converted through the sibling classes. The sub-category id and
        // sub-category helpers build new ArrayLists and throw NullPointerException on a null
        // source, because they call isEmpty on it.
        mediaIds = RealmlessMediaId.convert(poi.getMediaIds());
        openingWeekdays = RealmlessOpeningWeekday.convertList(poi.getOpeningWeekdays());
        subCategoryIds = RealmlessSubCategoryId.convertList(poi.getSubCategoryIds());
        // Which convertResult overload runs depends on whether getSubCategories returns
        // RealmResults or RealmList; both produce a new list that is empty when the source is
        // empty.
        subCategories = RealmlessSubCategory.convertResult(poi.getSubCategories());
        firstSubCategoryIconName = poi.getFirstSubCategoryIconName();
        firstSubCategoryAppImgName = poi.getFirstSubCategoryAppImgName();
    }

    /**
     * Builds a new list with one RealmlessPoi per Poi, in the iteration order of poiList, all
     * using the same geoConfig. An empty result gives an empty list, and a null poiList throws
     * NullPointerException at isEmpty.
     */
    public static List<RealmlessPoi> convertResult(RealmResults<Poi> poiList, GeoConfig geoConfig) {
        List<RealmlessPoi> returnList = new ArrayList<>();
        // The isEmpty check only skips the loop; the loop on its own would leave the list empty
        // for an empty result anyway.
        if (!poiList.isEmpty()) {
            for (Poi poi : poiList) {
                returnList.add(new RealmlessPoi(poi, geoConfig));
            }
        }
        return returnList;
    }

    public int getId() {
        return id;
    }

    public int getMapHomepageId() {
        return mapHomepageId;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAxiName() {
        return axiName;
    }

    public String getAxiNamePostfix() {
        return axiNamePostfix;
    }

    public String getAxiStreet() {
        return axiStreet;
    }

    public String getAxiPostcode() {
        return axiPostcode;
    }

    public String getAxiLocation() {
        return axiLocation;
    }

    public String getAxiTelephone() {
        return axiTelephone;
    }

    public String getAxiFax() {
        return axiFax;
    }

    public String getAxiEmail() {
        return axiEmail;
    }

    public String getAxiWebadress() {
        return axiWebadress;
    }

    public String getAxiName1() {
        return axiName1;
    }

    public String getAxiNamePostfix1() {
        return axiNamePostfix1;
    }

    public String getAxiStreet1() {
        return axiStreet1;
    }

    public String getAxiPostcode1() {
        return axiPostcode1;
    }

    public String getAxiLocation1() {
        return axiLocation1;
    }

    public String getAxiTelephone1() {
        return axiTelephone1;
    }

    public String getAxiFax1() {
        return axiFax1;
    }

    public String getAxiEmail1() {
        return axiEmail1;
    }

    public String getAxiWebadress1() {
        return axiWebadress1;
    }

    public String getAxiName2() {
        return axiName2;
    }

    public String getAxiNamePostfix2() {
        return axiNamePostfix2;
    }

    public String getAxiStreet2() {
        return axiStreet2;
    }

    public String getAxiPostcode2() {
        return axiPostcode2;
    }

    public String getAxiLocation2() {
        return axiLocation2;
    }

    public String getAxiTelephone2() {
        return axiTelephone2;
    }

    public String getAxiFax2() {
        return axiFax2;
    }

    public String getAxiEmail2() {
        return axiEmail2;
    }

    public String getAxiWebadress2() {
        return axiWebadress2;
    }

    public String getAxiDescription01() {
        return axiDescription01;
    }

    public String getAxiDescription02() {
        return axiDescription02;
    }

    public String getAxiDescription03() {
        return axiDescription03;
    }

    public String getAxiDescription04() {
        return axiDescription04;
    }

    public String getAxiDescription05() {
        return axiDescription05;
    }

    public String getAxiDescription06() {
        return axiDescription06;
    }

    public String getAxiDescription07() {
        return axiDescription07;
    }

    public String getObjectShortDescription() {
        return objectShortDescription;
    }

    public String getPicture01() {
        return picture01;
    }

    public String getPicture02() {
        return picture02;
    }

    public String getPicture03() {
        return picture03;
    }

    public String getPicture04() {
        return picture04;
    }

    public String getPicture05() {
        return picture05;
    }

    public String getPicture06() {
        return picture06;
    }

    public String getPicture07() {
        return picture07;
    }

    public String getPicture08() {
        return picture08;
    }

    public String getPicture09() {
        return picture09;
    }

    public String getPicture10() {
        return picture10;
    }

    public String getPicture11() {
        return picture11;
    }

    public String getPicture12() {
        return picture12;
    }

    public String getPicture13() {
        return picture13;
    }

    public String getPicture14() {
        return picture14;
    }

    public String getPicture15() {
        return picture15;
    }

    public String getPicture16() {
        return picture16;
    }

    public String getPicture17() {
        return picture17;
    }

    public String getPicture18() {
        return picture18;
    }

    public String getPicture19() {
        return picture19;
    }

    public String getPicture20() {
        return picture20;
    }

    public int getUserId() {
        return userId;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public int getSelfieUserId() {
        return selfieUserId;
    }

    public String getSelfieUserName() {
        return selfieUserName;
    }

    public String getLiveLink01() {
        return liveLink01;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it are visible
     * through this object.
     */
    public List<RealmlessOpeningWeekday> getOpeningWeekdays() {
        return openingWeekdays;
    }

    /**
     * Replaces the list reference outright, with no conversion or null check, so passing null
     * makes getOpeningWeekdays return null.
     */
    public void setOpeningWeekdays(List<RealmlessOpeningWeekday> openingWeekdays) {
        this.openingWeekdays = openingWeekdays;
    }

    public List<RealmlessSubCategoryId> getSubCategoryIds() {
        return subCategoryIds;
    }

    public List<RealmlessSubCategory> getSubCategories() {
        return subCategories;
    }

    /**
     * Like setOpeningWeekdays, this only swaps the reference; firstSubCategoryIconName and
     * firstSubCategoryAppImgName are not updated to match the new list.
     */
    public void setSubCategories(List<RealmlessSubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    public String getFirstSubCategoryIconName() {
        return firstSubCategoryIconName;
    }

    public String getFirstSubCategoryAppImgName() {
        return firstSubCategoryAppImgName;
    }

    public int getPoiPushFlag() {
        return poiPushFlag;
    }

    /**
     * Returns the stored list itself; mediaIds has no setter, so only the copying constructor
     * assigns it.
     */
    public List<RealmlessMediaId> getMediaIds() {
        return mediaIds;
    }

    /**
     * Embeds line breaks before description, axiName, the first two axiDescription fields,
     * openingWeekdays and subCategoryIds, so the output spans several lines. The subCategories
     * list is not included, and the nested lists print through their elements' own toString.
     */
    @Override
    public String toString() {
        return "RealmlessPoi{"
                + "id=" + id
                + ", mapHomepageId=" + mapHomepageId
                + ", longitude=" + longitude
                + ", latitude=" + latitude
                + ", altitude=" + altitude
                + ", name='" + name + '\''
                + ", \ndescription='" + description + '\''
                + ", \naxiName='" + axiName + '\''
                + ", axiNamePostfix='" + axiNamePostfix + '\''
                + ", axiStreet='" + axiStreet + '\''
                + ", axiPostcode='" + axiPostcode + '\''
                + ", axiLocation='" + axiLocation + '\''
                + ", axiTelephone='" + axiTelephone + '\''
                + ", axiFax='" + axiFax + '\''
                + ", axiEmail='" + axiEmail + '\''
                + ", axiWebadress='" + axiWebadress + '\''
                + ", axiName1='" + axiName1 + '\''
                + ", axiNamePostfix1='" + axiNamePostfix1 + '\''
                + ", axiStreet1='" + axiStreet1 + '\''
                + ", axiPostcode1='" + axiPostcode1 + '\''
                + ", axiLocation1='" + axiLocation1 + '\''
                + ", axiTelephone1='" + axiTelephone1 + '\''
                + ", axiFax1='" + axiFax1 + '\''
                + ", axiEmail1='" + axiEmail1 + '\''
                + ", axiWebadress1='" + axiWebadress1 + '\''
                + ", axiName2='" + axiName2 + '\''
                + ", axiNamePostfix2='" + axiNamePostfix2 + '\''
                + ", axiStreet2='" + axiStreet2 + '\''
                + ", axiPostcode2='" + axiPostcode2 + '\''
                + ", axiLocation2='" + axiLocation2 + '\''
                + ", axiTelephone2='" + axiTelephone2 + '\''
                + ", axiFax2='" + axiFax2 + '\''
                + ", axiEmail2='" + axiEmail2 + '\''
                + ", axiWebadress2='" + axiWebadress2 + '\''
                + ", \naxiDescription01='" + axiDescription01 + '\''
                + ", \naxiDescription02='" + axiDescription02 + '\''
                + ", axiDescription03='" + axiDescription03 + '\''
                + ", axiDescription04='" + axiDescription04 + '\''
                + ", axiDescription05='" + axiDescription05 + '\''
                + ", axiDescription06='" + axiDescription06 + '\''
                + ", axiDescription07='" + axiDescription07 + '\''
                + ", objectShortDescription='" + objectShortDescription + '\''
                + ", picture01='" + picture01 + '\''
                + ", picture02='" + picture02 + '\''
                + ", picture03='" + picture03 + '\''
                + ", picture04='" + picture04 + '\''
                + ", picture05='" + picture05 + '\''
                + ", picture06='" + picture06 + '\''
                + ", picture07='" + picture07 + '\''
                + ", picture08='" + picture08 + '\''
                + ", picture09='" + picture09 + '\''
                + ", picture10='" + picture10 + '\''
                + ", picture11='" + picture11 + '\''
                + ", picture12='" + picture12 + '\''
                + ", picture13='" + picture13 + '\''
                + ", picture14='" + picture14 + '\''
                + ", picture15='" + picture15 + '\''
                + ", picture16='" + picture16 + '\''
                + ", picture17='" + picture17 + '\''
                + ", picture18='" + picture18 + '\''
                + ", picture19='" + picture19 + '\''
                + ", picture20='" + picture20 + '\''
                + ", userId=" + userId
                + ", poiPushFlag=" + poiPushFlag
                + ", mediaIds=" + mediaIds
                + ", liveLink01='" + liveLink01 + '\''
                + ", saveDate='" + saveDate + '\''
                + ", selfieUserId=" + selfieUserId
                + ", selfieUserName='" + selfieUserName + '\''
                + ", \nopeningWeekdays=" + openingWeekdays
                + ", \nsubCategoryIds=" + subCategoryIds
                + ", firstSubCategoryIconName='" + firstSubCategoryIconName + '\''
                + ", firstSubCategoryAppImgName='" + firstSubCategoryAppImgName + '\''
                + '}';
    }
}
