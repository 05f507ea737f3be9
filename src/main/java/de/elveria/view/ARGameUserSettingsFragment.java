/*
 * Shows the logged-in user's name and available score for an AR game and offers buttons to the
 * score history and to the prize list. Loading puts the stored user email into the name view and
 * fetches the score via CmApi3, keeping the first entry's available score in gameScore and showing
 * it. Both button handlers build a config from the fragment's config plus the userId and gameScore
 * fields and post a screen-flow event on EventBus, so the prize list gets whichever score was
 * loaded last. onResume sends logged-out users to the AR game login, and onBackPressed posts an
 * event back to the AR game view.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import de.elveria.R;
import de.elveria.api.CmApi3;
import de.elveria.config.ARGameListHistoryConfig;
import de.elveria.config.ARGameLoginConfig;
import de.elveria.config.ARGameShoppingItemListConfig;
import de.elveria.config.ARGameUserSettingsConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.ViewConfig;
import de.elveria.entity.gaming.UserScore;
import de.elveria.entity.gaming.WrappedUserScores;
import de.elveria.event.screenflow.ShowARGameLoginEvent;
import de.elveria.event.screenflow.ShowArGameEvent;
import de.elveria.event.screenflow.ShowArGameHistoryListEvent;
import de.elveria.event.screenflow.ShowArGameShoppingItemListEvent;
import de.elveria.util.Flavor;
import de.elveria.util.ListUtil;
import de.elveria.util.Notice;
import de.elveria.util.OkHelper;
import de.elveria.util.TextX;
import de.elveria.util.UserUtil;
import de.elveria.util.preferences.Prefs;
import de.greenrobot.event.EventBus;

import java.util.Collections;

import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ARGameUserSettingsFragment extends AbsBaseFragment<ARGameUserSettingsConfig> {

    public static ARGameUserSettingsFragment newInstance(final ARGameUserSettingsConfig arGameUserSettingsConfig) {
        final ARGameUserSettingsFragment fragment = new ARGameUserSettingsFragment();
        injectConfig(fragment, arGameUserSettingsConfig);
        return fragment;
    }

    /**
     * These fields are package-private because the view injector in this package assigns them
     * directly.
     */
    @InjectView(R.id.argame_user_settings_user_img)
    ImageView userImg;

    @InjectView(R.id.argame_user_settings_user_name_tv)
    TextView userTv;

    @InjectView(R.id.argame_user_settings_score_tv)
    TextView userScoreTv;


    /**
     * userId is copied from the config in loadUserScore. gameScore is 0 until a score arrives. The
     * button handlers pass both on.
     */
    private int userId;
    private int gameScore;

    public ARGameUserSettingsFragment() {
        // Layout version 0 is handed to the base class.
        setLayoutVersion(0);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_argame_user_settings, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same redirect as in the prize list screen, but the sub category is read from subCatId
        // here.
        if (!UserUtil.isLoggedIn()) {
            Notice.show(getActivity(), R.string.contribution_info_error_not_logged_in);
            EventBus.getDefault().post(new ShowARGameLoginEvent(ARGameLoginConfig.builder().targetConfig(MapAndArConfig.builder()
                    .hpId(getConfig().hpId())
                    .gameId(getConfig().gameId())
                    .respectSelection(false)
                    .chosenSubCategoryIds(Collections.singletonList(getConfig().subCatId()))
                    .poiQty(3)
                    .overlayQty(3)
                    .defectQty(0)
                    .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_augmented_reality)))
                    .build())
                    .build(), 5));
        }
    }

    @Override
    protected void triggerContentLoading() {
        // Skips everything when no config is attached. hideLoading runs right after the request is
        // started, so the screen shows before the score arrives and the callback sets the score
        // text later.
        if (getConfig() != null) {
            setUserName();
            loadUserScore();
            hideLoading();
        }
    }

    private void loadUserScore() {
        RestAdapter api3RestAdapter = OkHelper.getInstance().getDefaultRestAdapter();
        CmApi3 cmApi3 = api3RestAdapter.create(CmApi3.class);
        // userId is stored before the asynchronous call, so the button handlers have it even
        // before the answer comes.
        userId = getConfig().userId();
        cmApi3.getUserScore(getConfig().hpId(), userId, new Callback<WrappedUserScores>() {
            @Override
            public void success(WrappedUserScores userScores, Response response) {
                // Only the first entry counts. A null response, an empty list or a null first item
                // leaves gameScore and the text unchanged.
                if (userScores != null && !ListUtil.isEmpty(userScores.getItems()) && userScores.getItems().get(0) != null) {
                    UserScore score = userScores.getItems().get(0);
                    gameScore = score.getAvailableScore();
                    try {
                        // If the bound field is null, for example after reset, the view is looked
                        // up again in the activity. Any exception, such as one from a missing
                        // activity, is only logged, and the score stays stored in gameScore.
                        if (userScoreTv == null) userScoreTv = (TextView) getActivity().findViewById(R.id.argame_user_settings_score_tv);
                        userScoreTv.setText("Punktezahl: " + gameScore);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        LoggerFactory.getLogger(ARGameUserSettingsFragment.class).debug("success: userScoreTv: " + userScoreTv);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure handling is left to the base class helper.
                handleSingleFailedEvent(error);
            }
        });
    }

    private void setUserName() {
        // Reads the email saved under the key userEmail and shows the fallback text when none is
        // stored. userTv must already be bound, so this runs after view injection.
        String userEmail = Prefs.INSTANCE.getString("userEmail", "Benutzer konnte nicht ermittelt werden");
        userTv.setText(userEmail);
    }

    public void showARGameHistoryList(View view) {
        // Uses Flavor.HP_ID here rather than the config's hpId.
        ARGameListHistoryConfig historyConfig = ARGameListHistoryConfig.builder()
                .hpId(Flavor.HP_ID)
                .gameId(getConfig().gameId())
                .subCategoryId(getConfig().subCatId())
                .userId(userId)
                .parentTitle("Verlauf anzeigen")
                .build();
        EventBus.getDefault().post(new ShowArGameHistoryListEvent(historyConfig, 0));
    }

    public void showARGameShoppingItemList(View view) {
        // Passes gameScore as userScore, which the prize list checks prices against. If the button
        // is clicked before the score has loaded, that value is 0, and every item with a positive
        // price is refused.
        ARGameShoppingItemListConfig shoppingItemsConfig = ARGameShoppingItemListConfig.builder()
                .hpId(Flavor.HP_ID)
                .gameId(getConfig().gameId())
                .subCategoryId(getConfig().subCatId())
                .userId(userId)
                .parentTitle("Gewinne einlösen")
                .userScore(gameScore)
                .build();
        EventBus.getDefault().post(new ShowArGameShoppingItemListEvent(shoppingItemsConfig, 0));
    }

    public void onBackPressed() {
        // Builds the same AR config as the login redirect, but with Flavor.HP_ID, and posts it to
        // return to the AR game view.
        final MapAndArConfig discoverArConfig = MapAndArConfig.builder()
                .hpId(Flavor.HP_ID)
                .gameId(getConfig().gameId())
                .respectSelection(false)
                .chosenSubCategoryIds(Collections.singletonList(getConfig().subCatId()))
                .poiQty(3)
                .overlayQty(3)
                .defectQty(0)
                .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_augmented_reality)))
                .build();

        EventBus.getDefault().post(new ShowArGameEvent(discoverArConfig, 5));
    }
}
