/*
 * Holds an immutable MapAndArConfig value of 34 properties, sends it through Android Parcels, and
 * constructs it through a checked builder. Builder setters record each required property in a
 * BitSet. build() rejects a value whose required properties are missing and lists their names;
 * otherwise it calls the private constructor, which also refuses a null layout25FilterConfig, and
 * then runs validate() on the result. writeToParcel writes every property with Parcel.writeValue
 * in one fixed order, and the Parcel constructor reached through CREATOR reads them back in that
 * same order, so the two sequences must change together. equals and hashCode cover every property,
 * and toBuilder copies an instance into a fresh builder so a changed copy can be made.
 */
package de.elveria.config;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

/**
 * Every field is final and assigned once in the constructor, and there are no setters, so the only
 * way to get a changed copy is toBuilder() followed by build(). Being final, the class cannot be
 * extended with extra state that equals and hashCode would ignore.
 */
final class AutoParcel_MapAndArConfig extends MapAndArConfig {

    /**
     * Class loader passed to every Parcel.readValue call so that object values written by
     * writeValue, such as Location and the config objects, can be resolved while a Parcel is read.
     * It is looked up once and shared by all reads.
     */
    private static final ClassLoader CL = AutoParcel_MapAndArConfig.class.getClassLoader();

    /**
     * Android locates this public static field by name when it unparcels the type.
     * createFromParcel only delegates to the Parcel constructor, so the reading order lives in a
     * single place.
     */
    public static final Parcelable.Creator<AutoParcel_MapAndArConfig> CREATOR = new Parcelable.Creator<AutoParcel_MapAndArConfig>() {
        @Override
        public AutoParcel_MapAndArConfig createFromParcel(Parcel in) {
            return new AutoParcel_MapAndArConfig(in);
        }

        @Override
        public AutoParcel_MapAndArConfig[] newArray(int size) {
            // Used by the platform to make typed arrays; every element starts as null.
            return new AutoParcel_MapAndArConfig[size];
        }
    };

    /**
     * Every primitive property except isARGameLoginMandatory needs an explicit Builder setter
     * call, tracked in the Builder's BitSet, before build() succeeds. Java's default of false or 0
     * alone does not count.
     */
    private final boolean respectSelection;
    private final int poiQty;
    private final int overlayQty;
    private final int defectQty;
    /**
     * Nullable, like the other lists, the Strings, userLocation and the config objects other than
     * layout25FilterConfig. No Builder bit tracks it and no constructor checks it, so equals,
     * hashCode and toString each handle null. The reference given to the Builder is stored as is,
     * with no copy made here.
     */
    private final List<Integer> chosenMainCategoryIds;
    private final List<Integer> chosenSubCategoryIds;
    private final List<Integer> chosenPoiIds;
    private final List<Integer> chosenOverlayIds;
    private final int defectCityId;
    private final List<Integer> chosenDefectIds;
    private final int newsAreaMapRealmId;
    private final int newsAreaNewsRealmId;
    private final boolean comingFromNewsArea;
    private final boolean onlyOpenPois;
    private final String searchTerm;
    private final Location userLocation;
    private final int gameId;
    private final int hpId;
    private final int radiusMax;
    private final int radiusMin;
    private final int crossReferences;
    private final String parentTitle;
    private final ViewConfig viewConfig;
    private final int mainCategoryId;
    private final String mainCategoryTitle;
    private final int marketingId;
    private final boolean isMarketing;
    private final OpeningTimesFilterConfig openingTimesFilterConfig;
    /**
     * Primitive but not tracked by the Builder's BitSet, so an instance built without calling its
     * setter carries false.
     */
    private final boolean isARGameLoginMandatory;
    private final boolean hidePOIs;
    private final boolean hideOverlays;
    private final GeoConfig geoConfig;
    private final boolean showFilter;
    /**
     * The only property that the constructor rejects when null, which is why equals and hashCode
     * call methods on it without a null guard.
     */
    private final LayoutV25FilterConfig layout25FilterConfig;

