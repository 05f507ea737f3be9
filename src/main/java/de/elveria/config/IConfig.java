/*
 * Shared contract for screen configs: parcelable, with a view config, a parent title and
 * copy-with-view-config.
 */
package de.elveria.config;

import android.os.Parcelable;

public interface IConfig extends Parcelable, IHasViewConfig
{
    IConfig withViewConfig(ViewConfig config);

    String parentTitle();
}
