/*
 * Holds one POI's data as public string fields, and its getters turn those strings into values a
 * caller can use. The noorLat/noorLon pair becomes a TMapPoint, the four address parts are joined
 * into one line, and getDistance measures from a given point. Icon, when set, is the bitmap a
 * layer draws for this item.
 */
package com.skt.Tmap;

import android.graphics.Bitmap;

/**
 * 지도에 표시할 POI 데이터 구조 및 데이터 처리를 위한 클래스
 */
public class TMapPOIItem {
		
    public void setID(String id) {
		this.id = id;
	}
	
	public Bitmap getIcon() {
		return Icon;
	}

	public String getPOIID() {
        return this.id;
    }

    public String getPOIName() {
        return this.name;
    }
    
    public TMapPoint getPOIPoint() {
        // Double.parseDouble throws on null or non-numeric text, so noorLat and noorLon must hold
        // numbers before this is called.
        return new TMapPoint(Double.parseDouble(this.noorLat), Double.parseDouble(this.noorLon));
    }
        
    public String getPOIAddress() {
        // Parts are joined with single spaces and a null part appears as the text "null", e.g. "A
        // B null C".
        return upperAddrName + " " + middleAddrName + " " + lowerAddrName + " " + detailAddrName;
    }
    
    public String getPOIContent() {
        return desc;
    }
	
	public double getDistance(TMapPoint fromPoint) {		
		if((distance == null) || (distance.equals(""))) {
			distance = radius;
		}		
		
		// The coordinates are parsed on each call, so a bad noorLat or noorLon throws here as it
		// does in getPOIPoint.
		TMapPoint toPoint = new TMapPoint(Double.parseDouble(noorLat), Double.parseDouble(noorLon));		
		// The measured value is kept in the distance field as text and then parsed back, so later
		// reads of the field see the last distance computed.
		distance = Double.toString(MapUtils.getDistance(fromPoint, toPoint));
		return Double.parseDouble(distance);
	}
	
    public String id;
    public String name;
    public String telNo;
    public String radius;
    public String parkFlag;
    public String frontLat;
    public String frontLon;
    public String noorLat;
    public String noorLon;
    public String upperAddrName;
    public String middleAddrName;
    public String lowerAddrName;
    public String detailAddrName;
    public String desc;
    public String upperBizName;
    public String middleBizName;
    public String lowerBizName;
    public String detailBizName;
    public String rpFlag;
    public String distance;
    public Bitmap Icon;
    
    public String bizCatName = null;
    public String address = null;
    public String zipCode = null;
    public String roadName = null;
    public String firstNo = null;
    public String secondNo 	= null;
    public String buildingNo1	= null;
    public String buildingNo2	= null;
    public String homepageURL = null;
    public String merchanFlag = null;
    public String routeInfo = null;
    public String additionalInfo = null;
    public String detailInfoFlag = null;
}
