/*
 * Stores a latitude and longitude together with the result of TMapKatec.ConvDDD2Kal on them. The
 * constructor computes mKatecLat and mKatecLon once, but getKatechLat and getKatechLon recompute
 * from the current coordinates. After setLatitude or setLongitude the public fields are therefore
 * out of date while the getters are not. equals and hashCode use only latitude and longitude,
 * compared by bit pattern.
 */
package com.skt.Tmap;

/**
 * 지도에 표시할 좌표를 위한 클래스
 */
public class TMapPoint {
	
	/**
	 * These fields are set only in the constructor and are not updated by the setters.
	 */
	public double mKatecLat;
	public double mKatecLon;
	
    private double mLatitude;
    private double mLongitude;
    
    public TMapPoint(double lat, double lon) {
        mLatitude = lat;
        mLongitude = lon;
        
    	TMapKatec tMapKatec = new TMapKatec();
		tMapKatec.ConvDDD2Kal(lat, lon);	
        // mRetX goes to the latitude field and mRetY to the longitude field.
        mKatecLat = tMapKatec.mRetX;
        mKatecLon = tMapKatec.mRetY;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(mLatitude);
        // Each double is folded to an int by XOR-ing its high and low 32 bits, using the same
        // fields as equals, so equal points hash alike.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(mLongitude);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TMapPoint other = (TMapPoint) obj;
        // A bit-pattern comparison makes NaN equal to NaN but treats 0.0 and -0.0 as different.
        if (Double.doubleToLongBits(mLatitude) != Double
                .doubleToLongBits(other.mLatitude))
            return false;
        if (Double.doubleToLongBits(mLongitude) != Double
                .doubleToLongBits(other.mLongitude))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "Lat " + mLatitude + " Lon " + mLongitude;
    }

    /**
     * 위도 값 반환
     */
    public double getLatitude() {
        return mLatitude;
    }

    /**
     * 경도값 반환
     */
    public double getLongitude() {
        return mLongitude;
    }

    /**
     * 위도 값 설정
     */
    public void setLatitude(double lat) {
        // Changing either coordinate changes equals and hashCode, so a point must not be changed
        // while it is held in a hash-based collection.
        mLatitude = lat;
    }

    /**
     * 경도 값 설정
     */
    public void setLongitude(double lon) {
        mLongitude = lon;
    }
    
    /**
     * 카텍 위도 반환
     */
    public double getKatechLat()
	{	
    	TMapKatec tMapKatec = new TMapKatec();
		tMapKatec.ConvDDD2Kal(mLatitude, mLongitude);
		return tMapKatec.mRetX;
	}
    
    /**
     * 카텍 경도값 반환
     */
    public double getKatechLon()
	{	
    	TMapKatec tMapKatec = new TMapKatec();
		tMapKatec.ConvDDD2Kal(mLatitude, mLongitude);
		return tMapKatec.mRetY;
	}
}
