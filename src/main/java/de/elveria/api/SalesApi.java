package de.elveria.api;

import de.elveria.entity.sales.SalesInviteResponse;
import de.elveria.entity.sales.SalesLoginResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Invite request API
 */
public interface SalesApi {

    /**
     * @param email       Email of the user
     * @param password    Password of the user
     * @param callback    callback
     */
    @FormUrlEncoded
    @POST("/login")
    public void login(@Field("email") String email, @Field("password") String password, Callback<SalesLoginResponse> callback);

    /**
     * @param email       Email of the potential user to be invited
     * @param name        Full name of the potential user to be invited
     * @param communeId   City id of the city the potential user plays in
     * @param callback    callback
     */
    @FormUrlEncoded
    @POST("/invite")
    public void invite(@Field("email") String email, @Field("name") String name, @Field("commune_id") String communeId, Callback<SalesInviteResponse> callback);

}
