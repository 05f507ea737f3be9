/*
 * Serializes runtime permission requests so that only one rationale dialog or system permission
 * prompt is open at a time. checkPermission answers requests that are already granted at once and
 * otherwise appends them to a FIFO queue, and tryRequestPermission claims the busy flag, pops the
 * next request and either shows a rationale dialog first or asks the system directly. The host's
 * system permission callback must be forwarded to onRequestPermissionsResult, which reports the
 * outcome to the stored current request and starts the next queued one. Each path that finishes a
 * request clears busy before calling tryRequestPermission again. The nested classes hold German
 * texts for callers to pass to the builder.
 */
package de.elveria.util.permissions;

import android.content.pm.PackageManager;

import com.afollestad.materialdialogs.MaterialDialog;

import de.elveria.R;
import de.elveria.util.ArrayUtil;
import de.elveria.util.Flavor;

import java.util.ArrayDeque;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
 * Zentrale Klasse, die Berechtigungsanfragen der Komponenten entgegennimmt seralisiert und abarbeitet.
 * Über {@link PermissionRequest.Builder} können Berechtigungsanfragen erstellt werden.
 * Über die Methode {@code checkPermission(PermissionRequest)} können Berechtigungsanfragen gestellt werden.
 * */
public class PermissionHelper {

    public static final String TAG = PermissionHelper.class.getSimpleName();

    /**
     * True from the moment a request is claimed until its outcome is reported; volatile so the
     * unlocked fast check in tryRequestPermission sees writes from other threads.
     */
    private static volatile boolean busy = false;

    /**
     * Pending requests in arrival order: add appends at the tail and pop takes from the head.
     */
    private static final ArrayDeque<PermissionRequest> requestQueue = new ArrayDeque<>();
    
    /**
     * Passed as the request code and incremented after each system request;
     * onRequestPermissionsResult does not read the code back and relies on currentRequest instead.
     */
    private static short requestId = 0;
    
    /**
     * The request waiting for a system answer; set just before performRequest so that
     * onRequestPermissionsResult can find it.
     */
    private static PermissionRequest currentRequest = null;

    /**
     * A request whose permissions are already granted never enters the queue, so its callback can
     * run before this method returns.
     */
    public static void checkPermission(final PermissionRequest request) {
        if (request.permissionsGranted()) {
            // Permission schon erteilt. Callback direkt ausführen.
            request.onPermissionRequestResult(true);
        } else {
            // nicht erteilt. -> in die Queue einreihen.
            requestQueue.add(request);
            tryRequestPermission();
        }
    }

    /** Arbeitet die nächste Anfrage aus der Queue ab, sofern gerade keine andere Anfrage läuft. */
    private static void tryRequestPermission() {
        Logger logger = LoggerFactory.getLogger(PermissionHelper.class);
        // The unlocked read skips the lock in the common busy case; the second read inside the
        // lock makes sure only one caller can switch busy from false to true.
        if (busy) {
            return;
        }

        synchronized (PermissionHelper.class) {
            if (busy) {
                return;
            }
            busy = true;
        }

        // An empty queue releases the flag; this is where the chain of recursive
        // tryRequestPermission calls normally stops.
        if (requestQueue.isEmpty()) {
            busy = false;
            return;
        }

        final PermissionRequest request = requestQueue.pop();
        // Another queued request may have granted the same permission meanwhile; this one then
        // ends at once with a granted result and the queue moves on.
        if (request.permissionsGranted()) {
            //inzwischen wurden evtl. andere Permission Requests mit derselben Permission erteilt.
            busy = false;
            request.onPermissionRequestResult(true);
            // Each request that turns out to be already granted adds one nested call while the
            // queue drains.
            tryRequestPermission();
            return;
        }
        // The dialog is shown when the platform reports that any of the requested permissions
        // should show a rationale; busy stays true while it is open, so other requests wait in the
        // queue.
        if (request.shouldShowRationale()) {
            logger.info("request should show rationale");
            // OK rechecks and then asks the system, Abbrechen shows the denial dialog and fails
            // the request, and dismissing by back or outside tap fails it without a denial dialog.
            new MaterialDialog.Builder(request.getContext())
                    .title("Wir benötigen Ihre Berechtigung.")
                    .content(request.getRationale())
                    .positiveText("OK")
                    .onPositive((dialog, which) -> {
                        // The permission may have been granted while the dialog was open, so the
                        // system prompt is skipped in that case.
                        if (request.permissionsGranted()) {
                            //inzwischen wurden evtl. andere Permission Requests mit derselben Permission erteilt.
                            busy = false;
                            request.onPermissionRequestResult(true);
                            tryRequestPermission();
                        } else {
                            // Must be set before performRequest, because the system result arrives
                            // later through onRequestPermissionsResult and needs this reference.
                            currentRequest = request;
                            if (!request.performRequest(requestId++)) {
                                currentRequest = null;
                                busy = false;
                                request.onPermissionRequestResult(false);
                                tryRequestPermission();
                            }
                        }
                    })
                    .negativeText("Abbrechen")
                    .onNegative((dialog, which) -> {
                        // The denial dialog is only opened here; the request still ends right away
                        // and the queue moves on while it is shown.
                        showRequestDeniedDialog(request);
                        busy = false;
                        request.onPermissionRequestResult(false);
                        tryRequestPermission();
                    })
                    .cancelable(true)
                    .cancelListener(dialog -> {
                        // Cancelling reports a denial like the negative button but shows no denial
                        // message.
                        busy = false;
                        request.onPermissionRequestResult(false);
                        tryRequestPermission();
                    })
                    .show();

        } else {
            logger.info("request should not show rationale");
            //direkt requesten.
            currentRequest = request;
            // A false return means the fragment was detached, so no system result will arrive; the
            // slot is released here and the queue moves on.
            if (!request.performRequest(requestId++)) {
                currentRequest = null;
                busy = false;
                // Only on this path is an exception from the caller's callback caught and logged,
                // so the next queued request is still started.
                try {
                    request.onPermissionRequestResult(false);
                } catch (Exception e) {
                    logger.error("exception in onPermissionRequestResult", e);
                }
                tryRequestPermission();
            }
        }
    }


