/*
 * Holds one visit's activity record as twenty strings keyed by visit_id, plus a result string rst,
 * for conversion to and from JSON with Gson. Each @SerializedName key equals its field name, so
 * renaming a Java field leaves the JSON key it reads and writes unchanged. Objects come either
 * from the twenty-argument constructor or from Gson, and each field can then be read or replaced
 * through its getter and setter or directly, since all fields are public. No method checks, trims
 * or converts a value.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.SerializedName;

/**
 * Every field starts as the empty string, but that default only holds for objects built in Java.
 * With a default Gson setup, this class has no no-argument constructor, so Gson creates instances
 * without running field initializers, and a key missing from the JSON leaves its field null
 * instead of "".
 */
public class CareActVO {
    //방문보호센터 활동사항

    @SerializedName("visit_id")
    public String visit_id= "";

    /**
     * The fields from act_care_info to act_report and from act_env_gateway to act_env_report are
     * free text; nothing here limits their content, so an empty entry and a missing one differ
     * only as "" versus null.
     */
    @SerializedName("act_care_info")
    public String act_care_info= "";
    @SerializedName("act_drg")
    public String act_drg= "";
    @SerializedName("act_health_state")
    public String act_health_state= "";
    @SerializedName("act_house_con")
    public String act_house_con= "";
    @SerializedName("act_defres")
    public String act_defres= "";
    @SerializedName("act_biolet")
    public String act_biolet= "";
    @SerializedName("act_service_r")
    public String act_service_r= "";
    @SerializedName("act_edu")
    public String act_edu= "";
    @SerializedName("act_report")
    public String act_report= "";
    @SerializedName("act_env_gateway")
    public String act_env_gateway= "";
    @SerializedName("act_env_fire")
    public String act_env_fire= "";
    @SerializedName("act_env_gas")
    public String act_env_gas= "";
    @SerializedName("act_env_activity")
    public String act_env_activity= "";
    @SerializedName("act_env_emcaller")
    public String act_env_emcaller= "";
    @SerializedName("act_env_inoutsensor")
    public String act_env_inoutsensor= "";
    @SerializedName("act_env_report")
    public String act_env_report= "";
    @SerializedName("act_register")
    public String act_register= "";
    /**
     * act_regdate and act_modydate are plain strings, so no date format is enforced and whatever
     * text the JSON or the caller supplies is stored and returned unchanged.
     */
    @SerializedName("act_regdate")
    public String act_regdate= "";
    @SerializedName("act_modydate")
    public String act_modydate= "";


    /**
     * rst is the only field the constructor leaves alone: on a constructor-built object it stays
     * "" until setRst runs, while a Gson-built object takes it from the "rst" key. Because it is
     * "" and not null, a default Gson instance still writes "rst":"" for such an object, since
     * only null fields are skipped.
     */
    @SerializedName("rst")
    public String rst="";


    /**
     * Arguments are assigned by position to the field of the same name, in declaration order from
     * visit_id to act_modydate. All twenty are String, so swapping two arguments compiles and
     * silently stores values in the wrong fields, and a null argument replaces the "" default with
     * null.
     */
    public CareActVO(String visit_id , String act_care_info , String act_drg , String act_health_state , String act_house_con , String act_defres , String act_biolet , String act_service_r , String act_edu , String act_report , String act_env_gateway , String act_env_fire , String act_env_gas , String act_env_activity , String act_env_emcaller , String act_env_inoutsensor , String act_env_report , String act_register , String act_regdate , String act_modydate){

        this.visit_id=visit_id;
    this.act_care_info=act_care_info;
    this.act_drg=act_drg;
    this.act_health_state=act_health_state;
    this.act_house_con=act_house_con;
    this.act_defres=act_defres;
    this.act_biolet=act_biolet;
    this.act_service_r=act_service_r;
    this.act_edu=act_edu;
    this.act_report=act_report;
    this.act_env_gateway=act_env_gateway;
    this.act_env_fire=act_env_fire;
    this.act_env_gas=act_env_gas;
    this.act_env_activity=act_env_activity;
    this.act_env_emcaller=act_env_emcaller;
    this.act_env_inoutsensor=act_env_inoutsensor;
    this.act_env_report=act_env_report;
    this.act_register=act_register;
    this.act_regdate=act_regdate;
    this.act_modydate=act_modydate;

    }







