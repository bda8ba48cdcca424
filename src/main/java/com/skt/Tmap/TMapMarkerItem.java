/*
 * Holds one marker's state for the map: the public latitude and longitude, an id, an icon and its
 * anchor, a visibility flag, the callout texts and images with two flags, and three hit
 * rectangles. TMapView.addMarkerItem writes the id to match the key it stores the item under. The
 * rectangles are plain fields that stay null until something sets them.
 */
package com.skt.Tmap;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One marker of the map: where it stands, its icon and anchor, its callout, and the screen areas
 * that the last draw gave it for taps.
 */
public class TMapMarkerItem {
	/**
	 * These are public and can be set directly or through setTMapPoint, which copies the two
	 * numbers rather than keeping the point.
	 */
	public double latitude;
	public double longitude;

	/**
	 * Overwritten by addMarkerItem with its key, and bringMarkerToFront looks the item up by it.
	 */
	private String id;
	private String name;
	private Bitmap icon;
	/**
	 * By default the anchor is the centre: the middle of the icon sits on the point.
	 */
	private float positionX = 0.5f;
	private float positionY = 0.5f;
	/** 2 shows the marker; any other value hides it. */
	private int visible = 2;
	private String calloutTitle;
	private String calloutSubTitle;
	private Bitmap calloutLeftImage;
	private Bitmap calloutRightButtonImage;
	/**
	 * All three flags start off. Only canShowCallout and autoCalloutVisible have setters here.
	 */
	private boolean canShowCallout = false;
	private boolean autoCalloutVisible = false;
	private boolean enableClustering = false;
	/**
	 * These stay null until set, so readers have to handle null before the first draw.
	 */
	private Rect rect;
	private Rect calloutRect;
	private Rect calloutRightRect;

	public void setTMapPoint(TMapPoint point) {
		latitude = point.getLatitude();
		longitude = point.getLongitude();
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	/**
	 * The anchor as fractions of the icon's width and height: 0.5, 1.0 puts the bottom centre on
	 * the point.
	 */
	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public float getPositionX() {
		return positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public int getVisible() {
		return visible;
	}

	public void setVisible(int visible) {
		this.visible = visible;
	}

	public String getCalloutTitle() {
		return calloutTitle;
	}

	public void setCalloutTitle(String calloutTitle) {
		this.calloutTitle = calloutTitle;
	}

	public String getCalloutSubTitle() {
		return calloutSubTitle;
	}

	public Bitmap getCalloutLeftImage() {
		return calloutLeftImage;
	}

	public Bitmap getCalloutRightButtonImage() {
		return calloutRightButtonImage;
	}

	public boolean getCanShowCallout() {
		return canShowCallout;
	}

	public void setCanShowCallout(boolean canShowCallout) {
		this.canShowCallout = canShowCallout;
	}

	public boolean getAutoCalloutVisible() {
		return autoCalloutVisible;
	}

	public void setAutoCalloutVisible(boolean autoCalloutVisible) {
		this.autoCalloutVisible = autoCalloutVisible;
	}

	public boolean getEnableClustering() {
		return enableClustering;
	}

	public Rect getRect() {
		return rect;
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}

	public Rect getCalloutRect() {
		return calloutRect;
	}

	public void setCalloutRect(Rect calloutRect) {
		this.calloutRect = calloutRect;
	}

	public Rect getCalloutRightRect() {
		return calloutRightRect;
	}

	public void setCalloutRightRect(Rect calloutRightRect) {
		this.calloutRightRect = calloutRightRect;
	}
}
