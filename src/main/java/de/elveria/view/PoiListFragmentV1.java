/*
 * Shows a list of POIs in layout version 1, backed by a PoisListAdapterV1 that receives the
 * fragment's PoiListConfig. It also offers a category-selection button. The button field is bound
 * only after inflation, so its visibility is set in onViewCreated. A click opens either the
 * all-category selection or the subcategory selection, depending on which category ids the config
 * carries.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import de.elveria.R;
import de.elveria.config.PoiListConfig;
import de.elveria.util.Flavor;
import de.elveria.view.adapter.PoisListAdapterV1;
import de.elveria.view.ui.CrossReferenceView;

public class PoiListFragmentV1
        extends PoiListFragmentAbs<PoisListAdapterV1>
        implements PoiListFragment {

    public final static String TAG = "PoiListFmgt1";

    /**
     * injectConfig attaches the config before the fragment is handed out, so getConfig is
     * available by the time the adapter is created.
     */
    public static PoiListFragmentV1 newInstance(PoiListConfig config) {
        PoiListFragmentV1 frag = new PoiListFragmentV1();
        injectConfig(frag, config);
        return frag;
    }

    CrossReferenceView showCatSelectionView;

    public PoiListFragmentV1() {
        super();
        // Layout version 1 is set in the constructor so it is in place before any lifecycle
        // callback runs.
        setLayoutVersion(1);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_poi_list_v1, container, false);
        // The button field is not bound yet here, so its visibility is set in onViewCreated.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the button field can be read. If it is still null, the
        // update is simply skipped.
        setShowCatSelectionButtonVisibility();
    }

    @Override
    protected ListAdapter createAdapter() {
        mAdapter = new PoisListAdapterV1(getContext(), null, this);
        // Only this list variant passes the config to its adapter.
        mAdapter.setPoiListConfig(getConfig());
        return mAdapter;
    }

    /*
     * -----------------------------------------------------------------------------------------------------------------
     * cat selection button {
     * ---------------------------------------------------- */

    private void setShowCatSelectionButtonVisibility() {
        if (showCatSelectionView == null) return;
        // With the flavor flag on, the button is made visible only when a main category or several
        // subcategories are configured, and is otherwise left as the layout defines it. With the
        // flag off, it is hidden without taking up space.
        if (Flavor.getBool(R.bool.cfg_poi_list_show_cat_selection_button)) {
            if (hasMainCategoryId() || hasMultipleSubcategoryIds()) {
                showCatSelectionView.setVisibility(View.VISIBLE);
            }
        } else {
            showCatSelectionView.setVisibility(View.GONE);
        }
    }

    // keep this callShow... method name binding to view via butterknife
    public void callShowCatSelection(View v) {
        // Example: two subcategory ids and no main category open the all-category selection. Any
        // main category id opens the subcategory selection titled with parentTitle. Neither case
        // leaves the click without effect.
        if (hasMultipleSubcategoryIds() && !hasMainCategoryId()) {
            showAllCategorySelectionFragment();
        } else if (hasMainCategoryId()) {
            showSubcategorySelectionFragment(getConfig().parentTitle());
        }
    }
    /* ---------------------------------------------------- } */
}
