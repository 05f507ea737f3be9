package de.elveria.util;

import android.content.Context;

import de.elveria.App;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Helping class for obtaining ids, for example regarding API-Resources.
 *
 */
public class IdX {

    @Retention(RetentionPolicy.SOURCE)
    public static @interface ResourceType {

    }

    public static final String RES_DRAWABLE = "drawable";

    public static final String RES_DIMEN = "dimen";

    public static final String RES_RAW = "raw";

    public static final String RES_LAYOUT = "layout";

    /**
     * Check if the given apiId is a valid api id.
     *
     * @param apiId the api id to be checked
     * @return the same apiId if it was valid
     * @throws java.lang.IllegalArgumentException when apiId was invalid (< 1)
     */
    public static int checkApiId(int apiId) {
        // Ids below 1 throw; safeApiId substitutes a default instead.
        if (apiId < 1)
            throw new IllegalArgumentException("api id not allowed: " + apiId);
        return apiId;
    }

    /**
     * Returns a valid resId for a given resource name
     *
     * @param resName    the singular contextual name of the resource
     * @param resTypeRef the resource type
     * @return the resource id of the according resource
     * @see android.content.res
     */
    public static int resNameToResId(String resName, @ResourceType String resTypeRef) {
        if (resName == null || resName.isEmpty()) {
            throw new IllegalArgumentException("resName was null or empty");
        }
        Context ctx = App.getContext();
        //noinspection ResourceType
        return ctx.getResources().getIdentifier(resName, resTypeRef, ctx.getPackageName());
    }


    /**
     * Returns the specified apiId, if it's valid (> 0), or the given default apiId otherwise
     *
     * @param apiId a given apiId that needs checking
     * @return the apiId, or a default id in case of invalidity
     */
    public static int safeApiId(int apiId, int defaultApiId) {
        return (apiId > 0) ? apiId : defaultApiId;
    }

    /**
     * Returns the specified resId, if it's valid (> 0), or the given default resId otherwise
     *
     * @param resId a given resId that needs checking
     * @return the resId, or a default id in case of invalidity
     */
    public static int safeResId(int resId, int defaultResId) {
        // 0 and negatives count as invalid, matching the 0 that getIdentifier returns for a
        // missing resource.
        return (resId > 0) ? resId : defaultResId;
    }
}
