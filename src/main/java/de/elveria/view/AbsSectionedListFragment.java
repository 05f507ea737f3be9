/*
 * Shows a sectioned list with sticky headers and keeps its scroll position. onActivityCreated
 * reads any saved top offset, then attaches the subclass adapter and registers this fragment as
 * item click listener. onPause records the position, either as the first row's pixel offset or as
 * the list's own Parcelable state, and onSaveInstanceState persists only the offset.
 * restoreListViewScrollPosition applies whichever of the two was kept.
 */
package de.elveria.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import de.elveria.R;
import de.elveria.config.IConfig;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class AbsSectionedListFragment<T extends IConfig> extends AbsBaseFragment<T> implements AdapterView.OnItemClickListener {

    public static final String TAG = "AbsSectndListFgmt";


    /**
     * Sentinel meaning no top offset is stored; restore treats any smaller value as an offset.
     */
    private static final int LIST_FIRST_SCROLL_NONE = 9999;
    private int listScrollPaddingFirst = LIST_FIRST_SCROLL_NONE;
    /**
     * Held only in memory and never written to the bundle, so it does not survive recreation.
     */
    private Parcelable listScrollState;
    private static final String LIST_FIRST_SCROLL_PADDING = "listFirstScrollPadding";

    StickyListHeadersListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_sectioned_default, parent, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the offset comes back from the bundle; a missing key yields the sentinel.
        if (savedInstanceState != null) {
            // restore scroll position
            listScrollPaddingFirst = savedInstanceState.getInt(LIST_FIRST_SCROLL_PADDING, LIST_FIRST_SCROLL_NONE);
        }
        // The cast holds because createSectionedAdapter must return an object that is both a
        // ListAdapter and a StickyListHeadersAdapter.
        listView.setAdapter((StickyListHeadersAdapter) createSectionedAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onPause() {
        // Runs on every pause, so a later restore sees the latest position.
        saveListViewScrollPosition();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(LIST_FIRST_SCROLL_PADDING, listScrollPaddingFirst);
    }

    protected void saveListViewScrollPosition() {
        // at the top the first child's offset is kept, otherwise the list's own state
        if (listView.getFirstVisiblePosition() == 0) {
            View view = listView.getChildAt(0);
            // Example: first child top 12 with padding 8 gives 4; a row scrolled partly off gives
            // a negative value; an empty list gives 0.
            listScrollPaddingFirst = (view == null) ? 0 : (view.getTop() - listView.getPaddingTop());
        } else {
            // Clearing the offset makes restore fall back to the saved list state.
            listScrollPaddingFirst = LIST_FIRST_SCROLL_NONE;
            listScrollState = listView.onSaveInstanceState();
        }
    }

    protected void restoreListViewScrollPosition() {
        // Strictly less than the sentinel, so 0 and negative offsets count as valid.
        if (listScrollPaddingFirst < LIST_FIRST_SCROLL_NONE) {
            listView.setSelectionFromTop(0, listScrollPaddingFirst);
        } else if(listScrollState != null) {
            listView.onRestoreInstanceState(listScrollState);
        }
    }

    protected abstract <T extends ListAdapter & StickyListHeadersAdapter> T createSectionedAdapter();

    protected StickyListHeadersListView getListView() {
        return this.listView;
    }
}
