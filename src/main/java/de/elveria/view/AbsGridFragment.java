/*
 * Grid screen built on the base fragment. After the base setup it adds optional scrolling header
 * and footer layouts, sets the subclass's adapter and passes item clicks to the subclass. The
 * scroll position is stored as an adapter position in onPause. In onResume it is re-applied by a
 * layout listener, which stays until the grid holds enough items to reach that position.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import de.elveria.config.IConfig;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public abstract class AbsGridFragment<T extends IConfig> extends AbsBaseFragment<T> implements AdapterView.OnItemClickListener {

    public static final String TAG = "AbsGridFgmt2";

    /**
     * Saved grid position; -1 means none, and onResume then adds no listener.
     */
    int selection = -1;

    GridView gridView;

    private ViewTreeObserver viewTreeObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A header and footer are only possible with the header/footer grid class, and they are
        // added before the adapter is set.
        if (gridView instanceof GridViewWithHeaderAndFooter) {
            addHeaderAndFooter();
        }
        gridView.setAdapter(createAdapter());
        gridView.setOnItemClickListener(this);
    }

    private void addHeaderAndFooter() {
        int headerViewLayoutResId = getConfig().viewConfig().scrollingHeaderResId();
        int footerViewLayoutResId = getConfig().viewConfig().scrollingFooterResId();

        // An id of 0 or below means no such view. Inflating with a null parent leaves the layout
        // params to the grid.
        if (gridView != null
                && gridView instanceof GridViewWithHeaderAndFooter
                && (headerViewLayoutResId >= 1 || footerViewLayoutResId >= 1)) {
            GridViewWithHeaderAndFooter headerFooterGrid = (GridViewWithHeaderAndFooter) gridView;
            LayoutInflater infl = LayoutInflater.from(getContext());

            if (headerViewLayoutResId > 0) {
                View headerView = infl.inflate(headerViewLayoutResId, null);
                headerFooterGrid.addHeaderView(headerView);
            }
            if (footerViewLayoutResId > 0) {
                View footerView = infl.inflate(footerViewLayoutResId, null);
                headerFooterGrid.addFooterView(footerView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (selection != -1) {
            // The saved position is applied on each layout change until the grid holds it, after
            // which the listener removes itself.
            gridView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (gridView != null && selection != -1) {
                        gridView.setSelection(selection);
                    }
                    // For example, a saved position of 19 keeps the listener, re-applying the
                    // selection on each layout, until the grid holds at least 20 items.
                    if (gridView == null || gridView.getCount() > selection) {
                        v.removeOnLayoutChangeListener(this);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // For example, with 20 items and positions 14 to 19 visible, 19 is stored instead of 14,
        // so the end of the grid is shown again on return.
        selection = gridView.getFirstVisiblePosition();
        if (gridView.getLastVisiblePosition() + 1 == gridView.getCount()) {
            // end of the grid is visible: use the last visible position
            selection = gridView.getLastVisiblePosition();
        }
    }

    protected GridView getGridView() {
        return gridView;
    }

    /**
     * The return type is inferred where it is called, so onActivityCreated receives it as a
     * ListAdapter.
     */
    protected abstract <T extends ListAdapter> T createAdapter();

}
