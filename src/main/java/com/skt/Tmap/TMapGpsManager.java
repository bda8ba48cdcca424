package com.skt.Tmap;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Asks the phone's LocationManager for position updates from the set provider, with the set
 * minimum time and distance between them, and hands each fix to the context, which implements
 * onLocationChangedCallback.
 */
public class TMapGpsManager implements LocationListener {
	public interface onLocationChangedCallback {
		void onLocationChange(Location location);
	}

	private final Context mContext;
	private long minTime = 1000;
	private float minDistance = 0;
	private String provider = LocationManager.GPS_PROVIDER;

	public TMapGpsManager(Context context) {
		mContext = context;
	}

	public void setMinTime(long minTime) {
		this.minTime = minTime;
	}

	public void setMinDistance(float minDistance) {
		this.minDistance = minDistance;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	/**
	 * Starts the updates. Without the location permission the phone refuses them, and the map
	 * then simply gets no fixes.
	 */
	public void OpenGps() {
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		try {
			locationManager.requestLocationUpdates(provider, minTime, minDistance, this);
		} catch (SecurityException e) {
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		((onLocationChangedCallback) mContext).onLocationChange(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