    /**
     * Stores every argument as given and checks only layout25FilterConfig. Both build() and the
     * Parcel constructor route through here, so values from either path get the same null check.
     */
    private AutoParcel_MapAndArConfig(
            boolean respectSelection,
            int poiQty,
            int overlayQty,
            int defectQty,
            List<Integer> chosenMainCategoryIds,
            List<Integer> chosenSubCategoryIds,
            List<Integer> chosenPoiIds,
            List<Integer> chosenOverlayIds,
            int defectCityId,
            List<Integer> chosenDefectIds,
            int newsAreaMapRealmId,
            int newsAreaNewsRealmId,
            boolean comingFromNewsArea,
            boolean onlyOpenPois,
            String searchTerm,
            Location userLocation,
            int gameId,
            int hpId,
            int radiusMax,
            int radiusMin,
            int crossReferences,
            String parentTitle,
            ViewConfig viewConfig,
            int mainCategoryId,
            String mainCategoryTitle,
            int marketingId,
            boolean isMarketing,
            OpeningTimesFilterConfig openingTimesFilterConfig,
            boolean isARGameLoginMandatory,
            boolean hidePOIs,
            boolean hideOverlays,
            GeoConfig geoConfig,
            boolean showFilter,
            LayoutV25FilterConfig layout25FilterConfig
    ) {
        this.respectSelection = respectSelection;
        this.poiQty = poiQty;
        this.overlayQty = overlayQty;
        this.defectQty = defectQty;
        this.chosenMainCategoryIds = chosenMainCategoryIds;
        this.chosenSubCategoryIds = chosenSubCategoryIds;
        this.chosenPoiIds = chosenPoiIds;
        this.chosenOverlayIds = chosenOverlayIds;
        this.defectCityId = defectCityId;
        this.chosenDefectIds = chosenDefectIds;
        this.newsAreaMapRealmId = newsAreaMapRealmId;
        this.newsAreaNewsRealmId = newsAreaNewsRealmId;
        this.comingFromNewsArea = comingFromNewsArea;
        this.onlyOpenPois = onlyOpenPois;
        this.searchTerm = searchTerm;
        this.userLocation = userLocation;
        this.gameId = gameId;
        this.hpId = hpId;
        this.radiusMax = radiusMax;
        this.radiusMin = radiusMin;
        this.crossReferences = crossReferences;
        this.parentTitle = parentTitle;
        this.viewConfig = viewConfig;
        this.mainCategoryId = mainCategoryId;
        this.mainCategoryTitle = mainCategoryTitle;
        this.marketingId = marketingId;
        this.isMarketing = isMarketing;
        this.openingTimesFilterConfig = openingTimesFilterConfig;
        this.isARGameLoginMandatory = isARGameLoginMandatory;
        this.hidePOIs = hidePOIs;
        this.hideOverlays = hideOverlays;
        this.geoConfig = geoConfig;
        this.showFilter = showFilter;
        // Checked after the other fields are assigned; a throw here means no instance is returned.
        // Example: Builder.layout25FilterConfig(null) still sets bit 20 and passes build()'s count
        // check, and then fails here with this NullPointerException.
        if (layout25FilterConfig == null) {
            throw new NullPointerException("Null layout25FilterConfig");
        }
        this.layout25FilterConfig = layout25FilterConfig;
    }

    /**
     * Reads exactly 34 values in the order writeToParcel writes them. Swapping two reads, or two
     * writes, hands values to the wrong parameters or fails a cast with ClassCastException. Each
     * Integer or Boolean is auto-unboxed into an int or boolean parameter, so a null in one of
     * those slots throws NullPointerException. writeToParcel never writes such a null because it
     * boxes primitive values.
     */
    private AutoParcel_MapAndArConfig(Parcel in) {
        // readValue returns Object, so each value is cast to its wrapper or reference type. The
        // List casts check only that a List came back; Java does not check the element type at
        // runtime.
        this(
                (Boolean) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (List<Integer>) in.readValue(CL),
                (List<Integer>) in.readValue(CL),
                (List<Integer>) in.readValue(CL),
                (List<Integer>) in.readValue(CL),
                (Integer) in.readValue(CL),
                (List<Integer>) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (String) in.readValue(CL),
                (Location) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (ViewConfig) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (OpeningTimesFilterConfig) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (GeoConfig) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (LayoutV25FilterConfig) in.readValue(CL)
        );
    }

    /**
     * Accessors such as this one return the stored field with no copying or defaulting.
     * writeToParcel and Builder(MapAndArConfig) read properties through these methods rather than
     * through the fields.
     */
    @Override
    public boolean respectSelection() {
        return respectSelection;
    }

    @Override
    public int poiQty() {
        return poiQty;
    }

    @Override
    public int overlayQty() {
        return overlayQty;
    }

    @Override
    public int defectQty() {
        return defectQty;
    }

    /**
     * Returns the stored reference itself. If the list passed to the Builder is changed later, the
     * change is visible here and in equals, hashCode and toString.
     */
    @Override
    public List<Integer> chosenMainCategoryIds() {
        return chosenMainCategoryIds;
    }

