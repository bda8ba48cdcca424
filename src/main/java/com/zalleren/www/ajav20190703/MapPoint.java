package com.zalleren.www.ajav20190703;

/**
 * A point that the map screen lists; the screen declares its list and fills nothing in it yet.
 */
public class MapPoint {
}
