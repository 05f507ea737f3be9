/*
 * Shows a POI list in layout version 2, backed by a PoisListAdapterV2. newInstance attaches the
 * config, and inflateCustomLayout inflates fragment_poi_list_v2 without attaching it to the
 * container. Unlike version 1, the adapter is not given the PoiListConfig.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import de.elveria.R;
import de.elveria.config.PoiListConfig;
import de.elveria.view.adapter.PoisListAdapterV2;
import de.elveria.view.ui.CrossReferenceView;

public class PoiListFragmentV2
        extends PoiListFragmentAbs<PoisListAdapterV2>
        implements PoiListFragment {

    public final static String TAG = "PoiListFmgt2";

    public static PoiListFragmentV2 newInstance(PoiListConfig config) {
        PoiListFragmentV2 frag = new PoiListFragmentV2();
        injectConfig(frag, config);
        return frag;
    }

    CrossReferenceView showCatSelectionView;

    public PoiListFragmentV2() {
        super();
        // Layout version 2 is fixed in the constructor, before any lifecycle callback.
        setLayoutVersion(2);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_poi_list_v2, container, false);
        return rootView;
    }

    @Override
    protected ListAdapter createAdapter() {
        mAdapter = null;
        // The adapter is stored in mAdapter as well as returned, so the base class and this
        // fragment share the same instance.
        mAdapter = new PoisListAdapterV2(getContext(), null, this);
        return mAdapter;
    }

}
