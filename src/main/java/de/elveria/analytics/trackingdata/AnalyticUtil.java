/*
 * Prepares screen names for tracking by percent-encoding each slash-separated segment on its own,
 * so slashes stay as path separators.
 */
package de.elveria.analytics.trackingdata;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Helpers for the data that is tracked.
 */
public class AnalyticUtil {

    /**
     * Percent-encodes each segment of a screen path, keeping the slashes between them, so that
     * "Abfall Kalender/Android" becomes "Abfall%20Kalender/Android". A null name stays null.
     */
    public static String encode(String screenName) {
        if (screenName == null) {
            return null;
        }
        // The limit -1 keeps empty segments, so "a/" still ends with a slash after joining.
        String[] segments = screenName.split("/", -1);
        StringBuilder path = new StringBuilder();
        try {
            for (int i = 0; i < segments.length; i++) {
                if (i > 0) {
                    path.append('/');
                }
                // URLEncoder writes a space as "+", which becomes "%20"; a literal "+" in the
                // input is already "%2B" here, so only spaces change.
                path.append(URLEncoder.encode(segments[i], "UTF-8").replace("+", "%20"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return path.toString();
    }
}
