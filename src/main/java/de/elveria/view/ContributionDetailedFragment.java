/*
 * Detail screen for one user contribution: it loads the contribution by id, then fills title,
 * image, author, date, address and an HTML description once the loading event arrives. Views are
 * bound by the generated injector, and the loaded name and location are kept so the tracking title
 * and navigation can use them later. The map, AR and route controls turn the stored contribution
 * id or location into a map or AR event, or into a navigation intent. The description WebView is
 * cleared when the view is destroyed and again when the fragment detaches.
 */
package de.elveria.view;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.ContributionDetailedConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.event.loading.LoadingPoiCompletedEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.job.iob.LoadPoiLocalSyncIob;
import de.elveria.util.AppearanceHelperV2;
import de.elveria.util.Check;
import de.elveria.util.ColorHelper;
import de.elveria.util.Const;
import de.elveria.util.DateHelper;
import de.elveria.util.Flavor;
import de.elveria.util.GeoX;
import de.elveria.util.ImageRetriever;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.ViewHelper;
import de.elveria.view.ui.CompoundTextView;
import de.greenrobot.event.EventBus;

import java.util.Arrays;

public class ContributionDetailedFragment extends AbsBaseFragment<ContributionDetailedConfig> {

    public final String TAG = "ContributionDetFgmt";

    // views (injected by ContributionDetailedFragment$$ViewInjector)
    ImageView bigImage;
    ImageView smallImage;
    CompoundTextView organizerCtv;
    CompoundTextView locationCtv;
    CompoundTextView timeCtv;
    TextView titleTv;
    WebView contentWv;

    // model

    private String contributionName = "";
    /**
     * Stays null until a loading event arrives; callNavigation checks it before building a route.
     */
    private Location contributionLocation;

    //
    // lifecycle methods
    //

    public static ContributionDetailedFragment newInstance(ContributionDetailedConfig config) {
        ContributionDetailedFragment result = new ContributionDetailedFragment();
        // The config carries the contribution id that loading and the map or AR actions read back
        // through getConfig.
        result.injectConfig(result, config);
        return result;
    }

