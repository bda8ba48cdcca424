/*
 * Holds thirteen strings for one record: a care info key, a name, tel and cell values, three
 * conrect fields, four beacon fields and a latitude and longitude pair. The constructor fills
 * every field in one call, and each field has a plain getter and setter. Values are stored exactly
 * as given, nulls included, with no checks. Implementing Serializable lets instances be written to
 * and read from a byte stream.
 */
package com.zalleren.www.ajav20190703;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape.
 * Adding, removing or retyping a field makes previously serialized instances unreadable.
 */
public class servicedateVO implements Serializable { //직렬화 : 통신을 위해 바이트 스트럼으로 변하는것.

    private String wifi_careInfoKey;
    private String wifi_name;
    private String wifi_tel;
    private String wifi_cell;
    private String wifi_conrect1;
    private String wifi_conrect2;
    private String wifi_conrect3;
    private String wifi_beacon;
    private String wifi_beaconOut;
    private String wifi_beaconCustPhone;
    private String wifi_beaconVisit;
    /**
     * Both coordinates are kept as text, so callers must parse them before doing any arithmetic.
     */
    private String wifi_addrLat; //위도
    private String wifi_addrLon; //경도




    /**
     * All thirteen arguments are positional Strings, so swapping two of them in a call still
     * compiles. This parameter order is the only mapping from arguments to fields.
     */
    public servicedateVO(String wifi_careInfoKey, String wifi_name, String wifi_tel, String wifi_cell, String wifi_conrect1, String wifi_conrect2, String wifi_conrect3, String wifi_beacon, String wifi_beaconOut, String wifi_beaconCustPhone, String wifi_beaconVisit, String wifi_addrLat, String wifi_addrLon) {
        this.wifi_careInfoKey = wifi_careInfoKey;
        this.wifi_name = wifi_name;
        this.wifi_tel = wifi_tel;
        this.wifi_cell = wifi_cell;
        this.wifi_conrect1 = wifi_conrect1;
        this.wifi_conrect2 = wifi_conrect2;
        this.wifi_conrect3 = wifi_conrect3;
        this.wifi_beacon = wifi_beacon;
        this.wifi_beaconOut = wifi_beaconOut;
        this.wifi_beaconCustPhone = wifi_beaconCustPhone;
        this.wifi_beaconVisit = wifi_beaconVisit;
        this.wifi_addrLat = wifi_addrLat;
        this.wifi_addrLon = wifi_addrLon;
    }

    /**
     * Each accessor below only reads or replaces its one field; none validates, trims or converts
     * the value.
     */
    public String getWifi_careInfoKey() {
        return wifi_careInfoKey;
    }

    public void setWifi_careInfoKey(String wifi_careInfoKey) {
        this.wifi_careInfoKey = wifi_careInfoKey;
    }

    public String getWifi_name() {
        return wifi_name;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    public String getWifi_tel() {
        return wifi_tel;
    }

    public void setWifi_tel(String wifi_tel) {
        this.wifi_tel = wifi_tel;
    }

    public String getWifi_cell() {
        return wifi_cell;
    }

    public void setWifi_cell(String wifi_cell) {
        this.wifi_cell = wifi_cell;
    }

    public String getWifi_conrect1() {
        return wifi_conrect1;
    }

    public void setWifi_conrect1(String wifi_conrect1) {
        this.wifi_conrect1 = wifi_conrect1;
    }

    public String getWifi_conrect2() {
        return wifi_conrect2;
    }

    public void setWifi_conrect2(String wifi_conrect2) {
        this.wifi_conrect2 = wifi_conrect2;
    }

    public String getWifi_conrect3() {
        return wifi_conrect3;
    }

    public void setWifi_conrect3(String wifi_conrect3) {
        this.wifi_conrect3 = wifi_conrect3;
    }

    public String getWifi_beacon() {
        return wifi_beacon;
    }

    public void setWifi_beacon(String wifi_beacon) {
        this.wifi_beacon = wifi_beacon;
    }

    public String getWifi_beaconOut() {
        return wifi_beaconOut;
    }

    public void setWifi_beaconOut(String wifi_beaconOut) {
        this.wifi_beaconOut = wifi_beaconOut;
    }

    public String getWifi_beaconCustPhone() {
        return wifi_beaconCustPhone;
    }

    public void setWifi_beaconCustPhone(String wifi_beaconCustPhone) {
        this.wifi_beaconCustPhone = wifi_beaconCustPhone;
    }

    public String getWifi_beaconVisit() {
        return wifi_beaconVisit;
    }

    public void setWifi_beaconVisit(String wifi_beaconVisit) {
        this.wifi_beaconVisit = wifi_beaconVisit;
    }

    public String getWifi_addrLat() {
        return wifi_addrLat;
    }

    public void setWifi_addrLat(String wifi_addrLat) {
        this.wifi_addrLat = wifi_addrLat;
    }

    public String getWifi_addrLon() {
        return wifi_addrLon;
    }

    public void setWifi_addrLon(String wifi_addrLon) {
        this.wifi_addrLon = wifi_addrLon;
    }
}
