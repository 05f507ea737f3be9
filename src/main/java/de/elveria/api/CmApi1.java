/*
 * Declares the Retrofit 1 calls for defect reporting and its user accounts. All of them go to one
 * server script, and the action value in each path picks the operation. Each method returns void
 * and hands its parsed result to the Callback passed last, so every call runs asynchronously and
 * the caller reacts in that callback. Apart from the picture upload, every call is a GET, so even
 * new titles, descriptions and password hashes travel in the query string. A new defect names its
 * image only by a string, while the image file itself is sent through the separate upload call.
 */
package de.elveria.api;

import de.elveria.entity.defect.WrappedDefectCommentDetailed;
import de.elveria.entity.defect.WrappedDefectComments;
import de.elveria.entity.defect.WrappedDefectDetailed;
import de.elveria.entity.defect.WrappedDefects;
import de.elveria.entity.user.WrappedDefectLoginResult;
import de.elveria.entity.user.WrappedDefectRegisterResult;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * api for the Defect Reporting functionality
 *
 */
public interface CmApi1 {

    /* DEFECT REPORTING */


    @GET("/apps/buerger/ajax.php?action=getdefects")
    void getDefects(@Query("cityId") int cityId, Callback<WrappedDefects> dcb);


    /**
     * Fetches one defect; cityId and defectId are appended as query parameters after the fixed
     * action value.
     */
    @GET("/apps/buerger/ajax.php?action=getdefectdetails")
    void getDefectDetails(@Query("cityId") int cityId,
                          @Query("defectId") int defectId,
                          Callback<WrappedDefectDetailed> dcb);

    /**
     * Looks up a single comment by its own id; no defect id is sent.
     */
    @GET("/apps/buerger/ajax.php?action=getcomment")
    void getDefectCommentDetails(@Query("cityId") int cityId,
                                 @Query("commentId") int commentId,
                                 Callback<WrappedDefectCommentDetailed> dcb);

    /**
     * Lists every comment of one defect in the given city.
     */
    @GET("/apps/buerger/ajax.php?action=getcommentsfordefect")
    void getDefectComments(@Query("cityId") int cityId,
                           @Query("defectId") int defectId,
                           Callback<WrappedDefectComments> dcb);


    /**
     * Coordinates are boxed Double rather than double, and privacyTermAccepted goes out as a plain
     * int.
     */
    @GET("/apps/buerger/ajax.php?action=createdefect")
    void createDefect(@Query("title") String title,
                      @Query("location") String location,
                      @Query("description") String description,
                      @Query("imageName") String imageName,
                      @Query("userId") int userId,
                      @Query("cityId") int cityId,
                      @Query("latitude") Double latitude,
                      @Query("longitude") Double longitude,
                      @Query("assignation") String assignation,
                      @Query("privacyTermAccepted") int privacyTermAccepted,
                      Callback<String> dcb);

    /**
     * Callback<Response> returns the raw HTTP response, so the caller reads the status and body
     * itself.
     */
    @GET("/apps/buerger/ajax.php?action=createcomment")
    void createDefectComment(@Query("description") String description,
                             @Query("userId") int userId,
                             @Query("defectId") int defectId,
                             Callback<Response> dcb);


    /**
     * Multipart POST with one part named file; the TypedFile supplies both the file and its MIME
     * type.
     */
    @Multipart
    @POST("/apps/buerger/ajax.php?action=upload")
    void uploadDefectPicture(@Part("file") TypedFile image, Callback<String> dcb);


    /* LOGIN */


    @GET("/apps/buerger/ajax.php?action=register")
    void register(@Query("usrEmail") String email,
                  @Query("pwdHash") String pwdHash,
                  @Query("firstName") String firstName,
                  @Query("lastName") String lastName,
                  @Query("cityId") int cityId,
                  @Query("privacyTermAccepted") int privacyTermAccepted,
                  Callback<WrappedDefectRegisterResult> dcb);


    /**
     * Takes an already hashed password; this interface does no hashing.
     */
    @GET("/apps/buerger/ajax.php?action=login")
    void login(@Query("usrEmail") String email, @Query("pwdHash") String pwdHash, Callback<WrappedDefectLoginResult> dcb);


    /**
     * Logout identifies the user by email alone.
     */
    @GET("/apps/buerger/ajax.php?action=logout")
    void logout(@Query("usrEmail") String email, Callback<Response> dcb);
}
