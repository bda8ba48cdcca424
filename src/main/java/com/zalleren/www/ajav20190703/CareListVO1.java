/*
 * Carries one list row of six strings, built either by the constructor or by Gson from JSON keys
 * of the same names, and exposes each through a plain getter and setter with no checks.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.SerializedName;

public class CareListVO1 {

    //목록 표기용 데이터
public CareListVO1(String name,String angel,String careInfoKey,String gender,String visitSum,String phoneCallSum ){
    // Arguments map by position to name, angel, careInfoKey, gender, visitSum and phoneCallSum;
    // all are String, so a swapped pair compiles and is stored as given.
    this.name=name;
    this.angel=angel;
    this.careInfoKey=careInfoKey;
    this.gender=gender;
    this.visitSum=visitSum;
    this.phoneCallSum=phoneCallSum;

}



    /**
     * name is public while the other five fields are private; Gson reads and writes both kinds the
     * same way, so only Java access differs.
     */
    @SerializedName("name")
    public  String name;



    @SerializedName("angel")
    private  String angel;

    @SerializedName("careInfoKey")
    private  String  careInfoKey;

    @SerializedName("gender")
    private  String  gender;

    /**
     * visitSum and phoneCallSum are strings, not numbers, so any arithmetic needs a parse by the
     * caller, and non-numeric text is stored unchanged.
     */
    @SerializedName("visitSum")
    private  String  visitSum;

    @SerializedName("phoneCallSum")
    private  String  phoneCallSum;





    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAngel() {
        return angel;
    }

    public void setAngel(String angel) {
        this.angel = angel;
    }



    public String getCareInfoKey() {
        return careInfoKey;
    }

    public void setCareInfoKey(String careInfoKey) {
        this.careInfoKey = careInfoKey;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getVisitSum() {
        return visitSum;
    }

    public void setVisitSum(String visitSum) {
        this.visitSum = visitSum;
    }

    public String getPhoneCallSum() {
        return phoneCallSum;
    }

    public void setPhoneCallSum(String phoneCallSum) {
        this.phoneCallSum = phoneCallSum;
    }


}
