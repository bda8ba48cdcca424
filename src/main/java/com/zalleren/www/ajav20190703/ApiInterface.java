/*
 * Declares the server's endpoints as a Retrofit service interface. Retrofit builds an
 * implementation whose methods each make a POST request and return a Call. The caller runs that
 * Call with execute or enqueue, and the converter set on the Retrofit instance turns the response
 * body into the declared type. Most methods put every argument in the query string through @Query;
 * only login and member registration also send a form body. Retrofit URL-encodes query values and
 * leaves out any query parameter whose argument is null. Several methods share one path and differ
 * only in the query names they send.
 */
package com.zalleren.www.ajav20190703;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create builds the implementation. A returned Call can be executed or enqueued only
 * once, so a retry needs call.clone().
 */
public interface ApiInterface {
    // Passwords go in the form body, not the URL, which servers and proxies log.
    @FormUrlEncoded
    @POST("/login.do")
    Call<Repo> getUserrepo(@Query("logid") String logid,
                           @Field("logpw") String logpw);

    @POST("/memberAppVerUpdateMobile.do") //appver
    Call<Repo> updateAppver(@Query("id") String id, @Query("appver") String appver);

    @FormUrlEncoded
    @POST("/angelMemberRegMobile.do")
    Call<john_angel> putJoin(@Query("id") String id,
                             @Field("pw") String pw,
                             @Query("name") String name,
                             @Query("gijaCode") String gijaCode,
                             @Query("angelCode") String angelCode,
                             @Query("phone") String phone,
                             @Query("email") String email);

    /**
     * A null searchKeyword leaves the parameter out of the URL instead of sending an empty value.
     * The result has the same element type as getGijaList.
     */
    @POST("/bokgiSelectMobile.do")
    Call<List<Gija_ListData>> getBokjiList(@Query("searchKeyword") String searchKeyword);

    /**
     * Takes no arguments, so the request is the bare path with no query string.
     */
    @POST("/kujumSelectMobile.do")
    Call<List<Gija_ListData>> getGijaList();

    /**
     * Returns question records for logid. The answer methods below refer to a question by
     * survey_q_id.
     */
    @POST("/angelSurveyQsSelectMobile.do")
    Call<List<Survey_Q_Data>> getSurveyList(@Query("logid") String logid);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path.
     * With a base path of /app/ it becomes /app/angelSurveySelectMobile.do, while the slash-led
     * paths here resolve from the host root.
     */
    @POST("angelSurveySelectMobile.do")
    Call<List<survey_a_data>> checkAngelSurvey(@Query("survey_q_id") String survey_q_id,
                                               @Query("users") String users,
                                               @Query("survey_class") String survey_class);

    /**
     * Updates the answer row named by survey_a_id. The ten answers are positional String
     * arguments, so the order of the Java call, not the query names, decides which slot each value
     * fills. A null answer is left out of the URL.
     */
    @POST("/updateAngelSurveyMobile.do")
    Call<survey_a_data> updateAngelSurvey(@Query("survey_a_id") String survey_a_id,
                                          @Query("survey_q_id") String survey_q_id,
                                          @Query("survey_summit_date") String survey_summit_date,
                                          @Query("users") String users,
                                          @Query("survey_class") String survey_class,
                                          @Query("survey_a01") String survey_a01,
                                          @Query("survey_a02") String survey_a02,
                                          @Query("survey_a03") String survey_a03,
                                          @Query("survey_a04") String survey_a04,
                                          @Query("survey_a05") String survey_a05,
                                          @Query("survey_a06") String survey_a06,
                                          @Query("survey_a07") String survey_a07,
                                          @Query("survey_a08") String survey_a08,
                                          @Query("survey_a09") String survey_a09,
                                          @Query("survey_a10") String survey_a10);

    /**
     * Takes 13 arguments against the update's 15, with no survey_a_id and no survey_class, so the
     * two calls cannot share one argument list.
     */
    @POST("/insertAngelSurveyMobile.do")
    Call<survey_a_data> insertAngelSurvey(@Query("survey_q_id") String survey_q_id,
                                          @Query("survey_summit_date") String survey_summit_date,
                                          @Query("users") String users,
                                          @Query("survey_a01") String survey_a01,
                                          @Query("survey_a02") String survey_a02,
                                          @Query("survey_a03") String survey_a03,
                                          @Query("survey_a04") String survey_a04,
                                          @Query("survey_a05") String survey_a05,
                                          @Query("survey_a06") String survey_a06,
                                          @Query("survey_a07") String survey_a07,
                                          @Query("survey_a08") String survey_a08,
                                          @Query("survey_a09") String survey_a09,
                                          @Query("survey_a10") String survey_a10);

