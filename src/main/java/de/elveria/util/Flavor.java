/*
 * Supplies build configuration read from app resources, along with fixed flags and layout ids.
 * Most constants are filled during class initialisation through getInt and getFloat, which reach
 * resources via App.getContext(), so the first use of Flavor must come after that context is
 * available. Every getter checks the id with checkResId before reading it. MARKETING_HP_ID and
 * getMapCenter read resources again on each call and fall back to HP_ID and MAP_CENTER.
 */
package de.elveria.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import de.elveria.App;
import de.elveria.R;
import de.elveria.sales.SalesConfig;

/**
 * Saves all flavor-dependent base values, such as config-values.
 */
public class Flavor {

    ////////////////////
    ////// CONFIG VARIABLES


    //// DEVELPOMENT
    public static final boolean DEBUG                    = false;
    public static final boolean USE_TESTSERVER           = false;

    //// REAL VALUES
    public static final int HP_ID                                 = getInt(R.integer.cfg_api_hp_id);
    public static final int PRIMARY_DEFECT_CITY_ID                = getInt(R.integer.cfg_api_defect_primary_city_id);
    public static final int MAP_REALM_ID                          = getInt(R.integer.cfg_api_map_realm_default_id);
    public static final int NEWSAREA_MAX_RADIUS_KM_VIEW           = getInt(R.integer.cfg_newsarea_max_radius_km_view);
    public static final int NEWSAREA_MAX_RADIUS_KM_API            = getInt(R.integer.cfg_newsarea_max_radius_km_api);
    /**
     * Both coordinates are read through getFloat, which reads the raw typed value as a float.
     */
    public static final LatLng MAP_CENTER                         = new LatLng(getFloat(R.integer.cfg_map_center_default_latitude), getFloat(R.integer.cfg_map_center_default_longitude));
    public static final int NEWSAREA_MAP_REALM_DEFAULT_ID         = getInt(R.integer.cfg_api_newsarea_map_realm_default_id);
    public static final int NEWSAREA_NEWS_REALM_DEFAULT_ID        = getInt(R.integer.cfg_api_newsarea_news_realm_default_id);
    public static final int AR_GAME_HOMESCREEN_QUICKLINK_GAMEID              = getInt(R.integer.cfg_argame_homescreenquicklink_gameid);
    public static final int AR_GAME_HOMESCREEN_QUICKLINK_SUBCATEGORYID       = getInt(R.integer.cfg_argame_homescreenquicklink_subcategoryId);

    ////////////////////
    ////// DATA VALUES
    public static final int DEFAULT_MAPTYPE              = GoogleMap.MAP_TYPE_HYBRID;

    //// VISUALS
    public static final int HOMESCREEN_FOOTER_RESID      = R.layout.view_homescreen_scrolling_header;
    public static final int HOMESCREEN_HEADER_RESID      = R.layout.view_homescreen_scrolling_header;

    //// PACKAGE nAME
    public static final String PACKAGE_NAME              = "de.elveria.shawaste";

    ////////////////////
    ////// METHODS
    public static boolean getBool(int resId) {
        // checkResId rejects ids below 1 before any lookup, so an id of 0, which getIdentifier
        // returns for an unknown name, fails with IllegalArgumentException.
        checkResId(resId);
        return getAppResources().getBoolean(resId);
    }

    public static int getInt(int resId) {
        checkResId(resId);
        return getAppResources().getInteger(resId);
    }

    public static int getDimen(int resId) {
        checkResId(resId);
        return getAppResources().getDimensionPixelSize(resId);
    }

    public static int[] getIntArray(int resId) {
        checkResId(resId);
        return getAppResources().getIntArray(resId);
    }

    public static String[] getStringArray(int resId) {
        checkResId(resId);
        return getAppResources().getStringArray(resId);
    }

    public static String getString(int resId) {
        checkResId(resId);
        return getAppResources().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        checkResId(resId);
        return ContextCompat.getDrawable(getAppContext(), resId);
    }

    public static float getFloat(int id) {
        checkResId(id);
        TypedValue outValue = new TypedValue();
        Resources resources = getAppResources();
        // Passing true resolves references, so a value that points to another resource yields that
        // resource's final value.
        resources.getValue(id,
                outValue, true);
        float result = outValue.getFloat();
        return result;
    }

    private static void checkResId(int resId) {
        if (resId < 1)
            throw new IllegalArgumentException("resId must not be " + resId);
    }

    private static Context getAppContext() {
        return App.getContext();
    }

    private static Resources getAppResources() {
        return getAppContext().getResources();
    }

    public static int MARKETING_HP_ID() {
        // A configured marketing id above 0 wins; if it is 0, this returns HP_ID.
        return getInt(R.integer.cfg_marketing_hp_id) > 0 ? getInt(R.integer.cfg_marketing_hp_id) : HP_ID;
    }

    public static LatLng getMapCenter() {
        // When the sales flag is set, the center is read from SalesConfig on each call, so the
        // result can change between calls; otherwise it is the constant MAP_CENTER.
        return (getBool(R.bool.cfg_sales_adapt_position_to_current_town_enabled)) ? new LatLng(SalesConfig.getInstance().getCenterLat(), SalesConfig.getInstance().getCenterLon()) : MAP_CENTER;
    }
}
