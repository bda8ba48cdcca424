/*
 * Plain record of one notice held as public text fields. It is Serializable so that a list of
 * these can travel in an Intent extra to the detail screen, which reads it back with
 * getSerializableExtra.
 */
package com.zalleren.www.ajav20190703;

import java.io.Serializable;

public class noti_list_item implements Serializable {

    public String notiKey;
    public String notiTitle;
    public String notiRegUserName;
    public String notiRegdate;
    public String notiExpiredate;
    public String notiModdate;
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
    public String notiRegUser;
    /**
     * Empty or null means unread; the detail screen uses this to block a repeat confirmation.
     */
    public String notireaddate;

}
