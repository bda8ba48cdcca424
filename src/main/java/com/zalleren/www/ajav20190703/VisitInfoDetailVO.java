/*
 * Carries one visit record as 30 string fields that Gson maps to JSON keys of the same names. The
 * fields are identifiers and codes, a free-form etc value, the visit date with start and end
 * times, 18 act-prefixed entries and four visit-prefixed values. All fields are private and are
 * reached through getter and setter pairs, and the single constructor sets all 30 at once in
 * declaration order. No field carries @Expose, so a Gson instance built to require that annotation
 * would write and read none of them.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.SerializedName;

/**
 * The class has no no-argument constructor, so Gson creates instances without running a
 * constructor or field initializers. Keys missing from the JSON therefore leave their fields null,
 * including the act fields that declare an empty-string initial value.
 */
public class VisitInfoDetailVO {
    @SerializedName("visitIdOrg")
    private String visitIdOrg;
    @SerializedName("bokgiCode")
    private String bokgiCode;
    @SerializedName("userCode")
    private String userCode;
    @SerializedName("careInfoKey")
    private String careInfoKey;
    @SerializedName("etc")
    private String etc;
    /**
     * The date and the two times are stored as raw text. Nothing here parses them or checks that
     * endTime falls after startTime.
     */
    @SerializedName("visitDate")
    private String visitDate;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    /**
     * The 17 fields from actCareInfo through actRegister start as empty strings. The constructor
     * assigns every one of them, so these initial values are replaced by the arguments, and a null
     * argument stores null. actRegdate and the four visit fields have no initial value.
     */
    @SerializedName("actCareInfo")
    private String actCareInfo="";
    @SerializedName("actDrg")
    private String actDrg="";
    @SerializedName("actHealthState")
    private String actHealthState="";
    @SerializedName("actHouseCon")
    private String actHouseCon="";
    @SerializedName("actDefres")
    private String actDefres="";
    @SerializedName("actBiolet")
    private String actBiolet="";
    @SerializedName("actServiceR")
    private String actServiceR="";
    @SerializedName("actEdu")
    private String actEdu="";
    @SerializedName("actReport")
    private String actReport="";
    @SerializedName("actEnvGateway")
    private String actEnvGateway="";
    @SerializedName("actEnvFire")
    private String actEnvFire="";
    @SerializedName("actEnvGas")
    private String actEnvGas="";
    @SerializedName("actEnvActivity")
    private String actEnvActivity="";
    @SerializedName("actEnvEmcaller")
    private String actEnvEmcaller="";
    @SerializedName("actEnvInoutsensor")
    private String actEnvInoutsensor="";
    @SerializedName("actEnvReport")
    private String actEnvReport="";
    @SerializedName("actRegister")
    private String actRegister="";
    @SerializedName("actRegdate")
    private String actRegdate;
    @SerializedName("visitAuto")
    private String visitAuto;
    @SerializedName("visitStr")
    private String visitStr;
    @SerializedName("visitBBssid")
    private String visitBBssid;
    @SerializedName("visitBLevel")
    private String visitBLevel;
    /**
     * Stores 30 strings unchanged, in the same order as the field declarations. Because all
     * parameters are Strings, swapped arguments still compile. For example, the ninth argument
     * becomes actCareInfo, the twenty-fifth actRegister, the twenty-sixth actRegdate and the
     * thirtieth visitBLevel. Callers who want an act field to read as empty must pass an empty
     * string, because passing null stores null.
     */
    public VisitInfoDetailVO(String visitIdOrg, String bokgiCode, String userCode, String careInfoKey, String etc, String visitDate, String startTime, String endTime, String actCareInfo, String actDrg, String actHealthState, String actHouseCon, String actDefres, String actBiolet, String actServiceR, String actEdu, String actReport, String actEnvGateway, String actEnvFire, String actEnvGas, String actEnvActivity, String actEnvEmcaller, String actEnvInoutsensor, String actEnvReport, String actRegister, String actRegdate, String visitAuto, String visitStr, String visitBBssid, String visitBLevel) {
        this.visitIdOrg = visitIdOrg;
        this.bokgiCode = bokgiCode;
        this.userCode = userCode;
        this.careInfoKey = careInfoKey;
        this.etc = etc;
        this.visitDate = visitDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.actCareInfo = actCareInfo;
        this.actDrg = actDrg;
        this.actHealthState = actHealthState;
        this.actHouseCon = actHouseCon;
        this.actDefres = actDefres;
        this.actBiolet = actBiolet;
        this.actServiceR = actServiceR;
        this.actEdu = actEdu;
        this.actReport = actReport;
        this.actEnvGateway = actEnvGateway;
        this.actEnvFire = actEnvFire;
        this.actEnvGas = actEnvGas;
        this.actEnvActivity = actEnvActivity;
        this.actEnvEmcaller = actEnvEmcaller;
        this.actEnvInoutsensor = actEnvInoutsensor;
        this.actEnvReport = actEnvReport;
        this.actRegister = actRegister;
        this.actRegdate = actRegdate;
        this.visitAuto = visitAuto;
        this.visitStr = visitStr;
        this.visitBBssid = visitBBssid;
        this.visitBLevel = visitBLevel;
    }

