/*
 * Base for game list fragments: it loads all games for the config's hpId through a background job
 * and, when the user taps one, publishes the chosen game's details. triggerContentLoading queues a
 * LoadAllGamesRemoteJob. Its result arrives as a LoadingAllGamesCompletedEvent, handled on the
 * main thread, which fills the adapter that the subclass creates. A tap maps the game to an
 * ARGameDetailedConfig and posts it as a sticky SelectedGameEvent.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.ARGameDetailedConfig;
import de.elveria.config.ARGameListConfig;
import de.elveria.entity.gaming.Game;
import de.elveria.event.loading.LoadingAllGamesCompletedEvent;
import de.elveria.event.screenflow.SelectedGameEvent;
import de.elveria.job.LoadAllGamesRemoteJob;
import de.elveria.view.adapter.GameListAdapter;
import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class ARGameListFragmentAbs<T extends GameListAdapter> extends AbsListFragment<ARGameListConfig> implements GameListFragment {

    public final String TAG = "GameListFmgtAbs";

    /**
     * Created by the subclass's createAdapter; both the event handler and onItemClick read it.
     */
    protected T mAdapter;

    private List<Game> games;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void triggerContentLoading() {
        // Without a config no job is queued, so no completion event arrives to fill the list.
        if (getConfig() != null) {
            callLoadEvents();
        }
    }

    private void callLoadEvents() {
        App.getInstance().getJobManager().addJob(new LoadAllGamesRemoteJob(getConfig().hpId()));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        Game selectedGame = mAdapter.getItem(position);

        // A null item ends the tap without posting anything.
        if (selectedGame == null) return;

        ARGameDetailedConfig gameDetailedConfig = ARGameDetailedConfig.builder()
                .hpId(getConfig().hpId())
                .parentTitle(selectedGame.getSubCategory().getName())
                .description(selectedGame.getDescription())
                .dateFrom(selectedGame.getDateFrom())
                .dateTo(selectedGame.getDateTo())
                .accountNecessary(selectedGame.getAccountNecessary())
                .onlineScore(selectedGame.getOnlineScore())
                .competition(selectedGame.getCompetition())
                .build();

        // Posted as sticky so that a subscriber registering after this post still receives the
        // selection.
        EventBus.getDefault().postSticky(new SelectedGameEvent(gameDetailedConfig, 3));
    }

    public void onEventMainThread(LoadingAllGamesCompletedEvent event) {
        if (event == null) return;

        games = (List<Game>) event.getPayload();

        // A null or empty result sets the empty-view message, but the adapter is still updated and
        // the loading view hidden in both cases.
        if (games == null || games.size() == 0) {
            showEmptyView(R.string.all_info_error_no_entries);
        }

        mAdapter.setData(games);
        loadingView.setVisibility(View.GONE);

    }

}
