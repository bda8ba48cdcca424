/*
 * Serializable holder of one visit record as public strings: identifiers, visit date and times,
 * the visit* readings and two groups of act_ fields. It has no logic of its own; each field is
 * read and written directly.
 */
package com.zalleren.www.ajav20190703;

import java.io.Serializable;

public class care_list_visit_detail implements Serializable {

    public String visitId;
    public String bokgiCode;
    public String userCode;
    public String careInfoKey;
    public String etc;
    public String visitAuto;
    public String visitBBssid;
    public String visitBLevel;
    public String visitStr;
    public String visitLot;
    public String visitLat;
    public String visitDate;
    public String startTime;
    public String endTime;
    /**
     * Stored as given; nothing in this class derives it from startTime and endTime.
     */
    public String stayTime;
    public String regDate;

    /**
     * The act_ fields are plain strings like the rest.
     */
    public String act_report       ;
    public String act_care_info    ;
    public String act_house_con ;
    public String act_health_state  ;
    public String act_biolet;
    public String act_drg ;
    public String act_defres ;
    public String act_service_r;
    public String act_edu;
    public String act_register ;

    public String act_env_gateway;
    public String act_env_inoutsensor;
    public String act_env_fire;
    public String act_env_gas;
    public String act_env_activity;
    public String act_env_emcaller;
    public String act_env_report;
}
