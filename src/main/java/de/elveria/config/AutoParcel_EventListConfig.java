/*
 * Bundles event list settings (hpId, eventRealmId, chosenEventCategoryId, three display flags, a
 * parent title and a view config) into an immutable object that can cross Android parcels. All
 * eight properties are required: the Builder marks each one with a bit, and build names any that
 * are missing. The constructor also rejects a null parentTitle or viewConfig. Parceling writes and
 * reads the eight values in one fixed order, and toBuilder returns a Builder seeded from this
 * object.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_EventListConfig extends EventListConfig {
    /**
     * Android finds this field by name when unparcelling. createFromParcel goes through the Parcel
     * constructor, which still applies the constructor's null checks.
     */
    public static final Parcelable.Creator<AutoParcel_EventListConfig> CREATOR =
            new Parcelable.Creator<AutoParcel_EventListConfig>() {
                @Override
                public AutoParcel_EventListConfig createFromParcel(Parcel in) {
                    return new AutoParcel_EventListConfig(in);
                }

                @Override
                public AutoParcel_EventListConfig[] newArray(int size) {
                    return new AutoParcel_EventListConfig[size];
                }
            };
    private static final ClassLoader CL = AutoParcel_EventListConfig.class.getClassLoader();

    private final int hpId;
    private final int eventRealmId;
    private final int chosenEventCategoryId;
    private final boolean hidePastEvents;
    private final boolean hideFilterView;
    private final boolean enableCategoryMultiSelection;
    private final String parentTitle;
    private final ViewConfig viewConfig;

    private AutoParcel_EventListConfig(
            final int hpId,
            final int eventRealmId,
            final int chosenEventCategoryId,
            final boolean hidePastEvents,
            final boolean hideFilterView,
            final boolean enableCategoryMultiSelection,
            final String parentTitle,
            final ViewConfig viewConfig) {
        this.hpId = hpId;
        this.eventRealmId = eventRealmId;
        this.chosenEventCategoryId = chosenEventCategoryId;
        this.hidePastEvents = hidePastEvents;
        this.hideFilterView = hideFilterView;
        this.enableCategoryMultiSelection = enableCategoryMultiSelection;
        // Both the Builder path and the Parcel path end here, so either one throws
        // NullPointerException with "Null parentTitle" or "Null viewConfig" when that value is
        // null. The int and boolean fields need no check.
        if (parentTitle == null) {
            throw new NullPointerException("Null parentTitle");
        }
        this.parentTitle = parentTitle;
        if (viewConfig == null) {
            throw new NullPointerException("Null viewConfig");
        }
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
    public int chosenEventCategoryId() {
        return chosenEventCategoryId;
    }

    @Override
    public boolean hidePastEvents() {
        return hidePastEvents;
    }

    @Override
    public boolean hideFilterView() {
        return hideFilterView;
    }

    @Override
    public boolean enableCategoryMultiSelection() {
        return enableCategoryMultiSelection;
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
        return "EventListConfig{"
                + "hpId=" + hpId
                + ", eventRealmId=" + eventRealmId
                + ", chosenEventCategoryId=" + chosenEventCategoryId
                + ", hidePastEvents=" + hidePastEvents
                + ", hideFilterView=" + hideFilterView
                + ", enableCategoryMultiSelection=" + enableCategoryMultiSelection
                + ", parentTitle=" + parentTitle
                + ", viewConfig=" + viewConfig
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The constructor refuses null, so parentTitle and viewConfig need no null guards here.
        // The other object may be any EventListConfig and is read only through its accessors.
        if (o instanceof EventListConfig) {
            EventListConfig that = (EventListConfig) o;
            return (this.hpId == that.hpId())
                    && (this.eventRealmId == that.eventRealmId())
                    && (this.chosenEventCategoryId == that.chosenEventCategoryId())
                    && (this.hidePastEvents == that.hidePastEvents())
                    && (this.hideFilterView == that.hideFilterView())
                    && (this.enableCategoryMultiSelection == that.enableCategoryMultiSelection())
                    && this.parentTitle.equals(that.parentTitle())
                    && this.viewConfig.equals(that.viewConfig());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses. For hpId 7 the first steps give 1000003, then 1000003 ^ 7 = 1000004.
        int h = 1;
        h *= 1000003;
        h ^= hpId;
        h *= 1000003;
        h ^= eventRealmId;
        h *= 1000003;
        h ^= chosenEventCategoryId;
        h *= 1000003;
        h ^= hidePastEvents ? 1231 : 1237;
        h *= 1000003;
        h ^= hideFilterView ? 1231 : 1237;
        h *= 1000003;
        h ^= enableCategoryMultiSelection ? 1231 : 1237;
        h *= 1000003;
        h ^= parentTitle.hashCode();
        h *= 1000003;
        h ^= viewConfig.hashCode();
        return h;
    }

    private AutoParcel_EventListConfig(Parcel in) {
        // The three Integer and three Boolean reads are unboxed into the int and boolean
        // parameters. They come in the order writeToParcel wrote them: hpId, eventRealmId,
        // chosenEventCategoryId, the three flags, parentTitle, viewConfig.
        this((Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (String) in.readValue(CL),
                (ViewConfig) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. Adding or moving a field means changing the Parcel
        // constructor in exactly the same way.
        dest.writeValue(hpId);
        dest.writeValue(eventRealmId);
        dest.writeValue(chosenEventCategoryId);
        dest.writeValue(hidePastEvents);
        dest.writeValue(hideFilterView);
        dest.writeValue(enableCategoryMultiSelection);
        dest.writeValue(parentTitle);
        dest.writeValue(viewConfig);
    }

    @Override
    public EventListConfig.Builder toBuilder() {
        // The copying constructor sets every bit, so the returned builder can build immediately or
        // have single fields overridden first.
        return new AutoParcel_EventListConfig.Builder(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    static final class Builder implements EventListConfig.Builder {
        /**
         * Bit i is set once the matching setter has been called, with indexes 0 to 7 following the
         * order of propertyNames in build.
         */
        private final BitSet set$ = new BitSet();
        private int hpId;
        private int eventRealmId;
        private int chosenEventCategoryId;
        private boolean hidePastEvents;
        private boolean hideFilterView;
        private boolean enableCategoryMultiSelection;
        private String parentTitle;
        private ViewConfig viewConfig;

        Builder() {
        }

        Builder(EventListConfig source) {
            // This constructor goes through every setter rather than assigning the fields, so all
            // eight bits end up set.
            hpId(source.hpId());
            eventRealmId(source.eventRealmId());
            chosenEventCategoryId(source.chosenEventCategoryId());
            hidePastEvents(source.hidePastEvents());
            hideFilterView(source.hideFilterView());
            enableCategoryMultiSelection(source.enableCategoryMultiSelection());
            parentTitle(source.parentTitle());
            viewConfig(source.viewConfig());
        }

        @Override
        public EventListConfig.Builder hpId(int hpId) {
            this.hpId = hpId;
            set$.set(0);
            return this;
        }

        @Override
        public EventListConfig.Builder eventRealmId(int eventRealmId) {
            this.eventRealmId = eventRealmId;
            set$.set(1);
            return this;
        }

        @Override
        public EventListConfig.Builder chosenEventCategoryId(int chosenEventCategoryId) {
            this.chosenEventCategoryId = chosenEventCategoryId;
            set$.set(2);
            return this;
        }

        @Override
        public EventListConfig.Builder hidePastEvents(boolean hidePastEvents) {
            this.hidePastEvents = hidePastEvents;
            set$.set(3);
            return this;
        }

        @Override
        public EventListConfig.Builder hideFilterView(boolean hideFilterView) {
            this.hideFilterView = hideFilterView;
            set$.set(4);
            return this;
        }

        @Override
        public EventListConfig.Builder enableCategoryMultiSelection(boolean enableCategoryMultiSelection) {
            this.enableCategoryMultiSelection = enableCategoryMultiSelection;
            set$.set(5);
            return this;
        }

        @Override
        public EventListConfig.Builder parentTitle(String parentTitle) {
            // The bit is recorded even for null, so build passes its missing-property check.
            // parentTitle(null) then fails later, in the constructor, with NullPointerException
            // rather than IllegalStateException.
            this.parentTitle = parentTitle;
            set$.set(6);
            return this;
        }

        @Override
        public EventListConfig.Builder viewConfig(ViewConfig viewConfig) {
            // As with parentTitle, a null here sets bit 7 and is only rejected by the constructor.
            this.viewConfig = viewConfig;
            set$.set(7);
            return this;
        }

        @Override
        public EventListConfig build() {
            // Eight set bits means every property was supplied. Example: a Builder given
            // everything except hideFilterView and viewConfig has cardinality 6. The loop then
            // hits indexes 4 and 7, and the message is "Missing required properties:
            // hideFilterView viewConfig".
            if (set$.cardinality() < 8) {
                String[] propertyNames = {"hpId", "eventRealmId", "chosenEventCategoryId", "hidePastEvents",
                        "hideFilterView", "enableCategoryMultiSelection", "parentTitle", "viewConfig"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 8; ++i) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            EventListConfig result = new AutoParcel_EventListConfig(
                    this.hpId,
                    this.eventRealmId,
                    this.chosenEventCategoryId,
                    this.hidePastEvents,
                    this.hideFilterView,
                    this.enableCategoryMultiSelection,
                    this.parentTitle,
                    this.viewConfig);
            // validate() runs only after the constructor's null checks have passed, so it always
            // sees a fully populated object.
            result.validate();
            return result;
        }
    }
}
