/*
 * Holds one user record as nine string fields mapped to JSON keys through Gson's SerializedName.
 * The constructor sets every field, replacing the empty-string defaults. The class has no
 * accessors, so its values reach other code through Gson serialization under those keys.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.SerializedName;

public class get_server_userinfo {

    @SerializedName("name")
    private String name = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("useYn")
    private String useYn = "";
    @SerializedName("regUser")
    private String regUser = "";
    @SerializedName("angelCode")
    private String angelCode = "";

    @SerializedName("gijaCode")
    private String gijaCode = "";

    @SerializedName("gijaName")
    private String gijaName = "";
    @SerializedName("auth")
    private String auth = "";
    @SerializedName("userCode")
    private String userCode = "";

    /**
     * Arguments are stored as given, null included. All nine are strings, so swapping two of them
     * would not be caught at compile time.
     */
    public get_server_userinfo(String name, String description, String useYn, String regUser,
                               String angelCode, String gijaCode, String gijaName, String auth,String userCode){
        this.name = name;
        this.description = description;
        this.useYn = useYn;
        this.regUser = regUser;

        this.angelCode = angelCode;

        this.gijaCode = gijaCode;
        this.gijaName = gijaName;
        this.auth = auth;
        this.userCode = userCode;

    }
}
