/*
 * Static map helpers. setInitMap reads properties/config.properties from the app assets once,
 * passes the tile and REST base URLs to TileSourceManager and TMapData, and records the SDK mode
 * flags. The other methods convert between longitude/latitude and Web Mercator tile numbers at a
 * zoom level, and clamp coordinates to a boundary window whose cached edges the setboundary
 * methods refresh. They also measure great-circle distances and format meter distances as text.
 * All tile conversions scale by getPowZoom, and the boundary checks are built on
 * getLongitudeFromTile and getLatitudeTile.
 */
package com.skt.Tmap;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Properties;

public class MapUtils{
	public static String mApiKey;
	public static String mVersion;
	
	//////////////////////////////////////////////////////////////
	protected static boolean isVerifyApiKey = false;
	
	/**
	 * setInitMap raises at most one of these two flags, or isVerifyApiKey instead, and sdkType
	 * decides which.
	 */
	public static boolean mIsMapOp = false;		
	public static boolean mIsMapPickat = false;	
	//////////////////////////////////////////////////////////////
	private static boolean mIsMapInit = false;
	
	public static final String anTileKoSd = "anTileKoSd";
	public static final String anTileRtti = "anTileRtti";
	public static final String anTileBi = "anTileBi";
	public static final String anTileKoHc = "anTileKoHc";
	public static final String anTileKoHd = "anTileKoHd";
	public static final String anTileEnHd = "anTileEnHd";
	public static final String anTileCnHd = "anTileCnHd";
	public static final String anCertifi = "anCertifi";
	
	//설정된 TileType값
	public static String mStrTileType = null;
	
	//Boundary Setting Var START
	private static double mMaxLon = 157.5;
	/**
	 * The defaults match what setboundaryLon(4) and setboundaryLat(4) compute. At zoom 4, tile
	 * columns 13 and 15 give 112.5 and 157.5, and rows 9 and 11 give 21.943045 and 55.776573 once
	 * mirrored to positive.
	 */
	private static double mMinLon = 112.5;
	private static double mMaxLat = 55.776573;
	private static double mMinLat = 21.943045;
	//Boundary Setting Var END
	
	public int TileType = 2;

	//초기화
	public static void setInitMap(Context context) {
		// The flag is set before the load, so only the first call reads the config, even if that
		// read fails; later calls do nothing.
		if(!mIsMapInit){
			mIsMapInit = true;
			// getProperties returns null when the asset cannot be opened or parsed.
			Properties properties = getProperties(context);
			String tileUrl = properties.getProperty("tileUrl");
			String restUrl = properties.getProperty("restUrl");
			String sdkType = properties.getProperty("sdkType");
			String version = properties.getProperty("version");
			
			TileSourceManager.setBaseUrl(tileUrl);
			TMapData.setBaseUrl(restUrl);
			
			mVersion = version;
			
			
			// Calling equalsIgnoreCase on the literal accepts a null sdkType and treats it as
			// neither mode.
			if("OP".equalsIgnoreCase(sdkType)){
				mIsMapOp = true;
			}else if("Pickat".equalsIgnoreCase(sdkType)){
				mIsMapPickat = true;
			}else{
				isVerifyApiKey = true;
			}
		}
	}
	
	//타일타입설정
	public static void setTileType(String t){
		mStrTileType = t;
	}
	
