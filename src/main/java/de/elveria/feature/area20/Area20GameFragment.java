/*
 * AR game screen built on Area20MainFragment. After the view is created it may register the stored
 * user for the configured game and then fetch all games. It keeps the game whose id equals
 * config.gameId() and fetches that game's AR targets. When a user id is known, it first drops
 * every target the server lists for that user. Each remaining target becomes an ARTarget, which is
 * handed to the GL surface, and a point of interest in poiStore. Location, sensor and touch
 * updates are forwarded to the surface, which reports clicked models back so they can be collected
 * through the API; an info dialog inflated from a ViewStub shows HTML text in a collapsible web
 * view.
 */
package de.elveria.feature.area20;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.elveria.R;
import de.elveria.api.CmApi3;
import de.elveria.config.ARGameLoginConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.entity.gaming.ARGameDefaultResponse;
import de.elveria.entity.gaming.Game;
import de.elveria.entity.gaming.WrappedARGameDefaultGameResponses;
import de.elveria.entity.gaming.WrappedARTargets;
import de.elveria.entity.gaming.WrappedGames;
import de.elveria.entity.geoxl.realm.SubCategory;
import de.elveria.event.screenflow.ShowARGameLoginEvent;
import de.elveria.util.AppearanceHelperV1;
import de.elveria.util.ColorHelper;
import de.elveria.util.DialogBuilder;
import de.elveria.util.Flavor;
import de.elveria.util.GeoX;
import de.elveria.util.Notice;
import de.elveria.util.OkHelper;
import de.elveria.util.UserUtil;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.ui.CompleteLineWebView;
import de.greenrobot.event.EventBus;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAUI.AREACameraSurface;
import de.zennenix.argaming.ARGamingModel.ARTarget;
import de.zennenix.argaming.ARGamingModel.OpenGLModelClickListener;
import de.zennenix.argaming.ARGamingSurfaceView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class Area20GameFragment extends Area20MainFragment implements View.OnTouchListener
{

    /**
     * GL surface that draws the targets and receives rotation, location and touch input; every
     * method that touches it needs it set by initSurfaceView first.
     */
    private ARGamingSurfaceView argamingview;
    /**
     * Grows by one entry per added target, and the whole list is handed to the surface after each
     * add; collected targets stay in it with rendering switched off.
     */
    private List<ARTarget> arTargets = new ArrayList<>();
    /**
     * Reset to an empty list when a target response arrives, and replaced on every location update
     * by the surrounding points of interest.
     */
    List<AREAPointOfInterest> radarArTargets;

    /**
     * Last location seen by didUpdateLocation, kept so it can be replayed once the filtered
     * targets have been added.
     */
    private Location toLocation = null;

    private String userMail;
    /**
     * -1 means no user id is known; loadPois then adds every target of the game without filtering.
     */
    private int userId = -1;

    private ViewStub dialogViewStub64;
    private ImageView userImg64;
    private TextView userNameTv64, userProfileTitleTv64;
    private ImageView informationDialogArrow64;
    private ImageView infoImg64;
    private View informationDialog64;
    private ImageView informationDialogCloseImg64;
    private CompleteLineWebView informationWebview64;
    private TextView informationDialogTextTv64;
    private Button skipLoginButton64;
    private Button loginButton64;
    private Button expandButton64;

    /**
     * Fails fast on a null config and stores it in the fragment arguments under the key "config".
     */
    public static Area20MainFragment newInstance(final MapAndArConfig config)
    {

        if (config == null)
        {
            throw new RuntimeException("AREAGameActivity must be given a proper MapAndArConfig object");
        }
        Area20GameFragment
            area20GameFragment =
            new Area20GameFragment();
        Bundle args = new Bundle();
        args.putParcelable("config", config);
        area20GameFragment.setArguments(args);
        return area20GameFragment;
    }

    @Override public View onCreateView(final LayoutInflater inflater,
                                       final ViewGroup container,
                                       final Bundle savedInstanceState)
    {
        // The base class builds the view hierarchy; initViews looks up its children, so it has to
        // run afterwards.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        view.setOnTouchListener(this);
        // Credentials are read first so that registerUser and the target filter use the stored
        // user id; the 0 passed to registerUser is its isUnregister argument.
        if (UserUtil.isLoggedIn())
        {
            setUserCredentials();
            registerUser(0);
            loadGame();
            initInfoScreen(true);
            setVisibilities();

        }
        else
        {
            // Login is required but missing: the user is told and a login screen is requested
            // through the event bus with this config as its target, and no game is loaded and no
            // info screen is set up.
            if (config.isARGameLoginMandatory())
            {
                Notice.show(getActivity(), R.string.contribution_info_error_not_logged_in);

                EventBus.getDefault().post(new ShowARGameLoginEvent(
                    ARGameLoginConfig
                        .builder()
                        .targetConfig(config)
                        .build()
                    , 5));
            }
            else
            {
                // Optional login: userId is still -1, so every target is shown, and the info
                // dialog keeps its login and skip buttons.
                loadGame();
                initInfoScreen(false);
            }

        }

        categoryImg.setVisibility(View.GONE);
        radiusImg.setVisibility(View.GONE);

        setOnClickListener();

        return view;
    }

    /**
     * Inflates the dialog stub and wires its controls. A ViewStub can be inflated only once, so
     * this must run at most once per view; setVisibilities relies on informationDialog64 being set
     * here.
     */
    private void initInfoScreen(boolean isLoggedIn)
    {
        infoImg64.setVisibility(View.VISIBLE);
        informationDialogArrow64.setVisibility(View.VISIBLE);

            informationDialog64 = dialogViewStub64.inflate();
            informationDialogCloseImg64 = (ImageView) informationDialog64.findViewById(R.id.area_20_main_fragment_dialog_close_img);
            skipLoginButton64 = (Button) informationDialog64.findViewById(R.id.ar_gaming_introductionview_skipregistration_button);
            loginButton64 = (Button) informationDialog64.findViewById(R.id.ar_gaming_introductionview_gotoregistration_button);
            expandButton64 = (Button) informationDialog64.findViewById(R.id.expand_content_button);
            informationWebview64 = (CompleteLineWebView) informationDialog64.findViewById(R.id.content_wv);
            informationDialogTextTv64 = (TextView) informationDialog64.findViewById(R.id.area_20_main_fragment_dialog_title_tv);

                infoImg64.setOnClickListener(new View.OnClickListener()
                {
                    @Override public void onClick(final View v)
                    {
                        showInformationDialog();
                    }
                });

        // JavaScript stays off, and text is decoded as UTF-8 to match the data passed to
        // loadDataWithBaseURL below.
        informationWebview64.getSettings().setJavaScriptEnabled(false);
        informationWebview64.getSettings().setDefaultTextEncodingName("utf-8");

        // make webview transparent:
        informationWebview64.setBackgroundColor(0x00000000);

        String textColor = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getActivity(), R.attr.cmTxtColorPrimary));
        String linkColor = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getActivity(), R.attr.cmTxtColorAccent));

        // getDimension returns pixels, and dividing by density gives dp; for example, 32 px at
        // density 2.0 becomes a default font size of 16.
        int fontSizeInDp = (int) (getResources().getDimension(R.dimen.text_size_webview_content) / getResources().getDisplayMetrics().density); // convert px to dp
        informationWebview64.getSettings().setDefaultFontSize(fontSizeInDp);

        // Holds pixels despite its name: 128 dp at density 3.0 gives 384; this value is the
        // collapsed height used by setExpanded.
        final float wrappedSizeDp = convertDpToPx(getActivity(), 128);
        // The callback given here collapses the web view to the wrapped height.
        informationWebview64.setContentLoader(v -> informationWebview64.setExpanded(false, wrappedSizeDp));

        String informationDialogTemplate = Flavor.getString(R.string.ar_gaming_dialog_text);

        String htmlText = AppearanceHelperV1.buildHtml(informationDialogTemplate, 0);
        // The asset base URL lets relative references in the generated HTML resolve against the
        // app's assets folder.
        informationWebview64.loadDataWithBaseURL("file:///android_asset/", htmlText,
            "text/html", "utf-8", null);

        informationDialogCloseImg64.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(final View v)
            {
                hideInformationDialog();
            }
        });


        // Skipping login only closes the dialog, the same as the close icon.
        skipLoginButton64.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(final View v)
            {
                hideInformationDialog();
            }
        });
        // Login is delegated to the host activity, which must be an Area20MainActivity or the cast
        // throws.
        loginButton64.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(final View v)
            {
                ((Area20MainActivity) getActivity()).handleLoginButtonTouched(config);
            }
        });
        expandButton64.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(final View v)
            {
                // Toggles the state, then labels the button with the opposite action: after
                // expanding it reads "show less", after collapsing "show more".
                boolean isExpanded = informationWebview64.isExpanded();
                informationWebview64.setExpanded(!isExpanded, wrappedSizeDp);

                if (!isExpanded)
                {
                    expandButton64.setText(R.string.poi_detailed_show_less_content);
                }
                else
                {
                    expandButton64.setText(R.string.poi_detailed_show_more_content);
                }

            }
        });
        // Logged-in users get no login or skip buttons in the dialog.
        if (isLoggedIn)
        {
            loginButton64.setVisibility(View.GONE);
            skipLoginButton64.setVisibility(View.GONE);
        }
        // Lets links in the dialog title text be tapped.
        informationDialogTextTv64.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sends a register or unregister request for the stored user and the configured game; failures
     * are only printed.
     */
    private void registerUser(int isUnregister)
    {
        CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
        cmApi3.registerUserToGame(Flavor.HP_ID, userId, config.gameId(), isUnregister, new retrofit.Callback<WrappedARGameDefaultGameResponses>()
        {
            @Override
            public void success(WrappedARGameDefaultGameResponses wrappedGames, Response response)
            {
                List<ARGameDefaultResponse> responses = wrappedGames.getItems();
                boolean status = responses.get(0).getStatus().equals("FALSE");
            }

            @Override
            public void failure(final RetrofitError error)
            {
                error.printStackTrace();
            }
        });
    }

    private void setUserCredentials()
    {
        // Missing preferences fall back to a placeholder text and to -1, which disables target
        // filtering; the email is shown as the user name.
        userMail = Prefs.INSTANCE.getString("userEmail", "Benutzer ist nicht eingeloggt");
        userId = Prefs.INSTANCE.getInt("userId", -1);

        userNameTv64.setText(userMail);
    }

    /**
     * Looks up the overlay views, including the base field cameraSurface. Tapping the user image
     * passes userId to the host activity, and the radar view gets no click handler.
     */
    private void initViews(View view)
    {
        cameraSurface = (AREACameraSurface) view.findViewById(R.id.area_20_main_fragment_camera_surface_view);
        dialogViewStub64 = (ViewStub) view.findViewById(R.id.area_20_main_fragment_dialog_vst);
        userImg64 = (ImageView) view.findViewById(R.id.area_20_main_fragment_ar_game_user_img);
        userNameTv64 = (TextView) view.findViewById(R.id.area_20_main_fragment_ar_game_user_name_tv);
        userProfileTitleTv64 = (TextView) view.findViewById(R.id.area_20_main_fragment_ar_game_user_title_tv);
        informationDialogArrow64 = (ImageView) view.findViewById(R.id.area_20_main_fragment_dialog_arrow_img);
        infoImg64 = (ImageView) view.findViewById(R.id.area_20_main_fragment_information_img);

        userImg64.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(final View v)
            {
                ((Area20MainActivity) getActivity()).handleUserAccountTouched(config, userId);
            }
        });
        radarView.setOnClickListener(null);

    }

    /**
     * Shows the loading indicator until the surface reports its models loaded, then seeds it with
     * the current sensor rotation.
     */
    @Override public void initSurfaceView(View view)
    {
        argamingview = (ARGamingSurfaceView) view.findViewById(R.id.area_20_game_fragment_gl_surface_view);

        loadingIndicator.setVisibility(View.VISIBLE);

        argamingview.setOnOpenGlModelLoadedListener(new ARGamingSurfaceView.OnOpenGlModelLoaded()
        {
            @Override public void onLoadingFinished()
            {
                // The load callback switches to the UI thread before hiding the indicator, because
                // Android views may only be changed there.
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override public void run()
                    {
                        loadingIndicator.setVisibility(View.GONE);
                    }
                });
            }
        });

        argamingview.registerRotation((float) sensors.getHeading(), sensors.getPitch(), (float) sensors.getPerspective());

    }

    /**
     * Kept empty; this fragment's points of interest are added by addARTarget as targets arrive.
     */
    @Override protected void updatePois()
    {

    }

    /**
     * Fetches every game for Flavor.HP_ID and continues only with the configured one; failures are
     * printed and leave the screen without targets.
     */
    private void loadGame()
    {

        CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
        retrofit.Callback<WrappedGames> wrappedGamesCallback = new retrofit.Callback<WrappedGames>()
        {

            @Override public void success(final WrappedGames wrappedGames, final Response response)
            {

                // Targets are loaded only for the game whose id matches config.gameId().
                List<Game> items = wrappedGames.getItems();
                for (Game game : items)
                {

                    // The first matching game wins; if none matches, no target request is made.
                    if (game.getId() == config.gameId())
                    {
                        loadPois(game);
                        break;
                    }
                }

            }

            @Override public void failure(final RetrofitError error)
            {
                error.printStackTrace();
            }
        };

        cmApi3.getAllGames(Flavor.HP_ID, wrappedGamesCallback);
    }

    /**
     * Fetches all targets of the game, then adds them directly or after filtering, depending on
     * whether a user id is known.
     */
    private void loadPois(final Game game)
    {
        final CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
        cmApi3.getAllArTargets(Flavor.HP_ID, game.getId(), new retrofit.Callback<WrappedARTargets>()
        {
            @Override public void success(final WrappedARTargets wrappedARTargets, final Response response)
            {
                radarArTargets = new ArrayList<>();

                if (userId == -1)
                {
                    addAllARTargets(wrappedARTargets);
                }
                else
                {
                    addFilteredARTargets(wrappedARTargets, cmApi3, game);
                }

            }

            @Override public void failure(final RetrofitError error)
            {
                error.printStackTrace();
            }
        });

    }

    /**
     * Makes a second request for the user's targets and adds only the game targets whose id is not
     * in that list. For example, game targets 1, 2 and 3 with user target 2 add 1 and 3. If this
     * request fails, no target is added at all.
     */
    private void addFilteredARTargets(final WrappedARTargets wrappedARTargets, CmApi3 cmApi3, final Game game)
    {
        cmApi3.getARTargetsForUser(Flavor.HP_ID, game.getId(), userId, new retrofit.Callback<WrappedARTargets>()
            {
                @Override
                public void success(WrappedARTargets wrappedARTargetsForUser, Response response)
                {
                    // Nested scan, so the work grows with game targets times user targets.
                    for(de.elveria.entity.gaming.ARTarget gameTarget : wrappedARTargets.getItems())
                    {
                        boolean targetErfunden = false;
                        for(de.elveria.entity.gaming.ARTarget userTarget : wrappedARTargetsForUser.getItems())
                        {
                            if(userTarget.getTargetId() == gameTarget.getTargetId())
                            {
                                targetErfunden = true;
                                break;
                            }
                        }
                        if(!targetErfunden)
                        {
                            addARTarget(gameTarget);
                        }
                    }
                    // The location may have arrived before the targets, so it is replayed to
                    // rebuild the radar with them; the unfiltered path does not do this.
                    if(toLocation != null)
                    {
                        didUpdateLocation(toLocation);
                    }
                }

                @Override
                public void failure(RetrofitError error)
                {}
            }
        );
    }

    private void addAllARTargets(final WrappedARTargets wrappedARTargets)
    {
        for (de.elveria.entity.gaming.ARTarget target : wrappedARTargets.getItems())
        {
            addARTarget(target);
        }
    }

    /**
     * Turns one API target into a rendered ARTarget plus a point of interest. The surface gets the
     * whole list again after every single add.
     */
    private void addARTarget(de.elveria.entity.gaming.ARTarget target)
    {
        double lon = 0.0;
        double lat = 0.0;
        AREAPointOfInterest
            area20PointOfInterest;
        // Both values share one try, so if lon fails to parse, lat stays 0.0 as well, even when it
        // is valid.
        try
        {
            lon = Double.parseDouble(target.getLon());
            lat = Double.parseDouble(target.getLat());
        }
        catch (NumberFormatException ignored)
        {
        }
        // The parsed coordinates pass through GeoX and back into strings before building the model
        // target.
        ARTarget
            arTarget =
            new ARTarget(target.getUserId(), target.getGameId(), target.getTargetId(), target.getPoiId(), target.getTextureLink(),
                target.getPoints(), target.getDate(), target.getDateFrom(), target.getDateTo(), target.getName(),
                target.getImg(), Double.toString(GeoX.getLongitude(lon)),
                Double.toString(GeoX.getLatitude(lat)), target.getAlt());
        arTarget.setIsRendered(true);
        arTargets.add(arTarget);

        area20PointOfInterest = new AREAPointOfInterest(arTarget.getName(), arTarget.getLocation());
        poiStore.addPointOfInterest(area20PointOfInterest);

        argamingview.setArTargets(arTargets);
    }

    /**
     * Assigns a sub-category to each game in place and returns the same list that the response
     * holds.
     */
    private List<Game> addSubCatsToGames(final WrappedGames wrappedGames)
    {
        List<Game> gameList = wrappedGames.getItems();
        Realm realm = Realm.getDefaultInstance();
        for (int i = 0; i < gameList.size(); i++)
        {
            addSubCatToGame(realm, gameList.get(i));
        }
        return gameList;
    }

    /**
     * Runs one Realm transaction per game, which sets the first SubCategory with the fixed id, or
     * null if none exists; every game gets the same lookup.
     */
    private void addSubCatToGame(Realm realm, final Game game)
    {
        realm.executeTransaction(new Realm.Transaction()
        {
            @Override public void execute(final Realm realm)
            {
                SubCategory subCategory = realm.where(SubCategory.class).equalTo("id", 122832).findFirst();
                game.setSubCategory(subCategory);
            }
        });
    }

    /**
     * Shows the user widgets and re-binds the dialog's close icon and title. It reads
     * informationDialog64, so initInfoScreen must have inflated the stub before this runs.
     */
    private void setVisibilities()
    {
        userImg64.setVisibility(View.VISIBLE);
        userProfileTitleTv64.setVisibility(View.VISIBLE);
        userNameTv64.setVisibility(View.VISIBLE);
        infoImg64.setVisibility(View.VISIBLE);
        informationDialogArrow64.setVisibility(View.VISIBLE);
        informationDialogCloseImg64 = (ImageView) informationDialog64.findViewById(R.id.area_20_main_fragment_dialog_close_img);

        infoImg64.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(final View v)
            {
                showInformationDialog();
            }
        });
        informationDialogCloseImg64.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(final View v)
            {
                hideInformationDialog();
            }
        });

        informationDialogTextTv64 = (TextView) informationDialog64.findViewById(R.id.area_20_main_fragment_dialog_title_tv);
        informationDialogTextTv64.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Once a ViewStub is inflated, its setVisibility is applied to the inflated layout, so this
     * hides the whole dialog together with its arrow.
     */
    private void hideInformationDialog()
    {
        dialogViewStub64.setVisibility(View.GONE);
        informationDialogArrow64.setVisibility(View.GONE);
    }

    /**
     * Before inflation, making the stub visible would inflate it; in this code the info icon only
     * gets its handler after initInfoScreen has inflated it.
     */
    private void showInformationDialog()
    {
        if (informationDialogArrow64 != null)
        {
            informationDialogArrow64.setVisibility(View.VISIBLE);
        }
        dialogViewStub64.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the location for a later replay and forwards it to the surface. The radar list is
     * rebuilt from the surrounding points of interest using the radius values written here.
     */
    @Override public void didUpdateLocation(final Location location)
    {
        toLocation = location;
        argamingview.registerLocation(location);
        radarArTargets = locations.setUpSurroundingPointsOfInterest(location, 3000);
        radarPointsView.setLocations(radarArTargets);
        radarPointsView.setRadius(300);
        radarPointsView.invalidate();
    }

    /**
     * Sends the current sensor heading, pitch and perspective to the surface on each redraw.
     */
    @Override
    public void redrawTrailLinkView()
    {
        argamingview.registerRotation((float) sensors.getHeading(), sensors.getPitch(), (float) sensors.getPerspective());
    }

    /**
     * Passes truncated touch coordinates to the surface for model picking; returning false leaves
     * the event unconsumed for other handlers.
     */
    @Override public boolean onTouch(final View v, final MotionEvent event)
    {
        int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        argamingview.registerTouch(x, y);


        return false;
    }

    /**
     * Handles a model the surface reports as tapped. When logged in, it sends a collect request
     * for that target id and shows the result in a dialog; otherwise it asks the user to log in
     * through the host activity.
     */
    public void setOnClickListener()
    {
        argamingview.setOpenGlClickListener(new OpenGLModelClickListener()
        {
            @Override
            public void onTargetClicked(final int id)
            {
                if (UserUtil.isLoggedIn())
                {
                    CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
                    cmApi3.collectTarget(Flavor.HP_ID, id, userId, new retrofit.Callback<WrappedARGameDefaultGameResponses>()
                    {
                        @Override
                        public void success(WrappedARGameDefaultGameResponses wrappedGames, Response response)
                        {
                            List<ARGameDefaultResponse> responses = wrappedGames.getItems();
                            ARGameDefaultResponse response1 = responses.get(0);

                            // Success needs both status "TRUE" and an empty error message; "TRUE"
                            // with any error text still leads to the error dialog.
                            if (response1.getStatus().equals("TRUE") && response1.getErrorMsg().equals(""))
                            {

                                DialogBuilder.showSingleBtnDialog(DialogBuilder.getId(),
                                    getActivity(),
                                    "AWA gefunden",
                                    "Glückwunsch, Sie haben einen neuen AWA entdeckt",
                                    false,
                                    "OK",
                                    new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            // Every target in the list with the collected id stops
                                            // rendering; the entries stay in the list.
                                            for (ARTarget target : arTargets)
                                            {
                                                if (target.getTargetId() == id)
                                                {
                                                    target.setIsRendered(false);
                                                }
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                            }
                            else
                            {

                                // Shows the server's error message with a single dismiss button.
                                DialogBuilder.showSingleBtnDialog(DialogBuilder.getId(),
                                    getActivity(),
                                    "Fehler aufgetreten",
                                    response1.getErrorMsg(),
                                    false,
                                    "OK, schade!",
                                    new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            dialog.dismiss();
                                        }
                                    });
                            }

                        }

                        @Override
                        public void failure(RetrofitError error)
                        {

                            // A transport or HTTP failure shows Retrofit's error message instead.
                            DialogBuilder.showSingleBtnDialog(DialogBuilder.getId(),
                                getActivity(),
                                "Fehler aufgetreten",
                                error.getMessage(),
                                false,
                                "OK, schade!",
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.dismiss();
                                    }
                                });
                        }
                    });
                }
                else
                {
                    Notice.show(getActivity(), R.string.contribution_info_error_not_logged_in);
                    ((Area20MainActivity) getActivity()).handleLoginButtonTouched(config);
                }
            }
        });
    }

    /**
     * Multiplies by screen density, so 128 dp at density 2.0 gives 256 px.
     */
    public float convertDpToPx(Context context, float dp){
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
