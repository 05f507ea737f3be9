/*
 * Holds the settings for a detailed game screen as an immutable, parcelable value: a host id, four
 * strings (title, description and a date range), three integer settings and a ViewConfig. Callers
 * start from builder(), which presets every property except hpId, set the rest and call build().
 * validate() then requires non-negative numbers and non-null references. withViewConfig derives a
 * changed copy through toBuilder() and leaves the original as it is.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ARGameDetailedConfig implements IConfig {
    /**
     * Returns a new instance with only the view config swapped. toBuilder() carries over every
     * other value, and this instance stays unchanged.
     */
    public ARGameDetailedConfig withViewConfig(ViewConfig config) {
        return toBuilder().viewConfig(config).build();
    }

    /**
     * Empty strings, zeros and ViewConfig.just() are preset, so a builder with only hpId set still
     * passes validate(). hpId has no default here and must be supplied by the caller.
     */
    public static Builder builder() {
        return new AutoParcel_ARGameDetailedConfig.Builder()
                .parentTitle("")
                .description("")
                .dateFrom("")
                .dateTo("")
                .accountNecessary(0)
                .onlineScore(0)
                .competition(0)
                .viewConfig(ViewConfig.just());
    }

    abstract Builder toBuilder();

    /**
     * Checks run top to bottom and stop at the first failure with IllegalArgumentException. For
     * example, hpId -3 throws "hpId not allowed: -3" before any string is inspected. Zero passes
     * every numeric check.
     */
    public void validate() {
        if (hpId() < 0) {
            throw new IllegalArgumentException("hpId not allowed: " + hpId());
        }
        if (parentTitle() == null) {
            throw new IllegalArgumentException("parentTitle==null - not allowed.");
        }
        if (description() == null) {
            throw new IllegalArgumentException("description==null - not allowed.");
        }
        if (dateFrom() == null) {
            throw new IllegalArgumentException("dateFrom==null - not allowed.");
        }
        if (dateTo() == null) {
            throw new IllegalArgumentException("dateTo==null - not allowed.");
        }
        if (accountNecessary() < 0) {
            throw new IllegalArgumentException("accountNecessary < 0 - not allowed.");
        }
        if (onlineScore() < 0) {
            throw new IllegalArgumentException("onlineScore < 0 - not allowed.");
        }
        if (competition() < 0) {
            throw new IllegalArgumentException("competition < 0 - not allowed.");
        }
        if (viewConfig() == null) {
            throw new IllegalArgumentException("viewConfig==null - not allowed.");
        }
    }

    @Override
    public abstract String parentTitle();

    public abstract int hpId();
    public abstract String description();
    public abstract String dateFrom();
    public abstract String dateTo();
    public abstract int accountNecessary();
    public abstract int onlineScore();
    public abstract int competition();

    @Override
    public abstract ViewConfig viewConfig();

    @AutoParcel.Builder
    public interface Builder {
        Builder parentTitle(String parentTitle);

        Builder hpId(int hpId);
        Builder description(String description);
        Builder dateFrom(String dateFrom);
        Builder dateTo(String dateTo);
        Builder accountNecessary(int accountNecessary);
        Builder onlineScore(int onlineScore);
        Builder competition(int competition);

        Builder viewConfig(ViewConfig viewConfig);

        ARGameDetailedConfig build();
    }
}
