/*
 * Holds one schedule entry as Gson reads it from a server reply, with each field filled from the
 * JSON key named in its annotation. Every value stays a String as received: dates and times are
 * not parsed here, and nothing checks them. The class offers getters only, so its fields are set
 * when Gson builds the object.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.SerializedName;

/**
 * One visit or phone call of the worker's schedule; gubun tells which of the two it is.
 */
public class VisitPhonecallInfoMobileVO {

    @SerializedName("id")
    private String id;

    @SerializedName("careInfoKey")
    private String careInfoKey;

    @SerializedName("name")
    private String name;

    @SerializedName("visitDate")
    private String visitDate;

    /**
     * Kept as the server's text; callers that show a time range must split or format it
     * themselves.
     */
    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("visitAuto")
    private String visitAuto;

    /**
     * Read as text; this class does not check it against a fixed set of values.
     */
    @SerializedName("gubun")
    private String gubun;

    public String getId() {
        return id;
    }

    public String getCareInfoKey() {
        return careInfoKey;
    }

    public String getName() {
        return name;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getVisitAuto() {
        return visitAuto;
    }

    public String getGubun() {
        return gubun;
    }
}