    @Override
    public List<Integer> chosenSubCategoryIds() {
        return chosenSubCategoryIds;
    }

    @Override
    public List<Integer> chosenPoiIds() {
        return chosenPoiIds;
    }

    @Override
    public List<Integer> chosenOverlayIds() {
        return chosenOverlayIds;
    }

    @Override
    public int defectCityId() {
        return defectCityId;
    }

    @Override
    public List<Integer> chosenDefectIds() {
        return chosenDefectIds;
    }

    @Override
    public int newsAreaMapRealmId() {
        return newsAreaMapRealmId;
    }

    @Override
    public int newsAreaNewsRealmId() {
        return newsAreaNewsRealmId;
    }

    @Override
    public boolean comingFromNewsArea() {
        return comingFromNewsArea;
    }

    @Override
    public boolean onlyOpenPois() {
        return onlyOpenPois;
    }

    @Override
    public String searchTerm() {
        return searchTerm;
    }

    /**
     * Returns null when no location was given to the Builder.
     */
    @Override
    public Location userLocation() {
        return userLocation;
    }

    @Override
    public int gameId() {
        return gameId;
    }

    @Override
    public int hpId() {
        return hpId;
    }

    /**
     * This class enforces no relation between radiusMax and radiusMin; both are stored as given.
     */
    @Override
    public int radiusMax() {
        return radiusMax;
    }

    @Override
    public int radiusMin() {
        return radiusMin;
    }

    @Override
    public int crossReferences() {
        return crossReferences;
    }

    @Override
    public String parentTitle() {
        return parentTitle;
    }

    @Override
    public ViewConfig viewConfig() {
        return viewConfig;
    }

    @Override
    public int mainCategoryId() {
        return mainCategoryId;
    }

    @Override
    public String mainCategoryTitle() {
        return mainCategoryTitle;
    }

    @Override
    public int marketingId() {
        return marketingId;
    }

    @Override
    public boolean isMarketing() {
        return isMarketing;
    }

    @Override
    public OpeningTimesFilterConfig openingTimesFilterConfig() {
        return openingTimesFilterConfig;
    }

    @Override
    public boolean isARGameLoginMandatory() {
        return isARGameLoginMandatory;
    }

    @Override
    public boolean hidePOIs() {
        return hidePOIs;
    }

    @Override
    public boolean hideOverlays() {
        return hideOverlays;
    }

    @Override
    public GeoConfig geoConfig() {
        return geoConfig;
    }

    @Override
    public boolean showFilter() {
        return showFilter;
    }

    /**
     * Never null for a constructed instance, because the constructor throws on null.
     */
    @Override
    public LayoutV25FilterConfig layout25FilterConfig() {
        return layout25FilterConfig;
    }

    /**
     * Prints every property in declaration order under the label MapAndArConfig. Nullable values
     * appear as the text null, and lists use their own toString, for example chosenPoiIds=[3, 7].
     */
    @Override
    public String toString() {
        return "MapAndArConfig{"
                + "respectSelection=" + respectSelection
                + ", poiQty=" + poiQty
                + ", overlayQty=" + overlayQty
                + ", defectQty=" + defectQty
                + ", chosenMainCategoryIds=" + chosenMainCategoryIds
                + ", chosenSubCategoryIds=" + chosenSubCategoryIds
                + ", chosenPoiIds=" + chosenPoiIds
                + ", chosenOverlayIds=" + chosenOverlayIds
                + ", defectCityId=" + defectCityId
                + ", chosenDefectIds=" + chosenDefectIds
                + ", newsAreaMapRealmId=" + newsAreaMapRealmId
                + ", newsAreaNewsRealmId=" + newsAreaNewsRealmId
                + ", comingFromNewsArea=" + comingFromNewsArea
                + ", onlyOpenPois=" + onlyOpenPois
                + ", searchTerm=" + searchTerm
                + ", userLocation=" + userLocation
                + ", gameId=" + gameId
                + ", hpId=" + hpId
                + ", radiusMax=" + radiusMax
                + ", radiusMin=" + radiusMin
                + ", crossReferences=" + crossReferences
                + ", parentTitle=" + parentTitle
                + ", viewConfig=" + viewConfig
                + ", mainCategoryId=" + mainCategoryId
                + ", mainCategoryTitle=" + mainCategoryTitle
                + ", marketingId=" + marketingId
                + ", isMarketing=" + isMarketing
                + ", openingTimesFilterConfig=" + openingTimesFilterConfig
                + ", isARGameLoginMandatory=" + isARGameLoginMandatory
                + ", hidePOIs=" + hidePOIs
                + ", hideOverlays=" + hideOverlays
                + ", geoConfig=" + geoConfig
                + ", showFilter=" + showFilter
                + ", layout25FilterConfig=" + layout25FilterConfig
                + "}";
    }

