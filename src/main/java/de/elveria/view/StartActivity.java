/*
 * Startup screen that decides where the app goes next. If the flavor disables POI sync, it only
 * queues the waste-district and waste-type loading jobs and forwards once both completion events
 * have arrived. Otherwise it runs version migrations on non-first starts and counts the stored
 * POIs. On a first start, or when no POIs are stored, it may ask the user to sync, and it forwards
 * when the sync completes or its progress dialog is cancelled. forwardToMain chooses the sales
 * login or the main activity and finishes this one.
 */
package de.elveria.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import de.elveria.App;
import de.elveria.BuildConfig;
import de.elveria.R;
import de.elveria.entity.geoxl.realm.MainCategory;
import de.elveria.entity.geoxl.realm.Poi;
import de.elveria.event.PoiUpdateCompletedEvent;
import de.elveria.event.loading.LoadingWasteDistrictsCompletedEvent;
import de.elveria.event.loading.LoadingWasteTypesCompletedEvent;
import de.elveria.job.LoadWasteDistrictsRemoteJob2;
import de.elveria.job.LoadWasteTypesRemoteJob2;
import de.elveria.sales.SalesConfig;
import de.elveria.sales.SalesLoginActivity;
import de.elveria.util.Check;
import de.elveria.util.Flavor;
import de.elveria.util.ImageX;
import de.elveria.util.Notice;
import de.elveria.util.RealmHelper;
import de.elveria.util.permissions.PermissionHelper;
import de.elveria.util.preferences.Prefs;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartActivity extends AppCompatActivity {

    private static final String TAG = "StartActivity";
    Context context;
    ProgressDialog progressDialog;
    /**
     * Defaults to true and is read from preferences only on the sync path. On the waste-only path
     * it stays true, so MainActivity receives isFirstStart=true there.
     */
    boolean isFirstStart = true;
    ImageView splashscreenImage;
    private Logger log;
    /**
     * The two waste flags are set by their completion handlers. Whichever event arrives second
     * triggers forwarding.
     */
    private boolean wasteTypesLoaded;
    private boolean wasteDistrictsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences store opened here is closed again in onPause.
        Prefs.INSTANCE.openDatabase();
        // Sticky registration also delivers events that were posted before this activity
        // registered.
        EventBus.getDefault().registerSticky(this);

        context = this;
        log = LoggerFactory.getLogger(StartActivity.class);

        // With POI sync disabled, both jobs use HP_ID and the configured waste realm id. The early
        // return leaves this screen up until both completion events arrive.
        if (!Flavor.getBool(R.bool.cfg_sync_poi_data_enabled)) {
            App.getInstance().getJobManager()
               .addJob(new LoadWasteDistrictsRemoteJob2(Flavor.HP_ID,
                                                        Flavor.getInt(R.integer
                                                                              .cfg_api_waste_realm_id)));
            App.getInstance().getJobManager()
               .addJob(new LoadWasteTypesRemoteJob2(Flavor.HP_ID,
                                                    Flavor.getInt(R.integer
                                                                          .cfg_api_waste_realm_id)));
            return;
        }

        // The firstStart preference is missing on a fresh install, so it reads as true. It is
        // cleared only when the user starts the sync below.
        isFirstStart = Prefs.INSTANCE.getBoolean("firstStart", true);
        if (!isFirstStart) {
            // Migrations run only on later starts. A fresh install has nothing to migrate.
            doAfterAppUpdate(BuildConfig.VERSION_CODE);
        }

        Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
        // Only the number of stored POIs is needed. Zero marks the data as missing, even on a
        // later start.
        long count = realm.where(Poi.class).findAll().size();
        realm.close();

        boolean pois_missing = count == 0;

        // The sync prompt appears only without a sales login screen and with a sync-button menu.
        // In every other case the activity forwards right away.
        if (!Flavor.getBool(R.bool.cfg_sales_login_screen_enabled) && Flavor.getBool(R.bool.cfg_menu_with_sync_button)) {
            // Wenn erster Start oder keine Pois gespeichert
            if (isFirstStart || pois_missing) {
                if (isFirstStart) {
                    // The initial map type is stored only on the very first start, not when POIs
                    // are merely missing.
                    Prefs.INSTANCE.putInt("mapType", 4);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);

                // The first-start texts take precedence. The after-update texts appear only when
                // it is a later start and the POI count is zero.
                if (isFirstStart) {
                    builder.setTitle(R.string.splashscreen_firststart_dialog_title)
                           .setMessage(R.string.splashscreen_firststart_dialog_message);
                } else if (pois_missing) {
                    builder.setTitle(R.string.splashscreen_firststart_after_update_dialog_title)
                           .setMessage(R.string
                                                 .splashscreen_firststar_after_update_dialog_message);
                }

                // The prompt cannot be dismissed and has only the update button, so the user
                // always starts a sync from here.
                builder.setCancelable(false)
                       .setPositiveButton(R.string.splashscreen_firststart_dialog_button_update,
                                          new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {

                           progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
                           progressDialog.setTitle(getString(R.string.all_sync_dialog_title));
                           progressDialog.setMessage(Html.fromHtml("<font color=\"#333333\">" + getString(
                                   R.string.all_sync_dialog_message) + "</font>"));
                           progressDialog.setIndeterminate(true);
                           // The progress dialog can be cancelled. Cancelling shows a notice and
                           // forwards without waiting for the sync.
                           progressDialog.setCancelable(true);
                           progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                               @Override
                               public void onCancel(DialogInterface dialog) {
                                   Notice.show(context, R.string.all_sync_info_sync_not_finished);
                                   forwardToMain();
                               }
                           });
                           progressDialog.show();

                           // The progress dialog stays until
                           // onEventMainThread(PoiUpdateCompletedEvent) dismisses it or the user
                           // cancels.
                           MainActivity.updateData(context);

                           // firstStart is cleared as soon as the sync starts, not when it
                           // finishes. A start after an interrupted sync that stored no POIs then
                           // shows the after-update prompt instead.
                           Prefs.INSTANCE.putBoolean("firstStart", false);
                       }
                   });
                AlertDialog dialog = builder.create();

                dialog.show();
            } else {
                forwardToMain();
            }
        } else {
            forwardToMain();
        }
    }

    /**
     * Always update the stored last version code after checking migrations.
     * Migration checks depending on the last version code (compared with new version code):
     * <1060500: invalidate fallback drawable
     * <1060600: aggregate contributionUserId => userId, contributionUserEmail => userEmail, contributionUserToken => userToken
     */
    private void doAfterAppUpdate(int currentVersionCode) {
        // A missing lastVersionCode reads as 0, so every migration runs. Example: a previous code
        // of 1060550 skips the drawable invalidation (1060550 is not below 1060500) but still runs
        // the user-data step (it is below 1060600).
        int prevVersionCode = Prefs.INSTANCE.getInt("lastVersionCode", 0);
        log.debug("doAfterAppUpdate: savedVersionCode is " + prevVersionCode + ". currentVersionCode is " + currentVersionCode);
        // Equal codes return before the old preference is removed and before anything is saved.
        if (currentVersionCode == prevVersionCode) {
            log.debug("doAfterAppUpdate: version codes not different, doing nothing.");
            return;
        }

        log.debug("doAfterAppUpdate: version codes different. doing migrations");
        if (prevVersionCode < 1060500) {
            log.debug("doAfterAppUpdate: invalidating fallback appImgs");
            ImageX.invalidateDrawableFromCache(R.drawable.app_appimg_fallback);
        }

        if (prevVersionCode < 1060600) {
            log.debug("doAfterAppUpdate: aggregating saved user data");
            // copy saved contribution user id
            int prevUserId = Prefs.INSTANCE.getInt("contributionUserId", -1);
            // -1, the empty string and null mark the old keys as absent, so the new keys are
            // written only when an old value exists. The old keys are left in place.
            if (prevUserId != -1) {
                Prefs.INSTANCE.putInt("userId", prevUserId);
            }

            // same for email
            String prevUserEmail = Prefs.INSTANCE.getString("contributionUserEmail", "");
            if (!prevUserEmail.isEmpty()) {
                Prefs.INSTANCE.putString("userEmail", prevUserEmail);
            }

            // same for token
            String prevUserToken = Prefs.INSTANCE.getString("contributionUserToken", null);
            if (prevUserToken != null) {
                Prefs.INSTANCE.putString("userToken", prevUserToken);
            }
        }

        // remove old string set pref
        try {
            // Runs on every version change. Any exception is swallowed so the version code below
            // is still saved.
            PreferenceManager.getDefaultSharedPreferences(this)
                             .edit()
                             .remove(getString(R.string
                                                       .pref_key_wastereminder_districts))
                             .apply();
        } catch (Exception ignored) {
        }

        // save current version code for future migration checks
        Prefs.INSTANCE.putInt("lastVersionCode", currentVersionCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        splashscreenImage = null;

        // Balances the sticky registration from onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void forwardToMain() {
        Intent intent;
        /*
        * Wenn bei dieser Modulversion das Kauftool aktiviert ist UND
        * wenn User zum ersten mal die App startet ODER Kauflogin abgelaufen
        * öffne die Kauflogin Activity
        * ansonsten die Main Activity
        * */
        if (Flavor.getBool(R.bool.cfg_sales_login_screen_enabled)
                && (isFirstStart || timeExpired())) {

            // The sales login screen is not given the isFirstStart extra; only MainActivity
            // receives it.
            intent = new Intent(this, SalesLoginActivity.class);

        } else {

            intent = new Intent(this, MainActivity.class);
            intent.putExtra("isFirstStart", isFirstStart);
        }

        startActivity(intent);

        // The fade transition is applied only when animations are enabled.
        if (Check.animations()) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        // Finishing removes the start screen, so going back from the next activity does not return
        // here.
        finish();
    }

    private boolean timeExpired() {
        long loginTime = SalesConfig.getInstance().getLastLogin();
        long loginPeriod = Flavor.getInt(R.integer.cfg_sales_show_login_screen_after_time_in_ms);
        long currentTime = System.currentTimeMillis();
        // The period is read as an int and widened to long before the addition. Example: last
        // login 1000 and period 500 count as expired from 1500 onwards, including exactly 1500.
        return (loginTime + loginPeriod <= currentTime);
    }

    public void onEventMainThread(PoiUpdateCompletedEvent event) {
        // On a first start with region push enabled, the region push filter is seeded with every
        // main category id. This happens only if the preference does not exist yet, so an existing
        // selection is kept.
        if (isFirstStart && Flavor.getBool(R.bool.cfg_use_region_push)) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String categoriesPreference = getString(R.string
                                                            .pref_key_region_push_main_category_filter);
            if (!prefs.contains(categoriesPreference)) {
                Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
                RealmResults<MainCategory> categories = realm.where(MainCategory.class).findAll();

                Set<String> categoryIds = new HashSet<>();
                for (MainCategory cat : categories) {
                    // Ids are stored as strings because the preference is a string set.
                    categoryIds.add(String.valueOf(cat.getId()));
                }
                log.debug("onEventMainThread: set region push main categories: " + Arrays.toString
                        (categoryIds.toArray()));
                prefs.edit().putStringSet(categoriesPreference, categoryIds).apply();
                realm.close();
            }
        }

        // progressDialog exists only after the user has started a sync from the prompt.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        Notice.show(context, R.string.all_sync_info_sync_successful);
        // Forwarding also finishes this activity.
        forwardToMain();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_start, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with openDatabase in onCreate.
        Prefs.INSTANCE.closeDatabase();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Permission results are handed to PermissionHelper.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onEventMainThread(LoadingWasteDistrictsCompletedEvent e) {
        wasteDistrictsLoaded = true;
        // Example: if the types event arrived first, this districts event sees both flags true and
        // forwards.
        if (wasteDistrictsLoaded && wasteTypesLoaded) {
            forwardToMain();
        }
    }

    public void onEventMainThread(LoadingWasteTypesCompletedEvent e) {
        wasteTypesLoaded = true;
        // Same check as the districts handler, so the arrival order of the two events does not
        // matter.
        if (wasteDistrictsLoaded && wasteTypesLoaded) {
            forwardToMain();
        }
    }
}
