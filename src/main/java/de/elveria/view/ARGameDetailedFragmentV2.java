/*
 * Shows one AR game's details from an injected ARGameDetailedConfig: whether taking part in the
 * competition is possible, and an HTML description rendered in a WebView. newInstance builds the
 * fragment and attaches the config. The base class inflates the layout through
 * inflateCustomLayout, and the generated view injector binds the fields. triggerContentLoading
 * then fills the views from the config.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import de.elveria.R;
import de.elveria.config.ARGameDetailedConfig;
import de.elveria.util.AppearanceHelperV2;
import de.elveria.util.ColorHelper;
import de.elveria.util.Flavor;
import de.elveria.view.ui.CompoundTextView;

public class ARGameDetailedFragmentV2 extends AbsBaseFragment<ARGameDetailedConfig> {

    public static final String TAG = "ARGameDetailedFragmentV2";

    public static ARGameDetailedFragmentV2 newInstance(ARGameDetailedConfig config) {
        ARGameDetailedFragmentV2 frgmt = new ARGameDetailedFragmentV2();
        injectConfig(frgmt, config);
        return frgmt;
    }

    // bound by ARGameDetailedFragmentV2$$ViewInjector
    ImageView bigImage;
    CompoundTextView competitionCtv;
    CompoundTextView timeCtv;
    TextView titleTv;
    WebView contentWv;

    @Override
    protected String getTrackingTitle() {
        return "";
    }

    public ARGameDetailedFragmentV2() {
        setLayoutVersion(2);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_argame_detailed_v2, container, false);
    }

    @Override
    protected void triggerContentLoading() {
        // The loading indicator is hidden before the null check, so a fragment without a config
        // does not keep spinning and simply stays empty.
        hideLoading();
        if (getConfig() == null) {
            return;
        }
        setCompetitionInfo();
        setDescription();
    }

    private void setCompetitionInfo() {
        // Only a competition value of exactly 0 shows the "not possible" text; any other value,
        // including a negative one, shows the "possible" text.
        if (getConfig().competition() == 0) {
            competitionCtv.setText("Gewinnspielteilnahme nicht möglich");
        } else {
            competitionCtv.setText("Gewinnspielteilnahme möglich");
        }
    }

    private void setDescription() {
        // The description is rendered with scripts turned off and read as UTF-8 text.
        contentWv.getSettings().setJavaScriptEnabled(false);
        contentWv.getSettings().setDefaultTextEncodingName("utf-8");
        contentWv.setBackgroundColor(0); // transparent
        // getDimension returns pixels, so dividing by density converts back to dp for
        // setDefaultFontSize; for example, 24 px at density 1.5 gives 16, and the int cast drops
        // any fraction.
        int fontSizeDp = (int) (getResources().getDimension(R.dimen.text_size_webview_content) / getResources().getDisplayMetrics().density);
        contentWv.getSettings().setDefaultFontSize(fontSizeDp);
        // Theme colors are turned into RGB hex strings so they can be written into the generated
        // HTML's CSS, primary for body text and accent for links.
        String fgColor = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorPrimary));
        String linkColor = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorAccent));
        String localContentHtml = AppearanceHelperV2.buildHtmlForLocalContent(Flavor.getString(R.string.cfg_font_name_default), fgColor, 0, 0,
                new String[] { AppearanceHelperV2.defaultLinkColorCss(linkColor) }, getConfig().description());
        // The asset base URL lets relative references in the generated HTML resolve against the
        // app's assets folder.
        contentWv.loadDataWithBaseURL("file:///android_asset/", localContentHtml, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
