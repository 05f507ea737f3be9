/*
 * Declares the Retrofit 1 calls to the push backend: registering a device token, then saving waste
 * and news reminder settings under that token. Every call is a form-encoded POST that reports back
 * through the Callback passed last.
 */
package de.elveria.api;

import de.elveria.entity.push.PushRegResponse;
import de.elveria.entity.push.PushSaveSettingsResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface PushApi {

    /**
     * Base address for building this interface, separate from the other service endpoints.
     */
    public static final String API_ENDPOINT = "https://backend.push-service.example";

    /**
     * The only Platform value declared.
     */
    public static final String GOOGLE = "google";

    /**
     * Registers the device token together with the app version, OS version and device fields.
     */
    @FormUrlEncoded
    @POST("/api/push/register")
    void registerSyncAsync(@Field("token") String token, @Field("identifier") String identifier,
                           @Field("version") String version,
                           @Platform @Field("platform") String platform,
                           @Field("osversion") String osversion, @Field("device") String device,
                           Callback<PushRegResponse> cb);

    /**
     * Marks a "wasteReminderTime" parameter: DAY_BEFORE or EVENING_BEFORE.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface WasteReminderTime {
    }

    /**
     * Allowed wasteReminderTime values, sent as given.
     */
    public static final String DAY_BEFORE = "daybefore";
    public static final String EVENING_BEFORE = "eveningbefore";

    /**
     * Each array element becomes its own field under the bracketed key, e.g. {3,5} gives two
     * wasteReminderDistrict[] pairs.
     */
    @FormUrlEncoded
    @POST("/api/settings")
    void saveSettingsAsync(@Field("token") String token, @Field("wasteReminderActive") int wasteReminderActive,
                           @Field("wasteReminderDistrict[]") int[] wasteReminderDistrict,
                           @Field("wasteReminderType[]") int[] wasteReminderType, @WasteReminderTime @Field("wasteReminderTime") String wasteReminderTime,
                           @Field("registerNews") int registeredNews,
                           Callback<PushSaveSettingsResponse> cb);

    /**
     * News topic ids are sent the same way, one newsReminderType[] pair per element.
     */
    @FormUrlEncoded
    @POST("/api/news_settings")
    void saveNewsSettingsAsync(@Field("token") String token, @Field("newsReminderType[]") int[] newsReminderTypeIds,
                               @Field("registerNews") int registeredNews, Callback<PushSaveSettingsResponse> cb);


    /**
     * Marks a "platform" parameter: GOOGLE.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Platform {
    }

}
