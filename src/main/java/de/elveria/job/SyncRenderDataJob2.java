/*
 * Synchronises locally stored AR marketing objects with the server list and keeps each object's
 * render data and texture on disk and in Realm. The job fetches the short objects, wipes
 * everything when the list is empty, and otherwise compares against Realm to find new or changed
 * ones and to delete ones the server no longer lists. Each pending item runs through a chain:
 * DownloadTask saves its JSON under filesDir, ParseGSONAndSaveToRealmTask stores the parsed
 * RenderItem, saveTexture writes its PNG, and saveRenderItemShort finally stores the short object.
 * A failure at any step ends in showErrorNotification. Each item has its own wake lock,
 * notifications and cached JSON file.
 */
package de.elveria.job;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.arasthel.asyncjob.AsyncJob;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.elveria.R;
import de.elveria.api.CmApi3;
import de.elveria.entity.armarketing.WrappedArMarketingObjectsShort;
import de.elveria.entity.armarketing.realm.ARMarketingObjectShort;
import de.elveria.entity.armarketing.realm.RenderItem;
import de.elveria.event.loading.failed.SyncMapDataFailedEvent;
import de.elveria.util.Check;
import de.elveria.util.Flavor;
import de.elveria.util.OkHelper;
import de.elveria.util.RealmHelper;
import de.elveria.util.ServerRedirect;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Runs as a queued job. It does its network work in Retrofit callbacks and AsyncTasks, so onRun
 * returns before the items are synced.
 */
public class SyncRenderDataJob2 extends AbsBaseJob2 {

    /**
     * Transient, so it is left out of Java serialization of the job. onRun recreates it before
     * checkForRenderObjects uses it.
     */
    private transient RealmConfiguration realmConfiguration;
    private transient CmApi3 api;
    /**
     * Subfolder of filesDir that holds downloaded render JSON files, named by item id, e.g.
     * renderitemscache/17.json for id "17".
     */
    private final String RENDERDATACACHEDIR = "renderitemscache";
    /**
     * Used for file paths, the dialog and system services throughout the sync chain.
     */
    private Context context;
    public final String TAG = getClass().getSimpleName();

    public SyncRenderDataJob2(final Context context) {
        // HIGH priority, and requireNetwork so the job queue only runs the job while a network is
        // available.
        super(new com.path.android.jobqueue.Params(Priority.HIGH).requireNetwork());
        this.context = context;
    }

    @Override
    public void onRun() throws Throwable {
        // Both fields are built at the start of each run, so every later method can rely on them
        // being set.
        api = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
        realmConfiguration = RealmHelper.getDefaultRealmConfiguration();
        checkForRenderObjects();
    }

    /**
     * Wraps any throwable passed in as a SyncMapDataFailedEvent on the default EventBus, so
     * listeners for map-data failures also see render-sync failures.
     */
    @Override
    protected void postThrowableToBus(final Throwable throwable) {
        EventBus.getDefault().post(new SyncMapDataFailedEvent(throwable));
    }