    /**
     * Accessors return and assign the stored reference with no copying, trimming or null handling.
     * A setter called with null replaces any earlier value, including an empty string.
     */
    public String getVisitIdOrg() {
        return visitIdOrg;
    }

    public void setVisitIdOrg(String visitIdOrg) {
        this.visitIdOrg = visitIdOrg;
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

    /**
     * After construction, the getters for the act fields return exactly what was passed or set.
     * They return an empty string only if that was the value supplied.
     */
    public String getActCareInfo() {
        return actCareInfo;
    }

    public void setActCareInfo(String actCareInfo) {
        this.actCareInfo = actCareInfo;
    }

    public String getActDrg() {
        return actDrg;
    }

    public void setActDrg(String actDrg) {
        this.actDrg = actDrg;
    }

    public String getActHealthState() {
        return actHealthState;
    }

    public void setActHealthState(String actHealthState) {
        this.actHealthState = actHealthState;
    }

    public String getActHouseCon() {
        return actHouseCon;
    }

    public void setActHouseCon(String actHouseCon) {
        this.actHouseCon = actHouseCon;
    }

    public String getActDefres() {
        return actDefres;
    }

    public void setActDefres(String actDefres) {
        this.actDefres = actDefres;
    }

    public String getActBiolet() {
        return actBiolet;
    }

    public void setActBiolet(String actBiolet) {
        this.actBiolet = actBiolet;
    }

    public String getActServiceR() {
        return actServiceR;
    }

    public void setActServiceR(String actServiceR) {
        this.actServiceR = actServiceR;
    }

    public String getActEdu() {
        return actEdu;
    }

    public void setActEdu(String actEdu) {
        this.actEdu = actEdu;
    }

    public String getActReport() {
        return actReport;
    }

    public void setActReport(String actReport) {
        this.actReport = actReport;
    }

    /**
     * The seven actEnv accessors follow the same plain pattern, and each one touches only its own
     * field.
     */
    public String getActEnvGateway() {
        return actEnvGateway;
    }

    public void setActEnvGateway(String actEnvGateway) {
        this.actEnvGateway = actEnvGateway;
    }

    public String getActEnvFire() {
        return actEnvFire;
    }

    public void setActEnvFire(String actEnvFire) {
        this.actEnvFire = actEnvFire;
    }

    public String getActEnvGas() {
        return actEnvGas;
    }

    public void setActEnvGas(String actEnvGas) {
        this.actEnvGas = actEnvGas;
    }

    public String getActEnvActivity() {
        return actEnvActivity;
    }

    public void setActEnvActivity(String actEnvActivity) {
        this.actEnvActivity = actEnvActivity;
    }

    public String getActEnvEmcaller() {
        return actEnvEmcaller;
    }

    public void setActEnvEmcaller(String actEnvEmcaller) {
        this.actEnvEmcaller = actEnvEmcaller;
    }

    public String getActEnvInoutsensor() {
        return actEnvInoutsensor;
    }

    public void setActEnvInoutsensor(String actEnvInoutsensor) {
        this.actEnvInoutsensor = actEnvInoutsensor;
    }

    public String getActEnvReport() {
        return actEnvReport;
    }

    public void setActEnvReport(String actEnvReport) {
        this.actEnvReport = actEnvReport;
    }

    public String getActRegister() {
        return actRegister;
    }

    public void setActRegister(String actRegister) {
        this.actRegister = actRegister;
    }

    public String getActRegdate() {
        return actRegdate;
    }

    public void setActRegdate(String actRegdate) {
        this.actRegdate = actRegdate;
    }

    /**
     * The visit-prefixed fields have no initial value. They read as null until the constructor, a
     * setter or Gson gives them a value.
     */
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
}
