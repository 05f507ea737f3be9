/*
 * Holds the settings for a single-event detail screen as an immutable, parcelable value with a
 * Builder. builder() presets only the view config and an empty parent title, so all three ids must
 * be set by the caller. validate() is run after build() and enforces non-negative ids and non-null
 * references.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class EventDetailedConfig implements IConfig
{
    /**
     * Produces a copy in which only the view config differs.
     */
    @Override
    public EventDetailedConfig withViewConfig(ViewConfig config)
    {
        return toBuilder().viewConfig(config).build();
    }

    public static Builder builder()
    {
        return new AutoParcel_EventDetailedConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    /**
     * The ids are checked in the order hpId, eventRealmId, eventId. With hpId -1 and eventId -1,
     * only "hpId not allowed: -1" is thrown. An id of 0 passes every check.
     */
    public void validate()
    {
        if (hpId() < 0) throw new IllegalArgumentException("hpId not allowed: " + hpId());
        if (eventRealmId() < 0) throw new IllegalArgumentException("eventRealmId not allowed: " + eventRealmId());
        if (eventId() < 0) throw new IllegalArgumentException("eventId not allowed: " + eventId());
        if (parentTitle() == null) throw new IllegalArgumentException("parentTitle==null - not allowed.");
        if (viewConfig() == null) throw new IllegalArgumentException("viewConfig==null - not allowed.");
    }

    public abstract int hpId();

    public abstract int eventRealmId();

    public abstract int eventId();

    abstract Builder toBuilder();

    @Override
    public abstract ViewConfig viewConfig();

    @Override
    public abstract String parentTitle();

    public interface Builder
    {
        Builder hpId(int hpId);

        Builder eventRealmId(int eventRealmId);

        Builder eventId(int eventId);

        Builder viewConfig(ViewConfig viewConfig);

        Builder parentTitle(String parentTitle);

        EventDetailedConfig build();
    }
}
