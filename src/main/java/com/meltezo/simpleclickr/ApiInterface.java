/*
 * Declares a Retrofit service whose one call reports an emergency event to the server and converts
 * the reply into EmergencyInfoMobileVO.
 */
package com.meltezo.simpleclickr;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {


    /**
     * Although this is a POST, every value goes into the URL query string, so the request carries
     * no body; Retrofit drops a parameter passed as null.
     */
    @POST("/insertEmergencyInfoMobile.do")
    Call<EmergencyInfoMobileVO> insertEmergencyInfoMobile(
            @Query("emergency_id") String emergencyId,
            @Query("bokgi_code") String bokgiCode,
            @Query("user_code") String userCode,
            @Query("user_id") String userId,
            @Query("emergency_date") String emergencyDate,
            @Query("emergency_action") String emergencyAction,
            @Query("emergency_lat") String emergencyLat,
            @Query("emergency_lot") String emergencyLot,
            @Query("emergency_calling") String emergencyCalling,
            @Query("emergency_called") String emergencyCalled,
            @Query("auth") String auth,
            @Query("search") String search
    );

}
