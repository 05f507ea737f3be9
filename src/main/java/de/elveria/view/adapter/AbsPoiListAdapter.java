/*
 * Adds a settable PoiListConfig to the version 1 rows, so that subclasses can read it while
 * binding.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;

import de.elveria.config.PoiListConfig;
import de.elveria.model.geoxl.PoiOrOverlaxPm;

/**
 * Layout version 1 POI list rows that know the list's config (its geo and opening times filter
 * settings).
 */
public abstract class AbsPoiListAdapter extends AbsSimpleListAdapterV1<PoiOrOverlaxPm> {

    /**
     * Null until setPoiListConfig is called, so subclasses must handle a missing config.
     */
    protected PoiListConfig poiListConfig;

    public AbsPoiListAdapter(Context context, Bundle extras) {
        super(context, extras);
    }

    public void setPoiListConfig(PoiListConfig poiListConfig) {
        this.poiListConfig = poiListConfig;
    }
}
