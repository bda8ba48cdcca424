/*
 * Holds one survey record as 40 string fields that Gson maps to and from JSON keys spelled exactly
 * like the field names. The fields are five header values, ten numbered slots each made of a Q, H
 * and S value, three further values, and name and kCode. Every field carries @Expose, so the whole
 * record is written even by a Gson instance set to skip fields without that annotation. Instances
 * are built either through the positional constructor or by Gson from JSON, and are then read
 * through the getters or, for the public fields, directly.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class has no no-argument constructor, so Gson allocates instances without running any
 * constructor, and every field missing from the JSON stays null.
 */
public class Survey_Q_Data {
    /**
     * Public fields such as this one can be read or assigned directly, which skips the matching
     * setter. The package-private fields are reachable from other packages only through their
     * accessors.
     */
    @Expose
    @SerializedName("surveyId")
    public String surveyId;

    @Expose
    @SerializedName("surveyType")
    String surveyType;

    @Expose
    @SerializedName("surveyTitle")
    public String surveyTitle;

    @Expose
    @SerializedName("surveyRegDate")
    String surveyRegDate;

    /**
     * The date is kept as raw text and nothing in this class parses or checks it. Any comparison
     * against the current date must be done by callers, in whatever format the JSON supplies.
     */
    @Expose
    @SerializedName("surveyExpiraDate")
    public String surveyExpiraDate;

    /**
     * Each numbered slot from 01 to 10 is a Q, H and S triple with matching JSON keys. A survey
     * whose JSON omits later slots leaves those fields null after deserialization.
     */
    @Expose
    @SerializedName("surveyQ01")
    String surveyQ01;
    @Expose
    @SerializedName("surveyH01")
    String surveyH01;
    @Expose
    @SerializedName("surveyS01")
    String surveyS01;

    @Expose
    @SerializedName("surveyQ02")
    String surveyQ02;
    @Expose
    @SerializedName("surveyH02")
    String surveyH02;
    @Expose
    @SerializedName("surveyS02")
    String surveyS02;

    @Expose
    @SerializedName("surveyQ03")
    String surveyQ03;
    @Expose
    @SerializedName("surveyH03")
    String surveyH03;
    @Expose
    @SerializedName("surveyS03")
    String surveyS03;

    @Expose
    @SerializedName("surveyQ04")
    String surveyQ04;
    @Expose
    @SerializedName("surveyH04")
    String surveyH04;
    @Expose
    @SerializedName("surveyS04")
    String surveyS04;

    @Expose
    @SerializedName("surveyQ05")
    String surveyQ05;
    @Expose
    @SerializedName("surveyH05")
    String surveyH05;
    @Expose
    @SerializedName("surveyS05")
    String surveyS05;

    @Expose
    @SerializedName("surveyQ06")
    String surveyQ06;
    @Expose
    @SerializedName("surveyH06")
    String surveyH06;
    @Expose
    @SerializedName("surveyS06")
    String surveyS06;

    @Expose
    @SerializedName("surveyQ07")
    String surveyQ07;
    @Expose
    @SerializedName("surveyH07")
    String surveyH07;
    @Expose
    @SerializedName("surveyS07")
    String surveyS07;

    @Expose
    @SerializedName("surveyQ08")
    String surveyQ08;
    @Expose
    @SerializedName("surveyH08")
    String surveyH08;
    @Expose
    @SerializedName("surveyS08")
    String surveyS08;

    @Expose
    @SerializedName("surveyQ09")
    String surveyQ09;
    @Expose
    @SerializedName("surveyH09")
    String surveyH09;
    @Expose
    @SerializedName("surveyS09")
    String surveyS09;

    @Expose
    @SerializedName("surveyQ10")
    String surveyQ10;
    @Expose
    @SerializedName("surveyH10")
    String surveyH10;
    @Expose
    @SerializedName("surveyS10")
    String surveyS10;

    @Expose
    @SerializedName("surveyClass")
    public String surveyClass;
    /**
     * Counts are stored as strings. Gson's String handling accepts a JSON number here and keeps
     * its text, so callers must parse the value before doing arithmetic and must handle null when
     * the key is absent.
     */
    @Expose
    @SerializedName("cntTotal")
    public String cntTotal;
    @Expose
    @SerializedName("cntDay")
    public String cntDay;

    /**
     * The constructor does not take name or kCode. A hand-built instance holds null in both until
     * setName or setkCode is called, while Gson still fills them from JSON.
     */
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("kCode")
    public String kCode;