    private void checkForRenderObjects() {

        // Asynchronous request for all short objects of the marketing id for this flavor.
        // Everything below runs in the callback, not in onRun.
        api.getAllArMarketingObjects(Flavor.MARKETING_HP_ID(), new Callback<WrappedArMarketingObjectsShort>() {
            @Override
            public void success(final WrappedArMarketingObjectsShort arMarketingObjectsShort, Response response) {

                // A null or empty server list means nothing should remain locally. Both Realm
                // tables and the whole texture folder are cleared.
                if (arMarketingObjectsShort.getItems() == null || arMarketingObjectsShort.getItems().size() == 0) {

                    deleteAllRenderObjects();

                } else {
                    //get Realm Renderobjects aus der DB holen und als Array abspeichern
                    RealmResults<ARMarketingObjectShort> realmARObjects = null;
                    // Detached array copy of the stored objects, used later to find local objects
                    // the server no longer lists.
                    ARMarketingObjectShort[] rarob = null;
                    RealmQuery<ARMarketingObjectShort> query = Realm.getInstance(realmConfiguration).where(ARMarketingObjectShort.class);
                    // If the query throws, realmARObjects stays null, and the code below takes the
                    // empty-database path and syncs every server item.
                    try {
                        realmARObjects = query.findAll();
                        rarob = new ARMarketingObjectShort[realmARObjects.size()];
                        if (realmARObjects.size() > 0) {
                            realmARObjects.toArray(rarob);
                        }
                    } catch (Exception e) {

                    }

                    // Nothing stored yet, so every server item is pending and no delta is needed.
                    if (realmARObjects == null || realmARObjects.size() <= 0) {
                        //db is empty
                        Realm realm = Realm.getInstance(realmConfiguration);
                        // On mobile data the user is asked before anything is downloaded. On wifi
                        // the sync starts at once.
                        if (arMarketingObjectsShort.getItems().size() > 0 && !Check.isWifiConnected()) {
                            // If on cellular connection, ask user permission on autosync.
                            showDialogOnNoWifi(arMarketingObjectsShort.getItems(), realm, context);
                        } else {
                            updateRenderItems(arMarketingObjectsShort.getItems(), realm, context);
                        }
                    } else {
                        // Collects server items that are missing locally or whose lastUpdate day
                        // differs from the stored one.
                        List<ARMarketingObjectShort> newOrUpdatedIds = new ArrayList<>();
                        //build delta
                        for (ARMarketingObjectShort armos : arMarketingObjectsShort.getItems()) {
                            // Looks up the stored object whose id matches this server item's id.
                            ARMarketingObjectShort dbObject = realmARObjects.where().like("id", armos.getId()).findFirst();
                            if (dbObject == null) {
                                newOrUpdatedIds.add(armos);
                            } else {
                                // Starts as true, so if either date fails to parse the item is
                                // treated as changed and synced again.
                                boolean dateChanged = true;
                                // Only the day part is parsed, so two updates on the same day
                                // compare equal and the item is skipped.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                try {
                                    Date oldDate = format.parse(dbObject.getLastUpdate());
                                    Date newDate = format.parse(armos.getLastUpdate());
                                    dateChanged = !(oldDate.equals(newDate));
                                } catch (ParseException e) {

                                }
                                if (dateChanged) {
                                    newOrUpdatedIds.add(armos);
                                }
                            }
                        }
                        Realm realm = Realm.getInstance(realmConfiguration);
                        // An empty delta skips the dialog, and updateRenderItems then does
                        // nothing.
                        if (newOrUpdatedIds.size() > 0 && !Check.isWifiConnected()) {
                            // If on cellular connection, ask user permission on autosync.
                            showDialogOnNoWifi(newOrUpdatedIds, realm, context);
                        } else {
                            updateRenderItems(newOrUpdatedIds, realm, context);
                        }

                        //find not  anymore exists rObjects
                        if (rarob != null) {
                            // Runs right after the sync starts or the dialog is shown. Stale
                            // objects are therefore removed whatever the user answers in the
                            // dialog.
                            for (ARMarketingObjectShort realmObj : rarob) {
                                boolean notExists = true;
                                // Linear scan of the server list per stored object. An id missing
                                // from that list marks the object for deletion.
                                for (ARMarketingObjectShort drObj : arMarketingObjectsShort.getItems()) {
                                    if (realmObj.getId().equals(drObj.getId())) {
                                        notExists = false;
                                        break;
                                    }
                                }
                                if (notExists) {
                                    // Removes the object's texture PNG, its RenderItem rows and
                                    // the short object itself.
                                    deleteRenderObject(realmObj);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Request errors go to the base class handler, and no local data is changed.
                handleRetrofitError(error);
            }
        });
    }

    /**
     * Asks whether to sync over a non-wifi connection. Only the positive button starts
     * updateRenderItems with the given items. The negative button just closes the dialog, so those
     * items stay unsynced until a later run.
     */
    public void showDialogOnNoWifi(final List<ARMarketingObjectShort> arItems, final Realm realm, final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        // Not cancelable, so the user must pick one of the two buttons.
        builder.setTitle(R.string.homescreen_AR_autosync_dialog_title)
                .setMessage(R.string.homescreen_AR_autosync_dialog_message)
                .setCancelable(false);

        builder.setCancelable(false);

        builder.setPositiveButton(R.string.homescreen_autosync_dialog_pos_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                updateRenderItems(arItems, realm, context);
            }
        });
        builder.setNegativeButton(R.string.homescreen_autosync_dialog_neg_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * For each item, uses a JSON file already in the cache folder directly. Otherwise it starts a
     * download that later leads to the same parse step. The items are started one after another
     * without waiting, so several AsyncTasks can be queued.
     */
    public void updateRenderItems(final List<ARMarketingObjectShort> arItems, final Realm realm, final Context context) {
        if (arItems.size() > 0) {
            for (ARMarketingObjectShort item : arItems) {
                File folder = new File(context.getFilesDir(), RENDERDATACACHEDIR);
                // Creates the cache folder on first use so the download's FileOutputStream has a
                // parent directory.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Same path DownloadTask writes to: filesDir + "/renderitemscache/" + id +
                // ".json".
                File file = new File(context.getFilesDir() + "/" + RENDERDATACACHEDIR + "/" + item.getId() + ".json");
                if (file.exists()) {
                    saveRenderItem(context.getFilesDir() + "/" + RENDERDATACACHEDIR + "/" + item.getId() + ".json", item, realm);
                } else {
                    //download dataobject from dataUrl
                    String url = item.getFilelink();
                    // The arguments are the URL, the cache subfolder with its slashes, and the id
                    // used as the file name. DownloadTask joins the last two into the output path.
                    new DownloadTask(context, item, realm).execute(url, "/" + RENDERDATACACHEDIR + "/", item.getId());
                }
            }
        }
    }

    /**
     * Starts the parse task for a JSON file. The empty string argument is not read by
     * doInBackground.
     */
    private void saveRenderItem(final String fileUri, final ARMarketingObjectShort item, final Realm realm) {
        new ParseGSONAndSaveToRealmTask(context, item, realm, fileUri).execute("");

    }

    /**
     * Downloads an image for an item and writes it as key.png into the texture subfolder. On
     * success it stores the short object through saveRenderItemShort. Every failure path instead
     * calls showErrorNotification, which releases the wake lock and deletes the cached JSON at
     * fileUri.
     */
    private void saveTexture(final Context context, final String key, String imageUrl, final ARMarketingObjectShort item, final Realm realm, final String fileUri, final PowerManager.WakeLock mWakeLock, final NotificationManager notificationManager, final NotificationCompat.Builder notificationBuilder) {
        URL url;
        try {
            // The image URL is passed through ServerRedirect before use. openConnection does no
            // network I/O yet, so it can run on the calling thread.
            url = new URL(ServerRedirect.redirect(imageUrl));
            final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);

            // Connecting and decoding run in the background, and the file write plus the Realm
            // save run back on the main thread.
            AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                @Override
                public void doOnBackground() {
                    Bitmap decoded = null;
                    try {
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        // Each texture download keeps its own decoded bitmap, so concurrent
                        // downloads do not share one value.
                        decoded = BitmapFactory.decodeStream(input);
                    } catch (IOException e) {

                        // A failed download reports the error and returns before the main-thread
                        // step, so that step only ever sees a finished decode.
                        showErrorNotification(item, mWakeLock, notificationManager, notificationBuilder, fileUri);
                        return;
                    }
                    final Bitmap bitmap = decoded;

                    AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                        @Override
                        public void doInUIThread() {
                            // BitmapFactory.decodeStream returns null for data it cannot decode,
                            // and that case is reported as an error too.
                            if (bitmap != null) {
                                // key is the item id, so this name matches the path
                                // deleteRenderObject removes, e.g. 17.png.
                                String fileName = key + ".png";

                                File path = new File(context.getFilesDir(), context.getString(R.string.renderdata_texture_subdir));
                                if (!path.exists()) {
                                    path.mkdirs();
                                }

                                try {
                                    File outFile = new File(path, fileName);
                                    FileOutputStream fos = new FileOutputStream(outFile);
                                    // PNG is lossless, so the quality value 100 has no effect on
                                    // the output.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                    fos.close();
                                    saveRenderItemShort(item, realm, fileUri, mWakeLock, notificationManager, notificationBuilder);
                                } catch (Exception e) {

                                    showErrorNotification(item, mWakeLock, notificationManager, notificationBuilder, fileUri);
                                    e.printStackTrace();
                                }
                            } else {
                                showErrorNotification(item, mWakeLock, notificationManager, notificationBuilder, fileUri);
                            }
                        }
                    });
                }
            });

        } catch (MalformedURLException e) {
            // Catches failures from building the URL, opening the connection or running the
            // redirect, before any background work has started.
            showErrorNotification(item, mWakeLock, notificationManager, notificationBuilder, fileUri);
            e.printStackTrace();

        } catch (IOException e) {
            showErrorNotification(item, mWakeLock, notificationManager, notificationBuilder, fileUri);
            e.printStackTrace();
        } catch (Exception e) {
            showErrorNotification(item, mWakeLock, notificationManager, notificationBuilder, fileUri);
            e.printStackTrace();
        }
    }

    /**
     * This stores the short object, then closes the Realm it opened, deletes the cached JSON, releases
     * the wake lock and marks the unpack notification as done. The cleanup in finally runs even if
     * the transaction throws.
     */
    private void saveRenderItemShort(final ARMarketingObjectShort item, final Realm realm, final String fileUri, final PowerManager.WakeLock mWakeLock, final NotificationManager notificationManager, final NotificationCompat.Builder notificationBuilder) {
        // Uses its own Realm instance from realmConfiguration rather than the realm argument.
        final Realm itemRealm = Realm.getInstance(realmConfiguration);
        try {
            itemRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Inserts the short object, or overwrites the stored one with the same primary
                    // key. Once stored, later runs compare against it in the delta.
                    realm.copyToRealmOrUpdate(item);
                }
            });
        } finally {
            itemRealm.close();

            //Deletes the Cache File
            deleteTexturesRecursively(new File(fileUri));
            // Pairs with the acquire in ParseGSONAndSaveToRealmTask.doInBackground, so each item
            // is released either here or in showErrorNotification.
            mWakeLock.release();

            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentText("Entpacken des AR Elements " + item.getName() + " erfolgreich.");
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText("Entpacken des AR Elements " + item.getName() + " erfolgreich."));
            notificationBuilder.setOngoing(false);

            // Same tag and id as the unpack notification from the parse task, so this replaces it
            // with a finished, dismissible one.
            notificationManager.notify("default-dezip", Integer.parseInt(item.getId()), notificationBuilder.build());
        }
    }

    /**
     * Ends a failed item: releases its wake lock, deletes its cached JSON file, and turns the
     * unpack notification into a failure message. The short object is not stored, so the item
     * counts as new on the next delta.
     */
    public void showErrorNotification(final ARMarketingObjectShort item, final PowerManager.WakeLock mWakeLock, final NotificationManager notificationManager, final NotificationCompat.Builder notificationBuilder, final String fileUri) {
        try {

            // If release throws, the finally block still cleans up and notifies before the
            // exception goes on to the caller.
            mWakeLock.release();

        } finally {
            deleteTexturesRecursively(new File(fileUri));

            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentText("Entpacken des AR Elements " + item.getName() + " fehlgeschlagen.");
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText("Es ist ein Fehler beim Entpacken des AR Elements " + item.getName() + " aufgetreten."));
            notificationBuilder.setOngoing(false);

            notificationManager.notify("default-dezip", Integer.parseInt(item.getId()), notificationBuilder.build());
        }
    }

    /**
     * Empties both Realm tables in one transaction, so short objects and render items are removed
     * together. It then deletes the whole texture folder.
     */
    public void deleteAllRenderObjects() {
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Runs inside the transaction, which both deleteAllFromRealm calls need.
                    realm.where(ARMarketingObjectShort.class).findAll().deleteAllFromRealm();
                    realm.where(RenderItem.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
        //Löschen alle Texturen
        deleteTexturesRecursively(new File(context.getFilesDir(), context.getString(R.string.renderdata_texture_subdir) + "/"));
    }

    /**
     * Deletes the id.png texture first, then, in one transaction, the RenderItem rows with the
     * same id and the short object itself.
     */
    public void deleteRenderObject(final ARMarketingObjectShort toDelete) {
        deleteTexturesRecursively(new File(context.getFilesDir(), context.getString(R.string.renderdata_texture_subdir) + "/" + toDelete.getId() + ".png"));
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Matches RenderItem rows by the short object's id, which assumes both types
                    // share ids.
                    RealmResults<RenderItem> results = realm.where(RenderItem.class).equalTo("id", toDelete.getId()).findAll();
                    results.deleteAllFromRealm();
                    toDelete.deleteFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Streams one item's JSON into the cache folder in the background. Meanwhile it shows a
     * download notification and holds a partial wake lock, both set up in onPreExecute. The result
     * string goes on to saveRenderItem.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private int itemId;
        private Context context;
        private NotificationCompat.Builder notificationBuilder;
        private PowerManager.WakeLock mWakeLock;
        private Realm realm;
        private ARMarketingObjectShort item;
        private NotificationManager notificationManager;

        public DownloadTask(Context context, ARMarketingObjectShort item, Realm realm) {
            this.context = context;
            this.item = item;
            this.realm = realm;
            // The item id parsed as an int is the notification id, so each item has its own
            // download notification.
            this.itemId = Integer.parseInt(item.getId());
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try {
                URL url = new URL(ServerRedirect.redirect(sUrl[0]));
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();

                // Writes straight to the final name, so an aborted run could leave a partial file.
                // The cancel and exception paths below delete it.
                output = new FileOutputStream(context.getFilesDir() + sUrl[1] + sUrl[2] + ".json");
                byte[] data = new byte[4096];
                long total = 0;
                int count;
                long startTime = System.currentTimeMillis();
                // Local counter named like the method. It holds the number of the next whole
                // second at which progress may be published.
                int publishProgress = 1;
                while ((count = input.read(data)) != -1) {


                    // Time since the first read, used to throttle progress updates.
                    final long estimatedTime = System.currentTimeMillis() - startTime;
                    // stop and remove the partial file if the task was cancelled
                    if (isCancelled()) {
                        input.close();
                        deleteTexturesRecursively(new File(context.getFilesDir() + sUrl[1] + sUrl[2] + ".json"));
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (estimatedTime > (1000 * publishProgress) && fileLength > 0) { // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                        publishProgress++;
                    }
                    output.write(data, 0, count);
                }

            } catch (Exception e) {
                // Deletes the partial file and returns the exception text as the result.
                deleteTexturesRecursively(new File(context.getFilesDir() + sUrl[1] + sUrl[2] + ".json"));
                return e.toString();
            } finally {
                // Closes both streams and disconnects on every path, including the early returns
                // above. Close errors are ignored.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // Reached only when the whole stream was read, and returns the same path the file was
            // written to.
            return context.getFilesDir() + sUrl[1] + sUrl[2] + ".json";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            // Timeout in milliseconds, so the lock drops by itself if onPostExecute never releases
            // it.
            mWakeLock.acquire(1000000);

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            String CHANNEL_ID = context.getString(R.string.downloads_notification_channel_ID);
            // Notification channels exist only from Android O on. Creating the same channel again
            // just updates it, so this can run for every item.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                CharSequence name = context.getString(R.string.downloads_notification_channel_name);
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setSound(null, null);
                mChannel.enableLights(false);
                mChannel.enableVibration(false);
                mChannel.setDescription(context.getString(R.string.downloads_notification_channel_description));
                notificationManager.createNotificationChannel(mChannel);

            }

            // Uses the launcher icon below Lollipop and the status-bar icon from Lollipop on.
            int smallIcon = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? R.mipmap.ic_launcher : R.drawable.ic_statusbar_app;
            notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setContentTitle("Download AR-Element")
                    .setContentText("Download AR-Element " + item.getName())
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("Download AR-Element  " + item.getName()))
                    .setChannelId(CHANNEL_ID)
                    .setSmallIcon(smallIcon)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_accent_full))
                    .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setProgress(100, 0, true)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true);

            // Tag "default-download" with the item id keeps download notifications separate from
            // the "default-dezip" unpack notifications, which use the same id.
            notificationManager.notify("default-download", this.itemId, notificationBuilder.build());
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Switches the notification from indeterminate to a determinate bar with the published
            // percentage.
            notificationBuilder.setProgress(100, progress[0], false);
            notificationBuilder.setContentText("Download AR-Element " + item.getName() + " " + progress[0] + "%.");
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText("Download AR-Element " + item.getName() + " " + progress[0] + "%."));
            notificationBuilder.setOngoing(true);

            notificationManager.notify("default-download", this.itemId, notificationBuilder.build());
        }

        @Override
        protected void onPostExecute(String result) {
            // Releases the lock from onPreExecute. The parse task that follows acquires its own
            // lock.
            mWakeLock.release();

            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentText("Download des AR Elements " + item.getName() + " erfolgreich.");
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText("Download des AR Elements " + item.getName() + " erfolgreich."));
            notificationBuilder.setOngoing(false);

            notificationManager.notify("default-download", itemId, notificationBuilder.build());
            // The finished notification is posted and then cancelled right away, so the download
            // notification disappears.
            notificationManager.cancel("default-download", itemId);

            // Hands whatever doInBackground returned to saveRenderItem as the JSON file path to
            // parse.
            saveRenderItem(result, item, realm);
        }
    }

    /**
     * Deletes a file, or a folder depth-first, because File.delete only removes empty folders. It
     * is used for cached JSON files as well as textures. For a missing path it deletes nothing and
     * throws nothing.
     */
    private void deleteTexturesRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File sub : files) {
                deleteTexturesRecursively(sub);
            }
        }
        file.delete();
    }

    /**
     * Parses a cached JSON file into a RenderItem in the background and stores it in Realm. It
     * returns true only when both steps succeed. On success, onPostExecute goes on to saveTexture.
     */
    private class ParseGSONAndSaveToRealmTask extends AsyncTask<String, Integer, Boolean> {

        private Context context;
        private NotificationCompat.Builder notificationBuilder;
        private PowerManager.WakeLock mWakeLock;
        private Realm realm;
        private ARMarketingObjectShort itemShort;
        /**
         * Set in doInBackground and read in onPostExecute for the texture URL.
         */
        private RenderItem renderItem;
        private NotificationManager notificationManager;
        private String fileUri;

        public ParseGSONAndSaveToRealmTask(Context context, ARMarketingObjectShort itemShort, Realm realm, String fileUri) {
            this.context = context;
            this.itemShort = itemShort;
            this.realm = realm;
            this.fileUri = fileUri;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            // Timeout in milliseconds. This lock is later released by saveRenderItemShort or
            // showErrorNotification, and is passed there through the chain.
            mWakeLock.acquire(100000);

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID = context.getString(R.string.downloads_notification_channel_ID);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                CharSequence name = context.getString(R.string.downloads_notification_channel_name);
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setSound(null, null);
                mChannel.enableLights(false);
                mChannel.enableVibration(false);
                mChannel.setDescription(context.getString(R.string.downloads_notification_channel_description));
                notificationManager.createNotificationChannel(mChannel);

            }

            int smallIcon = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? R.mipmap.ic_launcher : R.drawable.ic_statusbar_app;
            notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setChannelId(CHANNEL_ID)
                    .setSmallIcon(smallIcon)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_accent_full))
                    .setContentTitle("Entpacke AR-Element")
                    .setContentText("Entpacke AR-Element " + itemShort.getName())
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("Entpacke AR-Element " + itemShort.getName()))
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setProgress(100, 50, true)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true);

            // Tag "default-dezip" with the item id. Every later step for this item updates this
            // same notification.
            notificationManager.notify("default-dezip", Integer.parseInt(itemShort.getId()), notificationBuilder.build());

            try {
                GsonBuilder gBuild = new GsonBuilder();
                File jsonFile = new File(fileUri);
                Gson gson = gBuild.create();

                try {
                    // Gson maps the JSON file onto RenderItem. A missing file raises
                    // FileNotFoundException, which is handled below.
                    renderItem = gson.fromJson(new FileReader(jsonFile), RenderItem.class);

                    // A new Realm instance on this background thread, because Realm instances are
                    // confined to the thread that opened them.
                    final Realm realm = Realm.getInstance(realmConfiguration);
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Inserts the parsed RenderItem, or overwrites the stored one with
                                // the same primary key.
                                realm.copyToRealmOrUpdate(renderItem);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any transaction or close failure makes the task return false, which
                        // leads to the error notification.
                        return false;
                    } finally {
                        try {
                            realm.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // Redraws the unpack notification as indeterminate progress under the same tag and id,
            // replacing the one already shown.
            notificationBuilder.setProgress(100, 50, true);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setContentText("Entpacke AR-Element " + itemShort.getName());
            notificationManager.notify("default-dezip", Integer.parseInt(itemShort.getId()), notificationBuilder.build());
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {

            // Runs on the main thread, so saveTexture is started from there. The texture key is
            // the item id, and the image URL comes from the parsed RenderItem.
            if (aBoolean) {
                saveTexture(getApplicationContext(), itemShort.getId(), renderItem.getImage(), itemShort, realm, fileUri, mWakeLock, notificationManager, notificationBuilder);
            } else {
                // Parsing or storing failed, so the item ends here with its lock released and its
                // JSON deleted.
                showErrorNotification(itemShort, mWakeLock, notificationManager, notificationBuilder, fileUri);
            }
        }


    }
}
