/*
 * Concrete AR game list that supplies a version-2 adapter and a layout to the shared list logic in
 * ARGameListFragmentAbs. newInstance attaches the config. createAdapter stores the adapter in the
 * inherited field, so the base class's load handler and item clicks can use it.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import de.elveria.R;
import de.elveria.config.ARGameListConfig;
import de.elveria.view.adapter.ARGameListAdapterV2;

public class ARGameListFragmentV2 extends ARGameListFragmentAbs<ARGameListAdapterV2> implements GameListFragment {

    public static final String TAG = "ARGameListFragmentV2";

    public static ARGameListFragmentV2 newInstance(ARGameListConfig config) {
        ARGameListFragmentV2 frgmt = new ARGameListFragmentV2();
        injectConfig(frgmt, config);
        return frgmt;
    }

    /* Layout */

    public ARGameListFragmentV2() {
        setLayoutVersion(2);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout resource as ARGameHistoryListFragment rather than one of its own.
        return inflater.inflate(R.layout.fragment_argame_history_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected ListAdapter createAdapter() {
        mAdapter = new ARGameListAdapterV2(getContext(), null);
        return mAdapter;
    }

}
