/*
 * Shows a configured web page in a WebView inside a fragment and routes what the page asks for to
 * the platform. triggerContentLoading shows the loading state and calls loadContent, which applies
 * WebSettings from the config, installs the chrome client (file chooser, geolocation prompt,
 * fullscreen video), the navigation client and an optional download listener, and only then loads
 * the URL. The file chooser hands its pending callback to uploadMessage, and onActivityResult
 * later feeds it the picked file. Cookies are flushed on pause and WebView history is kept across
 * state save and restore.
 */
package de.elveria.view;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.elveria.R;
import de.elveria.config.WebSiteConfig;
import de.elveria.util.Flavor;
import de.elveria.util.ViewHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.util.preferences.Prefs;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebSiteFragment extends AbsBaseFragment<WebSiteConfig> {

    public final String TAG = "WebSiteFgmt";

    /**
     * Request code passed to startActivityForResult by startFileChooser and matched in
     * onActivityResult; another request code in the same fragment must not reuse this value.
     */
    private static final int FILE_SELECT_CODE = 0;

    WebView contentWv;

    /**
     * Pending callback from onShowFileChooser; set before the chooser starts and answered in
     * handleSelectedFile, and the shown code never resets it to null.
     */
    private ValueCallback<Uri[]> uploadMessage;
    private Logger log;

    public static WebSiteFragment newInstance(WebSiteConfig config) {
        WebSiteFragment f = new WebSiteFragment();
        injectConfig(f, config);
        return f;
    }

    public WebSiteFragment() {
        super();
        setLayoutVersion(0);
        log = LoggerFactory.getLogger(WebSiteFragment.class);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_website, container, false);
    }

    @Override
    protected void triggerContentLoading() {
        // Once a file chooser has been opened, uploadMessage stays set, so every later call
        // returns here; returning from the chooser then neither reloads the page nor loses the
        // callback.
        if (this.uploadMessage != null) {
            return;
        }

        if (this.getConfig() != null) {
            // The loading state shown here is cleared by onPageFinished in the WebViewClient set
            // up in loadContent.
            this.showLoading();
            this.loadContent(this.getConfig().url());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists session cookies when the fragment pauses; before Lollipop the sync relies on
        // CookieSyncManager.createInstance having run in loadContent, so loadContent must run
        // before the first pause on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    private void loadContent(final String url) {
        // Zoom works by gesture without on-screen buttons, and wide pages are scaled to fit the
        // screen width.
        if (this.getConfig().scaleToDisplaySize()) {
            this.contentWv.getSettings().setBuiltInZoomControls(true);
            this.contentWv.getSettings().setDisplayZoomControls(false);
            this.contentWv.getSettings().setLoadWithOverviewMode(true);
            this.contentWv.getSettings().setUseWideViewPort(true);
        }
        // Third-party cookies are allowed per WebView from Lollipop on; older versions only have
        // the global setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.contentWv, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieSyncManager.createInstance(this.getContext());
        }
        this.contentWv.getSettings().setJavaScriptEnabled(true);
        this.contentWv.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.contentWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Both this branch and the geolocation branch also enable JavaScript, so either flag alone
        // is enough to turn on storage.
        if (this.getConfig().domStorageEnabled()) {
            this.contentWv.getSettings().setJavaScriptEnabled(true);
            this.contentWv.getSettings().setAppCacheEnabled(true);
            this.contentWv.getSettings().setDatabaseEnabled(true);
            this.contentWv.getSettings().setDomStorageEnabled(true);
        }
        if (this.getConfig().geoLocationEnabled()) {
            this.contentWv.getSettings().setJavaScriptEnabled(true);
            this.contentWv.getSettings().setAppCacheEnabled(true);
            this.contentWv.getSettings().setDatabaseEnabled(true);
            this.contentWv.getSettings().setDomStorageEnabled(true);
            this.contentWv.getSettings().setGeolocationEnabled(true);
        }

        // Set before loadUrl so the first page already gets the file chooser and geolocation
        // handling.
        this.contentWv.setWebChromeClient(new MyChrome() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is stored before the chooser starts because the result only arrives
                // later in onActivityResult.
                WebSiteFragment.this.uploadMessage = filePathCallback;
                try {
                    startFileChooser();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(
                            WebSiteFragment.this.getActivity(),
                            WebSiteFragment.this.getString(R.string.error_webview_no_file_manager_found),
                            Toast.LENGTH_SHORT
                    ).show();
                }

                // Returns true even when no file manager exists; the callback is then kept but
                // never answered.
                return true;
            }

            // Does nothing unless geolocation is enabled in the config and the fragment is still
            // attached, so the page gets no answer from the callback.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                //noinspection ConstantConditions
                if (!getConfig().geoLocationEnabled()) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }

                // A stored answer holds only for the configured site's host; other origins are asked.
                boolean answer = Prefs.INSTANCE.getBoolean("geoLocationRequest:" + url, false)
                        && Uri.parse(origin).getHost() != null && Uri.parse(origin).getHost().equals(Uri.parse(url).getHost());

                if (answer) {
                    // The last argument false means the WebView does not retain this decision, so
                    // the next request comes through this method again.
                    callback.invoke(origin, answer, false);
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.all_webview_geolocation_alert_title)
                            .content(R.string.all_webview_geolocation_alert_text)
                            .positiveText(R.string.all_webview_geolocation_alert_positive)
                            .negativeText(R.string.all_webview_geolocation_alert_negative)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The preference key is built from the configured url, not
                                    // from the origin, so one stored answer covers the whole
                                    // configured site.
                                    Prefs.INSTANCE.putBoolean("geoLocationRequest:" + url, true);
                                    callback.invoke(origin, true, false);
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // A refusal is stored as false, which has the same effect as
                                    // no stored answer: the dialog is shown again next time.
                                    Prefs.INSTANCE.putBoolean("geoLocationRequest:" + url, false);
                                    callback.invoke(origin, false, false);
                                }
                            })
                            .show();
                }
            }
        });
        // The url parameter of the methods below is the link being navigated to and hides
        // loadContent's url.
        this.contentWv.setWebViewClient(new WebViewClient() {

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebSiteFragment.this.log.warn("error: " + errorCode + ", " + description + " # URL: " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebSiteFragment.this.log.info("url overriding: " + url);
                // Links ending in .pdf open in an external viewer; if no app handles the intent,
                // startActivity throws.
                if(url.endsWith(".pdf")){
                    // Calling external application
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    MailTo mt = MailTo.parse(url);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", mt.getTo(), null));
                    // The activity is started from the view's context, which may not be an
                    // Activity, so the new-task flag is added.
                    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    view.getContext().startActivity(intent);
                    // Reloads the current page after handing off the mail link.
                    view.reload();
                    return true;
                } else if (url.startsWith("https://www.city-one.example/") && url.contains("bapp=1")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                else if(url.startsWith("https://council-portal.example") && url.contains("resource")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;

                }else {
                    // Otherwise let the WebView load it
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            // Ends the loading state started in triggerContentLoading; it runs for every finished
            // page, including later navigations.
            @Override
            public void onPageFinished(WebView view, String url) {
                WebSiteFragment.this.hideLoading();
            }
        });

        // Downloads are handled only when the build flavor enables them; without a listener the
        // WebView does not start them.
        if (Flavor.getBool(R.bool.cfg_activate_downloads)) {
            this.contentWv.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {

                    // Without write access, both storage permissions are asked for and the
                    // download runs only if they are granted; otherwise it is enqueued at once.
                    if (ContextCompat.checkSelfPermission(WebSiteFragment.this.getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionRequest.newBuilder()
                                .activity(WebSiteFragment.this.getActivity())
                                .requestedPermissions(
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                .rationale("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                                .denialMessage("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                                .callback(granted -> {
                            if (granted) { DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                // Sends the WebView's cookies for this URL, so downloads that need
                                // the logged-in session also succeed in DownloadManager.
                                request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));

                                String inhalt = contentDisposition;
                                // The guessed name is reduced to its last path part before it is
                                // used as the destination inside the public Downloads folder.
                                String filename = fileNameOnly(URLUtil.guessFileName(url, inhalt, mimetype), url, mimetype);

                                request.allowScanningByMediaScanner();
                                File appDir = Environment.getExternalStorageDirectory();
                                String path = getActivity().getApplicationContext().getFilesDir().getPath();
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                // The file lands in the shared Downloads directory, and the
                                // notification stays visible after completion.
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                                request.setTitle(Flavor.getString(R.string.app_name));
                                DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                manager.enqueue(request);}
                        }).build().submit();
                }
                else{
                        // This branch also sets a description, which the branch run after the
                        // permission grant does not set.
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));

                        String inhalt = contentDisposition;
                        String filename = fileNameOnly(URLUtil.guessFileName(url, inhalt, mimetype), url, mimetype);

                        request.allowScanningByMediaScanner();
                        File appDir = Environment.getExternalStorageDirectory();
                        String path = getActivity().getApplicationContext().getFilesDir().getPath();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                        request.setTitle(Flavor.getString(R.string.app_name));
                        request.setDescription(Flavor.getString(R.string.app_name));
                        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        manager.enqueue(request);
                    }



            }
        });
        }

        // The URL is loaded only after every client and setting above is in place.
        this.contentWv.loadUrl(url);
    }

    /**
     * Keeps only the part after the last slash or backslash, so a name such as a/b\c.pdf becomes
     * c.pdf; for "." or ".." it guesses again from the URL and MIME type without the content
     * disposition. An empty remainder is returned unchanged.
     */
    private static String fileNameOnly(String name, String url, String mimetype) {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (base.equals(".") || base.equals("..")) {
            return URLUtil.guessFileName(url, null, mimetype);
        }
        return base;
    }

    /**
     * Builds, without starting it, an intent that puts the address into EXTRA_EMAIL, path into the
     * body and filepath into the subject, pinned to a single mail app package.
     */
    private Intent sendEmail(String mailAdress,String filepath, String path) {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ mailAdress});
        emailIntent.putExtra(Intent.EXTRA_TEXT, path);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, filepath);
        emailIntent.setType("message/rfc822");
        emailIntent.setPackage("com.google.android.gm");
       return emailIntent;
    }

    /**
     * Allows any MIME type but only openable content; a missing handler throws
     * ActivityNotFoundException, which onShowFileChooser catches.
     */
    private void startFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        Intent target = Intent.createChooser(intent, "Select a File to Upload");
        startActivityForResult(target, WebSiteFragment.FILE_SELECT_CODE);
    }

    /**
     * super is called only for the file chooser result; every other request code returns before
     * reaching it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case WebSiteFragment.FILE_SELECT_CODE:
                this.handleSelectedFile(resultCode, data);
                break;
            default:
                return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A result other than OK or CANCELED leaves the callback unanswered; on CANCELED the WebView
     * gets null, meaning no file.
     */
    private void handleSelectedFile(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri filePath = data.getData();
            if (this.uploadMessage != null) {
                this.uploadMessage.onReceiveValue(new Uri[]{filePath});
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (this.uploadMessage != null) {
                this.uploadMessage.onReceiveValue(null);
            }
        }
    }

    /**
     * Steps back in WebView history only while the WebView has focus and has history; false lets
     * the caller handle the back press.
     */
    public boolean onBackPressed() {
        if (this.contentWv.isFocused()) {
            if (this.contentWv.canGoBack()) {
                this.contentWv.goBack();
                return true;
            }
        }

        return false;
    }

    /**
     * Writes the WebView's history into the same bundle that onViewStateRestored later reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.contentWv != null) {
            this.contentWv.saveState(outState);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The WebView may not be bound yet, and a fresh start has no saved bundle; either case
        // skips restoring.
        if ((this.contentWv == null) || (savedInstanceState == null)) {
            return;
        }

        this.contentWv.restoreState(savedInstanceState);
    }

    /**
     * clearWebView is called both here and on detach, with the same field each time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewHelper.clearWebView(this.contentWv);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ViewHelper.clearWebView(this.contentWv);
    }

    /**
     * Shows full-screen web video on top of the activity's window and restores the previous UI
     * state when it ends.
     */
    private class MyChrome extends WebChromeClient {

        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyChrome() {}

        /**
         * A poster is returned only while a full-screen view is showing; otherwise null.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (this.mCustomView == null) {
                return null;
            }

            return BitmapFactory.decodeResource(WebSiteFragment.this.getActivity().getApplicationContext().getResources(), R.drawable.btn_play);
        }

        /**
         * Must follow onShowCustomView: it restores the saved visibility and orientation and needs
         * the stored callback, which is then cleared.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout)WebSiteFragment.this.getActivity().getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            WebSiteFragment.this.getActivity().getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            WebSiteFragment.this.getActivity().setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // A second show request while one view is showing hides the current view instead of
            // showing the new one.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }

            // The original UI visibility and orientation are saved before they are changed so
            // onHideCustomView can restore them.
            this.mCustomView = paramView;
            this.mOriginalSystemUiVisibility = WebSiteFragment.this.getActivity().getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = WebSiteFragment.this.getActivity().getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout)WebSiteFragment.this.getActivity().getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            WebSiteFragment.this.getActivity().getWindow().getDecorView().setSystemUiVisibility(3846);
            WebSiteFragment.this.getActivity().setRequestedOrientation(0);
        }
    }
}
