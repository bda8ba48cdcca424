/*
 * Holds one person's record as strings: identity fields, an address with latitude and longitude,
 * three contact groups, four beacon values with their Ssid counterparts, and registration and
 * modification fields, each mapped by Gson to a JSON key of the same name. Objects come from the
 * thirty-three-argument constructor or from Gson, and every field can then be read or replaced
 * through a plain getter and setter with no validation or conversion. addrLat, addrLon and rst are
 * outside the constructor, so they are filled only by their setters or by JSON. None of the fields
 * has a default value.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.SerializedName;

public class CareVO {

    /**
     * addrLat and addrLon keep coordinates as the exact text received; code computing with them
     * must parse them and handle null, which they are on every constructor-built object until
     * setAddrLat or setAddrLon runs.
     */
    @SerializedName("addrLat")
    private String addrLat ;
    @SerializedName("addrLon")
    private String addrLon ;

    /**
     * rst is not a constructor argument and has no default, so it is null unless set or read from
     * JSON; a default Gson instance then leaves the "rst" key out of the written JSON.
     */
    @SerializedName("rst")
    private String rst;

    /**
     * careInfoKey is the only public field, so code can change it without calling setCareInfoKey;
     * both paths write the same field.
     */
    @SerializedName("careInfoKey")
    public  String  careInfoKey;

    @SerializedName("name")
    private  String name;
    @SerializedName("tel")
    private  String  tel;
    @SerializedName("cell")
    private  String  cell;
    @SerializedName("addr")
    private  String  addr;

    @SerializedName("gender")
    private  String  gender;
    @SerializedName("birth")
    private  String  birth;


    /**
     * The contact data comes in three parallel groups, each made of an N, an R and a plain field,
     * such as conrect1N, conrect1R and conrect1; the constructor takes each group in that N, R,
     * plain order, while the getters further down list the plain fields first.
     */
    @SerializedName("conrect1N")
    private  String  conrect1N;
    @SerializedName("conrect1R")
    private  String  conrect1R;
    @SerializedName("conrect1")
    private  String  conrect1;
    @SerializedName("conrect2N")
    private  String  conrect2N;
    @SerializedName("conrect2R")
    private  String  conrect2R;
    @SerializedName("conrect2")
    private  String  conrect2;
    @SerializedName("conrect3N")
    private  String  conrect3N;
    @SerializedName("conrect3R")
    private  String  conrect3R;
    @SerializedName("conrect3")
    private  String  conrect3;

    @SerializedName("email")
    private  String  email;




    @SerializedName("manageNo")
    private  String  manageNo;
    @SerializedName("act")
    private  String  act;

    @SerializedName("dayCheck")
    private  String  dayCheck;



    /**
     * beacon, beaconOut, beaconCustPhone and beaconVisit each have a matching Ssid field declared
     * below; the members of a pair are independent strings, so setting one leaves the other
     * unchanged.
     */
    @SerializedName("beacon")
    private  String  beacon;


    @SerializedName("beaconOut")
    private  String  beaconOut;
    @SerializedName("beaconCustPhone")
    private  String  beaconCustPhone;
    @SerializedName("beaconVisit")
    private  String  beaconVisit;

    @SerializedName("beaconSsid")
    private  String  beaconSsid;

    @SerializedName("beaconOutSsid")
    private  String  beaconOutSsid;
    @SerializedName("beaconCustPhoneSsid")
    private  String  beaconCustPhoneSsid;
    @SerializedName("beaconVisitSsid")
    private  String  beaconVisitSsid;



    @SerializedName("angel")
    private  String  angel;

    /**
     * regDate and modDate are stored as text with no format check, next to regId and modId; no
     * setter here updates modDate or modId when another field changes, so a caller that edits the
     * record must set them itself.
     */
    @SerializedName("regDate")
    private  String  regDate;
    @SerializedName("regId")
    private  String  regId;
    @SerializedName("modDate")
    private  String  modDate;
    @SerializedName("modId")
    private  String  modId;


/**
 * Parameters follow the field declaration order from careInfoKey to modId, skipping addrLat,
 * addrLon and rst. With thirty-three String parameters, a misplaced argument compiles and lands in
 * the wrong field without any error, so every call site must match this order exactly.
 */