    /**
     * Compares against any MapAndArConfig, not only this class, by calling the other object's
     * accessors. Primitives use ==. Nullable objects match when both are null or when equals
     * holds. The && chain stops at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MapAndArConfig) {
            // The cast is to the abstract type, so another MapAndArConfig implementation with the
            // same property values compares equal.
            MapAndArConfig that = (MapAndArConfig) o;
            return (this.respectSelection == that.respectSelection())
                    && (this.poiQty == that.poiQty())
                    && (this.overlayQty == that.overlayQty())
                    && (this.defectQty == that.defectQty())
                    && ((this.chosenMainCategoryIds == null) ? (that.chosenMainCategoryIds() == null) : this.chosenMainCategoryIds.equals(that.chosenMainCategoryIds()))
                    && ((this.chosenSubCategoryIds == null) ? (that.chosenSubCategoryIds() == null) : this.chosenSubCategoryIds.equals(that.chosenSubCategoryIds()))
                    && ((this.chosenPoiIds == null) ? (that.chosenPoiIds() == null) : this.chosenPoiIds.equals(that.chosenPoiIds()))
                    && ((this.chosenOverlayIds == null) ? (that.chosenOverlayIds() == null) : this.chosenOverlayIds.equals(that.chosenOverlayIds()))
                    && (this.defectCityId == that.defectCityId())
                    && ((this.chosenDefectIds == null) ? (that.chosenDefectIds() == null) : this.chosenDefectIds.equals(that.chosenDefectIds()))
                    && (this.newsAreaMapRealmId == that.newsAreaMapRealmId())
                    && (this.newsAreaNewsRealmId == that.newsAreaNewsRealmId())
                    && (this.comingFromNewsArea == that.comingFromNewsArea())
                    && (this.onlyOpenPois == that.onlyOpenPois())
                    && ((this.searchTerm == null) ? (that.searchTerm() == null) : this.searchTerm.equals(that.searchTerm()))
                    && ((this.userLocation == null) ? (that.userLocation() == null) : this.userLocation.equals(that.userLocation()))
                    && (this.gameId == that.gameId())
                    && (this.hpId == that.hpId())
                    && (this.radiusMax == that.radiusMax())
                    && (this.radiusMin == that.radiusMin())
                    && (this.crossReferences == that.crossReferences())
                    && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
                    && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()))
                    && (this.mainCategoryId == that.mainCategoryId())
                    && ((this.mainCategoryTitle == null) ? (that.mainCategoryTitle() == null) : this.mainCategoryTitle.equals(that.mainCategoryTitle()))
                    && (this.marketingId == that.marketingId())
                    && (this.isMarketing == that.isMarketing())
                    && ((this.openingTimesFilterConfig == null) ? (that.openingTimesFilterConfig() == null) : this.openingTimesFilterConfig.equals(that.openingTimesFilterConfig()))
                    && (this.isARGameLoginMandatory == that.isARGameLoginMandatory())
                    && (this.hidePOIs == that.hidePOIs())
                    && (this.hideOverlays == that.hideOverlays())
                    && ((this.geoConfig == null) ? (that.geoConfig() == null) : this.geoConfig.equals(that.geoConfig()))
                    && (this.showFilter == that.showFilter())
                    && (this.layout25FilterConfig.equals(that.layout25FilterConfig()));
        }
        // Any object that is not a MapAndArConfig is unequal, including null, because instanceof
        // is false for null.
        return false;
    }

    /**
     * Folds each property into h by multiplying by the prime 1000003 and then XOR-ing in that
     * property's hash, in declaration order, so reordering properties changes the result. int
     * multiplication wraps on overflow, and that wraparound is part of the mixing. Booleans
     * contribute 1231 or 1237, the same values Boolean.hashCode uses, and null objects contribute
     * 0, which keeps hashCode consistent with the null rules in equals.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Example: h = 1 * 1000003 = 1000003, and a true respectSelection gives 1000003 ^ 1231 =
        // 1001100. The next step multiplies that by 1000003, with wraparound.
        h ^= respectSelection ? 1231 : 1237;
        h *= 1000003;
        h ^= poiQty;
        h *= 1000003;
        h ^= overlayQty;
        h *= 1000003;
        h ^= defectQty;
        h *= 1000003;
        h ^= (chosenMainCategoryIds == null) ? 0 : chosenMainCategoryIds.hashCode();
        h *= 1000003;
        h ^= (chosenSubCategoryIds == null) ? 0 : chosenSubCategoryIds.hashCode();
        h *= 1000003;
        h ^= (chosenPoiIds == null) ? 0 : chosenPoiIds.hashCode();
        h *= 1000003;
        h ^= (chosenOverlayIds == null) ? 0 : chosenOverlayIds.hashCode();
        h *= 1000003;
        h ^= defectCityId;
        h *= 1000003;
        h ^= (chosenDefectIds == null) ? 0 : chosenDefectIds.hashCode();
        h *= 1000003;
        h ^= newsAreaMapRealmId;
        h *= 1000003;
        h ^= newsAreaNewsRealmId;
        h *= 1000003;
        h ^= comingFromNewsArea ? 1231 : 1237;
        h *= 1000003;
        h ^= onlyOpenPois ? 1231 : 1237;
        h *= 1000003;
        h ^= (searchTerm == null) ? 0 : searchTerm.hashCode();
        h *= 1000003;
        h ^= (userLocation == null) ? 0 : userLocation.hashCode();
        h *= 1000003;
        h ^= gameId;
        h *= 1000003;
        h ^= hpId;
        h *= 1000003;
        h ^= radiusMax;
        h *= 1000003;
        h ^= radiusMin;
        h *= 1000003;
        h ^= crossReferences;
        h *= 1000003;
        h ^= (parentTitle == null) ? 0 : parentTitle.hashCode();
        h *= 1000003;
        h ^= (viewConfig == null) ? 0 : viewConfig.hashCode();
        h *= 1000003;
        h ^= mainCategoryId;
        h *= 1000003;
        h ^= (mainCategoryTitle == null) ? 0 : mainCategoryTitle.hashCode();
        h *= 1000003;
        h ^= marketingId;
        h *= 1000003;
        h ^= isMarketing ? 1231 : 1237;
        h *= 1000003;
        h ^= (openingTimesFilterConfig == null) ? 0 : openingTimesFilterConfig.hashCode();
        h *= 1000003;
        h ^= isARGameLoginMandatory ? 1231 : 1237;
        h *= 1000003;
        h ^= hidePOIs ? 1231 : 1237;
        h *= 1000003;
        h ^= hideOverlays ? 1231 : 1237;
        h *= 1000003;
        h ^= (geoConfig == null) ? 0 : geoConfig.hashCode();
        h *= 1000003;
        h ^= showFilter ? 1231 : 1237;
        h *= 1000003;
        // No null check, because the constructor guarantees a non-null value.
        h ^= layout25FilterConfig.hashCode();
        return h;
    }

    /**
     * Writes every property through its accessor with writeValue. writeValue tags each value with
     * its type so that readValue can restore it, and it accepts null for the nullable properties.
     * Primitives are boxed to Integer or Boolean here and unboxed again in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the argument order in the Parcel constructor. A new property
        // has to be added at the same position in both.
        dest.writeValue(respectSelection());
        dest.writeValue(poiQty());
        dest.writeValue(overlayQty());
        dest.writeValue(defectQty());
        dest.writeValue(chosenMainCategoryIds());
        dest.writeValue(chosenSubCategoryIds());
        dest.writeValue(chosenPoiIds());
        dest.writeValue(chosenOverlayIds());
        dest.writeValue(defectCityId());
        dest.writeValue(chosenDefectIds());
        dest.writeValue(newsAreaMapRealmId());
        dest.writeValue(newsAreaNewsRealmId());
        dest.writeValue(comingFromNewsArea());
        dest.writeValue(onlyOpenPois());
        dest.writeValue(searchTerm());
        dest.writeValue(userLocation());
        dest.writeValue(gameId());
        dest.writeValue(hpId());
        dest.writeValue(radiusMax());
        dest.writeValue(radiusMin());
        dest.writeValue(crossReferences());
        dest.writeValue(parentTitle());
        dest.writeValue(viewConfig());
        dest.writeValue(mainCategoryId());
        dest.writeValue(mainCategoryTitle());
        dest.writeValue(marketingId());
        dest.writeValue(isMarketing());
        dest.writeValue(openingTimesFilterConfig());
        dest.writeValue(isARGameLoginMandatory());
        dest.writeValue(hidePOIs());
        dest.writeValue(hideOverlays());
        dest.writeValue(geoConfig());
        dest.writeValue(showFilter());
        // Written last, so it is read back last, as the 34th constructor argument.
        dest.writeValue(layout25FilterConfig());
    }

    @Override
    public MapAndArConfig.Builder toBuilder() {
        // The copying Builder constructor calls every setter, so all 21 required bits start out
        // set. build() then succeeds unless a changed value fails the constructor's null check or
        // validate().
        return new AutoParcel_MapAndArConfig.Builder(this);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written contents, so the
        // CONTENTS_FILE_DESCRIPTOR bit is not reported.
        return 0;
    }

    /**
     * Mutable builder whose setters each return this for chaining. build() does not reset
     * anything, so calling it again makes a new instance from the current values.
     */
    static final class Builder implements MapAndArConfig.Builder {

