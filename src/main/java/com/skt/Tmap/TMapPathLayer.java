/*
 * Draws one route, the TMapPolyLine in polyline, as a stroked path through its points. It then
 * places the pass, start and end marker bitmaps with their bottom centres on the pass points and
 * on the first and last line points. The context given to the constructor supplies the assets
 * start.png, end.png and pass.png, which initLayer loads and scales by screen density, and setIcon
 * can replace them later. initLayer must run before draw, because draw uses the view and the
 * stroke paint it creates. draw locks on polyline, and setRotate chooses whether markers go
 * through the rotated-map conversion on a rotated canvas or are drawn directly.
 */
package com.skt.Tmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.InputStream;

/**
 * 지도에 Path를 표시하기 위한 클래스
 */
public class TMapPathLayer implements TMapLayer {

	/**
	 * draw locks on this object, so code that edits the route while drawing may run should lock it
	 * too.
	 */
	public TMapPolyLine polyline = new TMapPolyLine();
	private TMapView view;
	private DisplayMetrics dm;
	private Bitmap btStart, btEnd, btPass;
	private boolean isRotate = true;	
	private Context mContext = null;
	/**
	 * One Paint is reused, and draw resets its colour, alpha, width and effect from polyline each
	 * time.
	 */
	private Paint paintPath_STROKE = null;
	
	public TMapPathLayer(Context context) {		
		mContext = context;
	}
	
	@Override
	public void initLayer(TMapView objInput) {
        view = objInput;
        dm = new DisplayMetrics();
        WindowManager wmgr = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        wmgr.getDefaultDisplay().getMetrics(dm);
        float dip = dm.density;
        
        paintPath_STROKE = new Paint();
        paintPath_STROKE.setStyle(Paint.Style.STROKE);
        
        // An image that fails to load stays null, and draw then skips that marker.
        btStart = loadBitmap("start", dip);
        btEnd = loadBitmap("end", dip);
        btPass = loadBitmap("pass", dip);
	}

    /**
     * Opens strImgName + ".png" from the assets, decodes it and scales both sides by dip: a 20x30
     * image at density 1.5 becomes 30x45.
     */
    private Bitmap loadBitmap(String strImgName, float dip) {
        AssetManager assetmanager = mContext.getResources().getAssets();
        InputStream is;
        Bitmap bk = null;
        
        try {
            is = assetmanager.open(strImgName + ".png",
                    AssetManager.ACCESS_BUFFER);
            try {
                bk = BitmapFactory.decodeStream(is);
            } finally {
                // The stream is closed in finally even when decoding throws.
                is.close();
            }
            
            // If decodeStream gave null, this line throws, the exception is caught below and null
            // is returned.
            int imgWidth = (int) (bk.getWidth() * dip);
            int imgHeight = (int) (bk.getHeight() * dip);
        	bk = Bitmap.createScaledBitmap(bk, imgWidth, imgHeight, true);
        } catch (Exception e) {
            //이미지를 불러오는 과정에 실패할 경우, 아무처리하지 않음
        }
        
        return bk;
    }
	
