/*
 * Shows the shop items of an AR game as a list and lets the user redeem one against the score
 * passed in its config. Loading fetches the items for the config's hpId and gameId through CmApi3
 * and hands them to showContent. showContent stores the list in a field, feeds the adapter and
 * switches to the empty view when nothing arrived. A click looks up the item by position in that
 * stored list, checks the config score against its price, asks for confirmation and only then
 * sends the redeem request with the hpId and userId copied during loading. onResume redirects to
 * the AR game login whenever no user is logged in.
 */
package de.elveria.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import de.elveria.R;
import de.elveria.api.CmApi3;
import de.elveria.config.ARGameLoginConfig;
import de.elveria.config.ARGameShoppingItemListConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.ViewConfig;
import de.elveria.entity.gaming.ShoppingItem;
import de.elveria.entity.gaming.WrappedARGameDefaultGameResponses;
import de.elveria.entity.gaming.WrappedShoppingItems;
import de.elveria.event.screenflow.ShowARGameLoginEvent;
import de.elveria.util.DialogBuilder;
import de.elveria.util.Notice;
import de.elveria.util.OkHelper;
import de.elveria.util.TextX;
import de.elveria.util.UserUtil;
import de.elveria.view.adapter.ARGameShoppingItemListAdapter;
import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Typed on ARGameShoppingItemListConfig, so getConfig() yields the hpId, gameId, userId, userScore
 * and subCategoryId read below.
 */
public class ARGameShoppingItemListFragment extends AbsListFragment<ARGameShoppingItemListConfig> {

    /**
     * Attaches the config through injectConfig, which getConfig() later reads during loading and
     * in onResume; create the fragment through this method rather than the bare constructor.
     */
    public static ARGameShoppingItemListFragment newInstance(final ARGameShoppingItemListConfig gameShoppingItemListConfig) {
        final ARGameShoppingItemListFragment fragment = new ARGameShoppingItemListFragment();
        injectConfig(fragment, gameShoppingItemListConfig);
        return fragment;
    }

    /**
     * Hook overridden from AbsListFragment; here it only delegates to loadShoppingItems.
     */
    @Override
    protected void triggerContentLoading() {
        loadShoppingItems();
    }

    /**
     * Copies hpId, gameId and userId from the config into fields before the request, because the
     * redeem call in onItemClick reads hpId and userId from these fields rather than from the
     * config. The request is asynchronous, and the result arrives in one of the two callback
     * methods.
     */
    private void loadShoppingItems() {
        CmApi3 cmApi3 = getCmApi3();
        hpId = getConfig().hpId();
        gameId = getConfig().gameId();
        userId = getConfig().userId();
        // Only hpId and gameId are sent here; userId is kept for redeeming.
        cmApi3.getShoppingItemsForGame(hpId, gameId, new Callback<WrappedShoppingItems>() {
            @Override
            public void success(WrappedShoppingItems shoppingItems, Response response) {
                // The adapter and the loading state are updated here. On failure the list
                // stays empty and the empty view is shown instead.
                showContent(shoppingItems.getItems());
                hideLoading();
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("AbsListFragment", "test");
                error.printStackTrace();
                // Passing null makes showContent treat the result like an empty list: the adapter
                // gets null and the no-entries empty view is shown.
                showContent(null);
            }
        });
    }

    /**
     * Builds a new CmApi3 proxy from the shared default RestAdapter on each call; no proxy is kept
     * in a field.
     */
    private CmApi3 getCmApi3() {
        CmApi3 cmApi3;
        RestAdapter api3RestAdapter = OkHelper.getInstance().getDefaultRestAdapter();
        cmApi3 = api3RestAdapter.create(CmApi3.class);
        return cmApi3;
    }

    /**
     * Created in createAdapter with no data and filled later by showContent.
     */
    private ARGameShoppingItemListAdapter mAdapter;
    /**
     * The same list that is given to the adapter, so an adapter position is directly an index
     * here; it is null until a load succeeded or after a failed one.
     */
    private List<ShoppingItem> shoppingItems;
    /**
     * These three are copied from the config in loadShoppingItems and stay 0 until then.
     */
    private int userId;
    private int gameId;
    private int hpId;