public CareVO( String careInfoKey , String name , String tel , String cell , String addr , String gender , String birth ,  String conrect1N , String conrect1R , String conrect1 , String conrect2N , String conrect2R , String conrect2 , String conrect3N , String conrect3R , String conrect3 , String email , String manageNo , String act , String dayCheck , String beacon , String beaconOut , String beaconCustPhone , String beaconVisit , String beaconSsid , String beaconOutSsid , String beaconCustPhoneSsid , String beaconVisitSsid , String angel , String regDate , String regId , String modDate , String modId){

   this.careInfoKey=careInfoKey;
    this.name=name;
    this.tel=tel;
    this.cell=cell;
    this.addr=addr;

    this.gender=gender;
    this.birth=birth;

    this.conrect1N=conrect1N;
    this.conrect1R=conrect1R;
    this.conrect1=conrect1;

    this.conrect2N=conrect2N;
    this.conrect2R=conrect2R;
    this.conrect2=conrect2;

    this.conrect3N=conrect3N;
    this.conrect3R=conrect3R;
    this.conrect3=conrect3;


    this.email=email;
    this.manageNo=manageNo;
    this.act=act;

    this.dayCheck=dayCheck;


 // The four beacon values are assigned before their four Ssid counterparts, matching the parameter
 // list, where all beacon arguments come first and the Ssid arguments follow in the same order.
 this.beacon=beacon;
 this.beaconOut = beaconOut;
 this.beaconCustPhone = beaconCustPhone;
 this.beaconVisit = beaconVisit;

 this.beaconSsid = beaconSsid;
 this.beaconOutSsid = beaconOutSsid;
 this.beaconCustPhoneSsid = beaconCustPhoneSsid;
 this.beaconVisitSsid = beaconVisitSsid;

    this.angel=angel;

    this.regDate=regDate;
    this.regId=regId;
    this.modDate=modDate;
    this.modId=modId;

}





    /**
     * The accessors below neither copy, trim nor validate: a setter accepts any string including
     * null, and the matching getter returns exactly what was stored.
     */
    public String getCareInfoKey() {
        return careInfoKey;
    }

    public void setCareInfoKey(String careInfoKey) {
        this.careInfoKey = careInfoKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getConrect1() {
        return conrect1;
    }

    public void setConrect1(String conrect1) {
        this.conrect1 = conrect1;
    }

    public String getConrect2() {
        return conrect2;
    }

    public void setConrect2(String conrect2) {
        this.conrect2 = conrect2;
    }

    public String getConrect3() {
        return conrect3;
    }

    public void setConrect3(String conrect3) {
        this.conrect3 = conrect3;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getManageNo() {
        return manageNo;
    }

    public void setManageNo(String manageNo) {
        this.manageNo = manageNo;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getBeacon() {
        return beacon;
    }

    public void setBeacon(String beacon) {
        this.beacon = beacon;
    }

    public String getAngel() {
        return angel;
    }

    public void setAngel(String angel) {
        this.angel = angel;
    }

    public String getRst() {
        return rst;
    }

    public void setRst(String rst) {
        this.rst = rst;
    }

    public String getConrect1N() {
        return conrect1N;
    }

    public void setConrect1N(String conrect1N) {
        this.conrect1N = conrect1N;
    }

    public String getConrect1R() {
        return conrect1R;
    }

    public void setConrect1R(String conrect1R) {
        this.conrect1R = conrect1R;
    }

    public String getConrect2N() {
        return conrect2N;
    }

    public void setConrect2N(String conrect2N) {
        this.conrect2N = conrect2N;
    }

    public String getConrect2R() {
        return conrect2R;
    }

    public void setConrect2R(String conrect2R) {
        this.conrect2R = conrect2R;
    }

    public String getConrect3N() {
        return conrect3N;
    }

    public void setConrect3N(String conrect3N) {
        this.conrect3N = conrect3N;
    }

    public String getConrect3R() {
        return conrect3R;
    }

    public void setConrect3R(String conrect3R) {
        this.conrect3R = conrect3R;
    }


    public String getDayCheck() {
        return dayCheck;
    }

    public void setDayCheck(String dayCheck) {
        this.dayCheck = dayCheck;
    }


    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getModDate() {
        return modDate;
    }

    public void setModDate(String modDate) {
        this.modDate = modDate;
    }

    public String getModId() {
        return modId;
    }

    public void setModId(String modId) {
        this.modId = modId;
    }


    /**
     * Besides JSON, these setters are the only way to fill addrLat and addrLon, since the
     * constructor has no parameters for them.
     */
    public String getAddrLat() {
        return addrLat;
    }

    public void setAddrLat(String addrLat) {
        this.addrLat = addrLat;
    }

    public String getAddrLon() {
        return addrLon;
    }

    public void setAddrLon(String addrLon) {
        this.addrLon = addrLon;
    }


    public String getBeaconOut() {
        return beaconOut;
    }

    public void setBeaconOut(String beaconOut) {
        this.beaconOut = beaconOut;
    }

    public String getBeaconCustPhone() {
        return beaconCustPhone;
    }

    public void setBeaconCustPhone(String beaconCustPhone) {
        this.beaconCustPhone = beaconCustPhone;
    }

    public String getBeaconVisit() {
        return beaconVisit;
    }

    public void setBeaconVisit(String beaconVisit) {
        this.beaconVisit = beaconVisit;
    }

    public String getBeaconSsid() {
        return beaconSsid;
    }

    public void setBeaconSsid(String beaconSsid) {
        this.beaconSsid = beaconSsid;
    }

    public String getBeaconOutSsid() {
        return beaconOutSsid;
    }

    public void setBeaconOutSsid(String beaconOutSsid) {
        this.beaconOutSsid = beaconOutSsid;
    }

    public String getBeaconCustPhoneSsid() {
        return beaconCustPhoneSsid;
    }

    public void setBeaconCustPhoneSsid(String beaconCustPhoneSsid) {
        this.beaconCustPhoneSsid = beaconCustPhoneSsid;
    }

    public String getBeaconVisitSsid() {
        return beaconVisitSsid;
    }

    public void setBeaconVisitSsid(String beaconVisitSsid) {
        this.beaconVisitSsid = beaconVisitSsid;
    }
}
