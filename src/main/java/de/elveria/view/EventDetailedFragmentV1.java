/*
 * Loads one calendar event and shows it as a title plus an HTML page in a web view.
 * triggerContentLoading queues a remote job keyed by the config's hp id, event realm id and event
 * id. The result arrives as LoadingEventDetailedCompletedEvent, which hides the loading state and,
 * for a non-null entity, sets the title and renders the HTML built by getContentAsHtml and wrapped
 * by AppearanceHelperV1. The web view is destroyed when the fragment detaches.
 */
package de.elveria.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.EventDetailedConfig;
import de.elveria.entity.calendar.EventDetailed;
import de.elveria.event.loading.LoadingEventDetailedCompletedEvent;
import de.elveria.job.LoadEventDetailedRemoteJob;
import de.elveria.util.AppearanceHelperV1;
import de.elveria.util.DateHelper;
import de.elveria.util.UrlBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventDetailedFragmentV1 extends AbsBaseFragment<EventDetailedConfig> implements EventDetailedFragment {
    public final String TAG = "EventDetFgmt";

    TextView titleTv;

    WebView contentWv;

    /**
     * Attaches the config whose ids triggerContentLoading sends with the job.
     */
    public static EventDetailedFragmentV1 newInstance(EventDetailedConfig config) {
        EventDetailedFragmentV1 fragment = new EventDetailedFragmentV1();
        injectConfig(fragment, config);
        return fragment;
    }

    public EventDetailedFragmentV1() {
        // Layout version 1 pairs with the _v1 layout inflated in inflateCustomLayout.
        setLayoutVersion(1);
    }

    @Override
    protected void triggerContentLoading() {
        // With no config, nothing is requested.
        if (getConfig() != null) {
            App.getInstance().getJobManager().addJob(new LoadEventDetailedRemoteJob(getConfig().hpId(), getConfig().eventRealmId(), getConfig().eventId()));
        }
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_event_detailed_v1, container, false);
        return v;
    }

    public void onEventMainThread(LoadingEventDetailedCompletedEvent payload) {
        EventDetailed entity = payload.getPayload();

        // Loading is hidden before the null check, so a null entity still ends the loading state
        // but leaves the views unchanged.
        hideLoading();

        if (entity != null) {
            titleTv.setText(entity.getTitle());
            // JavaScript stays off, so the page renders as static markup.
            contentWv.getSettings().setJavaScriptEnabled(false);
            contentWv.getSettings().setDefaultTextEncodingName("utf-8");

            Logger logger = LoggerFactory.getLogger(EventDetailedFragmentV1.class);
            logger.debug("onEventMainThread: " + AppearanceHelperV1.buildHtml(getContentAsHtml(entity),  true, AppearanceHelperV1.EVENT_DETAILED_STYLE, 0, 0));
            // With the asset folder as base URL, relative URLs in the page resolve against the
            // app's bundled assets.
            contentWv.loadDataWithBaseURL("file:///android_asset/", AppearanceHelperV1.buildHtml(getContentAsHtml(entity),  true, AppearanceHelperV1.EVENT_DETAILED_STYLE, 0, 0), "text/html", "utf-8", null);
        }
    }

    /**
     * Builds headline/content div pairs styled by CSS class. The when and details sections always
     * appear, organizer and location only when non-empty, and the image only when set.
     */
    private String getContentAsHtml(EventDetailed item) {
        if (item != null) {
            StringBuilder content = new StringBuilder();

            content.append("<div class=\"headline\">")
                    .append(getString(R.string.event_detailed_webview_head_when)).append("</div>")
                    .append("<div class=\"content\">")
                    .append(DateHelper.getEventDetailedSimpleDateTime(item.getDateFrom(), item.getTimeFrom(),
                            item.getDateTo(), item.getTimeTo())).append("</div>");

            // Organizer and location are skipped when they are empty strings. For example,
            // organizer "" and location "Town Hall" give the when, location and details sections.
            if (item.getOrganizer().length() > 0) {
                content.append("<div class=\"headline\">")
                        .append(getString(R.string.event_detailed_webview_head_organizer)).append("</div>")
                        .append("<div class=\"content\">")
                        .append(item.getOrganizer()).append("</div>");
            }

            if (item.getLocationName().length() > 0) {
                content.append("<div class=\"headline\">")
                        .append(getString(R.string.event_detailed_webview_head_eventlocation)).append("</div>")
                        .append("<div class=\"content\">")
                        .append(item.getLocationName()).append("</div>");
            }

            content.append("<div class=\"headline\">")
                    .append(getString(R.string.event_detailed_webview_head_details)).append("</div>")
                    .append("<div class=\"content\">");
            // The HTML description takes precedence over plain text; if both are empty, the
            // details headline still appears above an empty content div.
            if (!TextUtils.isEmpty(item.getDescriptionHtml())) {
                content.append(item.getDescriptionHtml());
            } else if (! TextUtils.isEmpty(item.getDescriptionText())) {
                content.append(item.getDescriptionText());
            }
            content.append("</div>");

            if (!TextUtils.isEmpty(item.getImage())) {
                content.append("<div class=\"image\">");
                // The image URL is built with width 1080, and the img tag is sized to 98% of the
                // page width.
                content.append("<img src=\"" + UrlBuilder.getImageUrl(2, item.getImage(), 1080, -1) + "\" width=\"98%\" />");
                content.append("</div>");
            }

            return content.toString();
        }

        // Reached only for a null item; onEventMainThread never passes null because it checks the
        // entity first.
        return "no data";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a fragment whose views were never injected; otherwise the web
        // view's children are removed and the view is destroyed.
        if (contentWv != null) {
            contentWv.removeAllViews();
            contentWv.destroy();
        }
    }

    @Override
    protected String getTrackingTitle() {
        // Prefixes the base tracking title, e.g. a base of "Concert" becomes "Event/Concert".
        return "Event/"+super.getTrackingTitle();
    }
}