    /**
     * Returns a single Member_call object rather than a list.
     */
    @POST("/selectMemberMobile1.do")
    Call<Member_call> getUserinfo(@Query("logid") String logid);

    /**
     * Dates are plain strings sent as given, so their format is set by the caller and the server
     * and is not checked here.
     */
    @POST("/selectCareVistAllInfoMobile.do")
    Call<List<VisitPhonecallInfoMobileVO>> selectCareVistAllInfoMobile(@Query("angel") String angel,
                                                         @Query("start_date") String start_date,
                                                         @Query("end_date") String end_date);

    /**
     * Same three parameters as selectCareVisitListMobile, with careInfoKey last, while
     * selectCareVistAllInfoMobile puts its angel key first. All are Strings, so the compiler
     * cannot catch swapped arguments.
     */
    @POST("/selectCareCallListMobile.do")
    Call<List<PhoneCallVO>> selectCareCallListMobile(@Query("start_date") String start_date,
                                                     @Query("end_date") String end_date,
                                                     @Query("careInfoKey") String careInfoKey);

    @POST("/selectCareVisitListMobile.do")
    Call<List<VisitInfoVO>> selectCareVisitListMobile(@Query("start_date") String start_date,
                                                      @Query("end_date") String end_date,
                                                      @Query("careInfoKey") String careInfoKey);

    /**
     * Even a lookup by one phone_call_id is parsed as a list, so callers read the detail from its
     * elements. selectCareVisitDetailMobile works the same way for visit_id.
     */
    @POST("/selectCareCallMobile.do")
    Call<List<PhoneCallDetailVO>> selectCareCallMobile(@Query("phone_call_id") String phone_call_id);

    @POST("/selectCareVisitDetailMobile.do")
    Call<List<VisitInfoDetailVO>> selectCareVisitDetailMobile(@Query("visit_id") String visit_id);

    /**
     * The first of six methods that post to /updateCareInfo.do. Each sends care_info_key and
     * mod_id. Each also adds its own fields: a pair such as addrLat and addrLon here, or in
     * updateCareInfo the six conrect fields.
     */
    @POST("/updateCareInfo.do")
    Call<CareVO> updateCareInfoMap(@Query("care_info_key") String care_info_key,
                                   @Query("addrLat") String addrLat,
                                   @Query("addrLon") String addrLon,
                                   @Query("mod_id") String mod_id);

    //방문감지구역설정 update care_info
    @POST("/updateCareInfo.do")
    Call<CareVO> updateCareInfoBeaconVisit(@Query("care_info_key") String care_info_key,
                                              @Query("beacon_visit") String beacon_visit,
                                              @Query("beacon_visit_ssid") String beacon_visit_ssid,
                                              @Query("mod_id") String mod_id);

    //보호자 폰감지구역설정 update care_info
    @POST("/updateCareInfo.do")
    Call<CareVO> updateCareInfoBeaconCustPhone(@Query("care_info_key") String care_info_key,
                                             @Query("beacon_cust_phone") String beacon_cust_phone,
                                             @Query("beacon_cust_phone_ssid") String beacon_cust_phone_ssid,
                                             @Query("mod_id") String mod_id);

    //외부감지구역설정 update care_info
    @POST("/updateCareInfo.do")
    Call<CareVO> updateCareInfoBeaconOut(@Query("care_info_key") String care_info_key,
                                      @Query("beacon_out") String beacon_out,
                                      @Query("beacon_out_ssid") String beacon_out_ssid,
                                      @Query("mod_id") String mod_id);

    //돌봄구역(비콘)설정 update care_info
    @POST("/updateCareInfo.do")
    Call<CareVO> updateCareInfoBeacon(@Query("care_info_key") String care_info_key,
                                      @Query("beacon") String beacon,
                                      @Query("beacon_ssid") String beacon_ssid,
                                      @Query("mod_id") String mod_id);

