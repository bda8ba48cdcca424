/*
 * Represents one call record as exchanged in JSON, adding an rst field to the set that
 * PhoneCallDetailVO carries. Gson's @SerializedName ties each private field to the key of the same
 * name, so renaming a field keeps its key on the wire. The constructor fills the 14 call fields in
 * the same order as PhoneCallDetailVO's constructor but leaves rst alone, so only parsing or
 * setRst gives rst a value. The accessors then pass single values in and out unchanged.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.SerializedName;

public class PhoneCallVO {

    /**
     * rst is not a constructor parameter, so a record built in code holds null here. Gson leaves
     * null fields out of its output unless serializeNulls is turned on.
     */
    @SerializedName("rst")
    private String rst;
    @SerializedName("phoneCallId")
    private String phoneCallId;
    @SerializedName("bokgiCode")
    private String bokgiCode;
    @SerializedName("userCode")
    private String userCode;
    @SerializedName("careInfoKey")
    private String careInfoKey;
    /**
     * Held as text so that leading zeros and symbols in the number survive.
     */
    @SerializedName("callNumber")
    private String callNumber;
    /**
     * Latitude and longitude stay Strings. A caller needing numbers must parse them, for example
     * Double.parseDouble("127.0") gives 127.0, and must handle null or malformed text itself.
     */
    @SerializedName("callLat")
    private String callLat;
    @SerializedName("callLon")
    private String callLon;
    @SerializedName("callPlace")
    private String callPlace;
    @SerializedName("phoneAuto")
    private String phoneAuto;
    @SerializedName("etc")
    private String etc;
    /**
     * Date and times are kept as separate strings with no format checked, so nothing here ensures
     * endTime comes after startTime.
     */
    @SerializedName("callDate")
    private String callDate;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("regDate")
    private String regDate;


    /**
     * Takes 14 Strings by position, matching PhoneCallDetailVO's constructor, so the same argument
     * list builds either class. Swapped arguments compile without error and end up under the wrong
     * keys.
     */
    public PhoneCallVO(String phoneCallId, String bokgiCode, String userCode, String careInfoKey, String callNumber, String callLat, String callLon, String callPlace, String phoneAuto, String etc, String callDate, String startTime, String endTime, String regDate) {
        this.phoneCallId = phoneCallId;
        this.bokgiCode = bokgiCode;
        this.userCode = userCode;
        this.careInfoKey = careInfoKey;
        this.callNumber = callNumber;
        this.callLat = callLat;
        this.callLon = callLon;
        this.callPlace = callPlace;
        this.phoneAuto = phoneAuto;
        this.etc = etc;
        this.callDate = callDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.regDate = regDate;
    }

    /**
     * Accessors hand back and replace references as they are, with no null checks, copying or
     * format checks.
     */
    public String getPhoneCallId() {
        return phoneCallId;
    }

    public void setPhoneCallId(String phoneCallId) {
        this.phoneCallId = phoneCallId;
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

    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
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

    /**
     * Returns rst as received; no value of it is interpreted in this class.
     */
    public String getRst() {
        return rst;
    }

    public void setRst(String rst) {
        this.rst = rst;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getCallLat() {
        return callLat;
    }

    public void setCallLat(String callLat) {
        this.callLat = callLat;
    }

    public String getCallLon() {
        return callLon;
    }

    public void setCallLon(String callLon) {
        this.callLon = callLon;
    }

    public String getCallPlace() {
        return callPlace;
    }

    public void setCallPlace(String callPlace) {
        this.callPlace = callPlace;
    }

    public String getPhoneAuto() {
        return phoneAuto;
    }

    public void setPhoneAuto(String phoneAuto) {
        this.phoneAuto = phoneAuto;
    }
}
