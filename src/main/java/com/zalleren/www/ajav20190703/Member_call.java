/*
 * Gson data model for a member record. Each private field is bound to the JSON key named in its
 * @SerializedName. Getters and setters cover nine fields, and the constructor sets those same
 * nine. cnt, id and pw have no accessors here and keep their "" initial values when built through
 * the constructor.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member_call {

    @SerializedName("cnt")
    @Expose
    private String cnt="";

    @SerializedName("id")
    @Expose
    private String id = "";

    @SerializedName("pw")
    @Expose
    private String pw = "";

    /**
     * All nine parameters are Strings, so callers must keep this exact order, from name first to
     * userCode last; a swap compiles but fills the wrong fields.
     */
    public Member_call(String name,String description, String useYn, String regUser, String angelCode, String gijaCode, String gijaName, String auth, String userCode ) {
        this.name=name;
        this.description = description;
        this.useYn = useYn;
        this.regUser = regUser;

        this.angelCode = angelCode;  // 생활사지기번호
        this.gijaCode = gijaCode;
        this.gijaName = gijaName;
        this.auth = auth;
        this.userCode = userCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Fields are declared after their accessors; Java allows this, so the order has no effect on
     * behaviour.
     */
    @SerializedName("name")
    @Expose
    private String name = "";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @SerializedName("description")
    @Expose
    private String description = "";

    public String getUseYn() {
        return useYn;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }

    @SerializedName("useYn")
    @Expose
    private String useYn = "";

    public String getRegUser() {
        return regUser;
    }

    public void setRegUser(String regUser) {
        this.regUser = regUser;
    }

    @SerializedName("regUser")
    @Expose
    private String regUser = "";

    public String getAngelCode() {
        return angelCode;
    }

    public void setAngelCode(String angelCode) {
        this.angelCode = angelCode;
    }

    @SerializedName("angelCode")
    @Expose
    private String angelCode="";  // 생활사지기번호

    public String getGijaCode() {
        return gijaCode;
    }

    public void setGijaCode(String gijaCode) {
        this.gijaCode = gijaCode;
    }

    @SerializedName("gijaCode")
    @Expose
    private String gijaCode="";

    public String getGijaName() {
        return gijaName;
    }

    public void setGijaName(String gijaName) {
        this.gijaName = gijaName;
    }

    @SerializedName("gijaName")
    @Expose
    private String gijaName="";

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    @SerializedName("auth")
    @Expose
    private String auth="";

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    @SerializedName("userCode")
    @Expose
    private String userCode = "";
}
