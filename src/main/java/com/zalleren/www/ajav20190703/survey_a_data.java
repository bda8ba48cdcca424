/*
 * Maps one survey answer record to and from JSON through Gson. Every field carries a
 * @SerializedName whose key equals the field name, so a field can be renamed without changing its
 * JSON key. The record has four public identifying fields, survey_class, ten answer slots from
 * surveyA01 to surveyA10, and rst.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.SerializedName;

public class survey_a_data {
    @SerializedName("surveyAId")
    public String surveyAId;

    @SerializedName("surveyQId")
    public String surveyQId;

    @SerializedName("surveySummitDate")
    public String surveySummitDate;

    @SerializedName("users")
    public String users;

    @SerializedName("survey_class")
    String survey_class;

    @SerializedName("surveyA01")
    String surveyA01;
    @SerializedName("surveyA02")
    String surveyA02;
    @SerializedName("surveyA03")
    String surveyA03;
    @SerializedName("surveyA04")
    String surveyA04;
    @SerializedName("surveyA05")
    String surveyA05;

    @SerializedName("surveyA06")
    String surveyA06;
    @SerializedName("surveyA07")
    String surveyA07;
    @SerializedName("surveyA08")
    String surveyA08;
    @SerializedName("surveyA09")
    String surveyA09;
    @SerializedName("surveyA10")
    String surveyA10;

    @SerializedName("rst")
    String rst;

    /**
     * Fills every field except rst, which stays null until setRst is called or Gson reads it from
     * JSON.
     */
    public survey_a_data(String surveyAId, String surveyQId, String surveySummitDate, String users, String survey_class, String surveyA01, String surveyA02, String surveyA03, String surveyA04, String surveyA05, String surveyA06, String surveyA07, String surveyA08, String surveyA09, String surveyA10) {
        this.surveyAId = surveyAId;
        this.surveyQId = surveyQId;
        this.surveySummitDate = surveySummitDate;
        this.users = users;

        this.survey_class = survey_class;

        this.surveyA01 = surveyA01;
        this.surveyA02 = surveyA02;
        this.surveyA03 = surveyA03;
        this.surveyA04 = surveyA04;
        this.surveyA05 = surveyA05;
        this.surveyA06 = surveyA06;
        this.surveyA07 = surveyA07;
        this.surveyA08 = surveyA08;
        this.surveyA09 = surveyA09;
        this.surveyA10 = surveyA10;
    }

    /**
     * rst and survey_class are the only fields with accessors. The others are read directly, and
     * the package-private ones only from within this package.
     */
    public String getRst() {
        return rst;
    }

    public void setRst(String rst) {
        this.rst = rst;
    }

    public String getSurvey_class() {
        return survey_class;
    }

    public void setSurvey_class(String survey_class) {
        this.survey_class = survey_class;
    }

}
