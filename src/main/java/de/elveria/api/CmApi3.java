/*
 * Declares the Retrofit 1 calls for the city web services: points of interest, categories,
 * overlays and opening times, news and events, AR games, AR marketing and user contributions. Most
 * paths start with the hpid segment, often followed by a realm id; getAllGames instead starts with
 * the realm id. Each method returns void and passes its parsed wrapper object to the Callback
 * given last, so every request is asynchronous. Lookups are GETs built from path and query values,
 * while game actions and contribution accounts are multipart POSTs that send one form part per
 * argument. The int constants pair with source-only marker annotations that document the allowed
 * values but are not checked at runtime.
 */
package de.elveria.api;

import de.elveria.entity.armarketing.WrappedArMarketingGeoObject;
import de.elveria.entity.armarketing.WrappedArMarketingObjectsShort;
import de.elveria.entity.calendar.WrappedEventCategories;
import de.elveria.entity.calendar.WrappedEventDetailed;
import de.elveria.entity.calendar.WrappedEvents;
import de.elveria.entity.contribution.WrappedContributionApiResponse;
import de.elveria.entity.contribution.WrappedContributionLoginApiResponse;
import de.elveria.entity.gaming.WrappedARGameDefaultGameResponses;
import de.elveria.entity.gaming.WrappedARTargets;
import de.elveria.entity.gaming.WrappedGames;
import de.elveria.entity.gaming.WrappedShoppingItems;
import de.elveria.entity.gaming.WrappedUserScores;
import de.elveria.entity.geoxl.WrappedMainCategories;
import de.elveria.entity.geoxl.WrappedOverlaxs;
import de.elveria.entity.geoxl.WrappedPois;
import de.elveria.entity.geoxl.WrappedSubCategories;
import de.elveria.entity.geoxl.media.WrappedMediaItem;
import de.elveria.entity.liveopeningtime.WrappedLiveOpeningTime;
import de.elveria.entity.liveopeningtime.WrappedLiveOpeningTimes;
import de.elveria.entity.news.WrappedArticleCategories;
import de.elveria.entity.news.WrappedArticleDetailed;
import de.elveria.entity.news.WrappedArticles;
import de.elveria.entity.newsarea.WrappedNewsAreaArticles;
import de.elveria.entity.update.WrappedUpdate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * api for the WEBSERVICES of city mobile
 *
 */
public interface CmApi3 {
    /**
     * Value for parameters marked with Type. OLD and YES share the value 1, so only the parameter
     * they are passed to tells them apart.
     */
    int OLD = 1;
    /**
     * The other Type value; several GET paths below already hard-code type=2 in their query string
     * instead of taking a parameter.
     */
    int TWO = 2;
    /**
     * Value for parameters marked with ShowInApp. Like the other constants it is passed as a plain
     * int, and the marker does not reject other numbers.
     */
    int NO = 0;
    /**
     * Equal to OLD, so mixing up the two constant groups still compiles and sends the same 1.
     */
    int YES = 1;

/* GEOXL */

    /**
     * Marks a "type" parameter: OLD or TWO.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * get all the Points of Interest for a city.
     */
    @GET("/{hpid}/geoxl/{realmid}/pois/getAll?type=2&showInApp=1&showAllSeasons")
    void getPois(@Path("hpid") int newsHpId,
                 @Path("realmid") int mapRealmId,
                 Callback<WrappedPois> dcb);


    /**
     * get all the Categories for a city.
     */
    @GET("/{hpid}/geoxl/{realmid}/categories/allSub?type=2&showInApp=1")
    void getSubCategories(@Path("hpid") int newsHpId,
                          @Path("realmid") int mapRealmId,
                          Callback<WrappedSubCategories> dcb);

    /**
     * get all the Overlays for a city
     */
    @GET("/{hpid}/geoxl/{realmid}/overlays/getAll?type=2&showInApp=1")
    void getOverlaxs(@Path("hpid") int newsHpId,
                     @Path("realmid") int mapRealmId,
                     Callback<WrappedOverlaxs> dcb);