        /**
         * Bit i is set once the setter for PROPERTY_NAMES[i] in build() runs, so indices 0 to 20
         * must follow that array's order. Setters for nullable properties and for
         * isARGameLoginMandatory set no bit, so those may be left unset.
         */
        private final BitSet set$ = new BitSet();

        /**
         * Holds Java defaults of false, 0 or null until a setter runs. The BitSet, not these
         * values, tells build() which required properties were supplied, so setting poiQty to 0
         * still counts as supplied.
         */
        private boolean respectSelection;
        private int poiQty;
        private int overlayQty;
        private int defectQty;
        private List<Integer> chosenMainCategoryIds;
        private List<Integer> chosenSubCategoryIds;
        private List<Integer> chosenPoiIds;
        private List<Integer> chosenOverlayIds;
        private int defectCityId;
        private List<Integer> chosenDefectIds;
        private int newsAreaMapRealmId;
        private int newsAreaNewsRealmId;
        private boolean comingFromNewsArea;
        private boolean onlyOpenPois;
        private String searchTerm;
        private Location userLocation;
        private int gameId;
        private int hpId;
        private int radiusMax;
        private int radiusMin;
        private int crossReferences;
        private String parentTitle;
        private ViewConfig viewConfig;
        private int mainCategoryId;
        private String mainCategoryTitle;
        private int marketingId;
        private boolean isMarketing;
        private OpeningTimesFilterConfig openingTimesFilterConfig;
        private boolean isARGameLoginMandatory;
        private boolean hidePOIs;
        private boolean hideOverlays;
        private GeoConfig geoConfig;
        private boolean showFilter;
        private LayoutV25FilterConfig layout25FilterConfig;

