package com.skt.Tmap;

/**
 * Where map tiles come from: the zoom range, the tile size and format, and the URL of one tile.
 */
public interface ITileOrigin {
	int getBitDensityData();

	int getMaximumZoom();

	int getMinimumZoom();

	void setMinimumZoom(int minZoomLevel);

	String getFileName();

	int getTileSizeValue();

	String getTileFormatData();

	MapUtils getMapUtils();

	int getVIndexOrder();

	String getUrlLoadData(int x, int y, int zoom);

	boolean isTileDownLoad();
}
