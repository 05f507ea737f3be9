package de.elveria.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.elveria.config.IConfig;
import de.elveria.view.util.ItemClickSupport;

/**
 * A fragment with a Recycler View which has proper state handling
 */
public abstract class AbsRecyclerFragment<T extends IConfig>
        extends AbsBaseFragment<T>
        implements ItemClickSupport.OnItemClickListener, ItemClickSupport.OnItemLongClickListener {
    @SuppressWarnings("unused")
    private static final String TAG = AbsRecyclerFragment.class.getSimpleName();

    // LayoutManager saved for manual state saving
    LinearLayoutManager layoutManager;

    RecyclerView recyclerView;

    // key used to store the state of the RecyclerView
    private static final String stateKey = "recyclerview.layout.state";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // LayoutManager has to be saved for manual saving of state.
        layoutManager = new LinearLayoutManager(getActivity());
        // Relies on recyclerView being injected before onActivityCreated; if the view was never
        // bound this throws.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(createAdapter());

        // Click and long-click callbacks are routed to this fragment, so subclasses only override
        // the two handlers below.
        ItemClickSupport.addTo(recyclerView)
                .setOnItemClickListener(this)
                .setOnItemLongClickListener(this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Restore state
        if (savedInstanceState != null) {
            // A missing key yields null here; the state is taken from the saved bundle so
            // scrolling survives rotation and process death.
            layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable(stateKey));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save state
        if (layoutManager != null) {
            outState.putParcelable(stateKey, layoutManager.onSaveInstanceState());
        }
    }


    /**
     * creates the adapter
     *
     * @return the created (not null) adapter to be attached to recyclerView
     */
    protected abstract RecyclerView.Adapter createAdapter();

    protected RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // does nothing by default, override to handle item click
    }

    @Override
    public boolean onItemLongClicked(RecyclerView recyclerView, int position, View v) {
        // does not consume by default, override to handle item long click
        return false;
    }

}