        /**
         * Starts empty, so every required property must be set before build().
         */
        Builder() {
        }

        /**
         * Copies through the public setters so the BitSet ends fully set. source may be any
         * MapAndArConfig; if its layout25FilterConfig() returns null, that passes the count check
         * but fails later in the constructor.
         */
        Builder(MapAndArConfig source) {
            this();
            respectSelection(source.respectSelection());
            poiQty(source.poiQty());
            overlayQty(source.overlayQty());
            defectQty(source.defectQty());
            // A null list from source is accepted, because this setter records no bit.
            chosenMainCategoryIds(source.chosenMainCategoryIds());
            chosenSubCategoryIds(source.chosenSubCategoryIds());
            chosenPoiIds(source.chosenPoiIds());
            chosenOverlayIds(source.chosenOverlayIds());
            defectCityId(source.defectCityId());
            chosenDefectIds(source.chosenDefectIds());
            newsAreaMapRealmId(source.newsAreaMapRealmId());
            newsAreaNewsRealmId(source.newsAreaNewsRealmId());
            comingFromNewsArea(source.comingFromNewsArea());
            onlyOpenPois(source.onlyOpenPois());
            searchTerm(source.searchTerm());
            userLocation(source.userLocation());
            gameId(source.gameId());
            hpId(source.hpId());
            radiusMax(source.radiusMax());
            radiusMin(source.radiusMin());
            crossReferences(source.crossReferences());
            parentTitle(source.parentTitle());
            viewConfig(source.viewConfig());
            mainCategoryId(source.mainCategoryId());
            mainCategoryTitle(source.mainCategoryTitle());
            marketingId(source.marketingId());
            isMarketing(source.isMarketing());
            openingTimesFilterConfig(source.openingTimesFilterConfig());
            isARGameLoginMandatory(source.isARGameLoginMandatory());
            hidePOIs(source.hidePOIs());
            hideOverlays(source.hideOverlays());
            geoConfig(source.geoConfig());
            showFilter(source.showFilter());
            layout25FilterConfig(source.layout25FilterConfig());
        }

