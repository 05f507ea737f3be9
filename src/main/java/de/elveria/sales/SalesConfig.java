/*
 * Keeps the sales login profile in the app's preferences: init writes every field from a login
 * response, and the getters read them back with empty or zero defaults. Coordinates are stored as
 * strings and parsed to doubles, and latitude and longitude stay cached in the single shared
 * instance until the next init.
 */
package de.elveria.sales;

import de.elveria.entity.sales.SalesLoginResponse;
import de.elveria.util.preferences.Prefs;

public class SalesConfig {

    /**
     * The keys are public because other classes read the stored values directly;
     * SalesInviteFragment, for example, reads KEY_SALES_ID.
     */
    public static final String KEY_SALES_ID = "KEY_SALES_ID";
    public static final String KEY_SALES_NAME = "KEY_SALES_NAME";
    public static final String KEY_SALES_CENTER_LAT = "KEY_SALES_CENTER_LAT";
    public static final String KEY_SALES_CENTER_LONG = "KEY_SALES_CENTER_LONG";
    public static final String KEY_SALES_CENTER_ALTITUDE = "KEY_SALES_CENTER_ALTITUDE";
    public static final String KEY_SALES_HEADER = "KEY_SALES_HEADER";
    public static final String KEY_SALES_LOGO = "KEY_SALES_LOGO";
    public static final String KEY_SALES_LAST_LOGIN = "KEY_SALES_LAST_LOGIN";
    private static SalesConfig salesConfig;
    /**
     * -1 marks a coordinate that has not yet been parsed from preferences, so a stored value of
     * exactly -1 is parsed again on every call.
     */
    private double centerLat = -1;
    private double centerLong = -1;

    private SalesConfig() {
    }

    public static SalesConfig getInstance() {
        if (salesConfig != null) {
            return salesConfig;
        }

        salesConfig = new SalesConfig();

        return salesConfig;
    }

    public void init(SalesLoginResponse response) {
        init(response.getCommuneId(), response.getName(), response.getCenterLat(), response.getCenterLon(), response.getAltitude(), response.getHeader(), response.getLogo());
    }

    private void init(String id, String name, double centerLat, double centerLon, double altitude, String header, String logo) {
        Prefs.INSTANCE.putString(KEY_SALES_ID, id);
        Prefs.INSTANCE.putString(KEY_SALES_NAME, name);
        Prefs.INSTANCE.putString(KEY_SALES_CENTER_LAT, String.valueOf(centerLat));
        Prefs.INSTANCE.putString(KEY_SALES_CENTER_LONG, String.valueOf(centerLon));
        // Resetting the caches makes the next getter parse the coordinates just written instead of
        // returning those of an earlier login.
        this.centerLat = -1;
        this.centerLong = -1;
        Prefs.INSTANCE.putString(KEY_SALES_CENTER_ALTITUDE, String.valueOf(altitude));
        Prefs.INSTANCE.putString(KEY_SALES_HEADER, header);
        Prefs.INSTANCE.putString(KEY_SALES_LOGO, logo);
        setLastLogin(System.currentTimeMillis());
    }

    public String getCommuneId() {
        return Prefs.INSTANCE.getString(KEY_SALES_ID, "");
    }

    public String getName() {
        return Prefs.INSTANCE.getString(KEY_SALES_NAME, "");
    }

    public double getCenterLat() {
        if (centerLat == -1) {
            // With no stored value, the default "0" parses to 0.0, and that value then stays
            // cached.
            centerLat = Double.valueOf(Prefs.INSTANCE.getString(KEY_SALES_CENTER_LAT, "0"));
        }
        return centerLat;
    }

    public double getCenterLon() {
        if (centerLong == -1) {
            centerLong = Double.valueOf(Prefs.INSTANCE.getString(KEY_SALES_CENTER_LONG, "0"));
        }
        return centerLong;
    }

    public double getAltitude() {
        return Double.valueOf(Prefs.INSTANCE.getString(KEY_SALES_CENTER_ALTITUDE, "0"));
    }

    public String getHeader() {
        return Prefs.INSTANCE.getString(KEY_SALES_HEADER, "");
    }

    public String getLogo() {
        return Prefs.INSTANCE.getString(KEY_SALES_LOGO, "");
    }

    public long getLastLogin() {
        // If no login was ever recorded, the current time is returned, so the value reads as a
        // login made just now.
        return Prefs.INSTANCE.getLong(KEY_SALES_LAST_LOGIN, System.currentTimeMillis());
    }

    public void setLastLogin(long lastLogin) {
        Prefs.INSTANCE.putLong(KEY_SALES_LAST_LOGIN, lastLogin);
    }
}
