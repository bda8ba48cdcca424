package com.skt.Tmap;

/**
 * The map label found at a point: its id, name and position.
 */
public class TMapLabelInfo {
	public String id;
	public String labelName;
	public String labelLat;
	public String labelLon;
}
