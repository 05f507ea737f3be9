/*
 * Immutable value class for ARGameDetailedConfig with nine properties, plus value-based equals,
 * hashCode and toString, Android Parcel support and a builder. Instances are made in one of two
 * ways. Builder.build() requires seven properties to have been set and then calls validate().
 * CREATOR reads the properties back from a Parcel in the same order writeToParcel wrote them.
 * toBuilder() copies an instance into a new Builder so a changed copy can be built, and the
 * instance itself is never modified; parentTitle and viewConfig may be null, while the constructor
 * rejects a null description, dateFrom or dateTo.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ARGameDetailedConfig extends ARGameDetailedConfig {

    private final int hpId;
    private final String parentTitle;
    private final String description;
    private final String dateFrom;
    private final String dateTo;
    private final int accountNecessary;
    private final int onlineScore;
    private final int competition;
    private final ViewConfig viewConfig;

    /**
     * Every construction path ends here, so these null checks apply to both Builder.build() and
     * unmarshalling. A builder given null for description still counts that property as set, so
     * the failure shows up here as a NullPointerException naming the field rather than as a
     * missing-property message.
     */
    private AutoParcel_ARGameDetailedConfig(
            int hpId,
            String parentTitle,
            String description,
            String dateFrom,
            String dateTo,
            int accountNecessary,
            int onlineScore,
            int competition,
            ViewConfig viewConfig) {
        this.hpId = hpId;
        this.parentTitle = parentTitle;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        if (dateFrom == null) {
            throw new NullPointerException("Null dateFrom");
        }
        this.dateFrom = dateFrom;
        if (dateTo == null) {
            throw new NullPointerException("Null dateTo");
        }
        this.dateTo = dateTo;
        this.accountNecessary = accountNecessary;
        this.onlineScore = onlineScore;
        this.competition = competition;
        this.viewConfig = viewConfig;
    }

    @Override
    public int hpId() {
        return hpId;
    }

    @Override
    public String parentTitle() {
        return parentTitle;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public String dateFrom() {
        return dateFrom;
    }

    @Override
    public String dateTo() {
        return dateTo;
    }

    @Override
    public int accountNecessary() {
        return accountNecessary;
    }

    @Override
    public int onlineScore() {
        return onlineScore;
    }

    @Override
    public int competition() {
        return competition;
    }

    @Override
    public ViewConfig viewConfig() {
        return viewConfig;
    }

    @Override
    public String toString() {
        return "ARGameDetailedConfig{"
                + "hpId=" + hpId + ", "
                + "parentTitle=" + parentTitle + ", "
                + "description=" + description + ", "
                + "dateFrom=" + dateFrom + ", "
                + "dateTo=" + dateTo + ", "
                + "accountNecessary=" + accountNecessary + ", "
                + "onlineScore=" + onlineScore + ", "
                + "competition=" + competition + ", "
                + "viewConfig=" + viewConfig
                + "}";
    }

    /**
     * Compares with any ARGameDetailedConfig, not only this class, and reads the other side
     * through its accessors. The nullable parentTitle and viewConfig are equal when both are null,
     * while the three non-null strings are compared directly.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ARGameDetailedConfig) {
            ARGameDetailedConfig that = (ARGameDetailedConfig) o;
            return (this.hpId == that.hpId())
                    && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
                    && (this.description.equals(that.description()))
                    && (this.dateFrom.equals(that.dateFrom()))
                    && (this.dateTo.equals(that.dateTo()))
                    && (this.accountNecessary == that.accountNecessary())
                    && (this.onlineScore == that.onlineScore())
                    && (this.competition == that.competition())
                    && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
        }
        return false;
    }

    /**
     * Mixes the fields in the same order equals compares them: each step multiplies by 1000003 and
     * XORs in the next field, with null contributing 0 and int overflow wrapping. For hpId 5 the
     * first two steps give 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.hpId;
        h *= 1000003;
        h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
        h *= 1000003;
        h ^= this.description.hashCode();
        h *= 1000003;
        h ^= this.dateFrom.hashCode();
        h *= 1000003;
        h ^= this.dateTo.hashCode();
        h *= 1000003;
        h ^= this.accountNecessary;
        h *= 1000003;
        h ^= this.onlineScore;
        h *= 1000003;
        h ^= this.competition;
        h *= 1000003;
        h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
        return h;
    }

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel goes through the
     * private Parcel constructor, so it hits the same null checks as the builder path but never
     * calls validate().
     */
    public static final Parcelable.Creator<AutoParcel_ARGameDetailedConfig> CREATOR
            = new Parcelable.Creator<AutoParcel_ARGameDetailedConfig>() {
        @Override
        public AutoParcel_ARGameDetailedConfig createFromParcel(Parcel source) {
            return new AutoParcel_ARGameDetailedConfig(source);
        }

        @Override
        public AutoParcel_ARGameDetailedConfig[] newArray(int size) {
            return new AutoParcel_ARGameDetailedConfig[size];
        }
    };

    /**
     * Handed to readValue so it can resolve the classes of the values it unmarshals, such as the
     * ViewConfig.
     */
    private static final ClassLoader CL = AutoParcel_ARGameDetailedConfig.class.getClassLoader();

    /**
     * Reads the nine values in exactly the order writeToParcel writes them; reordering either side
     * shifts every later field and breaks the casts. The Integer casts are unboxed into int
     * parameters, so a null read for hpId, accountNecessary, onlineScore or competition throws
     * NullPointerException.
     */
    private AutoParcel_ARGameDetailedConfig(Parcel in) {
        this(
                (Integer)in.readValue(CL),
                (String)in.readValue(CL),
                (String)in.readValue(CL),
                (String)in.readValue(CL),
                (String)in.readValue(CL),
                (Integer)in.readValue(CL),
                (Integer)in.readValue(CL),
                (Integer)in.readValue(CL),
                (ViewConfig)in.readValue(CL)
                );
    }

    /**
     * writeValue tags each value with its type, so a null parentTitle or viewConfig survives the
     * round trip and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(hpId);
        dest.writeValue(parentTitle);
        dest.writeValue(description);
        dest.writeValue(dateFrom);
        dest.writeValue(dateTo);
        dest.writeValue(accountNecessary);
        dest.writeValue(onlineScore);
        dest.writeValue(competition);
        dest.writeValue(viewConfig);
    }

    @Override
    public ARGameDetailedConfig.Builder toBuilder() {
        return new AutoParcel_ARGameDetailedConfig.Builder(this);
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mutable builder in which each setter for a required property also marks its bit in set$.
     * This lets build() tell an explicitly set 0 or null apart from a field that was never set.
     */
    static final class Builder implements ARGameDetailedConfig.Builder {
        private int hpId;
        private String parentTitle;
        private String description;
        private String dateFrom;
        private String dateTo;
        private int accountNecessary;
        private int onlineScore;
        private int competition;
        private ViewConfig viewConfig;
        /**
         * Bits 0 to 6 stand for hpId, description, dateFrom, dateTo, accountNecessary, onlineScore
         * and competition, matching the MANDATORY array in build(). parentTitle and viewConfig
         * have no bit because they are optional.
         */
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copies through the setters rather than the fields so that every required bit is set,
         * which lets build() on an unchanged copy pass the presence check.
         */
        Builder(ARGameDetailedConfig source) {
            this.hpId(source.hpId());
            this.parentTitle(source.parentTitle());
            this.description(source.description());
            this.dateFrom(source.dateFrom());
            this.dateTo(source.dateTo());
            this.accountNecessary(source.accountNecessary());
            this.onlineScore(source.onlineScore());
            this.competition(source.competition());
            this.viewConfig(source.viewConfig());
        }

        @Override
        public ARGameDetailedConfig.Builder hpId(int hpId) {
            this.hpId = hpId;
            set$.set(0);
            return this;
        }

        @Override
        public ARGameDetailedConfig.Builder parentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            return this;
        }

        @Override
        public ARGameDetailedConfig.Builder description(String description) {
            this.description = description;
            set$.set(1);
            return this;
        }

        @Override
        public ARGameDetailedConfig.Builder dateFrom(String dateFrom) {
            this.dateFrom = dateFrom;
            set$.set(2);
            return this;
        }

        @Override
        public ARGameDetailedConfig.Builder dateTo(String dateTo) {
            this.dateTo = dateTo;
            set$.set(3);
            return this;
        }

        @Override
        public ARGameDetailedConfig.Builder accountNecessary(int accountNecessary) {
            this.accountNecessary = accountNecessary;
            set$.set(4);
            return this;
        }

        @Override
        public ARGameDetailedConfig.Builder onlineScore(int onlineScore) {
            this.onlineScore = onlineScore;
            set$.set(5);
            return this;
        }

        @Override
        public ARGameDetailedConfig.Builder competition(int competition) {
            this.competition = competition;
            set$.set(6);
            return this;
        }

        @Override
        public ARGameDetailedConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        @Override
        public ARGameDetailedConfig build() {
            // With fewer than seven bits set, lists the missing names in index order. For example,
            // a builder given only hpId and description fails with "Missing required properties:
            // dateFrom dateTo accountNecessary onlineScore competition".
            if (set$.cardinality() < 7) {
                String[] MANDATORY = {"hpId", "description", "dateFrom", "dateTo", "accountNecessary", "onlineScore", "competition"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 7; ++i) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(MANDATORY[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            ARGameDetailedConfig result = new AutoParcel_ARGameDetailedConfig(
                    this.hpId,
                    this.parentTitle,
                    this.description,
                    this.dateFrom,
                    this.dateTo,
                    this.accountNecessary,
                    this.onlineScore,
                    this.competition,
                    this.viewConfig);
            // validate() runs on the finished instance after the constructor's null checks, and
            // the instance is returned only if that call returns normally.
            result.validate();
            return result;
        }
    }

}
