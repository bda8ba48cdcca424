/*
 * Carries the same fields, JSON keys and constructor parameter list as VisitInfoMobileVO in this
 * package, mapped to and from JSON through Gson with each @SerializedName key equal to its field
 * name. A record is built either with the all-argument constructor or by Gson from parsed JSON,
 * then read or changed through getters and setters, or directly through the public act_ fields. A
 * field added to one of the two classes is not present in the other unless it is added there too.
 * No value is checked or converted.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.SerializedName;

public class VisitInfoVO {

    /**
     * Record keys are free-form strings; nothing here rejects null, empty or duplicate values.
     */
    @SerializedName("visitId")
    private String visitId;
    @SerializedName("bokgiCode")
    private String bokgiCode;
    @SerializedName("userCode")
    private String userCode;
    @SerializedName("careInfoKey")
    private String careInfoKey;
    @SerializedName("etc")
    private String etc;

    /**
     * Dates and times stay as unparsed text, so sorting or comparing them as strings works only
     * when every writer uses one fixed-width layout.
     */
    @SerializedName("visitDate")
    private String visitDate;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("regDate")
    private String regDate;

    /**
     * The visit detail and location fields are strings too; Gson reads a JSON number such as 127.0
     * into them as the text 127.0 and writes it back quoted.
     */
    @SerializedName("visitAuto")
    private String visitAuto;
    @SerializedName("visitStr")
    private String visitStr;
    @SerializedName("visitBBssid")
    private String visitBBssid;
    @SerializedName("visitBLevel")
    private String visitBLevel;
    @SerializedName("visitLat")
    private String visitLat;

    @SerializedName("visitLot")
    private String visitLot;

    /**
     * The empty-string defaults are overwritten by the constructor, so they only matter on
     * instances Gson creates itself; Gson normally creates such a class without running field
     * initializers, so a missing act_ key then leaves the field null instead of empty.
     */
    @SerializedName("act_care_info")
    public String act_care_info  ="";
    @SerializedName("act_drg")
    public String act_drg ="";
    @SerializedName("act_health_state")
    public String act_health_state ="";
    @SerializedName("act_house_con")
    public String act_house_con ="";
    @SerializedName("act_defres")
    public String act_defres ="";
    @SerializedName("act_biolet")
    public String act_biolet ="";
    @SerializedName("act_service_r")
    public String act_service_r ="";
    @SerializedName("act_edu")
    public String act_edu ="";
    @SerializedName("act_report")
    public String act_report  ="";
    @SerializedName("act_env_gateway")
    public String act_env_gateway  ="";
    @SerializedName("act_env_fire")
    public String act_env_fire  ="";
    @SerializedName("act_env_gas")
    public String act_env_gas   ="";
    @SerializedName("act_env_activity")
    public String act_env_activity ="";
    @SerializedName("act_env_emcaller")
    public String act_env_emcaller  ="";
    @SerializedName("act_env_inoutsensor")
    public String act_env_inoutsensor ="";
    @SerializedName("act_env_report")
    public String act_env_report ="";
    @SerializedName("act_register")
    public String act_register  ="";
    /**
     * rst is declared last and is not a constructor parameter, so it is null on every constructed
     * instance until setRst or a parsed rst key fills it; Gson's defaults omit a null field when
     * serializing.
     */
    @SerializedName("rst")
    private String rst;

    /**
     * Expects 32 strings in the order visitId through visitLot, then the 17 act_ values; all
     * parameters share one type, so a misplaced argument compiles and lands in the wrong field.
     */
    public VisitInfoVO(String visitId, String bokgiCode, String userCode, String careInfoKey, String etc, String visitDate, String startTime, String endTime, String regDate, String visitAuto, String visitStr, String visitBBssid, String visitBLevel, String visitLat, String visitLot, String act_care_info, String act_drg, String act_health_state, String act_house_con, String act_defres, String act_biolet, String act_service_r, String act_edu, String act_report, String act_env_gateway, String act_env_fire, String act_env_gas, String act_env_activity, String act_env_emcaller, String act_env_inoutsensor, String act_env_report, String act_register) {
        this.visitId = visitId;
        this.bokgiCode = bokgiCode;
        this.userCode = userCode;
        this.careInfoKey = careInfoKey;
        this.etc = etc;
        this.visitDate = visitDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.regDate = regDate;
        this.visitAuto = visitAuto;
        this.visitStr = visitStr;
        this.visitBBssid = visitBBssid;
        this.visitBLevel = visitBLevel;
        this.visitLat = visitLat;
        this.visitLot = visitLot;
        // Each act_ argument replaces the empty default as given, so a null argument leaves that
        // field null.
        this.act_care_info = act_care_info;
        this.act_drg = act_drg;
        this.act_health_state = act_health_state;
        this.act_house_con = act_house_con;
        this.act_defres = act_defres;
        this.act_biolet = act_biolet;
        this.act_service_r = act_service_r;
        this.act_edu = act_edu;
        this.act_report = act_report;
        this.act_env_gateway = act_env_gateway;
        this.act_env_fire = act_env_fire;
        this.act_env_gas = act_env_gas;
        this.act_env_activity = act_env_activity;
        this.act_env_emcaller = act_env_emcaller;
        this.act_env_inoutsensor = act_env_inoutsensor;
        this.act_env_report = act_env_report;
        this.act_register = act_register;
    }

    /**
     * Getters return the stored String reference; since String is immutable, callers cannot alter
     * the record through it.
     */
    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getBokgiCode() {
        return bokgiCode;
    }

    public void setBokgiCode(String bokgiCode) {
        this.bokgiCode = bokgiCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getCareInfoKey() {
        return careInfoKey;
    }

    public void setCareInfoKey(String careInfoKey) {
        this.careInfoKey = careInfoKey;
    }

    public String getEtc() {
        return etc;
    }

    public void setEtc(String etc) {
        this.etc = etc;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getVisitAuto() {
        return visitAuto;
    }

    public void setVisitAuto(String visitAuto) {
        this.visitAuto = visitAuto;
    }

    public String getVisitStr() {
        return visitStr;
    }

    public void setVisitStr(String visitStr) {
        this.visitStr = visitStr;
    }

    public String getVisitBBssid() {
        return visitBBssid;
    }

    public void setVisitBBssid(String visitBBssid) {
        this.visitBBssid = visitBBssid;
    }

    public String getVisitBLevel() {
        return visitBLevel;
    }

    public void setVisitBLevel(String visitBLevel) {
        this.visitBLevel = visitBLevel;
    }

    public String getVisitLat() {
        return visitLat;
    }

    public void setVisitLat(String visitLat) {
        this.visitLat = visitLat;
    }

    public String getVisitLot() {
        return visitLot;
    }

    public void setVisitLot(String visitLot) {
        this.visitLot = visitLot;
    }

    /**
     * The act_ fields are public, so this accessor and direct field access see the same value, and
     * either kind of write is visible to both.
     */
    public String getAct_care_info() {
        return act_care_info;
    }

    public void setAct_care_info(String act_care_info) {
        this.act_care_info = act_care_info;
    }

    public String getAct_drg() {
        return act_drg;
    }

    public void setAct_drg(String act_drg) {
        this.act_drg = act_drg;
    }

    public String getAct_health_state() {
        return act_health_state;
    }

    public void setAct_health_state(String act_health_state) {
        this.act_health_state = act_health_state;
    }

    public String getAct_house_con() {
        return act_house_con;
    }

    public void setAct_house_con(String act_house_con) {
        this.act_house_con = act_house_con;
    }

    public String getAct_defres() {
        return act_defres;
    }

    public void setAct_defres(String act_defres) {
        this.act_defres = act_defres;
    }

    public String getAct_biolet() {
        return act_biolet;
    }

    public void setAct_biolet(String act_biolet) {
        this.act_biolet = act_biolet;
    }

    public String getAct_service_r() {
        return act_service_r;
    }

    public void setAct_service_r(String act_service_r) {
        this.act_service_r = act_service_r;
    }

    public String getAct_edu() {
        return act_edu;
    }

    public void setAct_edu(String act_edu) {
        this.act_edu = act_edu;
    }

    public String getAct_report() {
        return act_report;
    }

    public void setAct_report(String act_report) {
        this.act_report = act_report;
    }

    public String getAct_env_gateway() {
        return act_env_gateway;
    }

    public void setAct_env_gateway(String act_env_gateway) {
        this.act_env_gateway = act_env_gateway;
    }

    public String getAct_env_fire() {
        return act_env_fire;
    }

    public void setAct_env_fire(String act_env_fire) {
        this.act_env_fire = act_env_fire;
    }

    public String getAct_env_gas() {
        return act_env_gas;
    }

    public void setAct_env_gas(String act_env_gas) {
        this.act_env_gas = act_env_gas;
    }

    public String getAct_env_activity() {
        return act_env_activity;
    }

    public void setAct_env_activity(String act_env_activity) {
        this.act_env_activity = act_env_activity;
    }

    public String getAct_env_emcaller() {
        return act_env_emcaller;
    }

    public void setAct_env_emcaller(String act_env_emcaller) {
        this.act_env_emcaller = act_env_emcaller;
    }

    public String getAct_env_inoutsensor() {
        return act_env_inoutsensor;
    }

    public void setAct_env_inoutsensor(String act_env_inoutsensor) {
        this.act_env_inoutsensor = act_env_inoutsensor;
    }

    public String getAct_env_report() {
        return act_env_report;
    }

    public void setAct_env_report(String act_env_report) {
        this.act_env_report = act_env_report;
    }

    public String getAct_register() {
        return act_register;
    }

    public void setAct_register(String act_register) {
        this.act_register = act_register;
    }

    /**
     * Callers must expect null here for any constructor-built instance that has not had rst set.
     */
    public String getRst() {
        return rst;
    }

    /**
     * Stores the argument unchecked, so null or an empty string is kept as given.
     */
    public void setRst(String rst) {
        this.rst = rst;
    }
}
