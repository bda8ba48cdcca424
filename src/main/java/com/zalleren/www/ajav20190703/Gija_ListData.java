package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.SerializedName;

/**
 * One hub or centre as the server lists it: its code and its group name.
 */
public class Gija_ListData {

    @SerializedName("code")
    private String code;

    @SerializedName("gijaGroup")
    private String gijaGroup;

    public String getCode() {
        return code;
    }

    public String getGijaGroup() {
        return gijaGroup;
    }
}