    /**
     * get all the main-categories (overview categories only)
     */
    @GET("/{hpid}/geoxl/{realmid}/categories/main?type=2&showInApp=1")
    void getMainCategories(@Path("hpid") int newsHpId,
                           @Path("realmid") int mapRealmId,
                           Callback<WrappedMainCategories> dcb);


    /**
     * Returns openingTimes of a specified POI.
     */
    @GET("/{hpid}/geoxl/{realmid}/openingHours/{poiid}/isOpen?type=2")
    void getLiveOpeningTimes(@Path("hpid") int newsHpId,
                             @Path("realmid") int mapRealmId,
                             @Path("poiid") int poiid,
                             Callback<WrappedLiveOpeningTime> dcb);

    /**
     * Returns News Area Articles around a position.
     * newsHpId is a comma-separated list of news category ids.
     */
    @GET("/{hpid}/news/{maprealmid}/articlesbyobject/radius/")
    void getNewsAreaArticles(@Path("hpid") int newsHpId, @Path("maprealmid") int mapRealmId,
                             @Query("newsHpId") String mainCatIdsComma, @Query("coordLat") double latitude,
                             @Query("coordLng") double longitude, @Query("radius") int radius,
                             @ShowInApp @Query("showInApp") int showInApp, @Type @Query("type") int oldOrTwo,
                             Callback<WrappedNewsAreaArticles> dcb);

    /**
     * Returns News Area Article for POI
     */
    @GET("/{hpid}/news/{maprealmid}/articlesbyobject/object/{poiid}")
    void getNewsAreaArticleForPoi(@Path("hpid") int newsHpId, @Path("maprealmid") int mapRealmId,
                                  @Path("poiid") int poiId, @Type @Query("type") int oldOrTwo,
                                  Callback<WrappedNewsAreaArticles> dcb);

    /**
     * Marks a "showInApp" parameter: NO or YES.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowInApp {
    }

    /**
     * checks whether anything was updated since the given time
     */
    @GET("/{hpId}/geoxl/{realmId}/anyUpdateSince/{lastUpdate}/")
    void getUpdateSince(@Path("hpId") int newsHpId,
                        @Path("realmId") int mapRealmId,
                        @Path("lastUpdate") long lastUpdate,
                        Callback<WrappedUpdate> dcb);

    /**
     * get all the live opening times for a city.
     */
    @GET("/{hpid}/geoxl/{realmid}/openingHoursAll")
    void getAllLiveOpeningTimes(@Path("hpid") int newsHpId,
                                @Path("realmid") int mapRealmId,
                                @Type @Query("type") int oldOrTwo,
                                Callback<WrappedLiveOpeningTimes> dcb);

    /**
     * Overload of getLiveOpeningTimes that uses the same path as getAllLiveOpeningTimes but adds
     * mainCatIds and catIds filters as comma-separated strings, e.g. "3,7". Java chooses between
     * this and the per-POI version by the argument list.
     */
    @GET("/{hpid}/geoxl/{realmid}/openingHoursAll")
    void getLiveOpeningTimes(@Path("hpid") int newsHpId,
                             @Path("realmid") int mapRealmId,
                             @Query("mainCatIds") String mainCatIdsComma,
                             @Query("catIds") String catIdsComma,
                             @Type @Query("type") int oldOrTwo,
                             Callback<WrappedLiveOpeningTimes> dcb);

    @GET("/{hpId}/geoxl/{realmId}/media")
    void getAllMediaFiles(@Path("hpId") int newsHpId,
                          @Path("realmId") int mapRealmId,
                          Callback<WrappedMediaItem> dcb);


    /* NEWS */


    /**
     * get all the article categories
     */
    @GET("/{hpid}/news")
    void getArticleCategories(@Path("hpid") int newsHpId,
                              Callback<WrappedArticleCategories> dcb);

