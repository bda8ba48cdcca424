/*
 * Draws every TMapPolyLine in mPolyLines, in the map's insertion order, as a screen path stroked
 * twice. The outline paint is applied first and the line paint on top of it, so the outline shows
 * as a border when it is wider than the line. initLayer must run before draw, because it sets the
 * view and both paints. draw holds the lock on mPolyLines for the whole pass.
 */
package com.skt.Tmap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 지도에 Polyline을 표시하기 위한 클래스
 */
public class TMapPolyLineLayer implements TMapLayer {	

	/**
	 * Insertion order is the draw order, so later lines paint over earlier ones. Putting an
	 * existing key replaces that line but keeps its place in the order.
	 */
	public Map<String, TMapPolyLine> mPolyLines = new LinkedHashMap<String, TMapPolyLine>();
	private TMapView view = null;
	private DisplayMetrics dm = null;
	private Paint paintPolyLine_STROKE = null;
	private Paint paintPath_OUTLINE = null;
	
	@Override
	public void initLayer(TMapView objInput) {
        view = objInput;
        dm = new DisplayMetrics();
        WindowManager wmgr = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        wmgr.getDefaultDisplay().getMetrics(dm);
        
        paintPolyLine_STROKE = new Paint();
        paintPolyLine_STROKE.setStyle(Paint.Style.STROKE);
        
        paintPath_OUTLINE = new Paint();
        paintPath_OUTLINE.setStyle(Paint.Style.STROKE);
        
	}

	@Override
	public void draw(Canvas canvas, RectF latlonRect, boolean isMapRotated) {
		synchronized (mPolyLines) {	
	        // The keys are copied into a list so the loop can index them, and all of this happens
	        // inside the lock.
	        ArrayList<String> mapKey = new ArrayList<String>(mPolyLines.keySet());	        
	        for(int i = 0; i < mapKey.size(); i++) {
	        	// Both paints are shared by all lines and are reset from each line's own settings
	        	// before it is drawn.
	        	paintPolyLine_STROKE.setColor(mPolyLines.get(mapKey.get(i)).getLineColor());
	        	paintPolyLine_STROKE.setAlpha(mPolyLines.get(mapKey.get(i)).getLineAlpha());
	        	paintPolyLine_STROKE.setStrokeWidth(mPolyLines.get(mapKey.get(i)).getLineWidth());
	        	paintPolyLine_STROKE.setPathEffect(mPolyLines.get(mapKey.get(i)).getPathEffect());        		        	

	        	paintPath_OUTLINE.setColor(mPolyLines.get(mapKey.get(i)).getOutLineColor());
	        	paintPath_OUTLINE.setAlpha(mPolyLines.get(mapKey.get(i)).getOutLineAlpha());
	        	paintPath_OUTLINE.setStrokeWidth(mPolyLines.get(mapKey.get(i)).getOutLineWidth());
	        	paintPath_OUTLINE.setPathEffect(mPolyLines.get(mapKey.get(i)).getOutLinePathEffect()); 
	        		        	
				Path path = new Path();
				// Each point is converted longitude first; the first point starts the path and the
				// rest add straight segments.
				for(int k = 0; k < mPolyLines.get(mapKey.get(i)).getLinePoint().size(); k++) {
					int xPos = view.getMapXForPoint((mPolyLines.get(mapKey.get(i)).getLinePoint().get(k)).getLongitude(), (mPolyLines.get(mapKey.get(i)).getLinePoint().get(k)).getLatitude());
					int yPos = view.getMapYForPoint((mPolyLines.get(mapKey.get(i)).getLinePoint().get(k)).getLongitude(), (mPolyLines.get(mapKey.get(i)).getLinePoint().get(k)).getLatitude());

					if(k == 0) {
						path.moveTo(xPos, yPos);
					} else {
						path.lineTo(xPos, yPos);
					}
				}
	        	// The outline is stroked first so the line stroke lands on top of it.
	        	canvas.drawPath(path, paintPath_OUTLINE);	        	
	            canvas.drawPath(path, paintPolyLine_STROKE);
	        }
		}
	}

	@Override
	public void destroyTMapLayer() {
	}

	@Override	
	public boolean onTouchEvent(PointF touchPoint) {
	    return false;
	}

	@Override
	public boolean onLongPressEvent(PointF longpressPoint) {
		return false;
	}
	
	@Override
	public boolean drawInScreenPixels() {
		return false;
	}	
}
