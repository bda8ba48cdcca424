/*
 * Holds one care recipient's record as public string fields. It is Serializable so a list of these
 * records can travel as an intent extra to the detail screen, which reads the fields directly.
 */
package com.zalleren.www.ajav20190703;

import java.io.Serializable;

public class cust_list_item implements Serializable {
    public String care_info_key;
    public String manage_no;
    public String name;
    public String gender;
    public String birth;
    public String email;
    public String tel;
    public String cell;
    public String day_check;
    public String addr;
    /**
     * Each of the three conrect groups has a base, an _r and an _n field; the detail screen passes
     * on only the base values.
     */
    public String conrect1;
    public String conrect1_r;
    public String conrect1_n;
    public String conrect2;
    public String conrect2_r;
    public String conrect2_n;
    public String conrect3;
    public String conrect3_r;
    public String conrect3_n;
    public String angel;
    /**
     * Each beacon kind pairs a value with an _ssid field, and the detail screen treats a null or
     * empty value as not set.
     */
    public String beacon;
    public String beacon_ssid;
    public String beacon_out;
    public String beacon_out_ssid;
    public String addrLat;
    public String addrLon;
    public String reg_id;
    public String reg_date;
    public String mod_id;
    public String mod_date;
    public String act;
    public String beacon_cust_phone;
    public String beacon_cust_phone_ssid;
    public String beacon_visit;
    public String beacon_visit_ssid;

}