        @Override
        public MapAndArConfig.Builder respectSelection(boolean respectSelection) {
            this.respectSelection = respectSelection;
            // Setting a bit that is already set changes nothing, so calling a setter twice keeps
            // the last value and still counts once toward the 21.
            set$.set(0);
            return this;
        }

        @Override
        public MapAndArConfig.Builder poiQty(int poiQty) {
            this.poiQty = poiQty;
            set$.set(1);
            return this;
        }

        @Override
        public MapAndArConfig.Builder overlayQty(int overlayQty) {
            this.overlayQty = overlayQty;
            set$.set(2);
            return this;
        }

        @Override
        public MapAndArConfig.Builder defectQty(int defectQty) {
            this.defectQty = defectQty;
            set$.set(3);
            return this;
        }

        /**
         * Records no bit, so a list left null is allowed and reaches the instance as null.
         */
        @Override
        public MapAndArConfig.Builder chosenMainCategoryIds(List<Integer> chosenMainCategoryIds) {
            this.chosenMainCategoryIds = chosenMainCategoryIds;
            return this;
        }

        @Override
        public MapAndArConfig.Builder chosenSubCategoryIds(List<Integer> chosenSubCategoryIds) {
            this.chosenSubCategoryIds = chosenSubCategoryIds;
            return this;
        }

        @Override
        public MapAndArConfig.Builder chosenPoiIds(List<Integer> chosenPoiIds) {
            this.chosenPoiIds = chosenPoiIds;
            return this;
        }

        @Override
        public MapAndArConfig.Builder chosenOverlayIds(List<Integer> chosenOverlayIds) {
            this.chosenOverlayIds = chosenOverlayIds;
            return this;
        }

        @Override
        public MapAndArConfig.Builder defectCityId(int defectCityId) {
            this.defectCityId = defectCityId;
            set$.set(4);
            return this;
        }

        @Override
        public MapAndArConfig.Builder chosenDefectIds(List<Integer> chosenDefectIds) {
            this.chosenDefectIds = chosenDefectIds;
            return this;
        }

        @Override
        public MapAndArConfig.Builder newsAreaMapRealmId(int newsAreaMapRealmId) {
            this.newsAreaMapRealmId = newsAreaMapRealmId;
            set$.set(5);
            return this;
        }

        @Override
        public MapAndArConfig.Builder newsAreaNewsRealmId(int newsAreaNewsRealmId) {
            this.newsAreaNewsRealmId = newsAreaNewsRealmId;
            set$.set(6);
            return this;
        }

        @Override
        public MapAndArConfig.Builder comingFromNewsArea(boolean comingFromNewsArea) {
            this.comingFromNewsArea = comingFromNewsArea;
            set$.set(7);
            return this;
        }

        @Override
        public MapAndArConfig.Builder onlyOpenPois(boolean onlyOpenPois) {
            this.onlyOpenPois = onlyOpenPois;
            set$.set(8);
            return this;
        }

        /**
         * Optional like the lists; a null or never-set term is stored as null.
         */
        @Override
        public MapAndArConfig.Builder searchTerm(String searchTerm) {
            this.searchTerm = searchTerm;
            return this;
        }

        @Override
        public MapAndArConfig.Builder userLocation(Location userLocation) {
            this.userLocation = userLocation;
            return this;
        }

        @Override
        public MapAndArConfig.Builder gameId(int gameId) {
            this.gameId = gameId;
            set$.set(9);
            return this;
        }

        @Override
        public MapAndArConfig.Builder hpId(int hpId) {
            this.hpId = hpId;
            set$.set(10);
            return this;
        }

        @Override
        public MapAndArConfig.Builder radiusMax(int radiusMax) {
            this.radiusMax = radiusMax;
            set$.set(11);
            return this;
        }

        @Override
        public MapAndArConfig.Builder radiusMin(int radiusMin) {
            this.radiusMin = radiusMin;
            set$.set(12);
            return this;
        }

        @Override
        public MapAndArConfig.Builder crossReferences(int crossReferences) {
            this.crossReferences = crossReferences;
            set$.set(13);
            return this;
        }

        @Override
        public MapAndArConfig.Builder parentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            return this;
        }

        @Override
        public MapAndArConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        @Override
        public MapAndArConfig.Builder mainCategoryId(int mainCategoryId) {
            this.mainCategoryId = mainCategoryId;
            set$.set(14);
            return this;
        }

        @Override
        public MapAndArConfig.Builder mainCategoryTitle(String mainCategoryTitle) {
            this.mainCategoryTitle = mainCategoryTitle;
            return this;
        }