    public ContributionDetailedFragment() {
        setLayoutVersion(0);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contribution_detailed, container, false);
    }


    //
    // data loading
    //


    @Override
    protected void triggerContentLoading() {
        // Without a config there is no id, so nothing is loaded. The loader object is created and
        // not kept; creating it is the only call made.
        if (getConfig()!=null) {
            // contributionsmode
            new LoadPoiLocalSyncIob(getConfig().contributionId());
        }
    }


    //
    // incoming events
    //

    public void onEventMainThread(LoadingPoiCompletedEvent event) {
        // A null event is ignored, but a non-null event's payload is used without a null check.
        if (event!=null) {
            RealmlessPoi contribution = event.getPayload();
            hideLoading();
            titleTv.setText(contribution.getName());
            contributionName = contribution.getName();
            // Storing the location here is what enables callNavigation; before this it shows the
            // missing-location notice.
            contributionLocation = GeoX.asLocation(contribution.getLatitude(), contribution.getLongitude());

            // big image (falls back to the sub category image, if no picture there)
            String imgUrl;
            // With a picture name the image URL is built from it at width 720; with an empty name
            // the first sub category's app image is shown instead.
            if (TextX.notEmpty(contribution.getPicture01())) {
                imgUrl = UrlBuilder.getImageUrl(1, contribution.getPicture01(), 720, -1);
            } else {
                imgUrl = ImageRetriever.getAppImgUri(contribution.getFirstSubCategoryAppImgName());
            }
            ImageLoader.getInstance().displayImage(imgUrl, bigImage, Const.DISPLAY_IMAGE_OPTIONS_DETAIL_BIG_IMAGE);

            // attributes
            if (Flavor.getBool(R.bool.cfg_contributions_show_author_name)) {
                // The author name is shown only when the flavor flag is set; otherwise the row is
                // removed from the layout.
                organizerCtv.setText(contribution.getSelfieUserName());
            } else {
                organizerCtv.setVisibility(View.GONE);
            }
            timeCtv.setText(DateHelper.dinDateTimeToStyleDateTime(contribution.getSaveDate()));

            // Street and place are joined with a comma, e.g. "Main St" and "Town" give "Main St,
            // Town"; if both are empty the row is hidden.
            String location = "";
            if (TextX.notEmpty(contribution.getAxiStreet())) {
                location += contribution.getAxiStreet() + ", ";
            }
            if (TextX.notEmpty(contribution.getAxiLocation())) {
                location += contribution.getAxiLocation();
            }
            ViewHelper.setTextOrHideIfEmpty(locationCtv, location);

            // content webview
            contentWv.getSettings().setJavaScriptEnabled(false);
            contentWv.getSettings().setDefaultTextEncodingName("utf-8");
            contentWv.setBackgroundColor(0x00000000); // transparent -> shall obey android theme
            // set styles programmatically (relative px values are expected)
            int textSize = (int)(getResources().getDimension(R.dimen.text_size_webview_content) / getResources().getDisplayMetrics().density);
            contentWv.getSettings().setDefaultFontSize(textSize);
            // Theme colors are turned into hex strings so the HTML text and links match the
            // current theme.
            String colorPrimary = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorPrimary));
            String colorAccent = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorAccent));
            // build the description html with the theme's text and link colors
            String html = AppearanceHelperV2.buildHtmlForLocalContent(Flavor.getString(R.string.cfg_font_name_default), colorPrimary, 0, 0, new String[] { AppearanceHelperV2.defaultLinkColorCss(colorAccent) }, contribution.getDescription());
            // The asset base URL lets relative references in the HTML resolve against files
            // bundled in the app's assets.
            contentWv.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        }
    }


    //
    // events / actions (potentially called from ButterKnife)
    //

    public void showOnMapOrAr(View view) {

        // configurate the overlay
        MapAndArConfig config = MapAndArConfig.builder()
                .respectSelection(false)
                .poiQty(1)
                .overlayQty(0)
                .defectQty(0)
                .chosenPoiIds(Arrays.asList(getConfig().contributionId()))
                .crossReferences(15)
                .build();

        // Dispatch is by the clicked view's id; an id matching neither pair posts nothing.
        if (view.getId() == R.id.show_on_map_container || view.getId() == R.id.contribution_detailed_cross_reference_map_ctv) {
            // show map
            EventBus.getDefault().post(new ShowMapEvent(config, 0));
        }
        else if (view.getId() == R.id.show_in_ar_container || view.getId() == R.id.contribution_detailed_cross_reference_ar_ctv) {
            // show ar
            EventBus.getDefault().post(new ShowArEvent(config, 0));
        }

    }

    public void callNavigation() {
        // When navigation is unavailable the user gets the default route error instead of an
        // intent.
        if (Check.navigation()) {
            // open GoogleMaps with navigation enabled
            if (contributionLocation != null) {
                try {
                    // The URI carries latitude and longitude as decimals, e.g.
                    // "google.navigation:q=50.1,8.6".
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("google.navigation:q=" + contributionLocation.getLatitude() + "," + contributionLocation.getLongitude()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // the intent may fail, if Google Maps is not installed
                }
            } else {
                // contributionLocation == null
                showNotice(getString(R.string.all_error_route_impossible_poilocation_message));
            }
        } else {
            // !Check.navigation();
            showNotice(getString(R.string.all_error_route_impossible_default_message));
        }
    }



    //
    // own methods
    //


    @Override
    protected String getTrackingTitle() {
        // Before the loading event the name is empty, so the title is just "Beitrag/".
        return "Beitrag/" + contributionName;
    }


    //
    // view cleanup
    //

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is cleared in both onDestroyView and onDetach, so whichever runs first
        // releases its content.
        ViewHelper.clearWebView(contentWv);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ViewHelper.clearWebView(contentWv);
    }

}
