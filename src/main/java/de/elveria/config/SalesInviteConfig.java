/*
 * Immutable, parcelable settings for the sales invite screen holding only a parent title and view
 * settings; builder() presets both, and unlike the other IConfig types here it has no validate().
 */
package de.elveria.config;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class SalesInviteConfig implements IConfig {
    @Override
    @Nullable
    public abstract String parentTitle();

    @Override
    @NonNull
    public abstract ViewConfig viewConfig();

    abstract Builder toBuilder();

    @Override
    @CallSuper
    public SalesInviteConfig withViewConfig(@NonNull ViewConfig viewConfig) {
        // Returns a new instance that differs only in its view config.
        return toBuilder().viewConfig(viewConfig).build();
    }

    public static Builder builder() {
        return new AutoParcel_SalesInviteConfig.Builder().viewConfig(ViewConfig.just())
                                                      .parentTitle("Einladen");
    }

    @AutoParcel.Builder
    public interface Builder {

        Builder parentTitle(String parentTitle);

        Builder viewConfig(ViewConfig viewConfig);

        SalesInviteConfig build();
    }
}
