/*
 * Collects a line's points and a route's pass points in insertion order, together with fixed
 * styling: an opaque red stroke of width 5 over an opaque white outline of width 8, with no path
 * effects. The getters return the live lists, so changes made through them change the line.
 */
package com.skt.Tmap;

import android.graphics.Color;
import android.graphics.PathEffect;

import java.util.ArrayList;

/**
 * A line on the map: its points, the pass points of a route, and how its stroke and outline look.
 */
public class TMapPolyLine {
	/**
	 * Points are kept in the order added, and duplicates are kept too.
	 */
	private ArrayList<TMapPoint> linePoint = new ArrayList<TMapPoint>();
	private ArrayList<TMapPoint> passPoint = new ArrayList<TMapPoint>();
	private int lineColor = Color.RED;
	/**
	 * 255 is fully opaque in Android's 0 to 255 alpha range.
	 */
	private int lineAlpha = 255;
	private float lineWidth = 5;
	private PathEffect pathEffect = null;
	private int outLineColor = Color.WHITE;
	private int outLineAlpha = 255;
	private float outLineWidth = 8;
	private PathEffect outLinePathEffect = null;

	public void addLinePoint(TMapPoint point) {
		linePoint.add(point);
	}

	public void addPassPoint(TMapPoint point) {
		passPoint.add(point);
	}

	public ArrayList<TMapPoint> getLinePoint() {
		return linePoint;
	}

	public ArrayList<TMapPoint> getPassPoint() {
		return passPoint;
	}

	public int getLineColor() {
		return lineColor;
	}

	public int getLineAlpha() {
		return lineAlpha;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public PathEffect getPathEffect() {
		return pathEffect;
	}

	public int getOutLineColor() {
		return outLineColor;
	}

	public int getOutLineAlpha() {
		return outLineAlpha;
	}

	public float getOutLineWidth() {
		return outLineWidth;
	}

	public PathEffect getOutLinePathEffect() {
		return outLinePathEffect;
	}
}
