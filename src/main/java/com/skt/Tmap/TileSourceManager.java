package com.skt.Tmap;

import java.io.File;
import java.text.MessageFormat;

public class TileSourceManager {
	/**
	 * Null until setBaseUrl runs. Each getter below reads it when called, so templates built
	 * earlier keep the base they were built with.
	 */
	private static String baseUrl = null;
    public static void setBaseUrl(String domain){
    	// A domain "d" becomes "d/tms/", so the HD template reads
    	// "d/tms/1.0.0/hd_tile/{0}/{1}/{2}.png".
    	baseUrl = domain + "/tms/";
    }
    
    /**
     * HD TileSoure
     * @return Tilesource
     */
    public static TileOriginTemplate getHDTileSource()
    {
        // getUrlLoadData fills the placeholders as zoom, x, y. Arguments: max zoom 19, min zoom 3,
        // 512-pixel tiles, bit density 8, average size 18000.
        return new TileOriginTemplate("Tmap", baseUrl + "1.0.0/hd_tile/{0}/{1}/{2}.png", ".png",
        		19, 3, 
        		512, 8, 18000);
    }
    
    /**
     * ENG Tilesource
     * @return Tilesource
     */
    public static TileOriginTemplate getENGTileSource()
    {
        return new TileOriginTemplate("Tmap", baseUrl + "1.0.0/topEnBase/{0}/{1}/{2}.png",
        		".png", 19, 3, 
        		512, 8, 18000);
    }
    
    /**
     * China Tilesource
     * @return Tilesource
     */
    public static TileOriginTemplate getCNTileSource()
    {
        return new TileOriginTemplate("Tmap", baseUrl + "1.0.0/topCnBase/{0}/{1}/{2}.png",
        		".png", 19, 3, 
        		512, 8, 18000);
    }

    
    /**
     * SD TileSource
     * @return Tilesource
     */
    public static TileOriginTemplate getNomalTileSource() 
    {
    	// Unlike the other sources, this one uses 256-pixel tiles.
    	return new TileOriginTemplate("Tmap", baseUrl + "1.0.0/topKoBaseSD/{0}/{1}/{2}.png",
        		".png", 19, 3, 
        		256, 8, 18000);
    }
    
    /**
     * contrast HD TileSoure
     * @return Tilesource
     */
    public static TileOriginTemplate getCONTileSource()
    {
        return new TileOriginTemplate("Tmap", baseUrl + "1.0.0/topKoContrast/{0}/{1}/{2}.png", ".png",
        		19, 3, 
        		512, 8, 18000);
    }

    
	/**
	 * equals and hashCode use only the name, so every template made by TileSourceManager ("Tmap")
	 * compares equal whatever its URL.
	 */
	public static class TileOriginTemplate implements ITileOrigin
	{
		/** The Maximum and minimum limit zoom level. */
		private int mMaxZoom = 0, mMinZoom = 0;
		protected int mVIndexOrder = 0;
		protected MapUtils mMapUtils = null;
		/** The name of this TileSource. */
		private String mName = "";
		/** The base URL for downloading tiles. */
		protected String mUrlToLoad = "", mExt = "";
		/** tile size of this TileSource. */
		protected int mTileSize = 0;
		/** TileSOrigin enable State **/
		private boolean mBaseMapEnable = false; 
		private int mBitDensity = 0;

		private int mAvgSize = 0;

		@Override
		public int getBitDensityData()
		{
			return this.mBitDensity;
		}

		public int getAverageSize()
		{
			return this.mAvgSize;
		}

		public TileOriginTemplate(final String aName, final String mUrlTemplate, final String mFileExtend, final int aMaxZoom,
				final int aMinZoom, final int aTileSizePixels, final int aBitDensity, final int aAverageSize ,final int aMapUtilNumber,final boolean isMapBase)
		{
			this.mMaxZoom = aMaxZoom;
			this.mTileSize = aTileSizePixels;
			this.mMinZoom = aMinZoom;
			// Only 0 gives order 1; any other number gives -1.
			this.mVIndexOrder = (aMapUtilNumber == 0) ? 1:-1;
			this.mUrlToLoad = mUrlTemplate;
			this.mBaseMapEnable = isMapBase;
			this.mExt = mFileExtend;
			this.mAvgSize = aAverageSize;
			this.mMapUtils = new MapUtils();
			this.mName = aName;
			this.mBitDensity = aBitDensity;
		}