    /**
     * Zeigt eine Nachricht an, dass die Berechtigung verweigert wurde,
     * und somit interne Einschraenkungen bestehen.
     * @param request Berechtigungsanfrage
     */
    private static void showRequestDeniedDialog(PermissionRequest request) {
        // The denial dialog has only an OK button without a listener, so closing it does not touch
        // the queue or the busy flag.
        new MaterialDialog.Builder(request.getContext())
                .title("Fehlende Berechtigung.")
                .content(request.getDenialMessage())
                .positiveText("OK")
                .show();
    }

    /**
     * Must be called from the host's permission result callback; it always finishes
     * currentRequest, whatever requestCode was passed.
     */
    public static void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        PermissionRequest request = currentRequest;
        currentRequest = null;
        busy = false;

        // An empty permissions array, as the platform reports for an interrupted prompt, yields
        // false; for camera and storage with results granted and denied, the denied entry makes
        // granted false.
        boolean granted = permissions.length > 0 && !ArrayUtil.contains(grantResults, PackageManager.PERMISSION_DENIED);

        if (!granted) {
            showRequestDeniedDialog(request);
        }
        request.onPermissionRequestResult(granted);
        tryRequestPermission();
    }

    /**
     * Texts meant for the rationale dialog, passed in through the builder's rationale setter.
     */
    public static class Rationals {

        public static final String camera = "Wir benötigen die Erlaubnis auf Ihre Kamera zuzugreifen.";

        public static final String storage = "Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.";

        /**
         * Built once, when Rationals is first loaded, from the app name resource via Flavor.
         */
        public static final String mapLocation = Flavor.getString(R.string.app_name) + " benötigt die Erlaubnis Ihren Standort abzurufen, um Ihren Standort auf der Karte anzuzeigen und Ihnen Objekte in der Nähe anzuzeigen.";

        public static final String poiListLocation = "Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer Nähe anzeigen zu können";

        public static final String poiListLocation2 = "Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte nach Standort sortieren zu können";

        public static final String poiLocation = "Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen die Entfernung zum POI anzeigen zu können";

        public static final String overlayLocation = "Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Strecken und Flächen in Ihrer Nähe anzeigen zu können";

        public static final String pushLocation = "Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen standortbezogene Pushnachrichten zu senden.";

        public static final String contributeLocation = "Wir benötigen die Erlaubnis Ihren Standort abzurufen.";

    }


    /**
     * Texts for the denial dialog; most match their Rationals counterpart, while pushLocation and
     * areacamera give a fuller explanation.
     */
    public static class DenialMsg {

        public static final String camera = "Wir benötigen die Erlaubnis auf Ihre Kamera zuzugreifen.";

        public static final String storage = "Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.";

        public static final String mapLocation = "Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihren Standort auf der Karte anzuzeigen und Ihnen Objekte in Ihrer Nähe zu zeigen.";

        public static final String poiListLocation = "Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer Nähe anzeigen zu können.";

        public static final String poiListLocation2 = "Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte nach Standort sortieren zu können";

        public static final String poiLocation = "Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen die Entfernung zum POI anzeigen zu können";

        public static final String overlayLocation = "Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Strecken und Flächen in Ihrer Nähe anzeigen zu können";

        public static final String pushLocation = "Der Push Service wurde abgeschaltet. Wenn Sie unseren standortbezogenen Objektpush-Service nutzen möchten, geben Sie uns bitte die Berechtigung auf Ihren Standort zuzugreifen und aktivieren Sie den ObjektPush-Service in den Einstellungen.";

        public static final String contributeLocation = "Wir benötigen die Erlaubnis Ihren Standort abzurufen.";

        public static final String areacamera = "Kamera wurde deaktiviert. Bitte erlauben Sie uns den Zugriff auf Ihre Kamera, um Augmented Reality Funktionen nutzen zu können";
    }

}