	@Override
	public void draw(Canvas canvas, RectF latlonRect, boolean isMapRotated) {
		synchronized (polyline) {
			// The paint is set inside the lock so that its style matches the points drawn in the
			// same pass.
			paintPath_STROKE.setColor(polyline.getLineColor());
			paintPath_STROKE.setAlpha(polyline.getLineAlpha());
			paintPath_STROKE.setStrokeWidth(polyline.getLineWidth());
			paintPath_STROKE.setPathEffect(polyline.getPathEffect());
			
			// The path is rebuilt on every draw because each point is converted to screen
			// coordinates through the view's current state.
			Path path = new Path();			
			for(int k=0; k<polyline.getLinePoint().size(); k++) {
				float x = view.getMapXForPoint((polyline.getLinePoint().get(k)).getLongitude(), (polyline.getLinePoint().get(k)).getLatitude());
				float y = view.getMapYForPoint((polyline.getLinePoint().get(k)).getLongitude(), (polyline.getLinePoint().get(k)).getLatitude());
				// The first point starts the path and each later point adds a straight segment, so
				// an empty point list draws nothing.
				if(k == 0) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
			}
			canvas.drawPath(path, paintPath_STROKE);

			// Markers need at least one line point, since the start and end markers read index 0
			// and size-1.
			if(polyline.getLinePoint().size() > 0) {
				if(isRotate) {
					if(btPass != null) {
						// Pass markers are drawn first, so the start and end markers paint over
						// them where they overlap.
						int passCnt = polyline.getPassPoint().size();
						for(int i=0; i<passCnt; i++) {
							// The rotated conversion takes latitude first, unlike the
							// longitude-first calls used for the path and the unrotated branch.
							float pass_x = view.getRotatedMapXForPoint((polyline.getPassPoint().get(i)).getLatitude(), (polyline.getPassPoint().get(i)).getLongitude());
							float pass_y = view.getRotatedMapYForPoint((polyline.getPassPoint().get(i)).getLatitude(), (polyline.getPassPoint().get(i)).getLongitude());
	
				            canvas.save();
		                	// The canvas rotates about the view centre by the negative of
		                	// getRotateData, and save/restore confines this to one marker.
		                	canvas.rotate((-view.getRotateData()), view.getCenterPointX(), view.getCenterPointY());
		                	canvas.translate(pass_x - btPass.getWidth()/2, pass_y - btPass.getHeight());
		                	canvas.drawBitmap(btPass, 0, 0, null);
		            		canvas.restore();
						}
					}
					if(btStart != null) {
						float start_x = view.getRotatedMapXForPoint((polyline.getLinePoint().get(0)).getLatitude(), (polyline.getLinePoint().get(0)).getLongitude());
						float start_y = view.getRotatedMapYForPoint((polyline.getLinePoint().get(0)).getLatitude(), (polyline.getLinePoint().get(0)).getLongitude());
						
			            canvas.save();
	                	canvas.rotate((-view.getRotateData()), view.getCenterPointX(), view.getCenterPointY());
	                	canvas.translate(start_x - btStart.getWidth()/2, start_y - btStart.getHeight());
	                	canvas.drawBitmap(btStart, 0, 0, null);
	            		canvas.restore();
					}
					if(btEnd != null) {
						// The last index is size-1, so with a single point the start and end
						// markers sit on the same spot.
						float end_x = view.getRotatedMapXForPoint((polyline.getLinePoint().get(polyline.getLinePoint().size()-1)).getLatitude(), (polyline.getLinePoint().get(polyline.getLinePoint().size()-1)).getLongitude());
						float end_y = view.getRotatedMapYForPoint((polyline.getLinePoint().get(polyline.getLinePoint().size()-1)).getLatitude(), (polyline.getLinePoint().get(polyline.getLinePoint().size()-1)).getLongitude());
	
			            canvas.save();
	                	canvas.rotate((-view.getRotateData()), view.getCenterPointX(), view.getCenterPointY());
	                	canvas.translate(end_x - btEnd.getWidth()/2, end_y - btEnd.getHeight());
	                	canvas.drawBitmap(btEnd, 0, 0, null);
	            		canvas.restore();
					}
	            } else {
					if(btPass != null) {
						int passCnt = polyline.getPassPoint().size();
						for(int i=0; i<passCnt; i++) {
							float pass_x = view.getMapXForPoint((polyline.getPassPoint().get(i)).getLongitude(), (polyline.getPassPoint().get(i)).getLatitude());
							float pass_y = view.getMapYForPoint((polyline.getPassPoint().get(i)).getLongitude(), (polyline.getPassPoint().get(i)).getLatitude());
	
		                	// Without rotation the marker is drawn straight at the bottom-centre
		                	// offset.
		                	canvas.drawBitmap(btPass, pass_x - btPass.getWidth()/2, pass_y - btPass.getHeight(), null);
						}
					}
					if(btStart != null) {
						float start_x = view.getMapXForPoint((polyline.getLinePoint().get(0)).getLongitude(), (polyline.getLinePoint().get(0)).getLatitude());
						float start_y = view.getMapYForPoint((polyline.getLinePoint().get(0)).getLongitude(), (polyline.getLinePoint().get(0)).getLatitude());
	
	                	canvas.drawBitmap(btStart, start_x - btStart.getWidth()/2, start_y - btStart.getHeight(), null);				
					}
					if(btEnd != null) {
						float end_x = view.getMapXForPoint((polyline.getLinePoint().get(polyline.getLinePoint().size()-1)).getLongitude(), (polyline.getLinePoint().get(polyline.getLinePoint().size()-1)).getLatitude());
						float end_y = view.getMapYForPoint((polyline.getLinePoint().get(polyline.getLinePoint().size()-1)).getLongitude(), (polyline.getLinePoint().get(polyline.getLinePoint().size()-1)).getLatitude());
	
	                	canvas.drawBitmap(btEnd, end_x - btEnd.getWidth()/2, end_y - btEnd.getHeight(), null);				
					}
				}
			}
		}
	}

	public void setRotate(boolean isRotate) {
		this.isRotate = isRotate;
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
	
	/**
	 * This overload leaves the pass icon as it was, and passing null for an icon makes draw skip
	 * that marker.
	 */
	public void setIcon(Bitmap startIcon, Bitmap endIcon) {
		btStart = startIcon;
		btEnd = endIcon;
	}

	public void setIcon(Bitmap startIcon, Bitmap endIcon, Bitmap passIcon) {
		btStart = startIcon;
		btEnd = endIcon;
		btPass = passIcon;
	}
}