    /**
     * get details for a specific article
     */
    @GET("/{hpid}/news/{realmid}/articles/{articleid}")
    void getArticleDetailed(@Path("hpid") int newsHpId,
                            @Path("realmid") int mapRealmId,
                            @Path("articleid") int id,
                            Callback<WrappedArticleDetailed> dcb);

    /**
     * get all the articles
     */
    @GET("/{hpid}/news/{realmid}/articles")
    void getArticles(@Path("hpid") int newsHpId,
                     @Path("realmid") int mapRealmId,
                     Callback<WrappedArticles> dcb);


    /**
     * get all the event categories
     */
    @GET("/{hpid}/events/{eventrealmid}/categories")
    void getEventCategories(@Path("hpid") int newsHpId,
                            @Path("eventrealmid") int mapRealmId,
                            Callback<WrappedEventCategories> dcb);


    /**
     * get details for a specific event
     */
    @GET("/{hpid}/events/{eventrealmid}/events/{eventid}")
    void getEventDetailed(@Path("hpid") int newsHpId,
                          @Path("eventrealmid") int mapRealmId,
                          @Path("eventid") int event_id,
                          Callback<WrappedEventDetailed> dcb);


    /**
     * get all the events.
     */
    @GET("/{hpid}/events/{eventrealmid}/")
    void getEvents(@Path("hpid") int newsHpId,
                   @Path("eventrealmid") int mapRealmId,
                   Callback<WrappedEvents> dcb);

    /**
     * get all events for a specific category
     */
    @GET("/{hpid}/events/{eventrealmid}/categories/{eventcategoryid}")
    void getEventsForCategory(@Path("hpid") int newsHpId,
                              @Path("eventrealmid") int mapRealmId,
                              @Path("eventcategoryid") int eventCatId,
                              Callback<WrappedEvents> dcb);


    /* AR GAMING */

    @GET("/{hpid}/argames/{gameId}/artargets")
    void getAllArTargets(@Path("hpid") int newsHpId,
                         @Path("gameId") int gameId,
                         Callback<WrappedARTargets> dcb);

    /**
     * Targets of one user in one game. The user id is a path segment, and the path keeps its
     * trailing slash.
     */
    @GET("/{hpid}/argames/{gameid}/{userid}/argameusertargets/")
    void getARTargetsForUser(@Path("hpid") int newsHpId,
                             @Path("gameid") int gameId,
                             @Path("userid") int userId,
                             Callback<WrappedARTargets> dcb);

    /**
     * This is the only call whose first path segment is the realm id rather than hpid, so passing
     * an hpid here requests a different resource.
     */
    @GET("/{mapRealmId}/argames")
    void getAllGames(@Path("mapRealmId") int mapRealmId,
                     Callback<WrappedGames> dcb);

    /**
     * Lists the shopping items of one game, identified by the game id in the path.
     */
    @GET("/{hpid}/argames/{gameid}/shoppingitems/")
    void getShoppingItemsForGame(@Path("hpid") int newsHpId,
                                 @Path("gameid") int gameId,
                                 Callback<WrappedShoppingItems> dcb);

    /**
     * Multipart POST: the target and user ids travel as separate form parts rather than in the
     * URL, and the reply uses the shared default game response wrapper.
     */
    @Multipart
    @POST("/{hpid}/argames/collecttarget/")
    void collectTarget(@Path("hpid") int newsHpId,
                       @Part("targetid") int targetId,
                       @Part("userid") int userId,
                       Callback<WrappedARGameDefaultGameResponses> dcb);

    /**
     * Same shape as collectTarget, with the shopping item id as the first part.
     */
    @Multipart
    @POST("/{hpid}/argames/redeemshoppingitem/")
    void redeemShoppingItem(@Path("hpid") int newsHpId,
                            @Part("shoppingitemid") int shoppingItemId,
                            @Part("userid") int userId,
                            Callback<WrappedARGameDefaultGameResponses> dcb);