    /**
     * Assigns 38 values strictly by position, with no checks and nulls stored as given. The order
     * is the five header fields, then Q, H and S for each slot from 01 to 10, then surveyClass,
     * cntTotal and cntDay. Because every parameter is a String, swapped arguments still compile
     * and are stored under the wrong field. For example, the sixth argument becomes surveyQ01, the
     * seventh surveyH01, the eighth surveyS01 and the ninth surveyQ02.
     */
    public Survey_Q_Data(String surveyId, String surveyType, String surveyTitle, String surveyRegDate,
                         String surveyExpiraDate, String surveyQ01, String surveyH01, String surveyS01,
                         String surveyQ02, String surveyH02, String surveyS02, String surveyQ03,
                         String surveyH03, String surveyS03, String surveyQ04, String surveyH04,
                         String surveyS04, String surveyQ05, String surveyH05, String surveyS05,
                         String surveyQ06, String surveyH06, String surveyS06, String surveyQ07,
                         String surveyH07, String surveyS07, String surveyQ08, String surveyH08,
                         String surveyS08, String surveyQ09, String surveyH09, String surveyS09,
                         String surveyQ10, String surveyH10, String surveyS10, String surveyClass,
                         String cntTotal, String cntDay) {
        this.surveyId = surveyId;
        this.surveyType = surveyType;
        this.surveyTitle = surveyTitle;
        this.surveyRegDate = surveyRegDate;
        this.surveyExpiraDate = surveyExpiraDate;
        this.surveyQ01 = surveyQ01;
        this.surveyH01 = surveyH01;
        this.surveyS01 = surveyS01;
        this.surveyQ02 = surveyQ02;
        this.surveyH02 = surveyH02;
        this.surveyS02 = surveyS02;
        this.surveyQ03 = surveyQ03;
        this.surveyH03 = surveyH03;
        this.surveyS03 = surveyS03;
        this.surveyQ04 = surveyQ04;
        this.surveyH04 = surveyH04;
        this.surveyS04 = surveyS04;
        this.surveyQ05 = surveyQ05;
        this.surveyH05 = surveyH05;
        this.surveyS05 = surveyS05;
        this.surveyQ06 = surveyQ06;
        this.surveyH06 = surveyH06;
        this.surveyS06 = surveyS06;
        this.surveyQ07 = surveyQ07;
        this.surveyH07 = surveyH07;
        this.surveyS07 = surveyS07;
        this.surveyQ08 = surveyQ08;
        this.surveyH08 = surveyH08;
        this.surveyS08 = surveyS08;
        this.surveyQ09 = surveyQ09;
        this.surveyH09 = surveyH09;
        this.surveyS09 = surveyS09;
        this.surveyQ10 = surveyQ10;
        this.surveyH10 = surveyH10;
        this.surveyS10 = surveyS10;
        this.surveyClass = surveyClass;
        this.cntTotal = cntTotal;
        this.cntDay = cntDay;

    }

