/*
 * Shows a Wi-Fi related web page and checks in the background whether the device is on the
 * expected network. triggerContentLoading queues a CheckWiFiNetworkJob with the configured URL and
 * loads that same URL in a WebView that uses a Wi-Fi specific user agent. When a WrongWiFiEvent
 * arrives on the bus, the fragment shows a short notice and posts FallbackToHomescreenEvent. It
 * reuses the web site layout, so the same content_wv binding applies.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.WiFiConfig;
import de.elveria.event.FallbackToHomescreenEvent;
import de.elveria.event.WrongWiFiEvent;
import de.elveria.job.CheckWiFiNetworkJob;
import de.elveria.util.Flavor;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WiFiFragment extends AbsBaseFragment<WiFiConfig> {

    public final String TAG = "WiFiFgmt";

    WebView contentWv;

    private Logger log;

    public static WiFiFragment newInstance(WiFiConfig config) {
        WiFiFragment f = new WiFiFragment();
        injectConfig(f, config);
        return f;
    }

    public WiFiFragment() {
        super();
        setLayoutVersion(0);
        log = LoggerFactory.getLogger(WiFiFragment.class);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_website, container, false);
    }

    @Override
    protected void triggerContentLoading() {
        // Without a config neither the network check nor the page load starts.
        if (this.getConfig() != null) {
            App.getInstance().getJobManager().addJob(new CheckWiFiNetworkJob(this.getConfig().url()));
            this.loadContent(this.getConfig().url());
        }
    }

    private void loadContent(String url) {
        this.contentWv.getSettings().setJavaScriptEnabled(true);
        // The user agent comes from a flavor resource, so each build can send its own value.
        this.contentWv.getSettings().setUserAgentString(Flavor.getString(R.string.cfg_user_agent_wifi));

        this.contentWv.setWebViewClient(new WebViewClient() {

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WiFiFragment.this.log.warn("error: " + errorCode + ", " + description + " # URL: " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WiFiFragment.this.log.info("url overriding: " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        this.contentWv.loadUrl(url);
        // The loading state ends right after the load is started, not when the page finishes,
        // because this client does not override onPageFinished.
        this.hideLoading();
    }

    public boolean onBackPressed() {
        if (this.contentWv.isFocused()) {
            if (this.contentWv.canGoBack()) {
                this.contentWv.goBack();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Unlike in WebSiteFragment there is no null check, so contentWv must already be bound
        // when state is saved or restored.
        this.contentWv.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            this.contentWv.restoreState(savedInstanceState);
        }

    }

    /**
     * EventBus delivers WrongWiFiEvent here on the main thread, matched by the method name and
     * parameter type.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(WrongWiFiEvent e) {
        this.showNoticeShort(R.string.fail_reason_wifi_wrong_network);
        EventBus.getDefault().post(new FallbackToHomescreenEvent());
    }

}
