package de.elveria.api;

import de.elveria.entity.waste.WrappedWasteDistricts;
import de.elveria.entity.waste.WrappedWastePickups;
import de.elveria.entity.waste.WrappedWasteTypes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * api for the Garbage day modules
 *
 */
public interface CmApiSlim {

    /**
     * These are day counts for the "days" query. MONTH is 31 so that any calendar month fits.
     * INFINITE is a very large count meaning no real limit.
     */
    public static final int WEEK = 7;
    public static final int MONTH = 31;
    public static final int INFINITE = 999999;


    /* GARBAGE MODULE */
    /**
     * get a list with all waste types (e.g. packaging waste or residual waste)
     */
    @GET("/{hpid}/waste/{wasterealmid}/types")
    void getWasteTypes(@Path("hpid") int newsHpId,
                        @Path("wasterealmid") int mapRealmId,
                        Callback<WrappedWasteTypes> dcb);




    /**
     * get a list with all waste districts (e.g. district 1, 2, 10)
     */
    @GET("/{hpid}/waste/{wasterealmid}/districts")
    void getWasteDistricts(@Path("hpid") int newsHpId,
                                  @Path("wasterealmid") int wasteRealmId,
                                  Callback<WrappedWasteDistricts> dcb);


    /**
     * Marks a "days" parameter: WEEK, MONTH or INFINITE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Interval {
    }

    /**
     *
     * @param wasteTypeIdsComma comma-separated wasteTypeIds, sent unencoded
     * @param districtIdsComma comma-separated wasteDistrictIds, sent unencoded
     * @param days week, month or infinite
     * @param dcb callback
     */
    @GET("/{hpid}/waste/{wasterealmid}/dates")
    void getWastePickups(@Path("hpid") int newsHpId,
                         @Path("wasterealmid") int wasteRealmId,
                         @Query(value="type", encodeValue = false) String wasteTypeIdsComma,
                         @Query(value="district", encodeValue = false) String districtIdsComma,
                         @Interval @Query("days") int days,
                         Callback<WrappedWastePickups> dcb);


}
