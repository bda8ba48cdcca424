/*
 * Carries one user's account data as public string fields mapped to JSON keys. The constructor
 * fills seven of the eight fields. cnt is set only by parsed JSON or direct assignment, and is
 * read back through getCnt.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class john_angel {

    @SerializedName("cnt")
    @Expose
    public String cnt;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("pw")
    @Expose
    public String pw;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("gijaCode")
    @Expose
    public String gijaCode;
    @SerializedName("angelCode")
    @Expose
    public String angelCode;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("email")
    @Expose
    public String email;

    public john_angel(String id, String pw, String name, String gijaCode, String angelCode, String phone ,String email){
        this.id = id;
        this.pw = pw;
        this.name = name;
        this.gijaCode = gijaCode;
        this.angelCode = angelCode;
        this. phone = phone;
        this.email = email;
    }

    /**
     * Returns null unless cnt was filled from JSON or assigned directly.
     */
    public String getCnt(){
        return cnt;
    }
}
