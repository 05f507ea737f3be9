/*
 * Shows one calendar event in detail. Loading queues a remote job for the configured event. When a
 * LoadingEventDetailedCompletedEvent arrives on the main thread, the fragment fills its title,
 * image, organizer, location, time and description. The views it writes are the fields bound by
 * the generated injector, so the handler expects them to still exist when the event comes in. The
 * description WebView is cleared when the view is destroyed and again on detach.
 */
package de.elveria.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.EventDetailedConfig;
import de.elveria.entity.calendar.EventDetailed;
import de.elveria.event.loading.LoadingEventDetailedCompletedEvent;
import de.elveria.job.LoadEventDetailedRemoteJob;
import de.elveria.util.AppearanceHelperV2;
import de.elveria.util.ColorHelper;
import de.elveria.util.Const;
import de.elveria.util.DateHelper;
import de.elveria.util.Flavor;
import de.elveria.util.ImageRetriever;
import de.elveria.util.UrlBuilder;
import de.elveria.util.ViewHelper;
import de.elveria.view.ui.CompoundTextView;

public class EventDetailedFragmentV2 extends AbsBaseFragment<EventDetailedConfig> implements EventDetailedFragment {

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_detailed_v2, container, false);
    }

    // bound by EventDetailedFragmentV2$$ViewInjector
    ImageView bigImage;
    CompoundTextView organizerCtv;
    CompoundTextView locationCtv;
    CompoundTextView timeCtv;
    TextView titleTv;
    WebView contentWv;

    public final String TAG = "EventDetFgmt2";

    /**
     * Creates the fragment and attaches cfg through injectConfig; triggerContentLoading later
     * takes its ids from getConfig.
     */
    public static EventDetailedFragmentV2 newInstance(
            final EventDetailedConfig cfg) {

        EventDetailedFragmentV2 retFragment = new EventDetailedFragmentV2();
        injectConfig(retFragment, cfg);
        return retFragment;
    }

    public EventDetailedFragmentV2() {
        // Tells the base class that this fragment uses layout version 2.
        setLayoutVersion(2);
    }

    @Override
    protected void triggerContentLoading() {
        // Queues the remote load on the app's job manager with the hp id, event realm id and event
        // id from the config; nothing is filled in until onEventMainThread receives the loaded
        // event.
        App.getInstance().getJobManager().addJob(new LoadEventDetailedRemoteJob(getConfig().hpId(), getConfig().eventRealmId(), getConfig().eventId()));
    }


    /**
     * EventBus calls methods named onEventMainThread on the main thread, so the views can be
     * updated directly here.
     */
    public void onEventMainThread(final LoadingEventDetailedCompletedEvent event) {
        final EventDetailed eventDetailed = event.getPayload();

        hideLoading();

        titleTv.setText(eventDetailed.getTitle());

        // A flavor flag picks the image source: either the app image URI from ImageRetriever, or a
        // URL that UrlBuilder builds from the event image, shown top-aligned through FIT_START.
        if (Flavor.getBool(R.bool.cfg_show_appimg_in_event_detailed)) {
            final String imgUrl = ImageRetriever.getAppImgUri(eventDetailed.getAppImg());
            ImageLoader.getInstance().displayImage(imgUrl, bigImage,
                    Const.DISPLAY_IMAGE_OPTIONS_DETAIL_BIG_IMAGE);
        } else {
            bigImage.setScaleType(ImageView.ScaleType.FIT_START);
            final String imgUrl = UrlBuilder.getImageUrl(2, eventDetailed.getImage(), 1080, -1);
            ImageLoader.getInstance().displayImage(imgUrl, bigImage,
                    Const.DISPLAY_IMAGE_OPTIONS_DETAIL_BIG_IMAGE);
        }

        // Organizer and location are optional; ViewHelper hides each row whose text is empty
        // instead of showing a blank line.
        ViewHelper.setTextOrHideIfEmpty(organizerCtv, eventDetailed.getOrganizer());
        ViewHelper.setTextOrHideIfEmpty(locationCtv, eventDetailed.getLocationName());

        // Start and end date and time go into one string, with " - " passed as the separator.
        timeCtv.setText(DateHelper.getEventDetailedSimpleDateTime(
                eventDetailed.getDateFrom(),
                eventDetailed.getTimeFrom(),
                eventDetailed.getDateTo(),
                eventDetailed.getTimeTo(),
                " - "));

        // HTML description wins over plain text; if both are empty, the WebView still gets an
        // empty body rather than null.
        String contentStr = "";
        if (!TextUtils.isEmpty(eventDetailed.getDescriptionHtml())) {
            contentStr = eventDetailed.getDescriptionHtml();
        } else if (!TextUtils.isEmpty(eventDetailed.getDescriptionText())) {
            contentStr = eventDetailed.getDescriptionText();
        }
        // Scripts stay off and the background is transparent, so the theme shows through behind
        // the description.
        contentWv.getSettings().setJavaScriptEnabled(false);
        contentWv.getSettings().setDefaultTextEncodingName("utf-8");
        contentWv.setBackgroundColor(Color.TRANSPARENT);

        // getDimension returns pixels, so dividing by density gives density-independent units; for
        // example, 24 px at density 1.5 gives 16, and the int cast drops any fraction.
        final int defaultFontSize = (int) (getResources().getDimension(R.dimen.text_size_webview_content) / getResources().getDisplayMetrics().density);
        contentWv.getSettings().setDefaultFontSize(defaultFontSize);

        // Theme text and accent colors become RGB hex strings, so they can be written into the
        // page's CSS for body text and links.
        final String textColor = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorPrimary));
        final String linkColor = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorAccent));
        final String content = AppearanceHelperV2.buildHtmlForLocalContent(Flavor.getString(R.string.cfg_font_name_default), textColor, 0, 0,
                new String[]{AppearanceHelperV2.defaultLinkColorCss(linkColor)},
                contentStr);
        // With the asset base URL, relative references in the generated HTML resolve against the
        // app's assets folder.
        contentWv.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the WebView's content when the view hierarchy goes away; onDetach does the same
        // a second time.
        ViewHelper.clearWebView(contentWv);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ViewHelper.clearWebView(contentWv);
    }

    @Override
    protected String getTrackingTitle() {
        // Puts this screen under an "Event/" prefix in front of the title the base class reports.
        return "Event/" + super.getTrackingTitle();
    }


}
