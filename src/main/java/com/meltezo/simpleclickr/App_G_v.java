/*
 * Keeps process-wide mutable state on the Application object: a server base string, three separate
 * version strings and the signed-in user's profile fields, each behind a plain getter and setter.
 * Android creates one Application instance per process, so every component that reaches this
 * object sees the same values. Nothing here writes to storage, so all values return to their
 * initial ones when the process is recreated.
 */
package com.meltezo.simpleclickr;

import android.app.Application;


public class App_G_v extends Application {
    /**
     * The only private field, so callers reach it solely through getAppver_this and
     * setAppver_this; it starts as "1.9", unlike the other strings, which start empty.
     */
    private String appver_this = "1.9";
    /**
     * Initial value returned by getGlobalString; a call to setGlobalString replaces it for the
     * life of the process.
     */
    public String mGlobalString = "http:192.168.123.103:8080";
    public String EEII = "";
    public String g_message = "";
    /**
     * The u_ fields start as empty strings rather than null, so their getters return "" until a
     * setter runs; being public, they can also be read or written directly.
     */
    public String u_id = "";
    public String u_name = "";
    public String u_description = "";
    public String u_useYn = "";
    public String u_regUser= "";
    public String u_angelCode= "";
    public String u_gijaCode= "";
    public String u_gijaName= "";
    public String u_bokjiName= "";
    public String u_auth= "";
    public String u_userCode= "";
    public String u_appVer= "";


    /**
     * appver_this, realAppver and u_appVer are independent, so setting one never updates the
     * others.
     */
    public String realAppver= "";

    /**
     * Kept apart from u_userCode: setUserCode and setU_userCode each write only their own field,
     * so the two can hold different values.
     */
    public String userCode= "";

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
    public String getEEII() {
        return EEII;
    }

    public void setEEII(String EEII) {
        this.EEII = EEII;
    }

    public String getGlobalString(){
        return mGlobalString;
    }

    public void setGlobalString(String globalString){
        mGlobalString = globalString;
    }

    public String getG_message() {
        return g_message;
    }

    public void setG_message(String g_message) {
        this.g_message = g_message;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_description() {
        return u_description;
    }

    public void setU_description(String u_description) {
        this.u_description = u_description;
    }

    public String getU_useYn() {
        return u_useYn;
    }

    public void setU_useYn(String u_useYn) {
        this.u_useYn = u_useYn;
    }

    public String getU_regUser() {
        return u_regUser;
    }

    public void setU_regUser(String u_regUser) {
        this.u_regUser = u_regUser;
    }

    public String getU_angelCode() {
        return u_angelCode;
    }

    public void setU_angelCode(String u_angelCode) {
        this.u_angelCode = u_angelCode;
    }

    public String getU_gijaCode() {
        return u_gijaCode;
    }

    public void setU_gijaCode(String u_gijaCode) {
        this.u_gijaCode = u_gijaCode;
    }

    public String getU_gijaName() {
        return u_gijaName;
    }

    public void setU_gijaName(String u_gijaName) {
        this.u_gijaName = u_gijaName;
    }

    public String getU_auth() {
        return u_auth;
    }

    public void setU_auth(String u_auth) {
        this.u_auth = u_auth;
    }

    public String getU_userCode() {
        return u_userCode;
    }

    public void setU_userCode(String u_userCode) {
        this.u_userCode = u_userCode;
    }

    public String getU_bokjiName() {
        return u_bokjiName;
    }

    public void setU_bokjiName(String u_bokjiName) {
        this.u_bokjiName = u_bokjiName;
    }

    public String getU_appVer() {
        return u_appVer;
    }

    public void setU_appVer(String u_appVer) {
        this.u_appVer = u_appVer;
    }



    public String getAppver_this() {
        return appver_this;
    }

    public void setAppver_this(String appver_this) {
        this.appver_this = appver_this;
    }


    public String getRealAppver() {
        return realAppver;
    }

    public void setRealAppver(String realAppver) {
        this.realAppver = realAppver;
    }
}
