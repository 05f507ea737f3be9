/*
 * Holds the settings for an event list screen as an immutable, parcelable value with a Builder.
 * builder() turns the three display flags off and presets the view config and an empty title,
 * while the ids are left for the caller. validate() is called after build() to reject negative ids
 * and null references.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class EventListConfig implements IConfig
{
    /**
     * Returns a copy that keeps every id and flag and replaces only the view config.
     */
    @Override
    public EventListConfig withViewConfig(ViewConfig config)
    {
        return toBuilder().viewConfig(config).build();
    }

    /**
     * chosenEventCategoryId has no preset here, unlike the three boolean flags, which all start as
     * false.
     */
    public static Builder builder()
    {
        return new AutoParcel_EventListConfig.Builder()
                .hidePastEvents(false)
                .hideFilterView(false)
                .enableCategoryMultiSelection(false)
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    /**
     * Only hpId and eventRealmId are range-checked. chosenEventCategoryId accepts any value,
     * negatives included.
     */
    public void validate()
    {
        if (hpId() < 0) throw new IllegalArgumentException("hpId not allowed: " + hpId());
        if (eventRealmId() < 0) throw new IllegalArgumentException("eventRealmId not allowed: " + eventRealmId());
        if (parentTitle() == null) throw new IllegalArgumentException("parentTitle==null - not allowed.");
        if (viewConfig() == null) throw new IllegalArgumentException("viewConfig==null - not allowed.");
    }

    public abstract int hpId();

    public abstract int eventRealmId();

    public abstract int chosenEventCategoryId();

    public abstract boolean hidePastEvents();

    public abstract boolean hideFilterView();

    public abstract boolean enableCategoryMultiSelection();

    abstract Builder toBuilder();

    @Override
    public abstract ViewConfig viewConfig();

    @Override
    public abstract String parentTitle();

    public interface Builder
    {
        Builder hpId(int hpId);

        Builder eventRealmId(int eventRealmId);

        Builder chosenEventCategoryId(int chosenEventCategoryId);

        Builder hidePastEvents(boolean hidePastEvents);

        Builder hideFilterView(boolean hideFilterView);

        Builder enableCategoryMultiSelection(boolean enableCategoryMultiSelection);

        Builder viewConfig(ViewConfig viewConfig);

        Builder parentTitle(String parentTitle);

        EventListConfig build();
    }
}