    //돌봄대상자 update care_info
    @POST("/updateCareInfo.do")
    Call<CareVO> updateCareInfo(@Query("care_info_key") String care_info_key,
                                @Query("conrect2_n") String conrect2_n,
                                @Query("conrect2_r") String conrect2_r,
                                @Query("conrect2") String conrect2,
                                @Query("conrect3_n") String conrect3_n,
                                @Query("conrect3_r") String conrect3_r,
                                @Query("conrect3") String conrect3,
                                @Query("mod_id") String mod_id);

    // 담당 대상자 목록 요청
    @POST("/selectCareMngMobile.do")
    Call<List<CareVO>> selectCareMngMobile(@Query("angelInfo") String angelInfo);

    // 담당자 요양건 리스트 요청
    @POST("/selectManagerByCareSumListMobile.do")
    Call<List<CareListVO1>> selectManagerByCareSumListMobile(@Query("start_date") String start_date,
                                            @Query("end_date") String end_date,
                                            @Query("angelInfo") String angelInfo);

    //내메뉴 요양사 이력 전송
    @POST("/insertVisitInfoMobile.do")
    Call<VisitInfoVO> insertVisitInfoMobile(@Query("bokgi_code") String bokgi_code,
                                       @Query("user_code") String user_code,
                                       @Query("care_info_key") String care_info_key,
                                       @Query("etc") String etc,
                                       @Query("visit_date") String visit_date,
                                       @Query("start_time") String start_time,
                                       @Query("end_time") String end_time,
                                       @Query("visit_auto") String visit_auto,
                                       @Query("visit_str") String visit_str,
                                       @Query("visit_b_bssid") String visit_b_bssid,
                                       @Query("visit_b_level") String visit_b_level,
                                       @Query("visit_lat") String visit_lat,
                                       @Query("visit_lot") String visit_lot);

    /**
     * Posts to the same path as insertVisitInfoMobile with the same first 13 parameters. It adds
     * act_care_info and act_register and parses the reply as VisitInfoMobileVO instead of
     * VisitInfoVO.
     */
    @POST("/insertVisitInfoMobile.do")
    Call<VisitInfoMobileVO> insertVisitInfoMobileT(@Query("bokgi_code") String bokgi_code,
                                        @Query("user_code") String user_code,
                                        @Query("care_info_key") String care_info_key,
                                        @Query("etc") String etc,
                                        @Query("visit_date") String visit_date,
                                        @Query("start_time") String start_time,
                                        @Query("end_time") String end_time,
                                        @Query("visit_auto") String visit_auto,
                                        @Query("visit_str") String visit_str,
                                        @Query("visit_b_bssid") String visit_b_bssid,
                                        @Query("visit_b_level") String visit_b_level,
                                        @Query("visit_lat") String visit_lat,
                                        @Query("visit_lot") String visit_lot,
                                        @Query("act_care_info") String act_care_info,
                                        @Query("act_register") String act_register);

    //콜 수신 기록 전송
    @POST("/insertPhoneCallMobile.do")
    Call<PhoneCallVO> insertPhoneCallMobile(@Query("bokgi_code") String bokgi_code,
                                            @Query("user_code") String user_code,
                                            @Query("care_info_key") String care_info_key,
                                            @Query("call_number") String call_number,
                                            @Query("call_lat") String call_lat,
                                            @Query("call_lon") String call_lon,
                                            @Query("call_place") String call_place,
                                            @Query("phone_auto") String phone_auto,
                                            @Query("etc") String etc,
                                            @Query("call_date") String call_date,
                                            @Query("start_time") String start_time,
                                            @Query("end_time") String end_time);

    // selectCareInfoMobile list
    @POST("/selectCareInfoMobile.do")
    Call<List<CareVO>> selectCareInfoMobile(@Query("careInfoKey") String careInfoKey);

    //노티 읽기
    @POST("/notiReadMobile.do")
    Call<NotiVO> notiReadMobile(@Query("noti_key") String noti_key,
                                @Query("visitor_userid") String visitor_userid);

    // 최신 공지사항을 가져옴
    @POST("/selectNotiMobile.do")
    Call<List<NotiVO>> selectNotiMobile(@Query("userCode") String userCode);
}
