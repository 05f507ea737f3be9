/*
 * Runs the sales login: onLogin posts the e-mail address and password, and a successful answer is
 * stored through SalesConfig before a dialog asks the user to start the first data update. Tapping
 * that button shows a blocking progress dialog and starts MainActivity.updateData. When a
 * PoiUpdateCompletedEvent arrives through the EventBus, the activity may seed the region push
 * filter, closes the progress dialog, opens MainActivity and finishes itself. A failed login shows
 * an error dialog and enables the button again.
 */
package de.elveria.sales;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import de.elveria.R;
import de.elveria.api.SalesApi;
import de.elveria.entity.geoxl.realm.MainCategory;
import de.elveria.entity.sales.SalesLoginResponse;
import de.elveria.event.PoiUpdateCompletedEvent;
import de.elveria.util.Flavor;
import de.elveria.util.Notice;
import de.elveria.util.OkHelper;
import de.elveria.util.RealmHelper;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.MainActivity;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SalesLoginActivity extends AppCompatActivity {
    public static final String TAG = "SalesLoginActivity";
    EditText mailEt;
    EditText pwEt;
    private Button loginBtn;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_login);

        this.mailEt = findViewById(R.id.mail_et);
        this.pwEt = findViewById(R.id.pw_et);
        this.loginBtn = findViewById(R.id.login_btn);

        // Sticky registration also delivers a PoiUpdateCompletedEvent posted before this activity
        // existed, which runs the completion path at once; onDestroy unregisters.
        EventBus.getDefault().registerSticky(this);
    }

    public void onLogin(View view) {
        // After a successful login the button stays disabled, since the flow moves on to the
        // update dialog and then leaves this screen.
        loginBtn.setEnabled(false);
        final SalesApi salesApi = OkHelper.getInstance().getSalesRestAdapter().create(SalesApi.class);

        salesApi.login(mailEt.getText().toString(), pwEt.getText().toString(), new Callback<SalesLoginResponse>() {
            @Override
            public void success(SalesLoginResponse salesLoginResponse, Response response) {
                // The profile is written to preferences before the update dialog appears, so it is
                // kept even if the user never starts the update.
                SalesConfig.getInstance().init(salesLoginResponse);
                showUpdateDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                showFailureDialog();
                loginBtn.setEnabled(true);
            }
        });
    }

    private void forwardToMain() {
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void showUpdateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
        builder.setTitle(R.string.splashscreen_firststart_dialog_title)
                .setMessage(R.string.splashscreen_firststart_dialog_message);
        // The dialog cannot be dismissed without tapping update, so the user must start the first
        // data update to go on.
        builder.setCancelable(false).setPositiveButton(R.string.splashscreen_firststart_dialog_button_update, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                // The progress dialog is shown before the update starts, so it already exists when
                // the completion event arrives and can be closed then.
                showSyncDialog();
                MainActivity.updateData(getApplicationContext());
                // Clearing firstStart records that the first update has been started.
                Prefs.INSTANCE.putBoolean("firstStart", false);
            }
        });
        AlertDialog updateDialog = builder.create();
        updateDialog.show();
    }

    private void showSyncDialog() {
        progressDialog = new ProgressDialog(this, 3);
        progressDialog.setTitle(getString(R.string.all_sync_dialog_title));
        // The message is wrapped in a font tag and parsed with Html.fromHtml to set its text
        // colour.
        String message = "<font color=\"#333333\">" + getString(R.string.all_sync_dialog_message) + "</font>";
        progressDialog.setMessage(Html.fromHtml(message));
        progressDialog.setIndeterminate(true);
        // Because the dialog is not cancelable, back presses and outside taps do not close it; the
        // cancel listener runs only on an explicit cancel call.
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Notice.show(SalesLoginActivity.this, R.string.all_sync_info_sync_not_finished);
                forwardToMain();
            }
        });
        progressDialog.show();
    }

    public void showFailureDialog() {
        //show dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
        builder.setTitle("Fehler beim Einloggen")
                .setMessage("Bitte wenden Sie sich an Musterfirma AG");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog updateMapDialog = builder.create();
        updateMapDialog.show();
    }

    /**
     * EventBus calls this method on the main thread because of its name, so dialogs and other UI
     * calls are allowed here.
     */
    public void onEventMainThread(PoiUpdateCompletedEvent event) {
        if (Flavor.getBool(R.bool.cfg_use_region_push)) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            String prefKey = getString(R.string.pref_key_region_push_main_category_filter);

            // add all main categories as push filter, if there are no categories selected yet
            if (!preferences.contains(prefKey)) {
                // The Realm instance is opened only for this lookup and is closed below, after the
                // ids have been copied.
                Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
                RealmResults<MainCategory> mainCategories = realm.where(MainCategory.class).findAll();

                Set<String> prefDefaultsSet = new HashSet<>();

                for (MainCategory mainCategory : mainCategories) {
                    // Ids are stored as strings because the preference holds a string set.
                    prefDefaultsSet.add(String.valueOf(mainCategory.getId()));
                }
                Log.d(TAG, "onEventMainThread: set region push main categories: " + Arrays.toString(prefDefaultsSet.toArray()));
                preferences.edit().putStringSet(prefKey, prefDefaultsSet).apply();

                realm.close();
            }
        }

        // The event can arrive before any progress dialog was created, as with a sticky event, so
        // the null check is needed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        Notice.show(this, R.string.all_sync_info_sync_successful);
        forwardToMain();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Prefs.INSTANCE.openDatabase();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Prefs.INSTANCE.openDatabase();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
