/*
 * Fetches every game from CmApi3, links each game to its SubCategory from the default Realm, and
 * posts them as LoadingAllGamesCompletedEvent. A request failure or a cancel instead posts
 * BaseLoadingFailedEvent with the fixed TAG. The request is asynchronous, so onRun returns before
 * the result arrives and the list reaches listeners only through the Retrofit callback.
 */
package de.elveria.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.gaming.Game;
import de.elveria.entity.gaming.WrappedGames;
import de.elveria.entity.geoxl.realm.SubCategory;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingAllGamesCompletedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadAllGamesRemoteJob extends Job {

    /**
     * A fixed string rather than the class name, so failure events keep this tag even for
     * subclasses.
     */
    public static final String TAG = "LoadAllGamesRemoteJob";

    /**
     * Null until onFailure assigns it.
     */
    private Logger log;
    private int hpId;

    public LoadAllGamesRemoteJob(int hpId) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.hpId = hpId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        loadAllGames();

    }

    private void loadDemoData()
    {
        Game game = new Game();
        game.setId(100);
        game.setSubCatId(55433);
        game.setDateFrom("0000-00-00");
        game.setDateTo("0000-00-00");
        game.setDescription("Hohoho, Weihnachten steht vor der Tür. Suchen " +
                "sie unsere Schneemänner und gewinnen Sie tolle Preise. Hierfür müssen sie nur die Schneemänner " +
                "anklicken. Pro Schneemann gibt es einen Punkt... ");
        game.setAccountNecessary(1);
        game.setOnlineScore(1);
        game.setCompetition(1);

        Realm realm = Realm.getDefaultInstance();
        addSubCatToGame(realm, game);

        List<Game> list = new ArrayList<>();
        list.add(game);

        EventBus.getDefault().post(new LoadingAllGamesCompletedEvent(list));
    }

    private void loadAllGames() {

        CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);

        cmApi3.getAllGames(0, new retrofit.Callback<WrappedGames>() {
            @Override
            public void success(WrappedGames wrappedGames, Response response) {

                // Subcategories are attached before posting, so listeners receive games with their
                // SubCategory already set.
                List<Game> list = addSubCatsToGames(wrappedGames);

                EventBus.getDefault().post(new LoadingAllGamesCompletedEvent(list));
            }

            @Override
            public void failure(RetrofitError error) {
                onFailure(error);
            }
        });
    }

    private List<Game> addSubCatsToGames(WrappedGames wrappedGames) {

        List<Game> list = wrappedGames.getItems();

        Realm realm = Realm.getDefaultInstance();
        // Walks the list in place and returns the same list object, not a copy.
        for (int i = 0; i < list.size(); i++) {
            Game game = list.get(i);
            addSubCatToGame(realm, game);
        }
        return list;
    }

    private void addSubCatToGame(Realm realm, final Game game) {

        // executeTransaction runs the block synchronously on this thread, so each game is linked
        // before the next one is processed.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Each game gets the subcategory matching its own subCatId; it is null if that row
                // is missing.
                SubCategory SubCategory = realm.where(SubCategory.class)
                        .equalTo("id", game.getSubCatId()).findFirst();
                game.setSubCategory(SubCategory);

            }
        });
    }

    private void onFailure(RetrofitError error) {

        String extraInfo = createErrorString(error);

        // The logger is created here, the only place it is assigned, just before its first use.
        log = LoggerFactory.getLogger(LoadAllGamesRemoteJob.class);
        log.warn(createErrorString(error));

        // For example, a NETWORK failure without a response gives the message "error kind:
        // NETWORK" with nothing appended.
        BaseLoadingFailedEvent event = new BaseLoadingFailedEvent(
                TAG,
                "error kind: " + error.getKind().name() + extraInfo,
                "Events request failed");
        EventBus.getDefault().post(event);
    }

    private String createErrorString(RetrofitError error) {
        // No response, as on a network error, adds nothing to the message.
        if (error.getResponse()==null) return "";

        // Parts are joined without separators, for example "error response status: 500error
        // response reason: ...".
        String msg =        "error response status: " + error.getResponse().getStatus();
        msg = msg +         "error response reason: " + error.getResponse().getReason();
        msg = msg +         "error response body: " + error.getResponse().getBody();
        return msg;
    }

    @Override
    protected void onCancel() {
        // Cancel passes null as the type, unlike the failure event.
        EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "Loading events cancelled", null));
    }

}
