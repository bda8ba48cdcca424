/*
 * Plain data record of one customer entry: public String fields with no behaviour, each null until
 * assigned.
 */
package com.zalleren.www.ajav20190703;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole instance travel through an Intent extra and be read back
 * with getSerializableExtra.
 */
public class cust_act_list_item implements Serializable{

    public String manage_no ;
    public String name ;
    public String birth ;
    public String gender ;
    public String cell ;
    public String tel ;
    public String addr ;
    public String email ;
    public String conrect1 ;
    public String conrect1_n ;
    public String conrect1_r ;
    public String conrect2 ;
    public String conrect2_n ;
    public String conrect2_r ;
    public String conrect3 ;
    public String conrect3_n ;
    public String conrect3_r ;
    public String care_info_key ;
    public String beacon ;
    public String day_check ;
    public String act ;
    public String angel ;
    public String reg_date ;
    public String reg_id ;
    public String mod_date ;
    public String mod_id ;
}
