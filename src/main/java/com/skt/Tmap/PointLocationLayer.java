/*
 * Map layer that draws the device location: an optional view cone, then either a density-scaled
 * dot or a caller-supplied bitmap, plus a heading wedge. initLayer must run first, because it
 * stores the TMapView and creates the paints and display metrics the other methods use. The drawn
 * position comes from the map view's location point. mLastKnownLocation is used only to decide
 * whether a location or heading change is on screen and worth a postInvalidate. Touch and
 * long-press events are never consumed.
 */
package com.skt.Tmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.location.Location;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class PointLocationLayer implements TMapLayer {
	/**
	 * RADIUS is in dp; draw multiplies it by the display density, so density 3 gives a 27 px dot.
	 */
	protected static final int RADIUS = 9;
	protected static final int HEADING_RADIUS = 60;
	protected static final float HEADING_ANGLE = 60;
	
	private Paint location = null;
	private Paint bearingOver = null;
	private Paint headingPaint = null;
	private Paint headingLine = null;
	protected Location mLastKnownLocation = null;
	private DisplayMetrics dm = null;
	private TMapView mTMapView = null;
	/**
	 * Heading in degrees; null hides the wedge.
	 */
	private Float mHeading = null;
	
	private Bitmap btIcon = null;
	
	public boolean showIcon = false;
	public boolean showSight = false;

	private void initUI() {
		location = new Paint();
		location.setColor(Color.parseColor("#5984FE"));
		location.setAntiAlias(true);

		bearingOver = new Paint();
		bearingOver.setColor(Color.parseColor("#2C3457"));
		bearingOver.setAntiAlias(true);
		bearingOver.setStrokeWidth(4);
		bearingOver.setStyle(Style.STROKE);

		headingPaint = new Paint();
		headingPaint.setColor(Color.WHITE);
		headingPaint.setAlpha(120);
		headingPaint.setAntiAlias(true);
		headingPaint.setStyle(Style.FILL);

		headingLine = new Paint();
		headingLine.setColor(Color.BLUE);
		headingLine.setAlpha(100);
		headingLine.setStyle(Style.STROKE);
		headingLine.setStrokeWidth((float)2.0);
	}

	@Override
	public void initLayer(TMapView mapView) {
		mTMapView = mapView;
		initUI();
		dm = new DisplayMetrics();
		WindowManager wmgr = (WindowManager) mapView.getContext().getSystemService(Context.WINDOW_SERVICE);
		wmgr.getDefaultDisplay().getMetrics(dm);
	}

	public void setIcon(Bitmap bt){
		btIcon = bt;
	}
	
	private RectF getHeadingRect(int x, int y) {
		// Radius is a quarter of the smaller view side in integer arithmetic, so a 1080×1920 view
		// gives 270.
		int rad = Math.min(mTMapView.getWidth() * 3 /12, mTMapView.getHeight() * 3/12);
		
		return new RectF(x -rad, y - rad, x + rad, y + rad);
	}

	@Override
	public void draw(Canvas canvas, RectF tileBounds, boolean shadow) {
		if (mTMapView.getLocationPoint() != null) {
			int x = mTMapView.getMapXForPoint(mTMapView.getLocationPoint().getLongitude(), mTMapView.getLocationPoint().getLatitude());
			int y = mTMapView.getMapYForPoint(mTMapView.getLocationPoint().getLongitude(), mTMapView.getLocationPoint().getLatitude());
			
			if(showSight){
				// The gradients fade from color to transparent within 90 and 70 px of the
				// location, and CLAMP keeps everything beyond transparent. The arc spans -135 to
				// -45 degrees, centered straight up, and turns against the map rotation.
				headingPaint.setShader(new RadialGradient(x, y, 90, Color.GREEN, 0x00000000, Shader.TileMode.CLAMP));
				canvas.drawArc(getHeadingRect(x, y), -135 - mTMapView.getRotateData(), 90, true, headingPaint);
				
				headingLine.setShader(new RadialGradient(x, y, 70, Color.BLUE, 0x00000000, Shader.TileMode.CLAMP));
				canvas.drawArc(getHeadingRect(x, y), -135 - mTMapView.getRotateData(), 90, true, headingLine);
			}
			
			if(showIcon){
				// Without a bitmap, the dot is filled and then outlined at the same radius.
				if(btIcon == null){
					canvas.drawCircle(x, y, RADIUS * dm.density, location);
					canvas.drawCircle(x, y, RADIUS * dm.density, bearingOver);
				}else{
					// The bitmap path uses rotated-map coordinates and rotates the canvas back by
					// the map rotation around the view center; save/restore keeps that rotation
					// and translation away from later drawing.
					int sx = mTMapView.getRotatedMapXForPoint(mTMapView.getLocationPoint().getLatitude(), mTMapView.getLocationPoint().getLongitude());
					int sy = mTMapView.getRotatedMapYForPoint(mTMapView.getLocationPoint().getLatitude(), mTMapView.getLocationPoint().getLongitude());				
					
					canvas.save();							
						canvas.rotate(-1 * mTMapView.getRotateData(), mTMapView.getCenterPointX(), mTMapView.getCenterPointY());
							// Offsets by half the bitmap size so the bitmap is centered on the
							// point.
							canvas.translate(sx - btIcon.getWidth() / 2,sy - btIcon.getHeight() / 2);
								canvas.drawBitmap(btIcon, 0, 0, null);
					canvas.restore();				
				}
						
				if (mHeading != null) {
					// drawArc's 0 points to 3 o'clock, so subtracting 90 puts heading 0 straight
					// up; the 60-degree sweep is centered on the heading, e.g. heading 90 spans
					// -30 to 30.
					canvas.drawArc(getHeadingRect(x, y), mHeading.floatValue() - 30 -90, 60, true, headingPaint);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(PointF point) {
		return false;
	}

	@Override
	public boolean onLongPressEvent(PointF point) {
		return false;
	}

	@Override
	public void destroyTMapLayer() {
	}

	@Override
	public boolean drawInScreenPixels() {
		return false;
	}

	public boolean isLocationVisibleCheck(Location currentLocation) {
		if (currentLocation == null || mTMapView == null) {
			return false;
		}
		return mTMapView.isPointOnTheRotatedMap(currentLocation.getLatitude(), currentLocation.getLongitude());
	}

	public void setHeadingData(Float headingData) {
		mHeading = headingData;
		// Skips the redraw while the map is refreshing, or when the last location is null or off
		// the rotated map.
		if (!mTMapView.mapIsRefreshing() && isLocationVisibleCheck(mLastKnownLocation)) {
			mTMapView.postInvalidate();
		}
	}
	
	public Location getLastLocation(){
		return mLastKnownLocation;
	}
	
	public Float getHeadingData() {
		return mHeading;
	}

	public void setLastLocation(Location lastLocation) {
		// Checks both the old and new positions before replacing, so the view redraws both when a
		// marker leaves the screen and when it enters.
		boolean refreshUI = isLocationVisibleCheck(mLastKnownLocation) || isLocationVisibleCheck(lastLocation);
		mLastKnownLocation = lastLocation;
		if (refreshUI) {
			mTMapView.postInvalidate();
		}
	}
}
