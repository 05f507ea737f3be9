/*
 * Lists the AR targets a user has collected in a game. triggerContentLoading asks the CmApi3
 * service for the user's targets, using the hpId, gameId and userId from the config. On success,
 * each target takes the name and first picture of its matching Poi from the local Realm database.
 * showContent then hands the list to the adapter made in createAdapter and hides the loading
 * indicator. Separately, onResume checks login; if the user is not logged in, it shows a notice
 * and posts an event asking for the AR game login screen.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import de.elveria.R;
import de.elveria.api.CmApi3;
import de.elveria.config.ARGameListHistoryConfig;
import de.elveria.config.ARGameLoginConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.ViewConfig;
import de.elveria.entity.gaming.ARTarget;
import de.elveria.entity.gaming.WrappedARTargets;
import de.elveria.entity.geoxl.realm.Poi;
import de.elveria.event.screenflow.ShowARGameLoginEvent;
import de.elveria.util.Notice;
import de.elveria.util.OkHelper;
import de.elveria.util.RealmHelper;
import de.elveria.util.TextX;
import de.elveria.util.UserUtil;
import de.elveria.view.adapter.ARGameHistoryListAdapter;
import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ARGameHistoryListFragment extends AbsListFragment<ARGameListHistoryConfig> {

    public static ARGameHistoryListFragment newInstance(ARGameListHistoryConfig config) {
        ARGameHistoryListFragment frgmt = new ARGameHistoryListFragment();
        injectConfig(frgmt, config);
        return frgmt;
    }

    /**
     * Set by createAdapter and kept so showContent can push new data into it; showContent
     * therefore relies on createAdapter having run first.
     */
    private ARGameHistoryListAdapter mAdapter;

    @Override
    protected void triggerContentLoading() {
        loadHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!UserUtil.isLoggedIn()) {
            Notice.show(getActivity(), R.string.contribution_info_error_not_logged_in);
            // The login config carries the screen to open after login: the AR view for the
            // config's hpId and gameId, limited to the config's single subcategory and with no
            // defects.
            EventBus.getDefault().post(new ShowARGameLoginEvent(ARGameLoginConfig.builder().targetConfig(MapAndArConfig.builder()
                    .hpId(getConfig().hpId())
                    .gameId(getConfig().gameId())
                    .respectSelection(false)
                    .chosenSubCategoryIds(Collections.singletonList(getConfig().subCategoryId()))
                    .poiQty(3)
                    .overlayQty(3)
                    .defectQty(0)
                    .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_augmented_reality)))
                    .build()).build(), 5));
        }
    }

    /**
     * Builds two fixed targets locally instead of calling the API, looking up each picture in
     * Realm by POI id. The name and display date set inside each transaction replace the
     * placeholder date set before it.
     */
    private void loadDemoData() {
        final List<ARTarget> targets = new ArrayList<ARTarget>();

        final ARTarget target = new ARTarget();
        target.setUserId(2219);
        target.setPoints(10);
        target.setGameId(1);
        target.setTargetId(1);
        target.setDate("0000-00-00 00:00:00");
        target.setPoiId(82417);

        Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Poi poi = realm.where(Poi.class).equalTo("id", target.getPoiId()).findFirst();
                target.setName("Rathaus");
                target.setDate("Datum: 23. Dezember 2017");
                target.setImg(poi.getPicture01());
                targets.add(target);
            }
        });

        final ARTarget target2 = new ARTarget();
        target2.setUserId(2219);
        target2.setPoints(10);
        target2.setGameId(1);
        target2.setTargetId(2);
        target2.setDate("0000-00-00 00:00:00");
        target2.setPoiId(82415);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Poi poi = realm.where(Poi.class).equalTo("id", target2.getPoiId()).findFirst();
                target2.setName("Gasthof Pfauen");
                target2.setDate("Datum: 15. Dezember 2017");
                target2.setImg(poi.getPicture01());
                targets.add(target2);
            }
        });

        showContent(targets);
    }

    private void loadHistory() {
        // The request runs asynchronously through the Retrofit callback, so loadHistory returns at
        // once and the list only fills when success or failure runs.
        RestAdapter restAdapter = OkHelper.getInstance().getDefaultRestAdapter();
        CmApi3 api = restAdapter.create(CmApi3.class);
        api.getARTargetsForUser(getConfig().hpId(), getConfig().gameId(), getConfig().userId(), new Callback<WrappedARTargets>() {
            @Override
            public void success(final WrappedARTargets wrappedARTargets, Response response) {
                Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // A target whose POI is not in the local database is still listed but
                        // keeps its existing name and image; only a found POI overwrites both.
                        for (ARTarget target : wrappedARTargets.getItems()) {
                            Poi poi = realm.where(Poi.class).equalTo("id", target.getPoiId()).findFirst();
                            if (poi == null) continue;
                            target.setName(poi.getName());
                            target.setImg(poi.getPicture01());
                        }
                        // showContent runs inside the transaction after every target has been
                        // updated, and it receives the same list object that was changed in place.
                        showContent(wrappedARTargets.getItems());
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the loading indicator is hidden and the empty view is shown to the
                // user.
                error.printStackTrace();
                showContent(null);
            }
        });

    }

    /* Layout */

    public ARGameHistoryListFragment() {
        setLayoutVersion(2);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_argame_history_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected ListAdapter createAdapter() {
        // The adapter is created with null data; showContent supplies the list once the request
        // completes.
        return mAdapter = new ARGameHistoryListAdapter(getContext(), null);
    }

    private void showContent(List<ARTarget> items) {
        // Null and an empty list both count as no entries. For example, a failed request passes
        // null and an empty server response passes a zero-size list; in both cases the adapter
        // receives the value, loading is hidden and the empty view is shown.
        if (items == null || items.size() == 0) {
            showEmptyView(R.string.all_info_error_no_entries);
        }
        mAdapter.setData(items);
        hideLoading();
        if (items == null || items.size() == 0) {
            showEmptyView();
        }
    }

    /**
     * Tapping a history entry does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
    }

}
