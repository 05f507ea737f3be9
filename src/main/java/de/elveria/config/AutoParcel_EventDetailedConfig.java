/*
 * Carries an immutable event reference made of three int ids, hpId, eventRealmId and eventId, plus
 * an optional parent title and view config, and lets it travel through an Android Parcel. The
 * Builder collects values and tracks which of the three ids were supplied. build refuses to create
 * an object until all three are present, then passes the result through validate(). toBuilder
 * reopens an existing instance for editing, and the Parcel constructor mirrors writeToParcel field
 * for field.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_EventDetailedConfig extends EventDetailedConfig {

    /**
     * The Parcelable contract requires this field. createFromParcel rebuilds an instance through
     * the private Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcel_EventDetailedConfig> CREATOR = new Parcelable.Creator<AutoParcel_EventDetailedConfig>() {
        @Override
        public AutoParcel_EventDetailedConfig createFromParcel(Parcel in) {
            return new AutoParcel_EventDetailedConfig(in);
        }

        @Override
        public AutoParcel_EventDetailedConfig[] newArray(int size) {
            return new AutoParcel_EventDetailedConfig[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_EventDetailedConfig.class.getClassLoader();

    private final int hpId;
    private final int eventRealmId;
    private final int eventId;
    private final String parentTitle;
    private final ViewConfig viewConfig;

    private AutoParcel_EventDetailedConfig(
            int hpId,
            int eventRealmId,
            int eventId,
            String parentTitle,
            ViewConfig viewConfig) {
        this.hpId = hpId;
        this.eventRealmId = eventRealmId;
        this.eventId = eventId;
        this.parentTitle = parentTitle;
        this.viewConfig = viewConfig;
    }

    @Override
    public int hpId() {
        return hpId;
    }

    @Override
    public int eventRealmId() {
        return eventRealmId;
    }

    @Override
    public int eventId() {
        return eventId;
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
    public String toString() {
        return "EventDetailedConfig{"
                + "hpId=" + hpId
                + ", eventRealmId=" + eventRealmId
                + ", eventId=" + eventId
                + ", parentTitle=" + parentTitle
                + ", viewConfig=" + viewConfig
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any EventDetailedConfig through its accessors. The three ids are
        // compared by value, and parentTitle and viewConfig are compared with null equal only to
        // null.
        if (o instanceof EventDetailedConfig) {
            EventDetailedConfig that = (EventDetailedConfig) o;
            return (this.hpId == that.hpId())
                    && (this.eventRealmId == that.eventRealmId())
                    && (this.eventId == that.eventId())
                    && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
                    && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs the next field: ints as themselves, and
        // nullable objects as 0 when null. For hpId 2 the first steps give 1000003, then 1000003 ^
        // 2 = 1000001.
        int h = 1;
        h *= 1000003;
        h ^= hpId;
        h *= 1000003;
        h ^= eventRealmId;
        h *= 1000003;
        h ^= eventId;
        h *= 1000003;
        h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
        h *= 1000003;
        h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
        return h;
    }

    private AutoParcel_EventDetailedConfig(Parcel in) {
        // The five reads run in the same sequence writeToParcel uses. Swapping any two would hand
        // a value to the wrong parameter or fail a cast, for example an Integer cast to String.
        this(
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (ViewConfig) in.readValue(CL)
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each int and tags every value with its type, so readValue can restore
        // it.
        dest.writeValue(hpId);
        dest.writeValue(eventRealmId);
        dest.writeValue(eventId);
        dest.writeValue(parentTitle);
        dest.writeValue(viewConfig);
    }

    @Override
    public EventDetailedConfig.Builder toBuilder() {
        // The new builder starts with all three id bits set, so build can be called straight away.
        return new AutoParcel_EventDetailedConfig.Builder(this);
    }

    static final class Builder implements EventDetailedConfig.Builder {
        /**
         * Bits 0, 1 and 2 stand for hpId, eventRealmId and eventId, matching the indexes of
         * propertyNames in build.
         */
        private final BitSet set$ = new BitSet();
        private int hpId;
        private int eventRealmId;
        private int eventId;
        private String parentTitle;
        private ViewConfig viewConfig;

        Builder() {
        }

        Builder(EventDetailedConfig source) {
            hpId(source.hpId());
            eventRealmId(source.eventRealmId());
            eventId(source.eventId());
            parentTitle(source.parentTitle());
            viewConfig(source.viewConfig());
        }

        @Override
        public EventDetailedConfig.Builder hpId(int hpId) {
            this.hpId = hpId;
            set$.set(0);
            return this;
        }

        @Override
        public EventDetailedConfig.Builder eventRealmId(int eventRealmId) {
            this.eventRealmId = eventRealmId;
            set$.set(1);
            return this;
        }

        @Override
        public EventDetailedConfig.Builder eventId(int eventId) {
            this.eventId = eventId;
            set$.set(2);
            return this;
        }

        @Override
        public EventDetailedConfig.Builder parentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            return this;
        }

        @Override
        public EventDetailedConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        @Override
        public EventDetailedConfig build() {
            // Only the three ids are tracked, so three set bits means every required id was
            // supplied. If only hpId and eventId were set, the cardinality is 2, the loop passes
            // over indexes 0 and 2, and the message reads "Missing required properties:
            // eventRealmId".
            if (set$.cardinality() < 3) {
                String[] propertyNames = {"hpId", "eventRealmId", "eventId"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 3; ++i) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            EventDetailedConfig result = new AutoParcel_EventDetailedConfig(
                    this.hpId,
                    this.eventRealmId,
                    this.eventId,
                    this.parentTitle,
                    this.viewConfig);
            // The object is checked by validate() before it is returned, and any exception thrown
            // there reaches the caller of build.
            result.validate();
            return result;
        }
    }

}