    public ARGameShoppingItemListFragment() {
        // Layout version 2 is handed to the base class; the user settings screen passes 0.
        setLayoutVersion(2);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the history list layout for this screen.
        return inflater.inflate(R.layout.fragment_argame_history_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On every resume, a logged-out user gets a notice and a ShowARGameLoginEvent that
        // carries, as its target, an AR map config built from this screen's hpId, gameId and
        // subCategoryId. The screen itself is not closed here.
        if (!UserUtil.isLoggedIn()) {
            Notice.show(getActivity(), R.string.contribution_info_error_not_logged_in);
            EventBus.getDefault().post(new ShowARGameLoginEvent(ARGameLoginConfig.builder().targetConfig(MapAndArConfig.builder()
                    .hpId(getConfig().hpId())
                    .gameId(getConfig().gameId())
                    .respectSelection(false)
                    .chosenSubCategoryIds(Collections.singletonList(getConfig().subCategoryId()))
                    .poiQty(3)
                    .overlayQty(3)
                    .defectQty(0)
                    .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_augmented_reality)))
                    .build())
                    .build(), 5));
        }
    }

    @Override
    protected ListAdapter createAdapter() {
        // Starts with null data; showContent supplies the list once the request returns.
        mAdapter = new ARGameShoppingItemListAdapter(getContext(), null);
        return mAdapter;
    }

    /**
     * Null and an empty list are handled alike: both end in the empty view, and the adapter
     * receives the list as given, null included. hideLoading runs on every path, so both callbacks
     * leave the loading state.
     */
    private void showContent(List<ShoppingItem> shoppingItems) {
        this.shoppingItems = shoppingItems;
        if (shoppingItems == null || shoppingItems.size() == 0) showEmptyView(R.string.all_info_error_no_entries);
        mAdapter.setData(this.shoppingItems);
        hideLoading();
        if (shoppingItems == null || shoppingItems.size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position, final long id) {
        getCmApi3();
        final ShoppingItem shoppingItem = shoppingItems.get(position);
        if (!checkConditions(shoppingItem.getPrice())) return;

        DialogBuilder.showAlertDialog(DialogBuilder.getId(), getActivity(), "Gewinn einlösen",
                "Willst Du deine Punkte einlösen? Nach Klick auf \"Einlösen\" werden wir uns per E-Mail bei dir melden.", false, "Einlösen", "Abbrechen", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // shoppingItem is final so that these callbacks can name it in the result
                        // dialogs.
                        RestAdapter api3RestAdapter = OkHelper.getInstance().getDefaultRestAdapter();
                        CmApi3 cmApi3 = api3RestAdapter.create(CmApi3.class);
                        // Redeems with the item id plus the hpId and userId fields that were set
                        // during loading.
                        cmApi3.redeemShoppingItem(hpId, shoppingItem.getId(), userId, new Callback<WrappedARGameDefaultGameResponses>() {
                            @Override
                            public void success(WrappedARGameDefaultGameResponses game, Response response) {
                                // the user may have left the screen before the answer came
                                if (getActivity() == null) {
                                    return;
                                }
                                // The fixed dialog id 1001 lets the button close exactly this
                                // dialog through DialogBuilder.dismiss.
                                DialogBuilder.showAlertDialog(1001, getContext(), shoppingItem.getName() + " eingelöst", "Sie haben "
                                        + shoppingItem.getName() + " eingelöst. Herzlichen Glückwunsch.", false, "Danke", null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DialogBuilder.dismiss(1001);
                                    }
                                }, null);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // Same guard as in success: no dialog is shown once the fragment
                                // has no activity.
                                if (getActivity() == null) {
                                    return;
                                }
                                // Uses its own id, 1002, so the dismiss below targets only this
                                // error dialog.
                                DialogBuilder.showAlertDialog(1002, getContext(), "Fehler", "Leider ist ein Fehler aufgetreten. " +
                                        "Bitte versuchen Sie es später erneut.", false, "Ok", null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DialogBuilder.dismiss(1002);
                                    }
                                }, null);
                            }
                        });
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only closes the confirm dialog; no request is sent.
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Returns false and shows the dialog with id 1000 when the config's userScore is below the
     * price; an equal score passes. Example: a score of 100 with a price of 100 gives true, while
     * a price of 101 gives false.
     */
    private boolean checkConditions(int shoppingItemPrice) {
        if (getConfig().userScore() < shoppingItemPrice) {
            DialogBuilder.showAlertDialog(1000, getContext(), "Zu wenig Punkte", "Sie haben leider zu wenig Punkte."
                    + " Spielen Sie noch etwas um einen Gewinn einlösen zu können.", false, "OK", null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DialogBuilder.dismiss(1000);
                        }
                    }, null);
            return false;
        }

        return true;
    }
}
