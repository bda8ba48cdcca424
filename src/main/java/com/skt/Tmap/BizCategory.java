package com.skt.Tmap;

/**
 * One business category of the POI search: its upper, middle and lower level codes and names.
 */
public class BizCategory {
	public String upperBizCode;
	public String upperBizName;
	public String middleBizCode;
	public String middleBizName;
	public String lowerBizCode;
	public String lowerBizName;
}
