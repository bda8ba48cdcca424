/*
 * Holds a JSON reply about a user, mapping every public field to a key of the same name with
 * Gson's @SerializedName. Values arrive either through the nine-argument constructor or by
 * reflection during parsing. Callers may read them through the public fields or the getters, which
 * return the same references, so a write through either path is seen by the other. All values,
 * counts and version strings included, are kept as String.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.SerializedName;

public class Repo {

    /**
     * Kept as a String, so a caller wanting a number must parse it. For example,
     * Integer.parseInt("3") gives 3, while null or non-numeric text throws NumberFormatException.
     */
    @SerializedName("cnt")
    public String cnt;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    //사용자 UserCode
    @SerializedName("userCode")
    public String userCode;

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGijaName() {
        return gijaName;
    }

    public void setGijaName(String gijaName) {
        this.gijaName = gijaName;
    }

    public String getAngelCode() {
        return angelCode;
    }

    public void setAngelCode(String angelCode) {
        this.angelCode = angelCode;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getApprYn() {
        return apprYn;
    }

    public void setApprYn(String apprYn) {
        this.apprYn = apprYn;
    }

    public String getGijaCode() {
        return gijaCode;
    }

    public void setGijaCode(String gijaCode) {
        this.gijaCode = gijaCode;
    }

    public String getBokgiName() {
        return bokgiName;
    }

    public void setBokgiName(String bokgiName) {
        this.bokgiName = bokgiName;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getRealAppver() {
        return realAppver;
    }

    public void setRealAppver(String realAppver) {
        this.realAppver = realAppver;
    }

    public String getRst() {
        return rst;
    }

    public void setRst(String rst) {
        this.rst = rst;
    }

    public String getNotiCnt() {
        return notiCnt;
    }

    public void setNotiCnt(String notiCnt) {
        this.notiCnt = notiCnt;
    }

    public String getSurveyCnt() {
        return surveyCnt;
    }

    public void setSurveyCnt(String surveyCnt) {
        this.surveyCnt = surveyCnt;
    }

    @SerializedName("name")
    public String name;

    @SerializedName("gijaName")
    public String gijaName;

    @SerializedName("angelCode")
    public String angelCode;

    @SerializedName("auth")
    public String auth;

    @SerializedName("apprYn")
    public String apprYn;

    @SerializedName("gijaCode")
    public String gijaCode;

    @SerializedName("bokgiName")
    public String bokgiName;

    /**
     * appver is set by the constructor, but realAppver is filled only by parsing or its setter.
     * Both are plain strings, so comparing them as versions needs parsing, because String order
     * puts "10" before "9".
     */
    @SerializedName("appver")
    public String appver;

    @SerializedName("realAppver")
    public String realAppver;

    @SerializedName("rst")
    public String rst;

    /**
     * Like cnt, these counts are text and need parsing before any arithmetic; the constructor
     * leaves them null.
     */
    @SerializedName("notiCnt")
    public String notiCnt;

    @SerializedName("surveyCnt")
    public String surveyCnt;



    /**
     * Takes nine Strings in the order cnt, name, gijaName, angelCode, auth, apprYn, gijaCode,
     * bokgiName, appver. realAppver, rst, notiCnt and surveyCnt have no parameter, so they stay
     * null until parsing or a setter fills them.
     */
    public Repo(String cnt, String name, String gijaName, String angelCode, String auth, String apprYn, String gijaCode, String bokgiName, String appver) {
        this.cnt = cnt;
        this.name = name;
        this.gijaName = gijaName;
        this.angelCode = angelCode;
        this.auth = auth;
        this.apprYn = apprYn;
        this.gijaCode = gijaCode;
        this.bokgiName = bokgiName;
        this.appver = appver;
        this.userCode = userCode;   //사용자 userCode
    }
}
