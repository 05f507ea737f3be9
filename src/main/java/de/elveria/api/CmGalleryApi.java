/*
 * Declares the Retrofit 1 calls for the gallery module: listing galleries, fetching one gallery
 * and creating a new one with a single picture. Each method returns void and delivers its result
 * to the Callback passed last.
 */
package de.elveria.api;

import de.elveria.entity.gallery.GalleryApiResponse;
import de.elveria.entity.gallery.GalleryItemDetailed;
import de.elveria.entity.gallery.WrappedGalleryItems;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

/**
 * api for the gallery module
 *
 */
public interface CmGalleryApi {

    /**
     * Absolute base address kept with the interface; the annotated paths below are relative and
     * resolve against the endpoint configured on the adapter.
     */
    public static final String ENDPOINT = "https://www.gallery-host.example/cm/service/api";

    /**
     * get all GALLERY ITEMS
     * @param galleryModuleId the gallery module
     * @param dcb callback
     */
    @GET("/gallerymodule/{galleryModuleId}/gallery/")
    void getAllGalleryItems(@Path("galleryModuleId") int galleryModuleId,
                         Callback<WrappedGalleryItems> dcb);


    /**
     * Returns the detailed item directly rather than inside a Wrapped list type.
     */
    @GET("/gallerymodule/{galleryModuleId}/gallery/{galleryId}")
    void getGalleryItemDetailed(@Path("galleryModuleId") int galleryModuleId,@Path("galleryId") int galleryId,
                                    Callback<GalleryItemDetailed> dcb);


    /**
     * Latitude and longitude go as string parts, and only one picture with its title and
     * description is sent. authID travels as an HTTP header rather than a form part.
     */
    @Multipart
    @POST("/gallerymodule/{galleryModuleId}/gallery/new")
    void createNewGallery(@Path("galleryModuleId") int galleryModuleId,
                                @Part("galleryTitle") String galleryTitle,
                                @Part("galleryDescription") String galleryDescription,
                                @Part("galleryLocation") String galleryLocation,
                                @Part("galleryLatitude") String galleryLatitude,
                                @Part("galleryLongitude") String galleryLongitude,

                                @Part("picture1File") TypedFile picture1File,
                                @Part("picture1Title") String picture1Title,
                                @Part("picture1Description") String picture1Description,

                                @Header("authID") String authId,

                                Callback<GalleryApiResponse> dcb);



}
