/*
 * Draws each TMapPOIItem in POIITem as an icon whose bottom centre sits on the item's coordinate,
 * and finds the items near a tap. initLayer must run first, because it stores the TMapView used
 * for every coordinate conversion and reads the display density that onClickEvent scales its hit
 * radius by. Both draw and onClickEvent lock on the POIITem list, so code that changes the list
 * should lock the same object. setRotate chooses whether draw uses the rotated-map conversion on a
 * rotated canvas or the plain one.
 */
package com.skt.Tmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * 지도에 POI 아이콘을 표시하기 위한 클래스
 */
public class TMapPOILayer implements TMapLayer {

    /**
     * Hit-test half-width in dp, scaled by density in onClickEvent: 15 at density 2.0 gives 30 px.
     */
    private static final int radius = 15;
	public ArrayList<TMapPOIItem> POIITem = new ArrayList<TMapPOIItem>();
	private TMapView view = null;
    private DisplayMetrics dm = null;
    private boolean isRotate = true;
    private ArrayList<TMapPOIItem> clickPOIItem = new ArrayList<TMapPOIItem>();
	
	@Override
	public void initLayer(TMapView objInput) {
        view = objInput;
        dm = new DisplayMetrics();
        WindowManager wmgr = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        wmgr.getDefaultDisplay().getMetrics(dm);
	}

	@Override
	public void draw(Canvas canvas, RectF latlonRect, boolean isMapRotated) {
		synchronized (POIITem) {
	        for(int i = 0 ; i < POIITem.size() ; i++) {
	        	Bitmap icon = POIITem.get(i).getIcon();
	        	if(icon == null) {
	        		// Items without their own icon use the view's default icon.
	        		icon = view.getDefaultIcon();
	        	}
	            	
	            try {
		            //회전된 지도
		            if(isRotate) {		            	
		                // The rotated conversion takes latitude first, while getMapXForPoint below
		                // takes longitude first.
		                int screenPointX = view.getRotatedMapXForPoint(Double.parseDouble(POIITem.get(i).noorLat), Double.parseDouble(POIITem.get(i).noorLon));
		                int screenPointY = view.getRotatedMapYForPoint(Double.parseDouble(POIITem.get(i).noorLat), Double.parseDouble(POIITem.get(i).noorLon));
	
		                canvas.save();
	                	// The canvas is rotated about the view centre by the negative of
	                	// getRotateData, and save/restore keeps this transform from carrying over
	                	// to the next item.
	                	canvas.rotate((-view.getRotateData()), view.getCenterPointX(), view.getCenterPointY());
	                	// Offsets put the icon's bottom centre on the point: a 40x60 icon at
	                	// (200,300) gets its top-left at (180,240).
	                	canvas.translate(screenPointX - icon.getWidth()/2, screenPointY - icon.getHeight());
	                	canvas.drawBitmap(icon, 0, 0, null);
		            	canvas.restore();	
		            	//일반적인 지도
		            } else {
		                int screenPointX = view.getMapXForPoint(Double.parseDouble(POIITem.get(i).noorLon), Double.parseDouble(POIITem.get(i).noorLat));
		                int screenPointY = view.getMapYForPoint(Double.parseDouble(POIITem.get(i).noorLon), Double.parseDouble(POIITem.get(i).noorLat));
	
		            	canvas.drawBitmap(icon, screenPointX-icon.getWidth()/2, screenPointY-icon.getHeight(), null);
		            }
		            //오류 시, 아무 작업도 하지 않음
	            } catch (Exception e) {
	            }
	        }
		}
	}

	@Override
	public void destroyTMapLayer() {
	}

	public void setRotate(boolean isRotate) {
		this.isRotate = isRotate;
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

	public ArrayList<TMapPOIItem> onClickEvent(PointF touchPoint) {
		// One list is reused across calls, so the list returned by an earlier call is emptied on
		// the next call and a caller must copy it to keep it.
		clickPOIItem.clear();
		
        synchronized (POIITem) {
			if(POIITem.size() > 0) {
		        float testPixelR = radius * dm.density;  
		        int tapX = (int) touchPoint.x;
		        int tapY = (int) touchPoint.y;   
		        
		        for(int i = 0 ; i < POIITem.size() ; i++) {
	        		// The hit test always uses rotated-map coordinates, whatever isRotate holds.
	        		int screenPointX = view.getRotatedMapXForPoint(Double.parseDouble(POIITem.get(i).noorLat), Double.parseDouble(POIITem.get(i).noorLon));
	                int screenPointY = view.getRotatedMapYForPoint(Double.parseDouble(POIITem.get(i).noorLat), Double.parseDouble(POIITem.get(i).noorLon));

	                float distXPixelP2L = Math.abs(screenPointX - tapX);   
	                float distYPixelP2L = Math.abs(screenPointY - tapY);
	                
	                // This is a square test: both the horizontal and the vertical offset must be
	                // within the current radius.
	                if(distXPixelP2L <= testPixelR && distYPixelP2L <= testPixelR) {
	                	// The radius shrinks to this hit's larger offset, so later items must be
	                	// at least as close. For example, with a radius of 30 and a hit at dx 10,
	                	// dy 20, the radius becomes 20 and a later item at dx 25 no longer
	                	// matches. Earlier, farther hits stay in the list.
	                	testPixelR = Math.max(distXPixelP2L, distYPixelP2L);   
	                	clickPOIItem.add(POIITem.get(i));
	                }
		        }
			}
        }
        
        return clickPOIItem;
	}

}
