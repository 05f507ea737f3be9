/*
 * Path pieces for analytics screen names. Category prefixes end with a slash so a name can follow,
 * and OS starts with one for appending.
 */
package de.elveria.analytics;

/**
 * Konstanten für die Analyse
 */

public class AnalyticConsts {

    public static final String CATEGORY_HOME = "Home";
    public static final String CATEGORY_EVENT = "Event/";
    public static final String CATEGORY_CONTRIBUTION = "Beitrag/";
    public static final String CATEGORY_POI = "Poi/";
    public static final String CATEGORY_ARTICLE = "Artikel/";

    public static final String OS = "/Android";
}