    /**
     * Every accessor here returns the stored reference unchanged, with no trimming and no
     * replacement of null. A key missing from the JSON therefore reads back as null.
     */
    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(String surveyType) {
        this.surveyType = surveyType;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public void setSurveyTitle(String surveyTitle) {
        this.surveyTitle = surveyTitle;
    }

    public String getSurveyRegDate() {
        return surveyRegDate;
    }

    public void setSurveyRegDate(String surveyRegDate) {
        this.surveyRegDate = surveyRegDate;
    }

    public String getSurveyExpiraDate() {
        return surveyExpiraDate;
    }

    public void setSurveyExpiraDate(String surveyExpiraDate) {
        this.surveyExpiraDate = surveyExpiraDate;
    }

    /**
     * The accessors for the Q and H values of slots 01 to 10 are grouped from here on. The
     * accessors for the S values follow later, after the count accessors.
     */
    public String getSurveyQ01() {
        return surveyQ01;
    }

    public void setSurveyQ01(String surveyQ01) {
        this.surveyQ01 = surveyQ01;
    }

    public String getSurveyH01() {
        return surveyH01;
    }

    public void setSurveyH01(String surveyH01) {
        this.surveyH01 = surveyH01;
    }

    public String getSurveyQ02() {
        return surveyQ02;
    }

    public void setSurveyQ02(String surveyQ02) {
        this.surveyQ02 = surveyQ02;
    }

    public String getSurveyH02() {
        return surveyH02;
    }

    public void setSurveyH02(String surveyH02) {
        this.surveyH02 = surveyH02;
    }

    public String getSurveyQ03() {
        return surveyQ03;
    }

    public void setSurveyQ03(String surveyQ03) {
        this.surveyQ03 = surveyQ03;
    }

    public String getSurveyH03() {
        return surveyH03;
    }

    public void setSurveyH03(String surveyH03) {
        this.surveyH03 = surveyH03;
    }

    public String getSurveyQ04() {
        return surveyQ04;
    }

    public void setSurveyQ04(String surveyQ04) {
        this.surveyQ04 = surveyQ04;
    }

    public String getSurveyH04() {
        return surveyH04;
    }

    public void setSurveyH04(String surveyH04) {
        this.surveyH04 = surveyH04;
    }

    public String getSurveyQ05() {
        return surveyQ05;
    }

    public void setSurveyQ05(String surveyQ05) {
        this.surveyQ05 = surveyQ05;
    }

    public String getSurveyH05() {
        return surveyH05;
    }

    public void setSurveyH05(String surveyH05) {
        this.surveyH05 = surveyH05;
    }

    public String getSurveyQ06() {
        return surveyQ06;
    }

    public void setSurveyQ06(String surveyQ06) {
        this.surveyQ06 = surveyQ06;
    }

    public String getSurveyH06() {
        return surveyH06;
    }

    public void setSurveyH06(String surveyH06) {
        this.surveyH06 = surveyH06;
    }

    public String getSurveyQ07() {
        return surveyQ07;
    }

    public void setSurveyQ07(String surveyQ07) {
        this.surveyQ07 = surveyQ07;
    }

    public String getSurveyH07() {
        return surveyH07;
    }

    public void setSurveyH07(String surveyH07) {
        this.surveyH07 = surveyH07;
    }

    public String getSurveyQ08() {
        return surveyQ08;
    }

    public void setSurveyQ08(String surveyQ08) {
        this.surveyQ08 = surveyQ08;
    }

    public String getSurveyH08() {
        return surveyH08;
    }

    public void setSurveyH08(String surveyH08) {
        this.surveyH08 = surveyH08;
    }

    public String getSurveyQ09() {
        return surveyQ09;
    }

    public void setSurveyQ09(String surveyQ09) {
        this.surveyQ09 = surveyQ09;
    }

    public String getSurveyH09() {
        return surveyH09;
    }

    public void setSurveyH09(String surveyH09) {
        this.surveyH09 = surveyH09;
    }

    public String getSurveyQ10() {
        return surveyQ10;
    }

    public void setSurveyQ10(String surveyQ10) {
        this.surveyQ10 = surveyQ10;
    }

    public String getSurveyH10() {
        return surveyH10;
    }

    public void setSurveyH10(String surveyH10) {
        this.surveyH10 = surveyH10;
    }

    /**
     * surveyClass, cntTotal and cntDay have plain getters and setters. Setting a count does not
     * change any other field.
     */
    public String getSurveyClass() {
        return surveyClass;
    }

    public void setSurveyClass(String surveyClass) {
        this.surveyClass = surveyClass;
    }

    public String getCntTotal() {
        return cntTotal;
    }

    public void setCntTotal(String cntTotal) {
        this.cntTotal = cntTotal;
    }

    public String getCntDay() {
        return cntDay;
    }

    public void setCntDay(String cntDay) {
        this.cntDay = cntDay;
    }

    /**
     * These are the S-value accessors for slots 01 to 10, which pair by number with the Q and H
     * accessors above.
     */
    public String getSurveyS01() {
        return surveyS01;
    }

    public void setSurveyS01(String surveyS01) {
        this.surveyS01 = surveyS01;
    }

    public String getSurveyS02() {
        return surveyS02;
    }

    public void setSurveyS02(String surveyS02) {
        this.surveyS02 = surveyS02;
    }

    public String getSurveyS03() {
        return surveyS03;
    }

    public void setSurveyS03(String surveyS03) {
        this.surveyS03 = surveyS03;
    }

    public String getSurveyS04() {
        return surveyS04;
    }

    public void setSurveyS04(String surveyS04) {
        this.surveyS04 = surveyS04;
    }

    public String getSurveyS05() {
        return surveyS05;
    }

    public void setSurveyS05(String surveyS05) {
        this.surveyS05 = surveyS05;
    }

    public String getSurveyS06() {
        return surveyS06;
    }

    public void setSurveyS06(String surveyS06) {
        this.surveyS06 = surveyS06;
    }

    public String getSurveyS07() {
        return surveyS07;
    }

    public void setSurveyS07(String surveyS07) {
        this.surveyS07 = surveyS07;
    }

    public String getSurveyS08() {
        return surveyS08;
    }

    public void setSurveyS08(String surveyS08) {
        this.surveyS08 = surveyS08;
    }

    public String getSurveyS09() {
        return surveyS09;
    }

    public void setSurveyS09(String surveyS09) {
        this.surveyS09 = surveyS09;
    }

    public String getSurveyS10() {
        return surveyS10;
    }

    public void setSurveyS10(String surveyS10) {
        this.surveyS10 = surveyS10;
    }

    /**
     * name has its own getter and setter because the constructor leaves it unset.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The method names getkCode and setkCode keep the field's lowercase k directly after get and
     * set.
     */
    public String getkCode() {
        return kCode;
    }

    public void setkCode(String kCode) {
        this.kCode = kCode;
    }
}
