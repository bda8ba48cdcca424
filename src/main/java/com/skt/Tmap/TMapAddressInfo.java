package com.skt.Tmap;

/**
 * The address of a point as the address lookup answers it, one field a part of the address.
 */
public class TMapAddressInfo {
	public String strFullAddress;
	public String strAddressType;
	public String strCity_do;
	public String strGu_gun;
	public String strLegalDong;
	public String strLegalDongCode;
	public String strRi;
	public String strBunji;
	public String strRoadName;
	public String strRoadCode;
	public String strBuildingIndex;
	public String strBuildingName;
	public String strMappingDistance;
}
