/*
 * Hosts the app's screen flow: a toolbar, a navigation drawer, two slide-in panels and one
 * fragment container into which screens are swapped. Screens are requested by posting events on
 * the default EventBus. Most onEventMainThread handlers turn the event's config into a fragment,
 * usually through Inject, and pass it to changeFragment, which replaces the container, records a
 * back stack entry under the tag and closes open panels; a few start Area20MainActivity or an
 * external viewer instead. Lifecycle methods pair Prefs.openDatabase with closeDatabase, start and
 * stop the region push location service and its receiver, and queue sync jobs whose outcomes
 * return as further events. Toolbar styling follows a ToolbarParams object handed in through
 * ToolbarChanger, and menu badges follow the unread counts reported by the panel events.
 */
package de.elveria.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import butterknife.ButterKnife;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.path.android.jobqueue.TagConstraint;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.ARGameDetailedConfig;
import de.elveria.config.ARGameListConfig;
import de.elveria.config.ARGameLoginConfig;
import de.elveria.config.ARGameRegistrationConfig;
import de.elveria.config.AllCategorySelectionConfig;
import de.elveria.config.ArticleCategoryListConfig;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.config.ArticleListConfig;
import de.elveria.config.ContributionCreationConfig;
import de.elveria.config.ContributionDetailedConfig;
import de.elveria.config.ContributionListConfig;
import de.elveria.config.ContributionLoginConfig;
import de.elveria.config.ContributionOverviewConfig;
import de.elveria.config.ContributionRegistrationConfig;
import de.elveria.config.DefectCommentDetailedConfig;
import de.elveria.config.DefectCreationConfig;
import de.elveria.config.DefectDetailedConfig;
import de.elveria.config.DefectListConfig;
import de.elveria.config.DefectOverviewConfig;
import de.elveria.config.DefectSettingLoginConfig;
import de.elveria.config.DefectSettingRegisterConfig;
import de.elveria.config.EventDetailedConfig;
import de.elveria.config.EventListConfig;
import de.elveria.config.GalleryCreationConfig;
import de.elveria.config.GalleryItemDetailedConfig;
import de.elveria.config.GalleryListConfig;
import de.elveria.config.HomescreenConfig;
import de.elveria.config.IConfig;
import de.elveria.config.LevelGridConfig;
import de.elveria.config.MainCategoryListConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.NewsAreaArticleListConfig;
import de.elveria.config.OverlayDetailedConfig;
import de.elveria.config.PoiDetailedConfig;
import de.elveria.config.PoiListConfig;
import de.elveria.config.SalesInviteConfig;
import de.elveria.config.SubCategoryListConfig;
import de.elveria.config.ViewConfig;
import de.elveria.config.WastePickupListConfig;
import de.elveria.config.WebSiteConfig;
import de.elveria.config.WiFiConfig;
import de.elveria.entity.defect.Defect;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.event.ChangeAppBarTitleEvent;
import de.elveria.event.CurrentPanelTotalUnreadCountChangedEvent;
import de.elveria.event.FallbackToHomescreenEvent;
import de.elveria.event.InAppNoxificationEvent;
import de.elveria.event.NavItemClickedEvent;
import de.elveria.event.PoiUpdateCompletedEvent;
import de.elveria.event.SalesInviteEvent;
import de.elveria.event.SelfieUpdateCompletedEvent;
import de.elveria.event.ShowNoticeEvent;
import de.elveria.event.StartSyncEvent;
import de.elveria.event.VisitsPanelTotalUnreadCountChangedEvent;
import de.elveria.event.loading.LoadingUpdateInformationCompletedEvent;
import de.elveria.event.loading.failed.LoadingUpdateInformationFailedEvent;
import de.elveria.event.loading.failed.SyncMapDataFailedEvent;
import de.elveria.event.screenflow.PendingEvent;
import de.elveria.event.screenflow.SelectedArticleCategoryEvent;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.event.screenflow.SelectedContributionEvent;
import de.elveria.event.screenflow.SelectedContributionGroupContributionCreationEvent;
import de.elveria.event.screenflow.SelectedContributionGroupContributionListEvent;
import de.elveria.event.screenflow.SelectedContributionGroupContributionLoginEvent;
import de.elveria.event.screenflow.SelectedContributionGroupContributionRegistrationEvent;
import de.elveria.event.screenflow.SelectedDefectCommentEvent;
import de.elveria.event.screenflow.SelectedDefectEvent;
import de.elveria.event.screenflow.SelectedDefectGroupCreateDefectEvent;
import de.elveria.event.screenflow.SelectedDefectGroupDefectListEvent;
import de.elveria.event.screenflow.SelectedDefectGroupSettingsEvent;
import de.elveria.event.screenflow.SelectedDefectSettingRegisterEvent;
import de.elveria.event.screenflow.SelectedEventEvent;
import de.elveria.event.screenflow.SelectedEventRealmEvent;
import de.elveria.event.screenflow.SelectedGalleryItemEvent;
import de.elveria.event.screenflow.SelectedGameEvent;
import de.elveria.event.screenflow.SelectedMainCategoryEvent;
import de.elveria.event.screenflow.SelectedOverlayEvent;
import de.elveria.event.screenflow.SelectedPoiEvent;
import de.elveria.event.screenflow.SelectedSubCategoryEvent;
import de.elveria.event.screenflow.ShowARGameLoginEvent;
import de.elveria.event.screenflow.ShowARGameRegistrationEvent;
import de.elveria.event.screenflow.ShowARGameUserSettingsEvent;
import de.elveria.event.screenflow.ShowAllCategorySelectionEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.event.screenflow.ShowArGameEvent;
import de.elveria.event.screenflow.ShowArGameHistoryListEvent;
import de.elveria.event.screenflow.ShowArGameShoppingItemListEvent;
import de.elveria.event.screenflow.ShowArMarketingEvent;
import de.elveria.event.screenflow.ShowArticleCategoriesEvent;
import de.elveria.event.screenflow.ShowContributionOverviewEvent;
import de.elveria.event.screenflow.ShowDefectOverviewEvent;
import de.elveria.event.screenflow.ShowGalleryCreationEvent;
import de.elveria.event.screenflow.ShowGalleryListEvent;
import de.elveria.event.screenflow.ShowGameListEvent;
import de.elveria.event.screenflow.ShowHomescreenEvent;
import de.elveria.event.screenflow.ShowLevelGridEvent;
import de.elveria.event.screenflow.ShowLicensesEvent;
import de.elveria.event.screenflow.ShowMainCategoriesEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.event.screenflow.ShowNewsAreaArticleListEvent;
import de.elveria.event.screenflow.ShowSettingsEvent;
import de.elveria.event.screenflow.ShowWastePickupListEvent;
import de.elveria.event.screenflow.ShowWebSiteEvent;
import de.elveria.event.screenflow.ShowWebSiteExternalEvent;
import de.elveria.event.screenflow.ShowWiFiEvent;
import de.elveria.feature.area20.Area20MainActivity;
import de.elveria.feature.push.PushModule;
import de.elveria.feature.push.PushModuleProvider;
import de.elveria.feature.push.data.PushPrefs;
import de.elveria.feature.regionpush.component.RegionPushLocationService;
import de.elveria.feature.regionpush.data.RegionPushDataManager;
import de.elveria.inject.Inject;
import de.elveria.job.LoadWasteDistrictsRemoteJob2;
import de.elveria.job.LoadWasteTypesRemoteJob2;
import de.elveria.job.LoadingUpdateInformationJob;
import de.elveria.job.SyncMapDataJob2;
import de.elveria.job.SyncRenderDataJob2;
import de.elveria.job.iob.Callback;
import de.elveria.model.geoxl.OverlaxDetailedPm;
import de.elveria.model.geoxl.PoiOrOverlaxPm;
import de.elveria.model.license.RealmLicense;
import de.elveria.model.license.SilLicense;
import de.elveria.model.license.UbuntuFontLicense;
import de.elveria.model.notification.Noxification;
import de.elveria.model.regionpush.PoiVisitPm;
import de.elveria.sales.SalesConfig;
import de.elveria.util.AnimateX;
import de.elveria.util.Check;
import de.elveria.util.DialogBuilder;
import de.elveria.util.Ensure;
import de.elveria.util.Flavor;
import de.elveria.util.FragmentAnimator;
import de.elveria.util.GroupNavigationController;
import de.elveria.util.LocationHelper;
import de.elveria.util.Notice;
import de.elveria.util.Outcome;
import de.elveria.util.RealmHelper;
import de.elveria.util.TextX;
import de.elveria.util.UserUtil;
import de.elveria.util.permissions.PermissionHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.panel.PanelsManager;
import de.elveria.view.panel.controller.CurrentPanelController;
import de.elveria.view.panel.controller.VisitsPanelController;
import de.elveria.view.panel.ui.PanelView;
import de.elveria.view.settings.SettingsFragment;
import de.elveria.view.ui.InAppNoxificationView;
import de.greenrobot.event.EventBus;
import de.psdev.licensesdialog.LicenseResolver;
import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.NoticesXmlParser;
import de.psdev.licensesdialog.model.Notices;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.InputStream;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainActivity extends AppCompatActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks, ActivityCompat.OnRequestPermissionsResultCallback,
        ToolbarChanger, FilterFragmentV25.OnFragmentInteractionListener {

    /**
     * Intent extra read by handlePossibleNewIntent. When it is true and no config object is
     * attached, the panel registered under R.id.current_panel_menuitem is opened.
     */
    public static final String EXTRA_OPEN_CURRENT_PANEL = "openCurrentPanel";
    public static final String TAG = "MainActivity";
    /**
     * Intent extra holding a Parcelable config. Only an ArticleDetailedConfig is acted on, and it
     * opens the article detail screen directly.
     */
    public static final String EXTRA_CONFIG_OBJECT = "configObject";
    /**
     * Assigned in onCreate after configureLogbackDirectly has attached the Logcat appender to the
     * root logger, and looked up again in onStart and onResume.
     */
    private Logger log;
    /**
     * Holds this activity, so anonymous listeners, runnables and dialog builders can reach it
     * where `this` would refer to themselves.
     */
    private Context context;

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Built in onCreate and handed to both the DrawerLayout listener and the navigation drawer
     * fragment. callShowHomescreen calls syncState on it, so it must exist before any homescreen
     * is shown, which onCreate ensures by creating it before postShowHomescreen.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * These nine view fields are package-private so that MainActivity$$ViewInjector can assign
     * them in inject and null them in reset. They are null until ButterKnife.inject runs in
     * onCreate.
     */
    Toolbar toolbar; //the configurable app bar
    AppCompatImageView toolbarLogo;
    TextView toolbarTitle;
    DrawerLayout drawerLayout;
    FrameLayout frameLayout;

    /**
     * Handed with its outside region to CurrentPanelController in onCreate, but only when the
     * flavor enables the current panel action menu.
     */
    PanelView currentPanelView;

    View currentPanelOutsideRegion;

    /**
     * Handed with its outside region to VisitsPanelController in onCreate, but only when the
     * flavor enables the visits panel action menu.
     */
    PanelView visitsPanelView;

    View visitsPanelOutsideRegion;

    /**
     * Static, so the sync progress dialog created by startSync is shared by every instance of this
     * activity. The sync-completed and sync-failed handlers dismiss it when one has been created.
     */
    private static ProgressDialog progressDialog;
    private CharSequence mTitle;

    // Panels manager
    private PanelsManager panelsManager = new PanelsManager();
    /**
     * Last total unread count reported for the current panel. It starts at Integer.MIN_VALUE, and
     * onCreateOptionsMenu turns any value of zero or below into Integer.MIN_VALUE before passing
     * it to the badge, the same value an unreported count already has.
     */
    private int currentPanelTotalUnreadCount = Integer.MIN_VALUE;
    /**
     * Last total unread count reported for the visits panel. It follows the same Integer.MIN_VALUE
     * rule as the current panel count.
     */
    private int visitsPanelTotalUnreadCount = Integer.MIN_VALUE;

    // Check if activity is started for the first time.
    private boolean isFirstStart;

    /**
     * Set in onCreate and onNewIntent, cleared once handled and in onStop. This way the intent extras are acted on
     * once per delivery and not again after a plain return from the background.
     */
    private boolean shouldReactOnPossibleNewIntent = false;

    /**
     * Armed by the first back press that reaches the exit path and cleared by a handler 2000 ms
     * later. A second press inside that window lets the activity close.
     */
    private boolean doubleClickedBackButton = false;

    /**
     * Latest toolbar design set through setToolbarParamsAndUpdate. It is null until then, and
     * changeToolbarDesign, tintOptionsMenu and the title-change handler do nothing while it is
     * null.
     */
    private ToolbarParams toolbarParams;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity goes
        // through its interceptors. attachBaseContext runs before any view is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reconfigures logback before the logger is fetched, so debug output from here on reaches
        // Logcat with the thread-and-message pattern.
        configureLogbackDirectly();
        log = LoggerFactory.getLogger(MainActivity.class);
        log.debug("onCreate() called with: " + "savedInstanceState = [" + savedInstanceState + "]");
        super.onCreate(savedInstanceState);
        context = this;

        // Opened here and in every onResume, and closed in onPause, so the preference store is
        // open during creation, where drawerLearned is read, and whenever the activity is in the
        // foreground.
        Prefs.INSTANCE.openDatabase();

        // Defaults to false when the extra is absent. When it is true, the
        // LoadingUpdateInformationCompletedEvent handler skips both the update dialog and the
        // automatic map sync.
        isFirstStart = getIntent().getBooleanExtra("isFirstStart", false);

        // Marks the launch intent as unhandled, so the first onResume acts on its extras.
        shouldReactOnPossibleNewIntent = true;

        // region push firebase topic sub
        if (Check.pushService()) {
            // Both branches send the stored push settings to the server 2000 ms later. The
            // single-category branch first subscribes to all news categories and schedules the
            // update only when that succeeds; on error nothing is sent.
            if (Check.multiCategoryPush()) {
                PushModule pushModule = PushModuleProvider.getPushModule(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "push called after 2sec");
                        pushModule.updatePushSettingsRemote(getApplicationContext(), PushPrefs.getPushArgs(getApplicationContext()));
                    }
                }, 2000);
            } else {
                final PushModule pushModule = PushModuleProvider.getPushModule(null);

                pushModule.setAllNewsPushCategories(context, new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "push called after 2sec");
                                pushModule.updatePushSettingsRemote(getApplicationContext(), PushPrefs.getPushArgs(getApplicationContext()));
                            }
                        }, 2000);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        }

        // Region push is only offered when a map realm is configured (MAP_REALM_ID other than -1)
        // and the flavor enables it. The location permission is requested through
        // PermissionRequest with a German rationale and denial text.
        if (Flavor.MAP_REALM_ID != -1 && Flavor.getBool(R.bool.cfg_use_region_push)) {
            PermissionRequest.newBuilder()
                    .activity(this)
                    .requestedPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION})
                    .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um " +
                            "Ihnen standortbezogene Pushnachrichten zu senden.")
                    .denialMessage("Der Push Service wurde abgeschaltet. Wenn Sie unseren " +
                            "standortbezogenen Objektpush-Service nutzen möchten, geben Sie uns " +
                            "bitte die Berechtigung auf Ihren Standort zuzugreifen und aktivieren " +
                            "Sie den ObjektPush-Service in den Einstellungen.")
                    .callback((isGranted -> {
                        // Once permission is granted, a null location from LocationHelper for the
                        // given limits shows a notice that the location is too old. onResume is
                        // then run again so that its region push branch runs with the permission
                        // in place.
                        if (isGranted) {
                            if (LocationHelper.INSTANCE.getLocation(1800, 86400) == null) {
                                Notice.showLong(this, getString(R.string.all_error_loacation_too_old_msg));
                            }
                            onResume();
                        } else {
                            // On denial the region push preference is switched off, which keeps
                            // later onResume calls from requesting the permission or starting the
                            // service.
                            PreferenceManager.getDefaultSharedPreferences(context)
                                    .edit()
                                    .putBoolean(getString(R.string.pref_key_region_push_active), false)
                                    .apply();
                        }
                    }))
                    .build()
                    .submit();
        }


        // Registering for sticky events delivers the latest sticky event of each handled type
        // straight away. The matching unregister happens in onDestroy.
        EventBus.getDefault().registerSticky(this);
        setContentView(R.layout.activity_main);
        // The drawer fragment is declared in the layout, so it can only be found after
        // setContentView.
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(
                R.id.navigation_drawer);
        // Binds the toolbar, drawer, container and panel fields through
        // MainActivity$$ViewInjector. Everything below depends on these fields being non-null.
        ButterKnife.inject(this);


        // From here on getSupportActionBar returns the toolbar's action bar, which
        // changeToolbarDesign and restoreActionBar use without a null check.
        setSupportActionBar(toolbar);
        mTitle = ""; // initial title should be empty


        // The toggle is created without the toolbar. The two strings are the accessibility
        // descriptions for opening and closing the drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string
                .navigation_drawer_menu_open_accessability_desc,
                R.string.navigation_drawer_menu_close_accessability_desc);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        //sets up ActionBar for use with an associated DrawerLayout
        drawerLayout.setDrawerListener(mDrawerToggle);

        // Set up the navigationDrawer.
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout),
                mDrawerToggle);
        // Close the drawer if the user already knows it, otherwise remember that it has been shown
        if (Prefs.INSTANCE.getBoolean("drawerLearned", false)) {
            // On later launches the drawer is closed explicitly. On the first launch only the flag
            // is stored, so the drawer stays in whatever state setUp left it.
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            Prefs.INSTANCE.putBoolean("drawerLearned", true);
        }

        // Shows the homescreen as the first screen and pops any back stack that was restored.
        postShowHomescreen(true);

        // PanelViews Setup

        final boolean USE_CURRENT_PANEL_ACTION_MENU = Flavor.getBool(R.bool.cfg_use_current_panel_action_menu);
        // Each panel is keyed by its menu item id, the same id that onOptionsItemSelected toggles
        // and callShowHomescreen refreshes. A panel disabled by flavor config is never added.
        final boolean USE_VISITS_PANEL_ACTION_MENU = Flavor.getBool(R.bool.cfg_use_visits_panel_action_menu);

        // Configure visits panel
        if (USE_VISITS_PANEL_ACTION_MENU) {
            panelsManager.add(R.id.visits_panel_menuitem,
                    new VisitsPanelController(context, visitsPanelView, visitsPanelOutsideRegion));
        }
        // Configure current panel
        if (USE_CURRENT_PANEL_ACTION_MENU) {
            panelsManager.add(R.id.current_panel_menuitem,
                    new CurrentPanelController(context, currentPanelView, currentPanelOutsideRegion));
        }

        // Starts the update check and, when AR marketing is enabled, the delayed render data sync.
        autosync();
    }

    /**
     * Queues the update-information job for the configured HP and map realm ids. The
     * LoadingUpdateInformationCompletedEvent handler decides what happens when an update is
     * reported.
     */
    private void autosync() {
        //  Auto Sync
        // check sync status
        App.getInstance().getJobManager().addJob(
                new LoadingUpdateInformationJob(Flavor.HP_ID, Flavor.MAP_REALM_ID));
        // get render data
        if (Flavor.getBool(R.bool.cfg_use_ar_marketing)) {
            // Cancels any render data job queued under the SyncRenderDataJob2 tag before
            // scheduling a new one. onDestroy cancels the same tag.
            App.getInstance().getJobManager().cancelJobs(TagConstraint.ALL, "SyncRenderDataJob2");

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Überprüfen auf AR-Renderdaten.", Toast.LENGTH_SHORT).show();
                    callRenderDataSyncJob();
                }
            };
            // The new render data job is queued 5000 ms later, with a short toast announcing the
            // check.
            new Handler().postDelayed(r, 5000);

        }
    }

    public void onEventMainThread(LoadingUpdateInformationCompletedEvent event) {
        // Nothing happens unless an update is needed, and nothing happens on the first start.
        // Otherwise a Wi-Fi connection syncs the map data at once, while any other connection
        // first asks the user through showDialog.
        if(!event.isUpdateNecessary()) return;
        if (isFirstStart) {
            // don't show the dialog on the first start
        } else {
            if (!Check.isWifiConnected()) {
                showDialog();
            } else {
                callDataSyncJob();
            }
        }
    }

    /**
     * The confirmation dialog cannot be cancelled. The positive button queues the map data sync;
     * the negative one only closes the dialog, so the data stays as it is until the next check.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        builder.setTitle(R.string.homescreen_autosync_dialog_title)
                .setMessage(R.string.homescreen_autosync_dialog_message)
                .setCancelable(false);
        builder.setCancelable(false)
                .setPositiveButton(R.string.homescreen_autosync_dialog_pos_btn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callDataSyncJob();
                    }
                })
                .setNegativeButton(R.string.homescreen_autosync_dialog_neg_btn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Queues the same map data job as updateData, but without the progress dialog or the waste
     * jobs.
     */
    private void callDataSyncJob() {
        // start job
        App.getInstance().getJobManager().addJob(
                new SyncMapDataJob2(Flavor.HP_ID, Flavor.MAP_REALM_ID, context));
    }

    private void callRenderDataSyncJob() {
        App.getInstance().getJobManager().addJob(new SyncRenderDataJob2(context));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        log.debug("onNewIntent() called with: " + "intent = [" + intent + "]");
        super.onNewIntent(intent);
        // This is called when the app is already open in the background.
        // The configObject of the intent can (currently) be a config for Article details screen.
        setIntent(intent);
        // setIntent makes the new intent the one getIntent returns, and the flag lets the next
        // onResume handle its extras once.
        shouldReactOnPossibleNewIntent = true;
    }

    /**
     * Stopping the context resets it and detaches its appenders. Calling this on every onCreate
     * therefore leaves a single Logcat appender on the root logger instead of adding one per
     * creation.
     */
    private void configureLogbackDirectly() {
        // reset the default context (which may already have been initialized)
        // since we want to reconfigure it
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        lc.stop();

        // setup LogcatAppender
        PatternLayoutEncoder encoder1 = new PatternLayoutEncoder();
        encoder1.setContext(lc);
        // Prints the thread name in brackets followed by the message and a newline, for example
        // "[main] onResume() called with: ".
        encoder1.setPattern("[%thread] %msg%n");
        encoder1.start();

        LogcatAppender logcatAppender = new LogcatAppender();
        logcatAppender.setContext(lc);
        logcatAppender.setEncoder(encoder1);
        // The encoder and the appender must be started before use, and the started encoder has to
        // be set on the appender first.
        logcatAppender.start();

        // add the newly created appenders to the root logger;
        // qualify Logger to disambiguate from org.slf4j.Logger
        ch.qos.logback.classic.Logger root = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        root.addAppender(logcatAppender);
    }

    @Override
    protected void onStart() {
        // The logger is looked up again on each start. Apart from the lifecycle call, onStart only
        // logs the optional "foo" extra.
        log = LoggerFactory.getLogger(MainActivity.class);
        log.debug("onStart() called");
        super.onStart();
        if (getIntent() != null) {
            if (getIntent().hasExtra("foo") && getIntent().getStringExtra("foo") != null) {
                log.debug("onStart() getIntent extra foo: " + getIntent().getStringExtra("foo"));
            }
        }
    }

    private Intent regionPushLocationServiceIntent;

    @Override
    protected void onResume() {
        super.onResume();

        log = LoggerFactory.getLogger(MainActivity.class);

        log.debug("onResume() called with: " + "");

        // Reopens the preference store that onPause closed.
        Prefs.INSTANCE.openDatabase();

        // Acts on the current intent's extras only when onCreate or onNewIntent marked it as
        // unhandled.
        handlePossibleNewIntent();

        if (Check.regionPush()) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The permission request only happens when the region push feature is available and
            // the user has switched it on in the default shared preferences.
            if (sharedPreferences.getBoolean(getString(R.string.pref_key_region_push_active), false)) {

                PermissionRequest.newBuilder()
                        .activity(this)
                        .requestedPermissions(new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION})
                        .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um " +
                                "Ihnen standortbezogene Pushnachrichten zu senden.")
                        .denialMessage("Der Push Service wurde abgeschaltet. Wenn Sie unseren " +
                                "standortbezogenen Objektpush-Service nutzen möchten, geben Sie uns " +
                                "bitte die Berechtigung auf Ihren Standort zuzugreifen und aktivieren " +
                                "Sie den ObjektPush-Service in den Einstellungen.")
                        .callback((isGranted -> {
                            if (isGranted) {
                                // Also start listening to new push data from service if it is running
                                IntentFilter intentFilter = new IntentFilter("de.elveria.shawaste.ACTION_REGION_PUSH_NEW_POI_VISITS");
                                // The receiver listens for the region push action with priority 1
                                // and is unregistered in onPause, so broadcasts only update the UI
                                // while the activity is resumed.
                                intentFilter.setPriority(1);
                                registerReceiver(regionPushReceiver, intentFilter);
                                // The service intent is created once and then reused. A non-null
                                // value tells onPause that the service was started.
                                if (regionPushLocationServiceIntent == null) {
                                    regionPushLocationServiceIntent = new Intent(this, RegionPushLocationService.class);
                                }
                                // From Android O on, a service started this way must be started as
                                // a foreground service, which startForegroundService requests.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(regionPushLocationServiceIntent);
                                } else {
                                    startService(regionPushLocationServiceIntent);
                                }
                            } else {
                                // Denial switches the preference off, so later resumes no longer
                                // ask.
                                sharedPreferences
                                        .edit()
                                        .putBoolean(getString(R.string.pref_key_region_push_active), false)
                                        .apply();
                            }
                        }))
                        .build()
                        .submit();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with openDatabase in onResume.
        Prefs.INSTANCE.closeDatabase();

        if (Check.regionPush()) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Runs when region push is switched on or the service was started earlier. The second
            // case also covers a preference switched off after the service started.
            if (sharedPreferences.getBoolean(getString(R.string.pref_key_region_push_active), false)
                    || regionPushLocationServiceIntent != null) {
                // only stop the service when it was started before
                if (regionPushLocationServiceIntent != null) {
                    // Active notifications are scanned for the service's foreground notification
                    // id. If it is showing, the service is stopped at once; otherwise the stop is
                    // delayed by 2000 ms. An exception from this lookup is printed and the service
                    // is not stopped here.
                    try {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
                        boolean isForegroundNotificationActive = false;
                        for (StatusBarNotification notification : notifications) {
                            // When the service's foreground notification is showing, the service is
                            // stopped at once.
                            if (notification.getId() == RegionPushLocationService.NOTIFICATION_ID) {
                                isForegroundNotificationActive = true;
                                stopService(regionPushLocationServiceIntent);
                                break;
                            }
                        }
                        // If no foreground notification was found yet, stop the service delayed.
                        if (!isForegroundNotificationActive) {
                            new Handler().postDelayed(() -> {
                                stopService(regionPushLocationServiceIntent);
                            }, 2000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Unregistering a receiver that was never registered throws
                // IllegalArgumentException. That happens when the permission was denied or the
                // receiver was never registered in onResume; the exception is caught and printed.
                try {
                    unregisterReceiver(regionPushReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag means that coming back from the background without a new intent does
        // not apply the old intent's extras again.
        shouldReactOnPossibleNewIntent = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a render data job still queued under the autosync tag, then stops event delivery
        // and releases the panels.
        App.getInstance().getJobManager().cancelJobs(TagConstraint.ALL, "SyncRenderDataJob2");

        EventBus.getDefault().unregister(this);

        panelsManager.onDestroy();
    }

    private void handlePossibleNewIntent() {
        log.debug("handlePossibleNewIntent() called");
        // The flag is cleared before acting, so each intent delivery is handled at most once. A
        // non-null config extra takes precedence over the open-panel flag, and any config other
        // than ArticleDetailedConfig is ignored.
        if (shouldReactOnPossibleNewIntent) {
            shouldReactOnPossibleNewIntent = false;
            Intent latestIntent = getIntent();
            if (latestIntent != null) {
                if (latestIntent.hasExtra(EXTRA_CONFIG_OBJECT) && latestIntent.getParcelableExtra(EXTRA_CONFIG_OBJECT) != null) {
                    log.debug("handlePossibleNewIntent: extra config object found");
                    Object configObject = latestIntent.getParcelableExtra(EXTRA_CONFIG_OBJECT);
                    if (configObject instanceof ArticleDetailedConfig) {
                        // we are supposed to directly show an article
                        callArticleDetailed((ArticleDetailedConfig) configObject);
                    }
                } else if (latestIntent.hasExtra(EXTRA_OPEN_CURRENT_PANEL) && latestIntent.getBooleanExtra
                        (EXTRA_OPEN_CURRENT_PANEL, false)) {
                    panelsManager.openPanel(R.id.current_panel_menuitem);
                }
            }
        }
    }

    public void onEventMainThread(ShowAllCategorySelectionEvent event) {
        callAllCategorySelection(event.getConfig());
    }

    public void callAllCategorySelection(AllCategorySelectionConfig all_category_selection_config) {
        Fragment fragment = Inject.getInstance().getAllCategorySelectionFragment(all_category_selection_config);
        // allowStateLoss in the config selects commitAllowingStateLoss instead of commit for this
        // screen.
        if (all_category_selection_config.allowStateLoss()) {
            changeFragment(fragment, "AllCatSelFgmt", true, true, true);
        } else {
            changeFragment(fragment, "AllCatSelFgmt", true, true);
        }
    }

    public void onEventMainThread(PendingEvent event) {
        // Unwraps the carried event and posts it again as sticky, so the matching handler in this
        // class runs. Only the five listed types are forwarded; any other wrapped event is
        // dropped.
        if (event.getEvent() instanceof SelectedPoiEvent) {
            EventBus.getDefault().postSticky((SelectedPoiEvent) event.getEvent());
        } else if (event.getEvent() instanceof ShowAllCategorySelectionEvent) {
            EventBus.getDefault().postSticky((ShowAllCategorySelectionEvent) event.getEvent());
        } else if (event.getEvent() instanceof ShowARGameUserSettingsEvent) {
            EventBus.getDefault().postSticky((ShowARGameUserSettingsEvent) event.getEvent());
        } else if (event.getEvent() instanceof ShowARGameLoginEvent) {
            EventBus.getDefault().postSticky((ShowARGameLoginEvent) event.getEvent());
        } else if (event.getEvent() instanceof SelectedMainCategoryEvent) {
            EventBus.getDefault().postSticky((SelectedMainCategoryEvent) event.getEvent());
        }
        // The PendingEvent is removed from the sticky store in every case, so it is not delivered
        // again on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEventMainThread(FallbackToHomescreenEvent event) {
        // Also reached from onBackPressed when the back stack is empty and the homescreen is not
        // visible.
        postShowHomescreen(true);
    }


    public void onEventMainThread(StartSyncEvent event) {
        startSync();
    }

    public void onEventMainThread(NavItemClickedEvent event) {
        // Clears the whole back stack before GroupNavigationController opens the chosen item, so a
        // drawer selection always starts from an empty stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        GroupNavigationController.handle(event.getNavItem());
    }

    private void postShowHomescreen(boolean popBackStack) {
        int insetTypeCfg = Flavor.getInt(R.integer.cfg_homescreen_inset_type);
        int insetType;
        // Maps the configured inset type one to one onto the ViewConfig value. Any value outside 0
        // to 2 throws; for example, a configured 3 ends with an IllegalArgumentException before
        // the homescreen is shown.
        switch (insetTypeCfg) {
            case 0:
                insetType = 0;
                break;
            case 1:
                insetType = 1;
                break;
            case 2:
                insetType = 2;
                break;
            default:
                throw new IllegalArgumentException("insetType must be one of " +
                        "INSET_EVERYTHING, INSET_CONTENT, INSET_NOTHING, but was " + insetTypeCfg);
        }

        // The homescreen view has no app bar title, app bar design 1, the home background and the
        // homeScreen flag set.
        ViewConfig.Builder viewConfigBuilder = ViewConfig.builder()
                .appBarTitle("") //don't show a title
                .appBarDesign(1)
                .insetType(insetType)
                .background(R.drawable.background_home) //backgroud resource ID
                .homeScreen(true);

        // Optional scrolling header and footer layouts are only attached when the matching boolean
        // resources are true.
        if (getResources().getBoolean(R.bool.cfg_homescreen_scrolling_header_visible)) {
            viewConfigBuilder.scrollingHeaderResId(R.layout.view_homescreen_scrolling_header);
        }
        if (getResources().getBoolean(R.bool.cfg_homescreen_scrolling_footer_visible)) {
            viewConfigBuilder.scrollingFooterResId(R.layout.view_homescreen_scrolling_footer);
        }
        // The grid data comes from the raw home_groups resource, and the grid area gets an empty
        // parent title.
        HomescreenConfig launchConfig = HomescreenConfig.builder()
                .dataResId(R.raw.home_groups)
                .parentTitle("") //don't show a title inside the grid area
                .viewConfig(viewConfigBuilder.build())
                .build();
        callShowHomescreen(launchConfig, popBackStack);
    }

    public void onEventMainThread(ShowLicensesEvent event) {
        // Registers three extra license types so the notices parser can resolve them, then merges
        // the flavor notices into the dependency notices.
        LicenseResolver.registerLicense(new RealmLicense());
        LicenseResolver.registerLicense(new SilLicense());
        LicenseResolver.registerLicense(new UbuntuFontLicense());
        Notices notices = new Notices();
        Notices flavorNotices = new Notices();
        try {
            Resources resources = context.getResources();

            // Both license files must be raw resources. Any other type, and any failure to open or
            // parse them, is rethrown as IllegalStateException, so the handler fails instead of
            // showing a partial dialog.
            String type = resources.getResourceTypeName(R.raw.licenses);
            if (!"raw".equals(type)) {
                throw new IllegalStateException("Licensefile not a raw resource");
            }
            InputStream dependencyLicensesInputStream = resources.openRawResource(R.raw.licenses);
            notices = NoticesXmlParser.parse(dependencyLicensesInputStream);

            type = resources.getResourceTypeName(R.raw.flavor_licenses);
            if (!"raw".equals(type)) {
                throw new IllegalStateException("Licensefile not a raw resource");
            }
            InputStream flavorLicensesInputStream = resources.openRawResource(R.raw.flavor_licenses);
            flavorNotices = NoticesXmlParser.parse(flavorLicensesInputStream);

        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        // Each flavor notice is appended to the dependency list, so the dialog shows both sets in
        // one list.
        if (flavorNotices != null && notices != null) {
            // add all licenses from flavor into lib license list
            for (de.psdev.licensesdialog.model.Notice noticeToAdd : flavorNotices.getNotices()) {
                notices.addNotice(noticeToAdd);
            }
        }

        // Shows the merged notices, including the app's own license and the full license texts, in
        // the dialog style.
        new LicensesDialog.Builder(this)
                .setNotices(notices)
                .setIncludeOwnLicense(true)
                .setShowFullLicenseText(true)
                .setTitle(R.string.title_licenses)
                .setThemeResourceId(R.style.DialogStyle)
                .build()
                .showAppCompat();

    }

    public void callSubCategorySelection(SubCategoryListConfig category_selection_config) {
        // Reached from SelectedMainCategoryEvent. allowStateLoss in the config chooses the commit
        // variant.
        Fragment fragment = Inject.getInstance().getSubCategorySelectionFragment(category_selection_config);
        if (category_selection_config.allowStateLoss()) {
            changeFragment(fragment, "SubCatSelFgmt", true, true, true);
        } else {
            changeFragment(fragment, "SubCatSelFgmt", true, true);
        }
    }

    public void onEventMainThread(InAppNoxificationEvent event) {
        showInAppNoxification(event.getNoxification());
    }

    public void showInAppNoxification(Noxification notification) {
        // A null notification is ignored. Otherwise its message is shown in the in-app view, which
        // is raised above its siblings and hides itself when tapped.
        if (notification == null) return;
        log.debug(notification.message());

        final InAppNoxificationView inAppNoxificationView = (InAppNoxificationView) findViewById(R.id.inappnoxification_view);
        inAppNoxificationView.setTitle1Text(notification.message());
        inAppNoxificationView.setVisibility(View.VISIBLE);
        inAppNoxificationView.bringToFront();
        inAppNoxificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inAppNoxificationView.setVisibility(View.GONE);
            }
        });
    }

    public void hideInAppNoxification() {

    }


    public void onEventMainThread(ShowSettingsEvent event) {
        callSettings(event.getTitle());
    }

    public void callSettings(String title) {
        // The title reaches SettingsFragment as the "title" argument.
        SettingsFragment fragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        changeFragment(fragment, "SttngsFgmt", true, true);
    }


    public void onEventMainThread(ShowLevelGridEvent event) {
        callLevelGrid(event.getConfig());
    }

    public void callLevelGrid(LevelGridConfig launch_config) {
        Fragment frag = LevelGridFragment.newInstance(launch_config);
        changeFragment(frag, "LevelGridFgmt", true, true);
    }

    public void onEventMainThread(ShowGalleryCreationEvent event) {
        callGalleryCreation(event.getConfig());
    }

    public void callGalleryCreation(GalleryCreationConfig launch_config) {
        Fragment frag = GalleryCreationFragment.newInstance(launch_config);
        changeFragment(frag, "GalleryCreationFgmt", true, true);
    }

    public void onEventMainThread(SelectedGalleryItemEvent event) {
        callGalleryItemDetailed(event.getConfig());
    }

    public void callGalleryItemDetailed(GalleryItemDetailedConfig launch_config) {
        Fragment frag = GalleryItemDetailedFragment.newInstance(launch_config);
        changeFragment(frag, "GalleryItemDetFgmt", true, true);
    }

    public void onEventMainThread(ShowArGameEvent event) {
        // Entry to AR gaming, gated by Check.arGaming. A saved user needs an id above 0 and a
        // non-empty token: a saved user who agreed to the terms goes straight to the game, and one
        // who has not gets the terms dialog. Without a saved user the game still opens when login
        // is optional; otherwise the login screen opens with the game config as its target. A
        // failed check shows the reason's message.
        Outcome outcome = Check.arGaming();
        if (outcome.isOk()) {
            int userId = Prefs.INSTANCE.getInt("userId", -1);
            String userToken = Prefs.INSTANCE.getString("userToken", null);
            log.debug("onEventMainThread-ShowArGameEvent: savedUserId: " + userId);
            log.debug("onEventMainThread-ShowArGameEvent: savedUserToken present: " + (userToken != null));
            boolean hasSavedUser = userId > 0 && userToken != null && !userToken.isEmpty();
            boolean hasUserConfirmedTerms = UserUtil.hasUserAgreedToArGamingTerms(userId);
            if (hasSavedUser) {
                if (hasUserConfirmedTerms) {
                    callARGameFragment(event.getConfig());
                } else {
                    showARGameTermsWindow(event, userId);
                }
            } else {
                if (!event.getConfig().isARGameLoginMandatory()) {
                    // Directly show game as player registration is optional
                    callARGameFragment(event.getConfig());
                } else {
                    // We must force user to register first
                    callARGameLoginFragment(ARGameLoginConfig.builder().targetConfig(event.getConfig()).build());
                }
            }
        } else {
            Notice.show(context, outcome.reason().getMessageRes());
        }
    }

    public void showARGameTermsWindow(final ShowArGameEvent event, final int userId) {
        // autoDismiss(false) keeps the dialog open after any button, so the positive and negative
        // handlers dismiss it themselves. Agreeing stores the agreement for this user id before
        // the game opens, so later starts skip the dialog.
        new MaterialDialog.Builder(context)
                .typeface(getString(R.string.cfg_font_name_bold), getString(R.string.cfg_font_name_default))
                .title(R.string.ar_gaming_agree_terms_dialog_title)
                .content(R.string.ar_gaming_agree_terms_dialog_content)
                .autoDismiss(false)
                .positiveText(R.string.ar_gaming_agree_terms_dialog_agree)
                .neutralText(R.string.ar_gaming_agree_terms_dialog_terms_link)
                .negativeText(R.string.ar_gaming_agree_terms_dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // User agreed to terms - start AR Gaming!
                        UserUtil.storeUserAgreedToArGamingTerms(userId, true);
                        callARGameFragment(event.getConfig());
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MaterialDialog.Builder dialogArGamingLink = new MaterialDialog.Builder(context)
                                .positiveText(R.string.ar_gaming_terms_dialog_close);

                        // The neutral button builds an article dialog for the terms, with a close
                        // button. The HP id, category id and article id come from integer
                        // resources.
                        ArticleDetailedMaterialDialog dialogArticleDetailed = new ArticleDetailedMaterialDialog(
                                context,
                                ArticleDetailedConfig.builder()
                                        .hpId(Flavor.getInt(R.integer.cfg_api_ar_gaming_terms_hp_id))
                                        .articleCategoryId(Flavor.getInt(R.integer.cfg_api_ar_gaming_terms_news_realm_id))
                                        .articleId(Flavor.getInt(R.integer.cfg_api_ar_gaming_terms_article_id))
                                        .build(),
                                dialogArGamingLink);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    public void callARGameFragment(MapAndArConfig launch_config) {
        // AR gaming runs in Area20MainActivity rather than as a fragment. The config gets the AR
        // title and travels as the "config" extra.
        Intent mapAndArIntent = new Intent(this, Area20MainActivity.class);
        launch_config = injectTitleIntoConfig(launch_config, getString(R.string.title_augmented_reality));
        mapAndArIntent.putExtra("config", launch_config);
        startActivity(mapAndArIntent);
    }

    public void onEventMainThread(ShowArMarketingEvent event) {
        // Unlike the other feature checks, a failed AR marketing check does nothing and shows no
        // notice.
        Outcome outcome = Check.arMarketing();
        if (outcome.isOk()) {
            callARMarketingFragment(event.getConfig());
        }
    }

    public void callARMarketingFragment(MapAndArConfig launch_config) {
        // Starts the same activity with the same AR title and extra as callARGameFragment.
        Intent mapAndArIntent = new Intent(this, Area20MainActivity.class);
        launch_config = injectTitleIntoConfig(launch_config, getString(R.string.title_augmented_reality));
        mapAndArIntent.putExtra("config", launch_config);
        startActivity(mapAndArIntent);
    }

    public void onEventMainThread(ShowARGameLoginEvent event) {
        callARGameLoginFragment(event.getConfig());
    }

    public void callARGameLoginFragment(ARGameLoginConfig launch_config) {
        // Gets the contribution login title and is committed with state loss allowed.
        launch_config = injectTitleIntoConfig(launch_config, getString(R.string.title_contribution_login));
        Fragment fragment = Inject.getInstance().getARGameLoginFragment(launch_config);
        changeFragment(fragment, "ARGameLoginFgmt", true, true, true);
    }

    public void onEventMainThread(ShowARGameRegistrationEvent event) {
        callARGameRegistrationFragment(event.getConfig());
    }

    public void callARGameRegistrationFragment(ARGameRegistrationConfig registration_config) {
        // Reuses the contribution registration title for the AR game registration screen.
        registration_config = injectTitleIntoConfig(registration_config, getString(R.string.title_contribution_register));
        Fragment fragment = Inject.getInstance().getARGameRegistrationFragment(registration_config);
        changeFragment(fragment, "ARGameRegistrationFgmt", true, true);
    }

    public void onEventMainThread(ShowARGameUserSettingsEvent event) {
        // This screen and the next two AR game screens are all committed with state loss allowed.
        Fragment fragment = Inject.getInstance().getARGameUserSettingsFragment(event.getConfig());
        changeFragment(fragment, "ARGameUserSettingsFgmt", true, true, true);
    }

    public void onEventMainThread(ShowArGameHistoryListEvent event) {
        Fragment fragment = Inject.getInstance().getARGameHistoryListFragment(event.getConfig());
        changeFragment(fragment, "ARGameHistoryListFgmt", true, true, true);
    }

    public void onEventMainThread(ShowArGameShoppingItemListEvent event) {
        Fragment fragment = Inject.getInstance().getARGameShoppingItemListFragment(event.getConfig());
        changeFragment(fragment, "ARGameShoppingItemListFgmt", true, true, true);
    }

    public void onEventMainThread(ShowGameListEvent event) {
        callGameListFragment(event.getConfig());
    }

    public void callGameListFragment(ARGameListConfig launch_config) {
        Fragment fragment = Inject.getInstance().getGameListFragment(launch_config);
        changeFragment(fragment, "GameListFgmt", true, true);
    }

    public void onEventMainThread(SelectedGameEvent event) {
        callGameDetailed(event.getConfig());
    }

    private void callGameDetailed(ARGameDetailedConfig launch_config) {
        Fragment fragment = Inject.getInstance().getGameDetailedFragment(launch_config);
        changeFragment(fragment, "GameDetailedFgmt", true, true);
    }

    public void onEventMainThread(ShowGalleryListEvent event) {
        callGalleryList(event.getConfig());
    }

    public void callGalleryList(GalleryListConfig launch_config) {
        Fragment frag = GalleryListFragment.newInstance(launch_config);
        changeFragment(frag, "GalleryListFgmt", true, true);
    }

    public void onEventMainThread(ShowWastePickupListEvent event) {
        callWastePickupList(event.getConfig());
    }

    public void callWastePickupList(WastePickupListConfig launch_config) {
        Fragment fragment = Inject.getInstance().getWastePickupListFragment(launch_config);
        changeFragment(fragment, "WastePickupListFgmt", true, true);
    }

    public void onEventMainThread(ShowWebSiteExternalEvent event) {
        callWebsiteExternal(event.getConfig());
    }

    public void callWebsiteExternal(WebSiteConfig launch_config) {
        // A null config throws before anything starts. The URL is opened by whichever app handles
        // ACTION_VIEW.
        if (launch_config == null) throw new IllegalArgumentException("config must not be null");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launch_config.url()));
        // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void onEventMainThread(ShowWebSiteEvent event) {
        callWebSite(event.getConfig());
    }

    public void callWebSite(WebSiteConfig launch_config) {
        Fragment frag = WebSiteFragment.newInstance(launch_config);
        changeFragment(frag, "WebSiteFgmt", true, true);
    }

    public void onEventMainThread(SelectedOverlayEvent event) {
        callOverlayDetailed(event.getConfig());
    }

    public void callOverlayDetailed(OverlayDetailedConfig launch_config) {
        Fragment fragment = Inject.getInstance().getOverlayDetailedFragment(launch_config);
        changeFragment(fragment, "OvlDetFgmt", true, true);
    }

    public void onEventMainThread(ShowMapEvent event) {
        callMap(event.getConfig());
    }

    public void callMap(MapAndArConfig launch_config) {
        // Tagged MapFgmtV25, the tag onFragmentInteraction looks up when delivering map filter
        // results.
        Fragment frag = MapFragmentCm.newInstance(launch_config);
        changeFragment(frag, "MapFgmtV25", true, true);
    }

    @Override
    public void onFragmentInteraction(int applyChanges, int flag, MapAndArConfig config,
                                      List<RealmlessPoi> poi, List<OverlaxDetailedPm> overlays,
                                      List<Defect> reports, PoiListConfig listConfig,
                                      List<PoiOrOverlaxPm> poiOrOverlaxPmList, int maxPois) {
        // flag: 0 = map, 1 = list; applyChanges: 1 = data, -1 = error
        if (flag == 0) {
            // Routes a filter result to the map or list fragment found by tag; if that fragment is
            // not present, nothing happens. Each found fragment gets its filter closed.
            // applyChanges 1 then applies the data and -1 shows the error with maxPois, while any
            // other value only closes the filter. For the map, a null reports list selects POI and
            // overlay markers and a non-null one selects defect markers.
            MapFragmentV25 mapFragment =
                    (MapFragmentV25) getSupportFragmentManager().findFragmentByTag("MapFgmtV25");

            if (mapFragment != null) {
                mapFragment.closeFilter();
                if (applyChanges == 1) {
                    if (reports == null) mapFragment.updatePoiAndOverlayMarkers(config, poi, overlays);
                    else mapFragment.updateDefectMarkers(config, reports);
                } else if (applyChanges == -1) {
                    mapFragment.showError(config, maxPois);
                }
            }
        } else if (flag == 1) {
            PoiListFragmentV25 poiListFragment = (PoiListFragmentV25) getSupportFragmentManager()
                    .findFragmentByTag("PoiListFgmt");

            if (poiListFragment != null) {
                poiListFragment.closeFilter();
                if (applyChanges == 1) {
                    // poiOrOverlaxPmList must not be null when applyChanges is 1, because its size
                    // is logged before the list is updated.
                    Log.d(TAG, "poo data size: " + poiOrOverlaxPmList.size());
                    poiListFragment.updateListData(listConfig, poiOrOverlaxPmList);
                } else if (applyChanges == -1) {
                    poiListFragment.showError(listConfig, maxPois);
                }
            }
        }
    }

    public void onEventMainThread(ShowNewsAreaArticleListEvent event) {
        callNewsAreaArticleList(event.getConfig());
    }

    public void callNewsAreaArticleList(NewsAreaArticleListConfig launch_config) {
        Fragment fragment = Inject.getInstance().getNewsAreaArticleListFragment(launch_config);
        changeFragment(fragment, "NewsAreaArtLstFgmt", true, true);
    }

    public void onEventMainThread(SelectedDefectGroupCreateDefectEvent event) {
        callDefectCreateDefect(event.getConfig());
    }

    public void callDefectCreateDefect(DefectCreationConfig launch_config) {
        // Check if user is logged in.
        int userId = Prefs.INSTANCE.getInt("userId", -1);
        // A missing userId (-1) is replaced by the configured standard defect user id and stored,
        // so later calls skip this step.
        if (userId == -1) {
            // API user id is not set - use standard user id.
            userId = this.getResources().getInteger(R.integer.cfg_defect_standard_user_id);
            Prefs.INSTANCE.putInt("userId", userId);
        }
        // If the id is still negative and the view config is absent or not a demonstration app, a
        // notice is shown, the defect login screen is requested through an event and the form is
        // not opened. For example, a configured standard id of -1 sends every such call down this
        // path.
        if (userId < 0 && (launch_config.viewConfig() == null || !launch_config.viewConfig().demonstrationApp())) {
            Notice.showLong(context, R.string.defect_info_error_not_logged_in);
            EventBus.getDefault().post(
                    new SelectedDefectGroupSettingsEvent(
                            DefectSettingLoginConfig.builder()
                                    .loginCityId(Flavor.PRIMARY_DEFECT_CITY_ID)
                                    .livemessageCityId(launch_config.cityId())
                                    .build(),
                            3));
            return;
        }
        // Logged in or in the demonstration app - directly show form.
        launch_config = injectTitleIntoConfig(launch_config, getString(R.string.title_create_defect));
        Fragment frag = Inject.getInstance().getDefectCreationFragment(launch_config);
        changeFragment(frag, "DefectCreateDefFgmt", true, true);
    }

    public void onEventMainThread(SelectedDefectSettingRegisterEvent event) {
        callDefectSettingRegister(event.getConfig());
    }

    public void callDefectSettingRegister(DefectSettingRegisterConfig registration_config) {
        // Gets the register title before the fragment is built, so the screen opens with that app
        // bar title.
        registration_config = injectTitleIntoConfig(registration_config, getString(R.string.title_register));
        Fragment fragment = Inject.getInstance().getDefectSettingRegisterFragment(registration_config);
        changeFragment(fragment, "DefectSettingRegFgmt", true, true);
    }

    public void onEventMainThread(SelectedDefectGroupSettingsEvent event) {
        callDefectSettings(event.getConfig());
    }

    public void callDefectSettings(DefectSettingLoginConfig login_config) {
        login_config = injectTitleIntoConfig(login_config, getString(R.string.title_login));
        Fragment fragment = Inject.getInstance().getDefectSettingLoginFragment(login_config);
        changeFragment(fragment, "DefectSettingsFgmt", true, true);
    }

    public void onEventMainThread(SelectedDefectCommentEvent event) {
        callDefectCommentDetailed(event.getConfig());
    }

    public void callDefectCommentDetailed(DefectCommentDetailedConfig launch_config) {
        launch_config = injectTitleIntoConfig(launch_config, getString(R.string.title_defect_comment_detailed));
        Fragment frag = DefectCommentDetailedFragment.newInstance(launch_config);
        changeFragment(frag, "DefectComListFgmt", true, true);
    }

    public void onEventMainThread(SelectedDefectGroupDefectListEvent event) {
        callDefectList(event.getConfig());
    }


    public void callDefectList(DefectListConfig launch_config) {
        Fragment fragment = Inject.getInstance().getDefectListFragment(launch_config);
        changeFragment(fragment, "DefectListFgmt", true, true);
    }

    public void onEventMainThread(SelectedDefectEvent event) {
        callDefectDetailed(event.getConfig());
    }

    public void callDefectDetailed(DefectDetailedConfig config) {
        config = injectTitleIntoConfig(config, getString(R.string.title_details));
        Fragment fragment = Inject.getInstance().getDefectDetailedFragment(config);
        changeFragment(fragment, "DefectDetFgmt", true, true);
    }

    public void onEventMainThread(ShowWiFiEvent event) {
        callWiFi(event.getConfig());
    }

    public void callWiFi(WiFiConfig launch_config) {
        // Opens the Wi-Fi screen only when Check.wifiAccess succeeds; otherwise the reason's
        // message is shown.
        Outcome outcome = Check.wifiAccess();
        if (outcome.isOk()) {
            Fragment fragment = WiFiFragment.newInstance(launch_config);
            changeFragment(fragment, "WiFiFgmt", true, true);
        } else {
            Notice.show(context, outcome.reason().getMessageRes());
        }
    }

    public void onEventMainThread(ShowArEvent event) {
        Outcome outcome = Check.augmentedReality();
        if (outcome.isOk()) {
            Intent mapAndArIntent = new Intent(this, Area20MainActivity.class);
            MapAndArConfig configInjected = injectTitleIntoConfig(event.getConfig(), getString(R.string.title_augmented_reality));
            // The overlay count is forced to 0 when AR overlays are unavailable. When overlays are
            // available and the config asks for zero or a negative number, it is raised to 4. For
            // example, overlayQty 0 with overlays becomes 4, while 7 stays 7.
            if (!Check.arOverlays()) {
                configInjected = configInjected.toBuilder()
                        .overlayQty(0)
                        .build();
            } else if (configInjected.overlayQty() <= 0) {
                configInjected = configInjected
                        .toBuilder()
                        .overlayQty(4)
                        .build();
            }
            // The adjusted config travels as the "config" extra, like the other Area20MainActivity
            // launches.
            mapAndArIntent.putExtra("config", configInjected);
            startActivity(mapAndArIntent);
        } else {
            Notice.show(context, outcome.reason().getMessageRes());
        }
    }

    public void onEventMainThread(SelectedEventRealmEvent event) {
        callEventList(event.getConfig());
    }

    private void callEventList(EventListConfig launch_config) {
        // The event list always opens with the calendar title, whatever title the config carried.
        EventListConfig configInjected = injectTitleIntoConfig(launch_config, getString(R.string.title_calendar));
        Fragment frag = Inject.getInstance().getEventListFragment(configInjected);
        changeFragment(frag, "EventListFgmt", true, true);
    }

    public void onEventMainThread(SelectedEventEvent event) {
        callEventDetailed(event.getConfig());
    }

    private void callEventDetailed(EventDetailedConfig launch_config) {
        Fragment frag = Inject.getInstance().getEventDetailedFragment(launch_config);
        changeFragment(frag, "EventDetailedFgmt", true, true);
    }

    public void onEventMainThread(ShowMainCategoriesEvent event) {
        callMainCategoryList(event.getConfig());
    }

    private void callMainCategoryList(MainCategoryListConfig launch_config) {
        launch_config = injectTitleIntoConfig(launch_config, getString(R.string.title_maincategories));
        Fragment frag = MainCategoryListFragment.newInstance(launch_config);
        changeFragment(frag, "MainCatListFgmt", true, true);
    }

    public void onEventMainThread(SelectedMainCategoryEvent event) {
        // A main category selection opens the sub category selection through
        // callSubCategorySelection and keeps its allowStateLoss handling.
        callSubCategorySelection(event.getConfig());
    }

    private void callSubCategoryList(SubCategoryListConfig launch_config) {
        Fragment frag = SubCategoryListFragment.newInstance(launch_config);
        changeFragment(frag, "SubCatListFgmt", true, true);
    }

    public void onEventMainThread(SelectedSubCategoryEvent event) {
        // A sub category selection opens the POI list under the PoiListFgmt tag, which
        // onFragmentInteraction looks up for list results.
        callPoiList(event.getConfig());
    }

    private void callPoiList(PoiListConfig launch_config) {
        Fragment frag = Inject.getInstance().getPoiListFragment(launch_config);
        changeFragment(frag, "PoiListFgmt", true, true);
    }

    public void onEventMainThread(SelectedPoiEvent event) {
        callPoiDetailed(event.getConfig());
    }

    private void callPoiDetailed(PoiDetailedConfig launch_config) {
        Fragment frag = Inject.getInstance().getPoiDetailedFragment(launch_config);
        // allowStateLoss in the config selects commitAllowingStateLoss for the POI detail screen.
        if (launch_config.allowStateLoss()) {
            changeFragment(frag, "PoiDetailedFgmt", true, true, true);
        } else {
            changeFragment(frag, "PoiDetailedFgmt", true, true);
        }
    }


    public void onEventMainThread(ShowHomescreenEvent event) {
        callShowHomescreen(event.getConfig(), true);
    }

    public void callShowHomescreen(HomescreenConfig launchConfig, boolean popBackStack) {
        // Returns to the homescreen. It optionally empties the back stack, replaces the container
        // without a back stack entry, closes the panels, resyncs the drawer icon and refreshes the
        // pages of both panels.
        log.debug("callShowHomescreen() called with: " + "config = [" + launchConfig + "], popBackStack = [" + popBackStack + "]");
        FragmentManager fragmentManager = getSupportFragmentManager();

        log.debug("Returning to homescreen");

        if (popBackStack) {
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry. An
            // IllegalStateException here is printed, and the homescreen is still shown.
            try {
                // may throw if the fragment manager is in an inconsistent state
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        Fragment fragment = Inject.getInstance().getHomescreenGridFragment(launchConfig);

        // With no back stack entry, back on the homescreen goes to the exit logic in
        // onBackPressed. commitAllowingStateLoss lets this run even after the state has been
        // saved.
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment, "HomescreenFgmt")
                .commitAllowingStateLoss();

        // Closes the panels before both panels have their pages rebuilt below.
        panelsManager.closeAllPanels();

        mDrawerToggle.syncState(); // sync the drawer open/close icon state

        // Update panel pages
        panelsManager.updatePanelPagesForPanel(R.id.current_panel_menuitem);
        panelsManager.updatePanelPagesForPanel(R.id.visits_panel_menuitem);
    }


    public void onEventMainThread(ShowDefectOverviewEvent event) {
        callLivemessageOverview(event.getConfig());
    }

    public void callLivemessageOverview(DefectOverviewConfig launchConfig) {
        Fragment frag = DefectOverviewGridFragment.newInstance(launchConfig);
        changeFragment(frag, "LivemsgOvvwFgmt", true, true);
    }

    public void onEventMainThread(ShowContributionOverviewEvent event) {
        callContributionOverview(event.getConfig());
    }

    public void callContributionOverview(ContributionOverviewConfig launchConfig) {
        launchConfig = injectTitleIntoConfig(launchConfig, getString(R.string.title_contribution));
        Fragment frag = ContributionOverviewGridFragment.newInstance(launchConfig);
        changeFragment(frag, "ContribOvvwFgmt", true, true);
    }

    public void onEventMainThread(SelfieUpdateCompletedEvent event) {
        // Dismiss progress dialog.
        DialogBuilder.dismiss(-100);
    }

    public void onEventMainThread(SelectedContributionGroupContributionCreationEvent event) {
        callContributionCreation(event.getConfig());
    }

    public void callContributionCreation(ContributionCreationConfig launch_config) {
        // Show login/registration window if user is not logged in.
        if (!launch_config.viewConfig().demonstrationApp()) {
            int userId = Prefs.INSTANCE.getInt("userId", -1);
            String userToken = Prefs.INSTANCE.getString("userToken", null);
            if (!(userId > 0 && userToken != null && !userToken.isEmpty())) {
                Notice.showLong(this, R.string.contribution_info_error_not_logged_in);
                callContributionLogin(ContributionLoginConfig.builder().build());
                return;
            }
        }

        Fragment frag = ContributionCreationFragment.newInstance(launch_config);
        changeFragment(frag, "ContributionCreationFgmt", true, true);
    }

    public void onEventMainThread(SelectedContributionGroupContributionRegistrationEvent event) {
        callContributionRegistration(event.getConfig());
    }

    public void callContributionRegistration(ContributionRegistrationConfig registration_config) {
        registration_config = injectTitleIntoConfig(registration_config, getString(R.string.title_contribution_register));
        Fragment frag = ContributionRegistrationFragment.newInstance(registration_config);
        changeFragment(frag, "ContributionRegistrationFgmt", true, true);
    }

    public void onEventMainThread(SelectedContributionGroupContributionLoginEvent event) {
        callContributionLogin(event.getConfig());
    }

    public void callContributionLogin(ContributionLoginConfig login_config) {
        login_config = injectTitleIntoConfig(login_config, getString(R.string.title_contribution_login));
        Fragment frag = ContributionLoginFragment.newInstance(login_config);
        changeFragment(frag, "ContributionLoginFgmt", true, true);
    }

    public void onEventMainThread(SelectedContributionGroupContributionListEvent event) {
        callContributionList(event.getConfig());
    }

    public void callContributionList(ContributionListConfig launch_config) {
        Fragment frag = ContributionListFragment.newInstance(launch_config);
        changeFragment(frag, "ContributionListFgmt", true, true);
    }

    public void onEventMainThread(SelectedContributionEvent event) {
        callContributionDetailed(event.getConfig());
    }

    public void callContributionDetailed(ContributionDetailedConfig launch_config) {
        launch_config = injectTitleIntoConfig(launch_config, getString(R.string.title_details));
        Fragment frag = ContributionDetailedFragment.newInstance(launch_config);
        changeFragment(frag, "ContributionDetFgmt", true, true);
    }

    public void onEventMainThread(ChangeAppBarTitleEvent event) {
        // Needs toolbarParams to be set already. It updates the action bar title and the stored
        // params, while the custom title view keeps its text until changeToolbarDesign runs again.
        if (event != null && event.getTitle() != null && toolbarParams != null) {

            // Update app bar title (the one from the ActionBar)
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(event.getTitle());
            }

            toolbarParams.setTitle(event.getTitle());
        }
    }

    public void onEventMainThread(ShowArticleCategoriesEvent event) {
        callArticleCategoryList(event.getConfig());
    }

    private void callArticleCategoryList(ArticleCategoryListConfig launch_config) {
        Fragment fragment = ArticleCategoryListFragment.newInstance(launch_config);
        changeFragment(fragment, "ArticleCatListFgmt", true, true);
    }

    public void onEventMainThread(SelectedArticleCategoryEvent event) {
        callArticleList(event.getConfig());
    }

    private void callArticleList(ArticleListConfig launch_config) {
        Fragment fragment = Inject.getInstance().getArticleListFragment(launch_config);
        changeFragment(fragment, "ArticleListFgmt", true, true);
    }

    public void onEventMainThread(SelectedArticleEvent event) {
        callArticleDetailed(event.getConfig());
    }

    private void callArticleDetailed(ArticleDetailedConfig launch_config) {
        launch_config = injectTitleIntoConfig(launch_config, getString(R.string.title_details));
        Fragment fragment = Inject.getInstance().getArticleDetailedFragment(launch_config);
        changeFragment(fragment, "ArticleDetailedFgmt", true, true);
    }

    public void onEventMainThread(ShowNoticeEvent event) {
        // Empty or null text is ignored.
        if (event != null && TextX.notEmpty(event.getText())) {
            Notice.show(context, event.getText());
        }
    }

    public void onEventMainThread(SalesInviteEvent event) {
        // Always opens the sales invite with a default config; nothing is read from the event.
        SalesInviteConfig config = SalesInviteConfig.builder().build();
        Fragment fragment = Inject.getInstance().getSalesInviteFragment(config);
        changeFragment(fragment, "SalesInviteFragment", true, true);
    }

    // addToBackStack=true, shouldAnimate=true for classic navigation
    private void changeFragment(Fragment fragment, String tag, boolean addToBackStack, boolean shouldAnimate) {
        changeFragment(fragment, tag, addToBackStack, shouldAnimate, false);
    }

    // allowStateLoss=true commits with commitAllowingStateLoss() instead of commit().
    // Only set it where commit() is actually a problem, because commit() throws an
    // IllegalStateException for a reason when you are in an illegal state.
    private void changeFragment(Fragment fragment, String tag, boolean addToBackStack, boolean shouldAnimate, boolean allowStateLoss) {
        // Replaces whatever is in the container and tags the fragment, so findFragmentByTag
        // elsewhere finds the latest screen of each kind. The same tag names the back stack entry.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag);

        if (addToBackStack) {
            trans.addToBackStack(tag);
        }

        if (shouldAnimate) {
            // Sets the transaction's slide animations through FragmentAnimator.
            FragmentAnimator.animateSlideWithBackAnim(trans);
        }

        // Commit transaction.
        if (allowStateLoss) {
            trans.commitAllowingStateLoss();
        } else {
            trans.commit();
        }

        // Every screen change closes the open panels.
        panelsManager.closeAllPanels();
    }

    public void onEventMainThread(PoiUpdateCompletedEvent event) {
        // The progress dialog is dismissed only when startSync has created one. The success notice
        // is shown in either case, including after the automatic sync, which has no dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Notice.show(context, R.string.all_sync_info_sync_successful);
    }

    public void onEventMainThread(SyncMapDataFailedEvent event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The throwable is logged as a warning when present, and the failure notice is shown
        // either way.
        if (event.getThrowable() != null) {
            log.warn(event.getThrowable().toString());
        }
        Notice.show(context, R.string.all_sync_info_sync_failed);
    }

    public void onEventMainThread(LoadingUpdateInformationFailedEvent event) {
        Notice.showLong(context, R.string.auto_sync_failed);
    }

    public void restoreActionBar() {
        // Assumes an action bar is set, which setSupportActionBar in onCreate provides.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    public void startSync() {
        // The dialog uses THEME_HOLO_LIGHT. Its message is wrapped in a font tag with color
        // #333333 and rendered through Html.fromHtml.
        progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setTitle(getString(R.string.all_sync_dialog_title));
        progressDialog.setMessage(Html.fromHtml("<font color=\"#333333\">" +
                getString(R.string.all_sync_dialog_message) + "</font>"));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        // Cancelling the dialog only shows a notice that the sync has not finished; the queued
        // jobs keep running.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Notice.showLong(context, R.string.all_sync_info_sync_not_finished);
            }
        });
        progressDialog.show();

        updateData(context);
    }

    public static void updateData(Context context) {

        // Static, so it can be called without an activity. It queues the map data sync and, when
        // the waste calendar or waste reminder push is enabled, the waste type and waste district
        // loads for the configured waste realm.
        App.getInstance().getJobManager().addJob(
                new SyncMapDataJob2(Flavor.HP_ID, Flavor.MAP_REALM_ID, context));

        if (Check.wasteCalendar() || Check.wasteReminderPush()) {
            updateWasteTypes();
            updateWasteDistricts();
        }

    }

    private static void updateWasteDistricts() {
        App.getInstance().getJobManager().addJob(
                new LoadWasteDistrictsRemoteJob2(
                        Flavor.HP_ID,
                        Flavor.getInt(R.integer.cfg_api_waste_realm_id)
                )
        );
    }

    private static void updateWasteTypes() {
        App.getInstance().getJobManager().addJob(
                new LoadWasteTypesRemoteJob2(
                        Flavor.HP_ID,
                        Flavor.getInt(R.integer.cfg_api_waste_realm_id)
                )
        );
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs before the menu is shown, so the icon tints follow the current toolbarParams.
        tintOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        log.debug("onCreateOptionsMenu() called with: " + "menu = [" + menu + "]");

        // The menu is inflated here, so every supportInvalidateOptionsMenu call rebuilds the menu
        // and redraws the badges from the stored counts.
        getMenuInflater().inflate(R.menu.main, menu);
        //  Current Panel Badge Presentation //
        final MenuItem currentPanelMenuItem = menu.findItem(R.id.current_panel_menuitem);
        // Don't present badge if the unread count is <= 0
        int currentUnreadCount = currentPanelTotalUnreadCount > 0 ? currentPanelTotalUnreadCount : Integer.MIN_VALUE;
        // Badges are only drawn for items that are both enabled and visible. The current panel
        // uses a custom badge layout and colors.
        if (currentPanelMenuItem.isEnabled() && currentPanelMenuItem.isVisible()) {
            ActionItemBadge.update(this, currentPanelMenuItem, currentPanelMenuItem.getIcon(),
                    new BadgeStyle(
                            BadgeStyle.Style.DEFAULT,
                            R.layout.menu_action_item_badge,
                            ContextCompat.getColor(context, R.color.action_item_badge_bg),
                            ContextCompat.getColor(context, R.color.action_item_badge_bg_pressed),
                            ContextCompat.getColor(context, R.color.action_item_badge_text)
                    ),
                    currentUnreadCount);
        }

        // Visits Panel Badge Presentation //
        final MenuItem visitsPanelMenuItem = menu.findItem(R.id.visits_panel_menuitem);
        // Don't present badge if the unread count is <= 0
        int visitsUnreadCount = visitsPanelTotalUnreadCount > 0 ? visitsPanelTotalUnreadCount : Integer.MIN_VALUE;

        // The visits panel badge uses the library's red style, with the same rule for counts of
        // zero or below.
        if (visitsPanelMenuItem.isEnabled() && visitsPanelMenuItem.isVisible()) {
            ActionItemBadge.update(this, visitsPanelMenuItem, visitsPanelMenuItem.getIcon(),
                    ActionItemBadge.BadgeStyles.RED,
                    visitsUnreadCount);
        }

        // Resets the action bar to standard navigation with titles shown after each menu build.
        restoreActionBar();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Panel items toggle their panel. Every item is still passed to the superclass, and its
        // result is returned.
        if (id == R.id.current_panel_menuitem || id == R.id.visits_panel_menuitem) {
            panelsManager.togglePanelOpenState(id);
        }
        return super.onOptionsItemSelected(item);
    }

    public void onEventMainThread(final VisitsPanelTotalUnreadCountChangedEvent event) {
        log.debug("onEventMainThread() called with: " + "event = [" + event + "]");
        if (event != null) {
            // Storing the count and invalidating the menu makes onCreateOptionsMenu rebuild the
            // badge. The item is then shaken over 3000 ms through angles that shrink from 25 to 6
            // degrees each way before it settles at 0.
            visitsPanelTotalUnreadCount = event.getTotalUnreadCount();
            supportInvalidateOptionsMenu();

            // Rotate the action item on total unread count changes
            AnimateX.rotate(
                    this, R.id.visits_panel_menuitem, 3000 /* 3sec */, 0.0f,
                    25f, -25f,
                    25f, -25f,
                    15f, -15f,
                    6f, -6f,
                    0.0f
            );
        }
    }

    public void onEventMainThread(final CurrentPanelTotalUnreadCountChangedEvent event) {
        log.debug("onEventMainThread() called with: " + "event = [" + event + "]");
        if (event != null) {
            // The current panel count also drives the launcher icon badge, which the visits count
            // does not.
            currentPanelTotalUnreadCount = event.getTotalUnreadCount();
            supportInvalidateOptionsMenu();
            updateLauncherBadge(getApplicationContext(), event.getTotalUnreadCount());
        }
    }

    public static void updateLauncherBadge(Context context, int unreadCount) {
        // Does nothing for a null context or when the flavor disables launcher badges. A positive
        // count is applied, and zero or less removes the badge; for example, 5 shows 5 and 0
        // clears it.
        if (Ensure.ifNotNull(context, "context was null, doing nothing") && Flavor.getBool
                (R.bool.cfg_use_launcher_icon_badge)) {
            if (unreadCount > 0) {
                ShortcutBadger.applyCount(context.getApplicationContext(), unreadCount);
            } else {
                ShortcutBadger.removeCount(context.getApplicationContext());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Handle fragments.
        getSupportFragmentManager().executePendingTransactions();

        Fragment wiFiFragment = getSupportFragmentManager().findFragmentByTag("WiFiFgmt");
        // A visible Wi-Fi screen may consume the back press; when its onBackPressed returns true,
        // nothing else happens.
        if (wiFiFragment != null && wiFiFragment.isVisible() && wiFiFragment instanceof WiFiFragment) {
            if (((WiFiFragment) wiFiFragment).onBackPressed()) {
                return;
            }
        }

        ARGameUserSettingsFragment arGameUserSettingsFragment = (ARGameUserSettingsFragment) getSupportFragmentManager().findFragmentByTag("ARGameUserSettingsFgmt");
        // The AR game settings screen is told about the press but cannot consume it, so handling
        // continues below.
        if (arGameUserSettingsFragment != null && arGameUserSettingsFragment.isVisible()) {
            arGameUserSettingsFragment.onBackPressed();
        }

        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            // With entries on the back stack, the superclass pops one and handling ends.
            super.onBackPressed();
            return;
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            Fragment homescreenFgmt = getSupportFragmentManager().findFragmentByTag("HomescreenFgmt");
            // With an empty stack and no visible homescreen, the homescreen is requested by event.
            // The press still continues to the exit check below, so it also arms the double-press
            // window.
            if (homescreenFgmt == null || !(homescreenFgmt instanceof HomescreenGridFragment) || !homescreenFgmt.isVisible()) {
                log.debug("falling back to homescreen because backstack is entry and we are not on homescreen");
                EventBus.getDefault().post(new FallbackToHomescreenEvent());
            }
        }

        // A second press within the window reaches the superclass, which closes the activity
        // because the back stack is empty.
        if (doubleClickedBackButton) {
            super.onBackPressed();
            return;
        }

        // The first press arms the flag and shows the close warning, and the posted runnable
        // clears the flag after 2000 ms.
        this.doubleClickedBackButton = true;

        Notice.show(context, R.string.all_info_close_on_back_warning);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleClickedBackButton = false;
            }
        }, 2000);
    }

    /**
     * Sets the toolbar object to be edited and changes the toolbar design according to the
     * toolbarParams object
     *
     * @param toolbarParams toolbar with changed ui design parameters
     */
    @Override
    public void setToolbarParamsAndUpdate(ToolbarParams toolbarParams) {
        this.toolbarParams = toolbarParams;
        changeToolbarDesign();
    }

    /**
     * Change the app bar design (color, title, size, position, text size, text color, icon size,
     * icon color, ...) according to a parameter object
     */
    private void changeToolbarDesign() {
        // Without params there is nothing to apply. The method is called again through
        // setToolbarParamsAndUpdate once params arrive.
        if (toolbarParams == null) {
            log.warn("toolbarParams was null, doing nothing");
            return;
        }

        // Change background
        getSupportActionBar().setBackgroundDrawable(toolbarParams.getBackgroundDrawable());

        // Change title font, title text and visisbility
        // Only show app bar title if it is not empty
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The action bar's own title is always hidden and the custom title view takes its place. A
        // null title leaves that view as it was, while an empty title makes it visible with empty
        // text.
        if (toolbarParams.getTitle() != null) {
            // The bold font is loaded from assets/fonts under the configured name on every redraw.
            Typeface typeFaceBold = Typeface.createFromAsset(App.getContext().getAssets(),
                    "fonts/" + getString(R.string.cfg_font_name_bold)
            );
            toolbarTitle.setTypeface(typeFaceBold);
            toolbarTitle.setText(toolbarParams.getTitle());
            toolbarTitle.setVisibility(View.VISIBLE);
        }

        if (Flavor.getBool(R.bool.cfg_use_toolbar_logo)) {
            // The logo is shown only when the flavor uses it, the title is null or empty and a
            // logo drawable is present; in every other case it is hidden. With the sales town
            // adaptation enabled, the header image from SalesConfig is loaded into the logo view
            // and the app bar background becomes plain white.
            if ((toolbarParams.getTitle() == null || toolbarParams.getTitle().length() == 0)
                    && toolbarParams.getLogoDrawable() != null) {

                // Only show logo if there is no title
                if (toolbarParams.getTitle() != null && toolbarParams.getTitle().length() != 0) {
                    toolbarLogo.setVisibility(View.GONE);
                } else {
                    if (Flavor.getBool(R.bool.cfg_sales_adapt_app_bar_to_current_town_enabled)) {
                        //Get current town logo
                        ImageView logoView = toolbarLogo;
                        String header = SalesConfig.getInstance().getHeader();
                        ImageLoader.getInstance().displayImage(header, logoView);

                        // Use a plain white background behind the town logo
                        int bgColor = (Color.WHITE);
                        Drawable bgDrawable = new ColorDrawable(bgColor);
                        getSupportActionBar().setBackgroundDrawable(bgDrawable);
                    }
                    toolbarLogo.setVisibility(View.VISIBLE);
                }
            } else {
                toolbarLogo.setVisibility(View.GONE);
            }
        } else {
            toolbarLogo.setVisibility(View.GONE);
        }

        // Change TextView App Bar Elements (e.g. the back button label)
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Toolbar children are styled by type. Image buttons such as the navigation button get
            // the menu icon color with SRC_IN, which keeps the icon's shape and replaces its
            // color, and text views get the title color and size.
            View v = toolbar.getChildAt(i);

            //Step 1 : Changing the color of back button (or open drawer button).
            if (v instanceof ImageButton) {
                //Action Bar back button
                ImageButton imageButton = ((ImageButton) v);

                imageButton.getDrawable().clearColorFilter();
                PorterDuffColorFilter newImageColorFilter =
                        new PorterDuffColorFilter(toolbarParams.getElementMenuIconColor(), PorterDuff.Mode.SRC_IN);
                imageButton.getDrawable().setColorFilter(newImageColorFilter);
            } else if (v instanceof TextView) {
                TextView textView = (TextView) v;
                textView.setTextColor(toolbarParams.getTitleColor());
                textView.setTextSize(toolbarParams.getTitleSize());
            }
        }

        // Change app bar menu items icon color
        Menu menu = toolbar.getMenu();
        // Toolbar menu icons get the action icon color, the same tint onPrepareOptionsMenu
        // applies.
        tintOptionsMenu(menu);

    }

    /**
     * Tint the (setting) icons of the menu items to the color getElementActionIconColor() in toolbarParams
     */
    private void tintOptionsMenu(Menu menu) {
        if (toolbarParams == null) {
            log.warn("toolbarParams was null, doing nothing");
            return;
        }

        // Items without an icon are skipped. Each remaining icon gets an SRC_IN filter in the
        // action icon color, replacing any earlier filter.
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem.getIcon() != null) {
                menuItem.getIcon().clearColorFilter();
                PorterDuffColorFilter newColorFiler =
                        new PorterDuffColorFilter(toolbarParams.getElementActionIconColor(), PorterDuff.Mode.SRC_IN);
                menuItem.getIcon().setColorFilter(newColorFiler);
            }
        }
    }

    private static <T extends IConfig> T injectTitleIntoConfig(final T configWithoutTitle, final
    String text) {
        // Returns the config produced by withViewConfig, with the given app bar title set in its
        // view config. The config must carry a non-null view config because toBuilder is called on
        // it, and the unchecked cast relies on withViewConfig returning the same config type.
        return (T) configWithoutTitle.withViewConfig(
                configWithoutTitle
                        .viewConfig()
                        .toBuilder()
                        .appBarTitle(text)
                        .build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards every permission result to PermissionHelper.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
    }

    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads a Noxification from the intent extra, shows its title and message as toasts
            // and posts InAppNoxificationEvent, whose handler shows the in-app view. A null intent
            // or extra stops at the Ensure checks.
            log.debug("onReceive() called with: " + "context = [" + context + "], intent = [" + intent + "]");
            if (Ensure.ifNotNull(intent, "intent is null")) {
                Noxification noxification = intent.getParcelableExtra("de.elveria.shawaste.NOTIFICATION");
                if (Ensure.ifNotNull(noxification, "notification is null")) {
                    log.debug("Noxification in App: Title: " + noxification.title());
                    Toast.makeText(context, noxification.title() + "\n" + noxification.message(), Toast.LENGTH_LONG).show();
                    Toast.makeText(context, noxification.title() + "\n" + noxification.message(), Toast.LENGTH_LONG).show();

                    EventBus.getDefault().post(new InAppNoxificationEvent(noxification));
                }
            }
        }
    };


    private BroadcastReceiver regionPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in onResume and unregistered in onPause. Each broadcast reloads the
            // latest POI visits from the default Realm configuration and filters them. If any
            // remain, it shows a toast and refreshes the visits panel; for example, one visit
            // shows its POI name and three visits show the count 3.
            log.debug("onReceive() called with: " + "context = [" + context + "], intent = [" + intent + "]");
            if (Ensure.ifNotNull(intent, "intent is null")) {
                RegionPushDataManager regionPushDataManager = new RegionPushDataManager(
                        RealmHelper.getDefaultRealmConfiguration());
                // Get all pois that were recorded in range in our list (poi metas and pois)
                List<PoiVisitPm> poiVisits = regionPushDataManager.getLatestPoiVisits();
                // filter out all pois that are in the blacklist and only keep the ones we want to notify
                List<PoiVisitPm> filteredPoiVisits = regionPushDataManager.filterPoiVisitsList(poiVisits);
                // A null or empty filtered list leaves the UI untouched.
                if (filteredPoiVisits != null && !filteredPoiVisits.isEmpty()) {
                    // show a toast that pois are in range
                    Toast.makeText(context, filteredPoiVisits.size() == 1 ? getString(R.string.all_info_poi_in_range_format,
                            filteredPoiVisits.get(0).poiName()) : getString(R.string.all_info_pois_in_range_format,
                            filteredPoiVisits.size()), Toast.LENGTH_LONG).show();

                    // Update visits panel pages
                    panelsManager.updatePanelPagesForPanel(R.id.visits_panel_menuitem);
                }
            }
        }
    };


}
