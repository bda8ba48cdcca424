/*
 * Draws a tiled map on a canvas rotated about the view centre, then the location layer and the
 * marker layer. The centre, zoom and rotation are volatile, because they change through callback
 * methods that other threads may call, and onDraw reads them. Tiles are looked up in a 64-entry
 * access-ordered cache. A miss records the key as requested and asks MapTileDownloader, whose
 * tileDownloaded callback stores the bitmap and redraws. A touch goes first to MultiTouchEvent for
 * pinches. Otherwise a move past the touch slop drags the centre, a fast release hands its
 * velocity to DraggingAnimateThread, and a short touch becomes a tap reported to the click
 * listener.
 */
package com.skt.Tmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The map view. It keeps the centre, the zoom level and the rotation, draws the tiles of its tile
 * source and then its layers (the location point and the markers), and moves with the finger:
 * drags and flings through DraggingAnimateThread, pinches through MultiTouchEvent.
 */
public class TMapView extends View implements DraggingAnimateThread.DraggingCallback,
		MultiTouchEvent.MultiTouchListener, MapTileDownloader.IMapDownloaderCallback {

	public interface OnClickListenerCallback {
		boolean onPressEvent(ArrayList<TMapMarkerItem> markerlist, ArrayList<TMapPOIItem> poilist, TMapPoint point, PointF pointf);

		boolean onPressUpEvent(ArrayList<TMapMarkerItem> markerlist, ArrayList<TMapPOIItem> poilist, TMapPoint point, PointF pointf);
	}

	public interface OnCalloutRightButtonClickCallback {
		void onCalloutRightButton(TMapMarkerItem markerItem);
	}

	/** Seoul City Hall, where the map opens until a centre is set. */
	private static final double DEFAULT_LAT = 37.566535, DEFAULT_LON = 126.9779692;
	/**
	 * Holds 64 tiles at most. Inserting the 65th evicts the least recently used tile.
	 */
	private static final int TILE_CACHE_SIZE = 64;

	public ITileOrigin map = null;
	public MapUtils mapUtils = new MapUtils();
	public float mDensity;
	public OnCalloutRightButtonClickCallback onCalloutRightButtonListener = null;

	private volatile double mCenterLat = DEFAULT_LAT, mCenterLon = DEFAULT_LON;
	private volatile float mZoom = 15;
	private volatile float mRotate = 0;
	private int mMapType = 0;
	private int mLanguage = 0;
	private boolean mEnableClustering = false;
	private volatile TMapPoint mLocationPoint = null;

	private final TMapMarkerItemLayer mMarkerLayer;
	private final PointLocationLayer mLocationLayer = new PointLocationLayer();
	private final DraggingAnimateThread mDraggingThread = new DraggingAnimateThread(this);
	private final MultiTouchEvent mMultiTouch;
	private final TrackingThread mTrackingThread = new TrackingThread(this);
	private final MapTileDownloader mDownloader = new MapTileDownloader();
	/**
	 * accessOrder true makes get move an entry to the end, so removeEldestEntry drops the tile
	 * that has gone longest without being read once the size passes 64.
	 */
	private final Map<String, Bitmap> mTiles = new LinkedHashMap<String, Bitmap>(TILE_CACHE_SIZE, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			return size() > TILE_CACHE_SIZE;
		}
	};
	/**
	 * Keys already sent to the downloader, so a tile still in flight is not requested again on
	 * every redraw. Only updateTileSource clears these entries, so a key stays here after its tile
	 * arrives, fails or is evicted.
	 */
	private final Set<String> mRequested = new HashSet<String>();
	private final Paint mEmptyTilePaint = new Paint();
	/**
	 * Toasts must be shown on the main thread, and the key check answers through its own callback.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private OnClickListenerCallback mClickListener = null;
	private Bitmap mDefaultIcon = null;
	private Bitmap mClusteringIcon = null;

	private VelocityTracker mVelocityTracker = null;
	private float mDownX, mDownY, mLastX, mLastY;
	private boolean mFingerDragging = false;
	private float mPinchStartZoom;
	private final int mTouchSlop;

	private SensorManager mSensorManager = null;
	private final SensorEventListener mCompassListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// values[0] of the orientation sensor is the azimuth in degrees. It is negated so the
			// map turns against the phone's turn.
			mDraggingThread.rotateStart(-event.values[0]);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public TMapView(Context context) {
		super(context);
		mDensity = context.getResources().getDisplayMetrics().density;
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mEmptyTilePaint.setColor(Color.rgb(238, 238, 238));
		// The layers receive this view and the callbacks are registered before anything can be
		// drawn or touched.
		mMarkerLayer = new TMapMarkerItemLayer(context);
		mMarkerLayer.initLayer(this);
		mLocationLayer.initLayer(this);
		mMultiTouch = new MultiTouchEvent(context, this);
		mDraggingThread.setDraggingCallback(this);
		mDownloader.addDownloaderMapCallback(this);
	}

	/**
	 * Stores the key, loads the map servers from assets/properties/config.properties and has the
	 * key checked; a refusal is shown to the user.
	 */
	public void setSKTMapApiKey(String apiKey) {
		// Key and server config are stored first, then a tile source is chosen, then the key is
		// checked.
		MapUtils.mApiKey = apiKey;
		MapUtils.setInitMap(getContext());
		updateTileSource();
		TMapData.checkApiKey(new TMapData.CheckKeyResultListenerCallback() {
			@Override
			public void onCheckKeyResult(final String result) {
				// Only the exact string OK counts as accepted. Any other result text is shown to
				// the user.
				if ("OK".equals(result)) {
					return;
				}
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
					}
				});
			}
		});
	}

	/** 0 is the normal map in the set language; any other type shows the SD tiles. */
	public void setMapType(int type) {
		mMapType = type;
		updateTileSource();
	}

	/** 0 Korean, 1 English, 2 Chinese. */
	public void setLanguage(int language) {
		mLanguage = language;
		updateTileSource();
	}

	private void updateTileSource() {
		// Any non-zero type takes precedence over the language. A language other than 1 or 2 falls
		// back to the default source.
		if (mMapType != 0) {
			map = TileSourceManager.getNomalTileSource();
		} else if (mLanguage == 1) {
			map = TileSourceManager.getENGTileSource();
		} else if (mLanguage == 2) {
			map = TileSourceManager.getCNTileSource();
		} else {
			map = TileSourceManager.getHDTileSource();
		}
		// Old tiles and requested keys are dropped, so the same zoom/x/y keys fetch from the new
		// source. tileDownloaded also ignores answers for the old source.
		synchronized (mTiles) {
			mTiles.clear();
			mRequested.clear();
		}
		postInvalidate();
	}

	public void setZoomLevel(int zoom) {
		// Clamped to the source's range, or to 3..19 while no source is set.
		mZoom = clampZoom(zoom);
		postInvalidate();
	}

	public int getZoom() {
		// mZoom can be fractional during a pinch, and this rounds it: 14.5 gives 15.
		return Math.round(mZoom);
	}

	private float clampZoom(float zoom) {
		int min = map != null ? map.getMinimumZoom() : 3;
		int max = map != null ? map.getMaximumZoom() : 19;
		return Math.max(min, Math.min(max, zoom));
	}

	public void setCenterPoint(double lon, double lat) {
		setCenterPoint(lon, lat, false);
	}

	/** Longitude first; the map jumps there (the callers ask for no animation). */
	public void setCenterPoint(double lon, double lat, boolean animate) {
		// Swaps the arguments into setTMapPoint's latitude-first order, where both values are
		// clamped.
		setTMapPoint(lat, lon, false);
	}

	/** Turns the map with the phone's heading while on. */
	public void setCompassMode(boolean compass) {
		if (mSensorManager == null) {
			mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
		}
		// Unregistering first stops repeated calls from registering the listener twice.
		mSensorManager.unregisterListener(mCompassListener);
		if (compass) {
			// The orientation sensor may be absent, and compass mode then does nothing.
			Sensor orientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			if (orientation != null) {
				mSensorManager.registerListener(mCompassListener, orientation, SensorManager.SENSOR_DELAY_UI);
			}
		}
	}

	public void setIconVisibility(boolean visible) {
		mLocationLayer.showIcon = visible;
		postInvalidate();
	}

	public void setSightVisible(boolean visible) {
		mLocationLayer.showSight = visible;
		postInvalidate();
	}

	/** Longitude first, as the location fixes hand it on. */
	public void setLocationPoint(double lon, double lat) {
		// TMapPoint takes latitude first, so the arguments are swapped here.
		mLocationPoint = new TMapPoint(lat, lon);
		Location location = new Location("TMapView");
		location.setLatitude(lat);
		location.setLongitude(lon);
		mLocationLayer.setLastLocation(location);
		postInvalidate();
	}

	/** The last location fix; until one arrives, the centre, so that tracking keeps still. */
	public TMapPoint getLocationPoint() {
		// Read once into a local, because the volatile field may change between the check and the
		// return.
		TMapPoint location = mLocationPoint;
		return location != null ? location : new TMapPoint(mCenterLat, mCenterLon);
	}

	/** While on, the map re-centres on the location point. */
	public void setTrackingMode(boolean tracking) {
		if (tracking) {
			mTrackingThread.startTracking();
		} else {
			mTrackingThread.stopTracking();
		}
	}

	public void setOnClickListenerCallBack(OnClickListenerCallback listener) {
		mClickListener = listener;
	}

	/** Keeps the given item under the id; an item with the same id is replaced. */
	public void addMarkerItem(String id, TMapMarkerItem item) {
		item.setID(id);
		// The lock is the layer's item map, which the other marker methods here also lock.
		// Removing before putting is the same step bringMarkerToFront uses to place an item last.
		synchronized (mMarkerLayer.mMarkerItems) {
			mMarkerLayer.mMarkerItems.remove(id);
			mMarkerLayer.mMarkerItems.put(id, item);
		}
		postInvalidate();
	}

	public TMapMarkerItem getMarkerItemFromID(String id) {
		synchronized (mMarkerLayer.mMarkerItems) {
			return mMarkerLayer.mMarkerItems.get(id);
		}
	}

	/** Draws the item last, above the others. */
	public void bringMarkerToFront(TMapMarkerItem item) {
		synchronized (mMarkerLayer.mMarkerItems) {
			// Only an item whose id is already in the layer is moved. Unknown items are ignored.
			if (mMarkerLayer.mMarkerItems.remove(item.getID()) != null) {
				mMarkerLayer.mMarkerItems.put(item.getID(), item);
			}
		}
		postInvalidate();
	}

	public boolean getEnableClustering() {
		return mEnableClustering;
	}

	public Bitmap getDefaultIcon() {
		// Built lazily, once mDensity is set, and reused afterwards.
		if (mDefaultIcon == null) {
			mDefaultIcon = makeDotIcon(Color.RED);
		}
		return mDefaultIcon;
	}

	public Bitmap getClusteringeIcon() {
		if (mClusteringIcon == null) {
			mClusteringIcon = makeDotIcon(Color.BLUE);
		}
		return mClusteringIcon;
	}

	private Bitmap makeDotIcon(int color) {
		// 20 density-independent pixels, so 40 px at density 2.0. The circle fills the square
		// bitmap.
		int size = (int) (20 * mDensity);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return bitmap;
	}

	public float getRotateData() {
		return mRotate;
	}

	public int getCenterPointX() {
		return getWidth() / 2;
	}

	public int getCenterPointY() {
		return getHeight() / 2;
	}

	/** True while the map moves, zooms or turns. */
	public boolean mapIsRefreshing() {
		// Covers a finger drag, a fling or zoom animation, and a pinch in progress.
		return mFingerDragging || mDraggingThread.isDraggingAnimating() || mMultiTouch.isInZoom();
	}

	private int tileSize() {
		return map != null ? map.getTileSizeValue() : 256;
	}

	/** Screen pixels from the centre to the point along x, before rotation. */
	private double offsetX(double lon, double lat) {
		// The difference in tile numbers at the current zoom, multiplied by the tile size, gives
		// pixels. A point half a tile east with 256-px tiles is 128 px right of the centre.
		return (mapUtils.getTileNumberX(mZoom, lon, lat) - mapUtils.getTileNumberX(mZoom, mCenterLon, mCenterLat)) * tileSize();
	}

	private double offsetY(double lon, double lat) {
		return (mapUtils.getTileNumberY(mZoom, lon, lat) - mapUtils.getTileNumberY(mZoom, mCenterLon, mCenterLat)) * tileSize();
	}

	/** The screen x of a point on the unrotated map; longitude first. */
	public int getMapXForPoint(double lon, double lat) {
		return (int) Math.round(getCenterPointX() + offsetX(lon, lat));
	}

	public int getMapYForPoint(double lon, double lat) {
		return (int) Math.round(getCenterPointY() + offsetY(lon, lat));
	}

	/** The screen x of a point once the map is turned by its rotation; latitude first. */
	public int getRotatedMapXForPoint(double lat, double lon) {
		double rad = Math.toRadians(mRotate);
		// Rotates the offset by mRotate degrees in screen coordinates, matching canvas.rotate in
		// onDraw. With 90 degrees, a point 100 px east lands 100 px below the centre.
		return (int) Math.round(getCenterPointX() + Math.cos(rad) * offsetX(lon, lat) - Math.sin(rad) * offsetY(lon, lat));
	}

	public int getRotatedMapYForPoint(double lat, double lon) {
		double rad = Math.toRadians(mRotate);
		return (int) Math.round(getCenterPointY() + Math.sin(rad) * offsetX(lon, lat) + Math.cos(rad) * offsetY(lon, lat));
	}

	public boolean isPointOnTheRotatedMap(double lat, double lon) {
		int x = getRotatedMapXForPoint(lat, lon);
		int y = getRotatedMapYForPoint(lat, lon);
		// Edges count as inside, so x equal to the width still passes.
		return x >= 0 && y >= 0 && x <= getWidth() && y <= getHeight();
	}

	/** The coordinates under a screen point. */
	public TMapPoint convertPointToGps(float x, float y) {
		// Inverse of the rotated mapping. The screen offset is turned back by mRotate, divided by
		// the tile size, added to the centre's tile numbers and then converted to degrees.
		double rad = Math.toRadians(-mRotate);
		double dx = x - getCenterPointX(), dy = y - getCenterPointY();
		double tileX = mapUtils.getTileNumberX(mZoom, mCenterLon, mCenterLat) + (Math.cos(rad) * dx - Math.sin(rad) * dy) / tileSize();
		double tileY = mapUtils.getTileNumberY(mZoom, mCenterLon, mCenterLat) + (Math.sin(rad) * dx + Math.cos(rad) * dy) / tileSize();
		return new TMapPoint(MapUtils.getLatitudeTile(mZoom, tileY), MapUtils.getLongitudeFromTile(mZoom, tileX));
	}

	/** Moves the centre by the given screen pixels. */
	public void moveTo(int dx, int dy) {
		// The point under the screen offset becomes the centre, so the move follows the current
		// rotation.
		TMapPoint point = convertPointToGps(getCenterPointX() + dx, getCenterPointY() + dy);
		setTMapPoint(point.getLatitude(), point.getLongitude(), false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Tiles and layers between save and restore are all drawn rotated about the view centre.
		canvas.save();
		canvas.rotate(mRotate, getCenterPointX(), getCenterPointY());
		if (map != null) {
			drawTiles(canvas);
		}
		// The location layer draws only once a fix exists. Markers always draw, on top of it.
		if (mLocationPoint != null) {
			mLocationLayer.draw(canvas, null, false);
		}
		mMarkerLayer.draw(canvas, null, false);
		canvas.restore();
	}

	private void drawTiles(Canvas canvas) {
		// Tiles come from the nearest whole zoom level and are stretched by the ratio between the
		// fractional and whole levels, so the picture scales smoothly during a pinch.
		int zoom = Math.round(mZoom);
		double tilePx = tileSize() * MapUtils.getPowZoom(mZoom) / MapUtils.getPowZoom(zoom);
		double centerX = mapUtils.getTileNumberX(zoom, mCenterLon, mCenterLat);
		double centerY = mapUtils.getTileNumberY(zoom, mCenterLon, mCenterLat);
		// Half the screen diagonal, in tiles, reaches every corner at any rotation, so the square
		// of tiles around the centre always covers the turned screen.
		double reach = Math.hypot(getWidth(), getHeight()) / 2 / tilePx;
		int count = (int) MapUtils.getPowZoom(zoom);
		for (int x = (int) Math.floor(centerX - reach); x <= (int) Math.floor(centerX + reach); x++) {
			for (int y = (int) Math.floor(centerY - reach); y <= (int) Math.floor(centerY + reach); y++) {
				// Tile numbers outside the grid, such as negative ones near the world's edge, are
				// skipped. count is the number of tiles per side.
				if (x < 0 || y < 0 || x >= count || y >= count) {
					continue;
				}
				float left = (float) (getCenterPointX() + (x - centerX) * tilePx);
				float top = (float) (getCenterPointY() + (y - centerY) * tilePx);
				RectF dst = new RectF(left, top, (float) (left + tilePx), (float) (top + tilePx));
				Bitmap tile = requestTile(zoom, x, y);
				if (tile != null) {
					canvas.drawBitmap(tile, null, dst, null);
				} else {
					// A missing tile shows as a light grey square until its download arrives and
					// triggers a redraw.
					canvas.drawRect(dst, mEmptyTilePaint);
				}
			}
		}
	}

	/** The tile when it is here; otherwise it is fetched once and drawn when it arrives. */
	private Bitmap requestTile(int zoom, int x, int y) {
		String key = zoom + "/" + x + "/" + y;
		synchronized (mTiles) {
			Bitmap tile = mTiles.get(key);
			// A cached tile is returned. An already requested key returns null without asking
			// again. Only a first miss goes on to the download.
			if (tile != null || !mRequested.add(key)) {
				return tile;
			}
		}
		// The request is made outside the lock.
		mDownloader.downloadRequest(mDownloader.new DownloadRequest(map.getUrlLoadData(x, y, zoom), null, x, y, zoom, map, 0));
		return null;
	}

	@Override
	public void tileDownloaded(MapTileDownloader.DownloadRequest request) {
		// After an error the key stays in mRequested, so that tile stays grey until the source
		// changes. Answers meant for a replaced source are ignored.
		if (request.error || request.fileToSave == null || request.tileSource != map) {
			return;
		}
		synchronized (mTiles) {
			mTiles.put(request.zoom + "/" + request.xTile + "/" + request.yTile, request.fileToSave);
		}
		postInvalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A pinch takes the event first and cancels any finger drag.
		if (mMultiTouch.onGestureEvent(event)) {
			mFingerDragging = false;
			return true;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A new touch stops a running fling at once.
				mDraggingThread.stopDraggingAnimating();
				mDownX = mLastX = x;
				mDownY = mLastY = y;
				mFingerDragging = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				// Movement within the touch slop still counts as a tap. The first drag step runs
				// from the down point, so the slop distance is not lost.
				if (!mFingerDragging && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
					mFingerDragging = true;
				}
				if (mFingerDragging) {
					drag(mLastX, mLastY, x, y, true);
					mLastX = x;
					mLastY = y;
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (mFingerDragging) {
					mFingerDragging = false;
					// A unit of 1 gives velocities in pixels per millisecond. A fling needs more
					// than 0.5 px/ms on either axis.
					mVelocityTracker.computeCurrentVelocity(1);
					float velX = mVelocityTracker.getXVelocity(), velY = mVelocityTracker.getYVelocity();
					if (Math.abs(velX) > 0.5f || Math.abs(velY) > 0.5f) {
						mDraggingThread.draggingStart(Math.abs(velX), Math.abs(velY), 0, 0, velX, velY);
					}
				} else {
					onTap(new PointF(x, y));
				}
				// The tracker is recycled on every release, and the next touch obtains a new one.
				mVelocityTracker.recycle();
				mVelocityTracker = null;
				return true;
			case MotionEvent.ACTION_CANCEL:
				// A cancel ends the drag with neither a fling nor a tap.
				mFingerDragging = false;
				return true;
		}
		return super.onTouchEvent(event);
	}

	private void onTap(PointF point) {
		mMarkerLayer.onSingleTapUp(point);
		if (mClickListener != null) {
			// Marker hits are copied into a new list for the listener. Both POI lists are always
			// empty.
			ArrayList<TMapMarkerItem> markers = new ArrayList<TMapMarkerItem>(mMarkerLayer.onClickEvent(point));
			TMapPoint tapped = convertPointToGps(point.x, point.y);
			// Press and press-up both fire on release, one after the other, and their return
			// values are not used.
			mClickListener.onPressEvent(markers, new ArrayList<TMapPOIItem>(), tapped, point);
			mClickListener.onPressUpEvent(markers, new ArrayList<TMapPOIItem>(), tapped, point);
		}
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops tracking, dragging and compass updates that are tied to this view once it leaves
		// the window.
		mTrackingThread.stopTracking();
		mDraggingThread.stopDraggingAnimatingSync();
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(mCompassListener);
		}
	}

	// DraggingCallback: the animation thread moves, zooms and turns the map through these.

	@Override
	public void zoom(float zoom, boolean notify) {
		mZoom = clampZoom(zoom);
		postInvalidate();
	}

	@Override
	public void zoomEnd(float approximatedZoom) {
		// The end of a zoom animation snaps to a whole level: 14.4 becomes 14.
		mZoom = clampZoom(Math.round(approximatedZoom));
		postInvalidate();
	}

	@Override
	public void zoomStart(int from, int to) {
	}

	/** The map content follows the move from (x1, y1) to (x2, y2) on the screen. */
	@Override
	public void drag(float x1, float y1, float x2, float y2, boolean notify) {
		// The centre moves opposite to the finger. A 30 px drag to the right gives moveTo(-30, 0),
		// so the point 30 px left of the centre becomes the new centre.
		moveTo(Math.round(x1 - x2), Math.round(y1 - y2));
	}

	@Override
	public void rotate(float rotate) {
		mRotate = rotate;
		postInvalidate();
	}

	@Override
	public void setTMapPoint(double lat, double lon, boolean notify) {
		// Every centre change from the setters, drags and animations ends up here.
		mCenterLat = MapUtils.checkLatitude(lat);
		mCenterLon = MapUtils.checkLongitude(lon);
		postInvalidate();
	}

	// MultiTouchListener: a pinch zooms by the change of the finger distance.

	@Override
	public void onStartZoom(float referenceDistance, PointF zoomCenterPoint) {
		mDraggingThread.stopDraggingAnimating();
		// The zoom at the start of the pinch is the base, and each step adds log2 of the distance
		// ratio to it.
		mPinchStartZoom = mZoom;
	}

	@Override
	public void onZoom(float currentDistance, float relativeChange) {
		// Doubling the finger distance adds one level: a relativeChange of 2 gives 1, so 15
		// becomes 16. Halving the distance subtracts one level.
		zoom(mPinchStartZoom + (float) (Math.log(relativeChange) / Math.log(2)), true);
	}

	@Override
	public void onEndZoom(float endingDistance, float relativeChange) {
		// On release the animation runs from the current zoom to the rounded, clamped target.
		// Starting at 15 with a ratio of 1.5 gives 15.58, which rounds to 16.
		mDraggingThread.startDraggingZooming(mZoom, Math.round(clampZoom(mPinchStartZoom + (float) (Math.log(relativeChange) / Math.log(2)))));
	}
}