	//config.properties 로드
	private static Properties getProperties(Context context) {
		Properties properties = null;
		InputStream inputStream = null;
		try {
			// Any IOException from opening or loading is logged and makes the result null; the
			// finally block closes the stream in both cases.
			inputStream = context.getAssets().open("properties/config.properties");

			properties = new Properties();
			properties.load(inputStream);
		} catch (IOException e) {
			Log.e("IOException occur", e.toString());
			properties = null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e("IOException occur", e.toString());
				}
			}
		}
		return properties;
	}
	
	/**
	 * Null is skipped and close failures are ignored, so callers can pass a stream that was never
	 * opened.
	 */
	public static void closeStream(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
	
	public static double getDistance(TMapPoint l,double lat,double lon){
		return getDistance(l.getLatitude(),l.getLongitude(),lat,lon);
	}
	
	/**
	 * Haversine formula on a sphere of radius 6371 km, multiplied by 1000 to return meters.
	 * Example: one degree of longitude along the equator gives dLon ≈ 0.017453 rad, c ≈ 0.017453
	 * and about 111,195 m.
	 */
	public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
		int R = 6371; // km
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double d = R * c * 1000;
		return d;
	}

	public static double getDistance(TMapPoint l1, TMapPoint l2) {
		return getDistance(l1.getLatitude(), l1.getLongitude(), l2.getLatitude(), l2.getLongitude());
	}
	
	

	/**
	 * Plain arithmetic mean of latitudes and longitudes, e.g. (37, 127) and (38, 128) give (37.5,
	 * 127.5); longitudes are averaged without wrapping at ±180, and an empty collection returns
	 * null.
	 */
	public static TMapPoint getWeightCenter(Collection<TMapPoint> nodes) {
		if (nodes.isEmpty()) {
			return null;
		}
		double latitude = 0;
		double longitude = 0;
		for (TMapPoint n : nodes) {
			longitude += n.getLongitude();
			latitude += n.getLatitude();
		}
		return new TMapPoint(latitude / nodes.size(), longitude / nodes.size());
	}

	/**
	 * Shifts by whole turns of 360 until the value lies in [-180, 180], e.g. 190 becomes -170 and
	 * -540 becomes -180.
	 */
	public static double checkLongitude(double longitude){
		while(longitude < -180 || longitude > 180){
			if(longitude < 0){
				longitude += 360;
			}else{
				longitude -= 360;
			}
		}
		return longitude;
	}
	
	/**
	 * Same loop in steps of 180, so 100 becomes -80; the result always lies in [-90, 90].
	 */
	public static double checkLatitude(double latitude){
		while(latitude < -90 || latitude > 90){
			if(latitude < 0){
				latitude += 180;
			}else{
				latitude -= 180;
			}
		}
		return latitude;
	}
	
	
	//Boundary Setting Method
	public static double boundaryInLongitude(float zoom, double longitude){
		// Fast path: at zoom 4 or higher, a longitude inside the cached mMinLon..mMaxLon window is
		// returned unchanged. Otherwise the window is recomputed for this zoom and the value is
		// moved 0.0001 inside the nearer edge.
		if(zoom >= 4 && longitude >= mMinLon && longitude <= mMaxLon) return longitude;
		
		// The window spans columns 3*2^(zoom-2)+1 to 4*2^(zoom-2)-1, i.e. fractions 0.75 +
		// 1/2^zoom to 1 - 1/2^zoom of the world width; at zoom 7 (xTile 32) that is columns 97 to
		// 127, 92.8125 to 177.1875 degrees.
		int xTile = (int)Math.pow(2, zoom-2);
		
		double minLon = getLongitudeFromTile(zoom, 3 * xTile + 1);		
		double maxLon = getLongitudeFromTile(zoom, 3 * xTile + xTile - 1);
		
		
		if(longitude < minLon || longitude > maxLon){
			if(longitude < minLon){
				longitude = minLon + 0.0001;				
			}else{
				longitude = maxLon - 0.0001;
			}
		}
		
		return longitude;
	}
	
	//Boundary Setting Method
	protected static void setboundaryLon(float zoom){
		// Stores the same window boundaryInLongitude computes, which its fast path then reads.
		int xTile = (int)Math.pow(2, zoom-2);
		
		mMinLon = getLongitudeFromTile(zoom, 3 * xTile + 1);		
		mMaxLon = getLongitudeFromTile(zoom, 3 * xTile + xTile - 1);
	}
		
	//Boundary Setting Method
	protected static void setboundaryLat(float zoom){
		// Both rows lie below the middle row 2^(zoom-1), where getLatitudeTile returns southern
		// (negative) latitudes, and Math.abs mirrors them north; at zoom 4, rows 9 and 11 give
		// 21.943045 and 55.776573.
		int xTile = (int)Math.pow(2, zoom-2);
		int yTile = (int)Math.pow(2, zoom-1);
		
		mMinLat = Math.abs(getLatitudeTile(zoom, yTile + 1));// 한국위치의 6시방향안에서 벗어나는 경우...
		mMaxLat = Math.abs(getLatitudeTile(zoom, yTile + xTile - 1));// 한국위치의 12시방향안에서 벗어나는 경우...			 
	}
	
	//Boundary Setting Method
	public static double boundaryInLatitude(float zoom, double latitude){		
		// Same fast path and 0.0001 clamp as boundaryInLongitude, using the latitude window that
		// setboundaryLat also computes.
		if(zoom >= 4 && latitude >= mMinLat && latitude <= mMaxLat) return latitude;
		
		int xTile = (int)Math.pow(2, zoom-2);
		int yTile = (int)Math.pow(2, zoom-1);
		
		double minLat = Math.abs(getLatitudeTile(zoom, yTile + 1));// 한국위치의 6시방향안에서 벗어나는 경우...
		double maxLat = Math.abs(getLatitudeTile(zoom, yTile + xTile - 1));// 한국위치의 12시방향안에서 벗어나는 경우...
		
		if(latitude < minLat || latitude > maxLat){
			if(latitude < minLat){// 한국위치의 6시방향안에서 벗어나는 경우...
				latitude = minLat + 0.0001;
			}else{// 한국위치의 12시방향안에서 벗어나는 경우...
				latitude = maxLat - 0.0001;
			}
		}
		
		return latitude;
	}
	
	//X TileNumber
	public double getTileNumberX(float zoom, double longitude, double latitude){
		 longitude = checkLongitude(longitude);

		 // Maps [-180, 180] linearly onto 0..2^zoom columns, e.g. zoom 4 and longitude 127 give
		 // 307/360 × 16 ≈ 13.64.
		 return ((longitude + 180) / 360) * getPowZoom(zoom);
	}

	//Y TileNumber
	public double getTileNumberY(float zoom, double longitude, double latitude){
		latitude = checkLatitude(latitude);
		// ln(tan φ + sec φ) is the Mercator y. It is 0 at the equator, so latitude 0 maps to row
		// 2^(zoom-1), and northern latitudes give smaller rows; at ±90 the value is infinite or
		// NaN, hence the ±89.9 substitute.
		double l = Math.log(Math.tan(Math.toRadians(latitude)) + (1 / Math.cos(Math.toRadians(latitude))));
		if(Double.isInfinite(l) || Double.isNaN(l)){
			// latitude pole would be pi/2
			double pole = latitude < 0? -89.9 : 89.9;
			l = Math.log(Math.tan(Math.toRadians(pole)) + (1 / Math.cos(Math.toRadians(pole))));
		}
		return ((1.0 - l / Math.PI) / 2.0) * getPowZoom(zoom);
	}

	//Lon
	public static double getLongitudeFromTile(float zoom, double x) {
		// Inverse of getTileNumberX: column 13 at zoom 4 gives 112.5; the three-argument overload
		// below ignores y.
		return (x / getPowZoom(zoom) * 360.0) - 180;
	}
	
	public double getLongitudeFromTile(float zoom, double x, double y) {
		return (x / getPowZoom(zoom) * 360.0) - 180;
	}

	//TileZoom
	public static double getPowZoom(float zoom){
		// Zooms whose fractional part is under 0.05 use an exact bit shift of the truncated level,
		// so 7.03 gives 128, while 7.5 gives Math.pow ≈ 181.02; negative zooms always go through
		// Math.pow.
		if(zoom >= 0f && zoom - Math.floor(zoom) < 0.05f){
			return 1 << (int)zoom;
		}else{
			return Math.pow(2, zoom);
		}
	}

	//Lat
	public static double getLatitudeTile(float zoom, double y){
		int sign;
		// Inverse of getTileNumberY; a negative row flips the sign of the sinh term, so negative
		// rows yield negative latitudes.
		if(y < 0){
			sign = -1;
		}else{
			sign = 1;
		}
			
		return Math.atan(sign * Math.sinh(Math.PI * (1 - 2 * y / getPowZoom(zoom)))) * 180 / Math.PI;
	}
	
	public double getLatitudeTile(float zoom, double longitude, double latitude){
		// Treats its latitude argument as a row number, ignores longitude and applies no sign
		// flip.
		return Math.atan(Math.sinh(Math.PI * (1 - 2 * latitude / getPowZoom(zoom)))) * 180 / Math.PI;
	}
	
	/**
	 * left and right lie half of widthOfDisplay / digitLength tile units on either side of the
	 * point. The result scales widthOfDisplay by the ground meters across, then multiplies by
	 * length.
	 */
	public int getLengthXMeters(float zoom, double latitude, double longitude, double length, float digitLength, int widthOfDisplay){
		double left = getTileNumberX(zoom, longitude, latitude);
		double y = getTileNumberY(zoom, longitude, latitude);//xMin, yMIn
		left = left - widthOfDisplay / (digitLength * 2.0);
		double right = getTileNumberX(zoom, longitude, latitude) + widthOfDisplay / (digitLength * 2.0);
		double lengthOfDisplay = getDistance(latitude, getLongitudeFromTile(zoom, left, y), latitude, getLongitudeFromTile(zoom, right, y));//meters
		// widthOfDisplay / lengthOfDisplay is display units per meter, e.g. 1080 units across
		// 5,400 m with length 100 give 20.
		return (int) (widthOfDisplay / lengthOfDisplay * length);
	}
	
	public int getPixelX(int zoomLevel, double leftLon, double rightLon, int width){
		// Tile-column difference of leftLon minus rightLon at latitude 0, times width per tile;
		// the sign follows which of the two lies further east.
		double x = getTileNumberX(zoomLevel, leftLon, 0) - getTileNumberX(zoomLevel, rightLon, 0);
		return (int) (x * width);
	}
	
	public int getPixelY(int zoomLevel, double topLat, double bottomLat, int height){
		// Rows grow southward, so a topLat north of bottomLat gives a negative row difference
		// before scaling by height.
		double y = getTileNumberY(zoomLevel, 0, topLat) - getTileNumberY(zoomLevel, 0, bottomLat);
		return (int) (y * height);
	}
	
	public static String getFormattedDistance(int meters) {
		// Examples: 150000 gives "150 KM" by integer division, 12345 gives "12.3 KM", 1600 gives
		// "1.6 KM", 1250 gives "1.25 KM" and 900 gives "900 M".
		if (meters >= 100000) {
			return (meters / 1000) + " " + "KM";
		} else if (meters >= 10000) {
			return MessageFormat.format("{0,number,#.#} KM", (float) meters / 1000);
		} else if (meters > 1500) {
			return MessageFormat.format("{0,number,#.#} KM", (float) meters / 1000);
		} else if (meters > 900) {
			return MessageFormat.format("{0,number,#.##} KM", (float) meters / 1000);
		} else {
			return meters + " " + "M";
		}
	}		
}