    /**
     * Along with the user and game ids, sends initialGameScore as the initialgamescore part.
     */
    @Multipart
    @POST("/{hpId}/argames/registerusertogame/")
    void registerUserToGame(
            @Path("hpId") int newsHpId,
            @Part("userid") int userId,
            @Part("gameid") int gameId,
            @Part("initialgamescore") int initialGameScore,
            Callback<WrappedARGameDefaultGameResponses> dcb);

    /**
     * Scores are looked up under aruserscores by user id alone; no game id is sent.
     */
    @GET("/{hpId}/aruserscores/{userId}/userscore/")
    void getUserScore(
            @Path("hpId") int newsHpId,
            @Path("userId") int userId,
            Callback<WrappedUserScores> dcb);

    /* AR MARKETING */

    @GET("/{hpid}/armarketing")
    void getAllArMarketingObjects(@Path("hpid") int newsHpId,
                                  Callback<WrappedArMarketingObjectsShort> dcb);

    /**
     * Geo data for every marketing object under hpid. The overload below narrows it to one
     * marketing id, and both return the same wrapper type.
     */
    @GET("/{hpid}/armarketinggeo")
    void getArMarketingGeoData(@Path("hpid") int newsHpId,
                               Callback<WrappedArMarketingGeoObject> dcb);

    /**
     * Chosen by its extra int argument; marketingid becomes a path segment placed before
     * /marketing.
     */
    @GET("/{hpid}/armarketinggeo/{marketingid}/marketing")
    void getArMarketingGeoData(@Path("hpid") int newsHpId,
                               @Path("marketingid") int marketingId,
                               Callback<WrappedArMarketingGeoObject> dcb);


    /* contribution */
    @Multipart
    @POST("/{hpid}/contribution/user/login/")
    void loginContribution(@Path("hpid") int newsHpId,
                           @Part("mail") String mail,
                           @Part("pwdhash") String pwdhash,
                           Callback<WrappedContributionLoginApiResponse> dcb);

    /**
     * Logout identifies the user only by the token part; no mail or password is sent.
     */
    @Multipart
    @POST("/{hpid}/contribution/user/logout/")
    void logoutContribution(@Path("hpid") int newsHpId,
                            @Part("token") String token,
                            Callback<WrappedContributionApiResponse> dcb);

    /**
     * Sends names, mail, password hash and city id as separate parts; the hash arrives as a ready
     * string because this interface does no hashing.
     */
    @Multipart
    @POST("/{hpid}/contribution/user/register/")
    void registerContribution(@Path("hpid") int newsHpId,
                              @Part("firstname") String firstname,
                              @Part("lastname") String lastname,
                              @Part("pwdhash") String pwdhash,
                              @Part("mail") String mail,
                              @Part("cityid") int cityId,
                              Callback<WrappedContributionApiResponse> dcb);

    /**
     * A password reset needs only the mail and the city id.
     */
    @Multipart
    @POST("/{hpid}/contribution/user/resetpw/")
    void resetPassword(@Path("hpid") int newsHpId,
                       @Part("mail") String mail,
                       @Part("cityid") int cityId,
                       Callback<WrappedContributionApiResponse> dcb);

    /**
     * Sends one picture along with the contribution. The coordinates go as double parts and the
     * token as a plain form part. The mapRealmId argument is sent under the part name maphpid
     * rather than in the path. picture01 carries the file through TypedFile.
     */
    @Multipart
    @POST("/{hpid}/contribution/selfie/create/")
    void createContribution(@Path("hpid") int newsHpId,
                            @Part("title") String title,
                            @Part("description") String description,
                            @Part("latitude") double lati,
                            @Part("longitude") double longi,
                            @Part("token") String token,
                            @Part("maphpid") int mapRealmId,
                            @Part("picture01") TypedFile picture,
                            Callback<WrappedContributionApiResponse> dcb);

}
