/*
 * Serializable holder for one notice, with public string fields and no methods; it has the same
 * fields as noti_list_item except the read date.
 */
package com.zalleren.www.ajav20190703;

import java.io.Serializable;

/**
 * Serializable lets an instance travel in an Intent extra or a Bundle.
 */
public class noti_list_detail_item implements Serializable {
    public String notiKey;
    public String notiTitle;
    public String notiRegUser;
    public String notiRegUserName;
    public String notiRegdate;
    public String notiExpiredate;
    public String notiTarget;
    public String notiTargetGroup;
    public String notiContent;
    public String notiFileExist;
    public String notiFile1Path;
    public String notiFile1Name;
    public String notiFile1Orgname;
    public String notiFile2Path;
    public String notiFile2Name;
    public String notiFile2Orgname;
    public String notiFile3Path;
    public String notiFile3Name;
    public String notiFile3Orgname;
    public String notiModdate;

}
