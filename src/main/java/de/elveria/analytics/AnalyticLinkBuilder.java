package de.elveria.analytics;

/**
 * Verwaltet die Seitenstruktur für die Analyse
 */

public class AnalyticLinkBuilder {

	private static AnalyticLinkBuilder analyticLinkBuilder;
	/**
	 * The path is static and shared across the single instance. It is not thread-safe.
	 */
	private static String analyticsUrl = "";
	private String initScreen = "";

	private AnalyticLinkBuilder() {
	}

	public static AnalyticLinkBuilder getInstance() {
		if (analyticLinkBuilder == null) {
			analyticLinkBuilder = new AnalyticLinkBuilder();
		}
		return analyticLinkBuilder;
	}

	/**
	 * Hängt einen Pfadabschnitt an den Analyselink an und gibt das Objekt zurück
	 */

	public AnalyticLinkBuilder add(String path) {
		// Example: after init("Home"), add("Poi") gives "Home/Poi".
		analyticsUrl += "/" + path;
		return this;
	}

	/**
	 * Setzt den UrlString auf den initScreen zurück
	 */

	public AnalyticLinkBuilder reset() {
		analyticsUrl = initScreen;
		return this;
	}

	public AnalyticLinkBuilder back() {
		// Strips the last segment. "Home/Poi" becomes "Home". With no "/" left, the path falls
		// back to initScreen.
		int index = analyticsUrl.lastIndexOf("/");

		if (index == -1) {
			return reset();
		}
		analyticsUrl = analyticsUrl.substring(0, index);
		return this;
	}

	public AnalyticLinkBuilder init(String initString) {
		this.initScreen = initString;
		analyticsUrl = initScreen;
		return this;
	}

	@Override
	public String toString() {
		return analyticsUrl;
	}
}
