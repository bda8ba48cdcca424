package com.meltezo.simpleclickr;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {


    /**
     * All arguments travel as URL query parameters, not a request body, and Retrofit drops any
     * parameter whose argument is null.
     */
    @POST("/insertEmergencyInfoMobile.do")
    Call<EmergencyInfoMobileVO> insertEmergencyInfoMobile(
            @Query("emergency_id") String emerId,
            @Query("bokgi_code") String wedfareCode,
            @Query("user_code") String senior,
            @Query("user_id") String certiCode,
            @Query("emergency_date") String emergencyTime,
            @Query("emergency_action") String bean,
            @Query("emergency_lat") String userCode,
            @Query("emergency_lot") String visitTimeStart,
            @Query("emergency_calling") String callMobil,
            @Query("emergency_called") String hitTag,
            @Query("auth") String auth,
            @Query("search") String search
    );

}
