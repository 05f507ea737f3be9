/*
 * List screen built on the base fragment. After the base setup it sets the subclass's adapter and
 * passes item clicks to the subclass. It also records the scroll position on each pause: a pixel
 * offset of the first row when the list shows its first item, or the list's own saved state
 * otherwise. Subclasses call restoreListViewScrollPosition to apply it.
 */
package de.elveria.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import de.elveria.config.IConfig;

import org.slf4j.LoggerFactory;

public abstract class AbsListFragment<T extends IConfig> extends AbsBaseFragment<T> implements AdapterView.OnItemClickListener {

    public static final String TAG = "AbsListFragment";

    ListView listView;

    /**
     * Sentinel above any real offset, meaning the list was not at its first item.
     */
    private static final int LIST_FIRST_SCROLL_NONE = 9999;
    private static final String LIST_FIRST_SCROLL_PADDING = "listFirstScrollPadding";
    private int listScrollPaddingFirst = LIST_FIRST_SCROLL_NONE;
    private Parcelable listScrollState;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Only the offset is kept across instance state; the list's own saved state lives only
            // in the field.
            listScrollPaddingFirst = savedInstanceState.getInt(LIST_FIRST_SCROLL_PADDING, LIST_FIRST_SCROLL_NONE);
            LoggerFactory.getLogger(AbsListFragment.class).debug("onActivityCreated(), paddingFirst: " + listScrollPaddingFirst);
        }
        listView.setAdapter(createAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onPause() {
        // Saved on every pause, so a later restore uses the latest position.
        saveListViewScrollPosition();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(LIST_FIRST_SCROLL_PADDING, listScrollPaddingFirst);

    }

    protected void saveListViewScrollPosition() {
        if (listView.getFirstVisiblePosition() == 0) {
            // first contentListItem is active
            View firstRow = listView.getChildAt(0);
            // The offset is the first row's top minus the list's top padding; for example, a row
            // top of -30 px with 10 px padding gives -40 px. With no child row it is 0.
            listScrollPaddingFirst = (firstRow != null) ? firstRow.getTop() - listView.getPaddingTop() : 0;

        } else {
            listScrollPaddingFirst = LIST_FIRST_SCROLL_NONE;
            listScrollState = listView.onSaveInstanceState();
        }
    }

    protected void restoreListViewScrollPosition() {
        // A stored offset puts item 0 back at that distance. Otherwise the list restores its saved
        // state if there is one, and does nothing when neither exists.
        if (listScrollPaddingFirst < LIST_FIRST_SCROLL_NONE) {
            // list scroll padding defined
            listView.setSelectionFromTop(0, listScrollPaddingFirst);
        } else if (listScrollState != null) {
            // scroll state was saved
            listView.onRestoreInstanceState(listScrollState);
        }
    }

    protected ListView getListView() {
        return listView;
    }

    protected void scrollToTop() {
        // An empty list has no children, so nothing is scrolled.
        if (listView.getChildCount() > 0) {
            listView.setSelection(0);
        }
    }

    protected abstract <T extends ListAdapter> T createAdapter();

}
