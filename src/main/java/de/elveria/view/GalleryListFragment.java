/*
 * Lists the entries of one gallery realm and routes the user onward from them. Loading queues a
 * remote job for the config's realm id. The completion event fills the adapter, and a failure
 * event goes to the base class's error handling. Tapping an entry posts a sticky selection event
 * with a detail config, while the menu item posts an event that opens entry creation.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.GalleryCreationConfig;
import de.elveria.config.GalleryItemDetailedConfig;
import de.elveria.config.GalleryListConfig;
import de.elveria.entity.gallery.GalleryItem;
import de.elveria.entity.gallery.WrappedGalleryItems;
import de.elveria.event.loading.LoadingGalleryItemsCompletedEvent;
import de.elveria.event.loading.failed.GalleryItemListLoadingFailedEvent;
import de.elveria.event.screenflow.SelectedGalleryItemEvent;
import de.elveria.event.screenflow.ShowGalleryCreationEvent;
import de.elveria.job.LoadGalleryItemsRemoteJob;
import de.elveria.view.adapter.GalleryListAdapter;
import de.greenrobot.event.EventBus;

import java.util.List;

import org.slf4j.LoggerFactory;

public class GalleryListFragment extends AbsListFragment<GalleryListConfig>  {

    public static GalleryListFragment newInstance(GalleryListConfig config){
        GalleryListFragment f=new GalleryListFragment();
        injectConfig(f, config);
        return f;
    }

    private GalleryListAdapter mAdapter;

    public final String TAG = "GalleryListFmgt";

    public GalleryListFragment() {
        setLayoutVersion(0);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_default, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The null check skips divider removal when no list view is available.
        if (getListView()!=null) {
            getListView().setDivider(null);
            getListView().setDividerHeight(0);
        }
    }

    @Override
    protected ListAdapter createAdapter() {
        // The adapter starts with no data and keeps the realm id. The click and load handlers read
        // mAdapter, so it has to exist before they run.
        mAdapter = new GalleryListAdapter(getContext(), null, getConfig().galleryRealmId());
        return mAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the menu on return, because onItemClick turns it off before navigating to a
        // detail.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // add to existing menu
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gallerylist, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.gallery_creation_menuitem) {
            // The creation config reuses this list's realm id and registration flag. It passes
            // this list's parent title on as the module title and gives the new screen a fixed
            // title.
            EventBus.getDefault().post(new ShowGalleryCreationEvent(GalleryCreationConfig.builder().galleryRealmId(getConfig().galleryRealmId()).registrationNeeded(getConfig().registrationNeeded()).galleryModuleTitle(getConfig().parentTitle()).parentTitle("Neuer Eintrag").build(), 3));
            getActivity().supportInvalidateOptionsMenu();//re-calls onPrepareOptionsMenu on our activity
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void triggerContentLoading(){
        if (getConfig()==null) return;
        App.getInstance().getJobManager().addJob(new LoadGalleryItemsRemoteJob(getConfig().galleryRealmId()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GalleryItem item = mAdapter.getItem(position);
        LoggerFactory.getLogger(GalleryListFragment.class).debug("clicked item: " + item.getTitle());

        if (item!=null) {
            setHasOptionsMenu(false);

            // The detail config carries the tapped entry's id and uses its title as the next
            // screen's parent title.
            GalleryItemDetailedConfig config = GalleryItemDetailedConfig.builder()
                    .galleryRealmId(getConfig().galleryRealmId())
                    .registrationNeeded(getConfig().registrationNeeded())
                    .galleryId(item.getId())
                    .parentTitle(item.getTitle())
                    .build();
            // The event is posted sticky, so a subscriber that registers after the post still
            // receives the selection.
            EventBus.getDefault().postSticky(new SelectedGalleryItemEvent(config, 3));
        }
    }

    public void onEventMainThread(LoadingGalleryItemsCompletedEvent mEvent) {
        WrappedGalleryItems galleryList = mEvent.getPayload();
        List<GalleryItem> list=galleryList.getGalleryItemList();
        // A null or empty list shows the empty view. It is still passed to the adapter, and
        // loading is hidden as usual.
        if(list==null || list.size()==0){
            showEmptyView(R.string.gallery_error_no_entries);
        }
        mAdapter.setData(list);
        hideLoading();

        // The scroll position is restored after the data is set, so it applies to the filled list.
        restoreListViewScrollPosition();
    }

    public void onEventMainThread(GalleryItemListLoadingFailedEvent mEvent) {
        // Events without a throwable are ignored, so only failures with a cause reach the shared
        // error handling.
        if (mEvent==null || mEvent.getThrowable()==null) return;
        handleSingleFailedEvent(mEvent.getThrowable());
    }

}