    /**
     * These accessors read and write the public fields directly with no checks, so code that uses
     * the fields and code that uses the accessors always see the same value.
     */
    public String getVisit_id() {
        return visit_id;
    }

    public void setVisit_id(String visit_id) {
        this.visit_id = visit_id;
    }

    public String getAct_care_info() {
        return act_care_info;
    }

    public void setAct_care_info(String act_care_info) {
        this.act_care_info = act_care_info;
    }

    public String getAct_drg() {
        return act_drg;
    }

    public void setAct_drg(String act_drg) {
        this.act_drg = act_drg;
    }

    public String getAct_health_state() {
        return act_health_state;
    }

    public void setAct_health_state(String act_health_state) {
        this.act_health_state = act_health_state;
    }

    public String getAct_house_con() {
        return act_house_con;
    }

    public void setAct_house_con(String act_house_con) {
        this.act_house_con = act_house_con;
    }

    public String getAct_defres() {
        return act_defres;
    }

    public void setAct_defres(String act_defres) {
        this.act_defres = act_defres;
    }

    public String getAct_biolet() {
        return act_biolet;
    }

    public void setAct_biolet(String act_biolet) {
        this.act_biolet = act_biolet;
    }

    public String getAct_service_r() {
        return act_service_r;
    }

    public void setAct_service_r(String act_service_r) {
        this.act_service_r = act_service_r;
    }

    public String getAct_edu() {
        return act_edu;
    }

    public void setAct_edu(String act_edu) {
        this.act_edu = act_edu;
    }

    public String getAct_report() {
        return act_report;
    }

    public void setAct_report(String act_report) {
        this.act_report = act_report;
    }

    public String getAct_env_gateway() {
        return act_env_gateway;
    }

    public void setAct_env_gateway(String act_env_gateway) {
        this.act_env_gateway = act_env_gateway;
    }

    public String getAct_env_fire() {
        return act_env_fire;
    }

    public void setAct_env_fire(String act_env_fire) {
        this.act_env_fire = act_env_fire;
    }

    public String getAct_env_gas() {
        return act_env_gas;
    }

    public void setAct_env_gas(String act_env_gas) {
        this.act_env_gas = act_env_gas;
    }

    public String getAct_env_activity() {
        return act_env_activity;
    }

    public void setAct_env_activity(String act_env_activity) {
        this.act_env_activity = act_env_activity;
    }

    public String getAct_env_emcaller() {
        return act_env_emcaller;
    }

    public void setAct_env_emcaller(String act_env_emcaller) {
        this.act_env_emcaller = act_env_emcaller;
    }

    public String getAct_env_inoutsensor() {
        return act_env_inoutsensor;
    }

    public void setAct_env_inoutsensor(String act_env_inoutsensor) {
        this.act_env_inoutsensor = act_env_inoutsensor;
    }

    public String getAct_env_report() {
        return act_env_report;
    }

    public void setAct_env_report(String act_env_report) {
        this.act_env_report = act_env_report;
    }

    public String getAct_register() {
        return act_register;
    }

    public void setAct_register(String act_register) {
        this.act_register = act_register;
    }

    public String getAct_regdate() {
        return act_regdate;
    }

    public void setAct_regdate(String act_regdate) {
        this.act_regdate = act_regdate;
    }

    public String getAct_modydate() {
        return act_modydate;
    }

    public void setAct_modydate(String act_modydate) {
        this.act_modydate = act_modydate;
    }

    /**
     * getRst and setRst are the only accessors for a field the constructor does not take, so they
     * are how Java code sets a result on a constructor-built object.
     */
    public String getRst() {
        return rst;
    }

    public void setRst(String rst) {
        this.rst = rst;
    }
}
