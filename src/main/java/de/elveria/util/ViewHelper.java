/*
 * Static helpers for Android views: highlighting a substring of a TextView with a span, tearing
 * down a WebView, setting or hiding text, setting top padding in dp, turning configured visibility
 * integers into View constants, and showing a place's opening status. setOpeningStatus first calls
 * calculateOpeningTimes, which loads the POI from a Realm and writes the computed text. It then
 * picks a left compound icon from the status code, and unknown codes go to
 * getDefaultIndicatorResId. Configured values are read through Flavor resources.
 */
package de.elveria.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.elveria.R;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.job.iob.LoadPoiLocalSimpleIob;

import io.realm.Realm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewHelper {
    private static final String TAG = "ViewHelper";

    /**
     * Highlights only the first occurrence of matchingString, and each invalid input is logged and
     * leaves the view untouched. The text is rebuilt from a plain string, so spans already on the
     * TextView are dropped.
     */
    public static void putSpan(TextView textView, String matchingString, CharacterStyle characterStyle) {
        Logger logger = LoggerFactory.getLogger(ViewHelper.class);

        if (textView == null) {
            logger.warn("putSpan: textView was null, doing nothing");
            return;
        }

        if (textView.getText() == null || textView.getText().length() < 1) {
            logger.warn("putSpan: textViews text is null or empty, doing nothing");
            return;
        }

        if (matchingString == null || matchingString.isEmpty()) {
            logger.warn("putSpan: matchingString text is null or empty, doing nothing");
            return;
        }

        if (characterStyle == null) {
            logger.warn("putSpan: characterStyle must not be null, doing nothing");
            return;
        }

        String oldString = textView.getText().toString();
        int startIndex = oldString.indexOf(matchingString);
        if (startIndex == -1) {
            logger.warn("putSpan: matchingString " + matchingString + "not found in " + oldString + ". Aborting");
            return;
        }
        // For text "Call us now" and matchingString "us", indexOf gives 5, so the span covers 5 to
        // 7 with the end exclusive.
        int endIndex = startIndex + matchingString.length();
        if (oldString.length() < endIndex) {
            logger.warn("putSpan: oldString is not long enough to match whole matchingString. Aborting");
            return;
        }
        SpannableString spannableString = new SpannableString(oldString);
        spannableString.setSpan(characterStyle, startIndex, endIndex, 0);
        textView.setText(spannableString);

        // Necessary for spans which need to be clickable (i.e. ClickableSpan)
        if (characterStyle instanceof ClickableSpan) {
            textView.setMovementMethod(new LinkMovementMethod());
        }
    }

    /**
     * Removes all views in the given WebView and destroys it.
     */
    public static void clearWebView(WebView webView) {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Sets the given text to the TextView or hides it
     * if the text is null or empty.
     */
    public static TextView setTextOrHideIfEmpty(TextView tv, String text) {
        // An empty string is handled like null, so it also hides the view.
        if (text != null && text.isEmpty()) {
            text = null;
        }
        return setTextOrHideIfNull(tv, text);
    }

    /**
     * Sets the given text to the TextView or hides it
     * if the text is null.
     */
    public static TextView setTextOrHideIfNull(TextView tv, String text) {
        // Non-null text only sets the text and leaves visibility as it is, so a view made GONE by
        // an earlier call stays GONE.
        if (text == null) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
        }
        return tv;
    }

    /**
     * Replaces only the top padding, converting dp to pixels through DisplayHelper and keeping the
     * other three sides.
     */
    public static void setPaddingTop(View container, int paddingTopinDp) {
        int paddingPx = DisplayHelper.dpToPx(paddingTopinDp);

        container.setPadding(
                container.getPaddingLeft(),
                paddingPx,
                container.getPaddingRight(),
                container.getPaddingBottom()
        );
    }

    /**
     * Gone is tested before invisible, so if both resources held the same number the result is
     * GONE. A value matching neither becomes VISIBLE.
     */
    public static int getCodeVisibility(int inputVisibility) {
        int visible = Flavor.getInt(R.integer.view_visible);
        int invisible = Flavor.getInt(R.integer.view_invisible);
        int gone = Flavor.getInt(R.integer.view_gone);

        int visibility;

        if (inputVisibility == gone) {
            visibility = View.GONE;
        } else if (inputVisibility == invisible) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }
        return visibility;
    }


    /**
     * Sets the opening-time text first and the status icon second. A null textView or
     * liveOpeningTime throws, while context is used only when an icon is drawn.
     */
    public static void setOpeningStatus(Context context, TextView textView, LiveOpeningTime liveOpeningTime) {
        if (textView == null || liveOpeningTime == null) {
            throw new IllegalArgumentException("textView and liveOpeningTime must not be null");
        }

        calculateOpeningTimes(liveOpeningTime, textView);

        // The icon's edge length and its padding both come from the text size in pixels, truncated
        // to int: a 42.5px text gives a 42 by 42 icon with 42px padding.
        int iconColor = (int) textView.getTextSize();
        int iconResId;
        switch (liveOpeningTime.getStatusCode()) {
            case 0:
                iconResId = R.drawable.ic_opening_indicator_closed;
                break;
            case 1:
                iconResId = R.drawable.ic_opening_indicator_open;
                break;
            case 2:
                iconResId = R.drawable.ic_opening_indicator_nearly;
                break;
            case 3:
                iconResId = R.drawable.ic_opening_indicator_freely_available;
                break;
            default:
                iconResId = getDefaultIndicatorResId();
        }

        // getDefaultIndicatorResId returns -1 when the flavor turns the default indicator off,
        // which lands in the else branch and removes any icon left from an earlier status.
        if (iconResId > 0) {
            Drawable icon = ContextCompat.getDrawable(context, iconResId);
            icon.setBounds(0, 0, iconColor, iconColor);
            textView.setCompoundDrawablePadding(iconColor);
            textView.setCompoundDrawables(icon, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * If indicator resource id can't be determined, this method will
     * be called to get the default indicator.
     */
    private static int getDefaultIndicatorResId() {
        boolean showDefaultIndicator = Flavor.getBool(R.bool.cfg_show_default_opening_hours_if_not_defined);
        if (!showDefaultIndicator) {
            return -1;
        }
        return R.drawable.ic_opening_indicator_unknown;
    }

    public static void calculateOpeningTimes(
            LiveOpeningTime openingTime,
            TextView textView) {

        // Opens a Realm on the default configuration, loads the POI by the opening time's poi id,
        // and writes the text computed from both.
        Realm greenDao = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());

        textView.setText(CalculateLiveOpeningTimesHelper.calc(
                new LoadPoiLocalSimpleIob().loadPOI(greenDao, openingTime.getPoiId()), openingTime));

        // Closed only after calc has used the loaded POI, because objects from a Realm can't be
        // read once it is closed.
        greenDao.close();
    }

}