        @Override
        public MapAndArConfig.Builder marketingId(int marketingId) {
            this.marketingId = marketingId;
            set$.set(15);
            return this;
        }

        @Override
        public MapAndArConfig.Builder isMarketing(boolean isMarketing) {
            this.isMarketing = isMarketing;
            set$.set(16);
            return this;
        }

        @Override
        public MapAndArConfig.Builder openingTimesFilterConfig(OpeningTimesFilterConfig openingTimesFilterConfig) {
            this.openingTimesFilterConfig = openingTimesFilterConfig;
            return this;
        }

        /**
         * Unlike the other boolean setters, records no bit. build() does not require this call,
         * and false is used if it is skipped.
         */
        @Override
        public MapAndArConfig.Builder isARGameLoginMandatory(boolean isARGameLoginMandatory) {
            this.isARGameLoginMandatory = isARGameLoginMandatory;
            return this;
        }

        @Override
        public MapAndArConfig.Builder hidePOIs(boolean hidePOIs) {
            this.hidePOIs = hidePOIs;
            set$.set(17);
            return this;
        }

        @Override
        public MapAndArConfig.Builder hideOverlays(boolean hideOverlays) {
            this.hideOverlays = hideOverlays;
            set$.set(18);
            return this;
        }

        @Override
        public MapAndArConfig.Builder geoConfig(GeoConfig geoConfig) {
            this.geoConfig = geoConfig;
            return this;
        }

        @Override
        public MapAndArConfig.Builder showFilter(boolean showFilter) {
            this.showFilter = showFilter;
            set$.set(19);
            return this;
        }

        @Override
        public MapAndArConfig.Builder layout25FilterConfig(LayoutV25FilterConfig layout25FilterConfig) {
            // Marks bit 20 even when the argument is null. Such a null is caught only by the
            // constructor, as a NullPointerException rather than the missing-properties message.
            this.layout25FilterConfig = layout25FilterConfig;
            set$.set(20);
            return this;
        }

        /**
         * Checks the required properties first, then constructs, then validates. Nothing is
         * returned if any of these steps throws.
         */
        @Override
        public MapAndArConfig build() {
            // 21 is the number of tracked bits, 0 through 20. A lower cardinality means at least
            // one required setter was never called.
            if (set$.cardinality() < 21) {
                // Names are listed by bit index, not by field order, because nullable properties
                // have no bit. Example: if poiQty (bit 1) and hpId (bit 10) were never set, the
                // loop produces the message "Missing required properties: poiQty hpId".
                String[] PROPERTY_NAMES = {"respectSelection","poiQty","overlayQty","defectQty","defectCityId","newsAreaMapRealmId","newsAreaNewsRealmId","comingFromNewsArea","onlyOpenPois","gameId","hpId","radiusMax","radiusMin","crossReferences","mainCategoryId","marketingId","isMarketing","hidePOIs","hideOverlays","showFilter","layout25FilterConfig"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < PROPERTY_NAMES.length; i++) {
                    if (!set$.get(i)) {
                        // The leading space separates the names and also follows the colon in the
                        // final message.
                        missing.append(' ').append(PROPERTY_NAMES[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The argument order must match the private constructor's parameter list, which also
            // fixes the order the Parcel constructor has to read in.
            MapAndArConfig autoParcelInstance = new AutoParcel_MapAndArConfig(
                    respectSelection,
                    poiQty,
                    overlayQty,
                    defectQty,
                    chosenMainCategoryIds,
                    chosenSubCategoryIds,
                    chosenPoiIds,
                    chosenOverlayIds,
                    defectCityId,
                    chosenDefectIds,
                    newsAreaMapRealmId,
                    newsAreaNewsRealmId,
                    comingFromNewsArea,
                    onlyOpenPois,
                    searchTerm,
                    userLocation,
                    gameId,
                    hpId,
                    radiusMax,
                    radiusMin,
                    crossReferences,
                    parentTitle,
                    viewConfig,
                    mainCategoryId,
                    mainCategoryTitle,
                    marketingId,
                    isMarketing,
                    openingTimesFilterConfig,
                    isARGameLoginMandatory,
                    hidePOIs,
                    hideOverlays,
                    geoConfig,
                    showFilter,
                    layout25FilterConfig
            );
            // validate() runs on the finished instance, so it can see every property together. Any
            // exception it throws propagates, and the instance is not returned.
            autoParcelInstance.validate();
            return  autoParcelInstance;
        }
    }
}
