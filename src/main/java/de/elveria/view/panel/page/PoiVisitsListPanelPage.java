package de.elveria.view.panel.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import de.elveria.R;
import de.elveria.config.PoiDetailedConfig;
import de.elveria.event.screenflow.SelectedPoiEvent;
import de.elveria.feature.regionpush.data.RegionPushDataManager;
import de.elveria.model.group.Group;
import de.elveria.model.regionpush.PoiVisitPm;
import de.elveria.util.Flavor;
import de.elveria.util.ListUtil;
import de.elveria.util.RealmHelper;
import de.elveria.util.preferences.PoiStatePrefs;
import de.elveria.util.preferences.PreferenceStates;
import de.elveria.util.preferences.TimePrefs;
import de.elveria.view.adapter.AbsSimplePanelSwipeListAdapter;
import de.elveria.view.adapter.PoiVisitsPanelListAdapter;
import de.greenrobot.event.EventBus;

import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel listing distinct POI visits read from Realm; every listed visit counts as unread.
 */
public class PoiVisitsListPanelPage extends AbsPanelPage implements PoiVisitsPanelListAdapter.RemoveListener {
    private static final String TAG = "PoiVisitsListPanelPage";
    private ListView contentListView;
    private RelativeLayout panelContainer;
    /**
     * Starts as an immutable empty list, so remove or clear throws until updateSelf has loaded
     * visits.
     */
    private List<PoiVisitPm> poiVisitPmList = Collections.emptyList();
    private Logger log = LoggerFactory.getLogger(PoiVisitsListPanelPage.class);

    public PoiVisitsListPanelPage(Context context, Group group) {
        super(context, group);

        panelContainer = new RelativeLayout(context);

        // Inflated first so the list below can be positioned above the button's id.
        Button newsAreaPanelPageRemoveButton = initRemoveButton(context);

        contentListView = initContentListView(context);

        RelativeLayout.LayoutParams contentListViewLayoutParams = (RelativeLayout.LayoutParams) contentListView.getLayoutParams();
        contentListViewLayoutParams.addRule(RelativeLayout.ABOVE, newsAreaPanelPageRemoveButton.getId());


        panelContainer.addView(contentListView);

        // Called after the list is in panelContainer, since setFallbackView casts the list's
        // parent to RelativeLayout.
        setFallbackView(contentListView, context.getString(R.string.poi_list_error_no_entries));
        // set adapter
        PoiVisitsPanelListAdapter adapter = new PoiVisitsPanelListAdapter(context, null);
        adapter.setRemoveListener(this);
        adapter.setItemClickListener(new AbsSimplePanelSwipeListAdapter.ItemClickListener<PoiVisitPm>() {
            @Override
            public void onItemClick(PoiVisitPm item) {
                handleItemClick(adapter, item);
            }
        });
        contentListView.setAdapter(adapter);
    }

    private void handleItemClick(PoiVisitsPanelListAdapter adapter, PoiVisitPm item) {
        if (item != null) {
            log.debug("clicked item: " + item.poiName());

            PoiDetailedConfig config = PoiDetailedConfig.builder()
                    .poiId(item.poiId())
                    .hpId(Flavor.HP_ID)
                    .newsAreaMapRealmId(Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID)
                    .parentTitle(getContext().getString(R.string.title_details))
                    .build();

            // Posted sticky so a subscriber that registers after the click still receives the
            // selected POI.
            EventBus.getDefault().postSticky(new SelectedPoiEvent(config, 7));
        }
    }

    @Override
    public View provideContentView() {
        return panelContainer;
    }

    @Override
    public void updateSelf() {
        log.debug("updateSelf() called with: ");
        RealmConfiguration realmConfiguration = RealmHelper.getDefaultRealmConfiguration();
        RegionPushDataManager regionPushDataManager = new RegionPushDataManager(realmConfiguration);

        // Old visits are pruned before reading, so pruned entries never reach the list.
        regionPushDataManager.removeAllPoiVisitsBefore(2, 54);

        List<PoiVisitPm> poiVisitPmListFromDb = regionPushDataManager.getAllDistinctPoiVisits();
        if (ListUtil.notEmpty(poiVisitPmListFromDb)) {
            poiVisitPmList = poiVisitPmListFromDb;
            // The filtered list replaces the raw one assigned just above; only the filtered visits
            // are shown and counted.
            this.poiVisitPmList = regionPushDataManager.filterPoiVisitsList(poiVisitPmListFromDb);
            updatePoiVisitsPanel(poiVisitPmList);
        } else {
            log.warn("payload was null or empty");
            // An empty result clears both the adapter and poiVisitPmList, so the count matches the
            // shown list.
            poiVisitPmList = new ArrayList<>();
            updatePoiVisitsPanel(poiVisitPmList);
        }
    }

    private boolean createFilterCondition() {
        long currentTime = System.currentTimeMillis();
        long lastPoiReadTime = TimePrefs.getTime(-100, currentTime);
        // True once at least one minute (60000 ms) has passed since the stored time; with no
        // stored time it falls back to now and gives false.
        return currentTime - lastPoiReadTime >= TimeUnit.MINUTES.toMillis(1);

    }

    @Override
    protected void refreshUnreadCount() {
        // The unread count is the list size, so removing a visit always lowers it by one.
        updateUnreadCount(poiVisitPmList.size());
    }

    private void updatePoiVisitsPanel(List<PoiVisitPm> poiVisitPmList) {
        ((PoiVisitsPanelListAdapter) contentListView.getAdapter()).setData(poiVisitPmList);
        refreshUnreadCount();
    }

    private ListView initContentListView(Context context) {
        contentListView = new ListView(context);

        RelativeLayout.LayoutParams layoutParameters = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        contentListView.setLayoutParams(layoutParameters);

        return contentListView;
    }

    private Button initRemoveButton(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View panelContainer = inflater.inflate(R.layout.poi_visits_list_panel_delete_all, this.panelContainer);

        Button removeButton = (Button) panelContainer.findViewById(R.id.poi_visits_list_panel_delete_button);

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each visit is deleted from Realm by poiId before the in-memory list is cleared.
                for (int i =0; i< poiVisitPmList.size(); i++) {

                    RealmConfiguration realmConfiguration = RealmHelper.getDefaultRealmConfiguration();
                    RegionPushDataManager regionPushDataManager = new RegionPushDataManager(realmConfiguration);

                    regionPushDataManager.removePoiVisit(poiVisitPmList.get(i).poiId());
                }

                // Throws if no visits were ever loaded and the list is still the initial immutable
                // empty list.
                poiVisitPmList.clear();
                updatePoiVisitsPanel(poiVisitPmList);

            }
        });
        return removeButton;
    }

    @Override
    public void onRemove(PoiVisitPm item) {
        RealmConfiguration realmConfiguration = RealmHelper.getDefaultRealmConfiguration();
        RegionPushDataManager regionPushDataManager = new RegionPushDataManager(realmConfiguration);

        // The visit is deleted from Realm and the list, and its POI marked REMOVED, before the
        // count is refreshed.
        regionPushDataManager.removePoiVisit(item.poiId());
        poiVisitPmList.remove(item);

        PoiStatePrefs.storePoiState(item.poiId(), PreferenceStates.REMOVED);
        refreshUnreadCount();
    }
}
