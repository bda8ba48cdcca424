/*
 * Plain serializable row of string fields that care_list_detail's adapter fills for both call and
 * visit rows and getView reads.
 */
package com.zalleren.www.ajav20190703;

import java.io.Serializable;

public class care_list_phone_call_detail implements Serializable {

    public String phoneCallId;
    public String bokgiCode;
    public String userCode;
    public String careInfoKey;
    public String etc;
    public String callDate;
    public String startTime;
    public String endTime;
    public String stayTime;
    public String regDate;

}
