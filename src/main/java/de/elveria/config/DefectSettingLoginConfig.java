/*
 * Holds the settings for the defect login screen as an immutable, parcelable value with a Builder.
 * builder() presets only the view config and an empty parent title, so both city ids come from the
 * caller. validate() is run separately after build() and rejects negative ids and null references.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class DefectSettingLoginConfig implements IConfig
{
    /**
     * Copies every property except the view config, which is replaced by the argument.
     */
    @Override
    public DefectSettingLoginConfig withViewConfig(ViewConfig config)
    {
        return toBuilder().viewConfig(config).build();
    }

    public static Builder builder()
    {
        return new AutoParcel_DefectSettingLoginConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    /**
     * Both ids accept 0 and reject anything below it. If loginCityId is -1 and livemessageCityId
     * is -2, the message names only loginCityId, because the checks stop at the first failure.
     */
    public void validate()
    {
        if (loginCityId() < 0) throw new IllegalArgumentException("loginCityId not allowed: " + loginCityId());
        if (livemessageCityId() < 0) throw new IllegalArgumentException("livemessageCityId not allowed: " + livemessageCityId());
        if (parentTitle() == null) throw new IllegalArgumentException("parentTitle==null - not allowed.");
        if (viewConfig() == null) throw new IllegalArgumentException("viewConfig==null - not allowed.");
    }

    public abstract int loginCityId();

    public abstract int livemessageCityId();

    abstract Builder toBuilder();

    @Override
    public abstract ViewConfig viewConfig();

    @Override
    public abstract String parentTitle();

    public interface Builder
    {
        Builder loginCityId(int loginCityId);

        Builder livemessageCityId(int livemessageCityId);

        Builder viewConfig(ViewConfig viewConfig);

        Builder parentTitle(String parentTitle);

        DefectSettingLoginConfig build();
    }
}