		/**
		 * Constructs a new {@link TileOriginTemplate}.
		 * @param file The directory searched for the tile file extension.
		 * @param aName The descriptive name of this TileSource.
		 * @param file_url The URL template of this TileSource.
		 */
		public TileOriginTemplate(final File file, final String aName,final String file_url)
		{
			// The extension comes from the first ".tile" file found under the directory, else
			// ".jpg". Zoom 1..18, 512-pixel tiles, density 16, average size 20000.
			this(aName, file_url, ExtDetermine(file, ".jpg"), 18, 1, 512,
					16, 20000);
		}

		private static String ExtDetermine(final File dir,final String ext){
			String Ext = findTile(dir);	//All Files must have same extend name;
			return Ext==null ? ext: Ext;
		}

		/**
		 * Depth-first search. Returns null if fileDir is not a directory or no ".tile" file
		 * carries an inner extension. Visiting order follows listFiles, which defines no order.
		 */
		private static String findTile(final File fileDir){
			if (fileDir.isDirectory()){
				String findExt = null;
				for (File file : fileDir.listFiles()) {
					if(file.isDirectory()){
						if((findExt = findTile(file)) != null) return findExt;
					} else{
						String name = file.getName();
						if (name.endsWith(".tile")) {
							name = name.substring(0, name.length()
									- ".tile".length());
							// E.g. "12.png.tile" gives ".png"; "12.tile" has no dot left and is
							// passed over.
							final int extIndex = name.lastIndexOf(".");
							if (extIndex != -1)
								return name.substring(extIndex, name.length());
						}
					}
				}
			}
			return null;
		}

		public TileOriginTemplate(final String aName,final String mTileUrlTemplate)
		{
			this(aName,mTileUrlTemplate,".jpg",18, 1, 512,
					16, 20000);
		}

		public TileOriginTemplate(final String aName, final String mUrlTemplate, final String mFileExtend, final int aMaxZoom,
				final int aMinZoom, final int aTileSizePixels, final int aBitDensity, final int aAverageSize)
		{
			// Map-util number 0 gives vertical index order 1, and the source is marked as a base
			// map.
			this(aName, mUrlTemplate, mFileExtend, aMaxZoom, aMinZoom, aTileSizePixels, aBitDensity, aAverageSize, 0, true);
		}

		/**
		 * @return the MaxZoomLevel
		 */
		@Override
		public int getMaximumZoom(){
			return mMaxZoom;
		}

		/**
		 * @return the MinZoomLevel
		 */
		@Override
		public int getMinimumZoom(){
			return mMinZoom;
		}

		/**
		 * @param mMinZoomLevel the mMinZoomLevel to set
		 */
		@Override
		public void setMinimumZoom(int mMinZoomLevel) {
			this.mMinZoom = mMinZoomLevel;
		}

		/**
		 * @return the Name
		 */
		@Override
		public String getFileName(){
			return mName;
		}

		/**
		 * @return the TileSizeValue
		 */
		@Override
		public int getTileSizeValue(){
			return mTileSize;
		}

		/**
		 * @return the TileFormatData
		 */
		@Override
		public String getTileFormatData(){
			return mExt;
		}

		// ===========================================================
		// Methods
		// ===========================================================

		public boolean getBaseMapEnable(){

			return mBaseMapEnable;
		}

		@Override
		public MapUtils getMapUtils() {
			return mMapUtils;
		}

		@Override
		public int getVIndexOrder() {
			return mVIndexOrder;
		}

		/**
		 * Return downLoad URL Address
		 * @param x X Index of tileSource
		 * @param y Y Index of tileSource
		 * @param zoom Zoom Coordinate
		 * @return the Formatted URL of each Tile
		 */
		@Override
		public String getUrlLoadData(final int x, final int y, final int zoom){
			if(this.mUrlToLoad==null)return null;
			// Passing strings stops MessageFormat from applying locale grouping, so x 12345 stays
			// "12345" rather than becoming "12,345".
			return MessageFormat.format(mUrlToLoad, zoom+"",x+"",y+"");
		}

		public String getUrlTemplate(){
			return mUrlToLoad;
		}

		@Override
		public boolean isTileDownLoad(){
			// A null template marks a source that cannot be downloaded; getUrlLoadData then
			// returns null.
			return (this.mUrlToLoad!=null);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((mName == null) ? 0 : mName.hashCode());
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
			TileOriginTemplate other = (TileOriginTemplate) obj;

			if (mName == null) {
				if (other.mName != null)
					return false;
			} else if (!mName.equals(other.mName))
				return false;
			return true;
		}


	}

}
