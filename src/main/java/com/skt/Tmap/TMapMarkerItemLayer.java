/*
 * Draws map markers onto the map canvas, checks taps and long presses against the rectangles
 * recorded during drawing, and paints one speech-bubble callout above a selected marker. initLayer
 * must run first: it stores the view and screen metrics and builds the reusable popup views that
 * drawCallout lays out and paints for each callout. draw either paints every marker directly or
 * hands off to onClusterDraw, which collapses markers lying within a grid distance of each other
 * into one cluster icon and records it in mClusterItem. onSingleTapUp selects or clears the
 * callout through bShowCallot and showcallot_id, which the next draw reads. onClickEvent and
 * onLongPressEvent use the rectangles and cluster entries left by the last draw.
 */
package com.skt.Tmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/*
* MarkerItem 위에 추가로 팝업이 가능하도록 MarkerItem을 관리하는 Layer
*/
public class TMapMarkerItemLayer implements TMapLayer 
{
	/**
	 * Markers keyed by ID. Insertion order is the draw order, so later entries paint on top, and
	 * the reverse scans in the hit tests give them priority. The map is also the lock for every
	 * traversal.
	 */
	public Map<String, TMapMarkerItem> mMarkerItems = new LinkedHashMap<String, TMapMarkerItem>();
    /**
     * Markers drawn as cluster icons in the last onClusterDraw pass, keyed by ID and cleared at
     * the start of each pass. Whenever both maps are locked, mMarkerItems is taken first.
     */
    public Map<String, TMapMarkerItem> mClusterItem = new LinkedHashMap<String, TMapMarkerItem>();
    private TMapView view = null;
    private DisplayMetrics dm = null;
    private int mDisplayWidth = 0;
    
    /**
     * When true, marker positions come from the rotated-map coordinate methods, and markers are
     * drawn on a canvas rotated by the negative map rotation about the view center.
     */
    private boolean isRotate = true;
    
    //클러스터링 이벤트 리턴
    private ArrayList<TMapMarkerItem> clickMarkeritem = new ArrayList<TMapMarkerItem>();
    private Drawable info_box_tail = null;

    private LinearLayout popupLayout = null;
    private ImageView leftImage = null;
    private TextView textTitle = null;
    private TextView textSubTitle = null;
    private ImageView rightImage = null;

    /**
     * Set when a tap selects a marker. While true, draw gives a callout only to the marker whose
     * ID equals showcallot_id.
     */
    public boolean bShowCallot = false;
    public String showcallot_id = "";

	/**
	 * Geometry of the callout drawn most recently, in the same coordinates as the x and y that
	 * draw passes in. Every drawCallout call overwrites it, and it feeds the hit rectangles and
	 * the map shift.
	 */
	private int xCallout = 0;
    private int yCallout = 0;
    private int wCallout = 0;
    private int hCallout = 0;
    private int nInfo_box_tail_width = 0;
    private int nInfo_box_tail_height = 0;
    private int fontTitleHeight = 0;
    private int fontSubTitleHeight = 0;
    private Context mContext = null;
    /**
     * Becomes nonzero in initLayer, and draw paints callouts only when it is nonzero, so no
     * callout appears before initLayer.
     */
    private int layoutResId = 0;
    /**
     * One-shot request set by a tap that selects a marker. The next drawCallout consumes it to
     * shift the map so the callout fits on screen.
     */
    private boolean mMoveMap = false;
    /**
     * Set by initLayer and cleared on every onSingleTapUp. While it is set and nothing is
     * selected, every marker with auto callout visibility shows its callout.
     */
    private boolean bAutoVisible = false;
    
    /*
	 * 	MarkerItem의 CallOut 이벤트를 관리하기 위한 Layer생성자			 
     * @param Context context android의 context (Activity)를 전달받는다
     */
    public TMapMarkerItemLayer(Context context)
    {
    	this.mContext = context;
    }
    
    
    /**
     * Must run before drawing. view is assigned and dm filled first, because makeBitmap and dp2px
     * below depend on them. The popup views built here are reused by every drawCallout.
     */
    @Override
	public void initLayer (TMapView view) {
        this.view = view;
        this.dm = new DisplayMetrics();
        WindowManager wmgr = (WindowManager)view.getContext().getSystemService(Context.WINDOW_SERVICE);
        wmgr.getDefaultDisplay().getMetrics(dm);
        // getSize exists from API 13, and older releases fall back to the display's getWidth.
        // mDisplayWidth caps the callout width and bounds the map shift.
        if(android.os.Build.VERSION.SDK_INT >= 13){
        	Point outSize = new Point();
	        wmgr.getDefaultDisplay().getSize(outSize);
	        this.mDisplayWidth = outSize.x;
	        
		}else{
			this.mDisplayWidth = wmgr.getDefaultDisplay().getWidth();
		}

        // The tail bitmap is scaled through dp2px, so its pixel size grows with density. Its
        // minimum size becomes its bounds and the offsets drawCallout uses to center it.
        Bitmap bmp = makeBitmap("info_box_tail_bottom",true);
        info_box_tail = new BitmapDrawable(mContext.getResources(), bmp);
        info_box_tail.setBounds(0, 0, info_box_tail.getMinimumWidth(), info_box_tail.getMinimumHeight());
        nInfo_box_tail_width = info_box_tail.getMinimumWidth();
        nInfo_box_tail_height = info_box_tail.getMinimumHeight();
        popupLayout = new LinearLayout(mContext);
        layoutResId = 100;
        // The box background is loaded without scaling, unlike the tail.
        Bitmap bmp_layoutback = makeBitmap("info_box",false);

        RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupLayout.setLayoutParams(popupParams);
        popupLayout.setOrientation(LinearLayout.HORIZONTAL);
        // setBackground exists from Jelly Bean, and earlier releases use the older
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
            popupLayout.setBackground(new BitmapDrawable(mContext.getResources(), bmp_layoutback));
        }else{
            popupLayout.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), bmp_layoutback));
        }
        leftImage = new ImageView(mContext);

        RelativeLayout.LayoutParams leftImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftImage.setLayoutParams(leftImageParams);
        popupLayout.addView(leftImage);
        textTitle = new TextView(view.getContext());
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textTitle.setLayoutParams(titleParams);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setTextSize(14);
        textTitle.setSingleLine(true);
        textTitle.setEllipsize(TextUtils.TruncateAt.END);
        Paint.FontMetrics fm = textTitle.getPaint().getFontMetrics();
        // The line height is the full font extent, the absolute top plus the absolute bottom,
        // rounded up. For example, top -14.8 and bottom 3.9 give 19.
        fontTitleHeight= (int) Math.ceil(Math.abs(fm.bottom) + Math.abs(fm.top));
        textSubTitle = new TextView(view.getContext());
        RelativeLayout.LayoutParams subTitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textSubTitle.setLayoutParams(subTitleParams);
        textSubTitle.setTextColor(Color.WHITE);
        textSubTitle.setTextSize(12);
        textSubTitle.setSingleLine(true);
        textSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        Paint.FontMetrics subfm = textSubTitle.getPaint().getFontMetrics();
        fontSubTitleHeight= (int) Math.ceil(Math.abs(subfm.bottom) + Math.abs(subfm.top));
        popupLayout.addView(textTitle);
        popupLayout.addView(textSubTitle);
        rightImage = new ImageView(mContext);
        RelativeLayout.LayoutParams rightImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightImage.setLayoutParams(rightImageParams);
        popupLayout.addView(rightImage);
        // The callout height fits both text lines plus dp2px(10) of padding. It is fixed here for
        // every callout, even one without a subtitle.
        hCallout = fontTitleHeight + fontSubTitleHeight + dp2px(10);
        bAutoVisible = true;
    }

    /**
     * Loads imgName plus ".png" from the app assets. A failed open or decode is swallowed and
     * leaves bitmap null. With isSizeUp, the bitmap's pixel width and height each go through
     * dp2px.
     */
    public Bitmap makeBitmap(String imgName, boolean isSizeUp) {
        Bitmap bitmap = null;
        AssetManager assetmanager = mContext.getResources().getAssets();
        try {
            InputStream is = assetmanager.open(imgName + ".png", AssetManager.ACCESS_BUFFER);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) { }
        if (isSizeUp) {
            int width = dp2px(bitmap.getWidth());
            int height = dp2px(bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }


    /**
     * Converts dp to pixels with the display density, but any density below 1.5 counts as 1, and
     * the fraction is truncated. At density 3.0, 10 dp give 30 px; at 1.3 they give 10 px. If dm
     * is still null, the metrics and display width are filled here, which requires view to be set.
     */
    public int dp2px(float dp){
        if(dm == null){
            dm = new DisplayMetrics();
            WindowManager wmgr = (WindowManager)view.getContext().getSystemService(Context.WINDOW_SERVICE);
            wmgr.getDefaultDisplay().getMetrics(dm);

            if(android.os.Build.VERSION.SDK_INT >= 13){
                Point outSize = new Point();
                wmgr.getDefaultDisplay().getSize(outSize);
                this.mDisplayWidth = outSize.x;

            }else{
                this.mDisplayWidth = wmgr.getDefaultDisplay().getWidth();
            }
        }
        float density = dm.density;
        if (density < 1.5){
            density = 1;
        }
        return (int)(density * dp);
    }
    
    /*
	 * 	MarkerItem의 CallOut 이벤트를 제거한다.
     * @param tMapMarkerItem 대상 TMapMarkerItem
     */
    public void removeCallot(TMapMarkerItem tMapMarkerItem)
    {
   	 	// Clears the selection only when the given marker is the one whose callout is selected.
   	 	// Any other marker leaves the state untouched.
   	 	if(showcallot_id !=null )
		{
			if( tMapMarkerItem != null 
				&& tMapMarkerItem.getID() != null
				&& tMapMarkerItem.getID().equals(showcallot_id))
			{
				showcallot_id = null;
				bShowCallot = false;
			}
		}
   }

	/**
	 * With clustering enabled on the view, all marker drawing goes to onClusterDraw. Otherwise
	 * each marker whose getVisible() returns 2 is drawn at its projected position, and the icon's
	 * rectangle is stored on the marker for later hit tests.
	 */
	@Override
	public void draw( Canvas canvas, RectF TMapPointRect, boolean nightMode ) {
		if(view.getEnableClustering())
		{
			onClusterDraw(canvas);
		}
		else
		{
			try {
				synchronized( mMarkerItems ) {
					// The keys are copied so the loop indexes a snapshot while the map stays
					// locked.
					ArrayList<String> list=new ArrayList<String>(mMarkerItems.keySet());
					int x, y;
					
					for(int i=0;i<list.size();i++) {
						if(mMarkerItems.get(list.get(i))!= null &&
								mMarkerItems.get(list.get(i)).getVisible()==2) {
                            
                            Bitmap icon = mMarkerItems.get(list.get(i)).getIcon();
			                // A marker without its own icon uses the view's default icon, both for
			                // drawing and for the size of its hit rectangle.
			                if(icon == null)
			                	icon = view.getDefaultIcon();
			                
			                if(isRotate)
			                {
			                    x = view.getRotatedMapXForPoint(mMarkerItems.get(list.get(i)).latitude, mMarkerItems.get(list.get(i)).longitude);
			                    y = view.getRotatedMapYForPoint(mMarkerItems.get(list.get(i)).latitude, mMarkerItems.get(list.get(i)).longitude);
			
			                    float xPos = mMarkerItems.get(list.get(i)).getPositionX();
			                    float yPos = mMarkerItems.get(list.get(i)).getPositionY();
			                    int nMarkerIconWidth = icon.getWidth();   //마커 아이콘의 가로 폭
			                    int nMarkerIconHeight = icon.getHeight(); //마커 아이콘의 세로 폭
			                    // The anchor is the icon point placed on the map position: the
			                    // icon size times the marker's position fractions, truncated. A
			                    // result of 0 falls back to the icon center. For a 40x60 icon,
			                    // fractions 0.5 and 1.0 give margins 20 and 60, putting the bottom
			                    // center on the point, while fractions 0 give 20 and 30.
			                    int nPos_x = (int) (nMarkerIconWidth * xPos);
			                    int nPos_y = (int) (nMarkerIconHeight * yPos);
			                    int marginX;
			                    int marginY;
			
			                    if(nPos_x == 0) {
			                        marginX = nMarkerIconWidth / 2;
			                    }else {
			                        marginX = nPos_x;
			                    }
			
			                    if(nPos_y == 0) {
			                        marginY = nMarkerIconHeight / 2;
			                    }else {
			                        marginY = nPos_y;
			                    }
			
			                    canvas.save();
			                    // The canvas rotation is undone by restore below, and the stored
			                    // rectangle uses the unrotated x and y values.
			                    canvas.rotate(-view.getRotateData(), view.getCenterPointX(), view.getCenterPointY());
			                    canvas.translate(x-marginX, y-marginY);
			                    if(!icon.isRecycled())
			                    	canvas.drawBitmap( icon, 0, 0, null );
			
			                    Rect rect = new Rect();
			                    rect.left = x - marginX;
			                    rect.top = y - marginY;
			                    rect.right = rect.left + nMarkerIconWidth;
			                    rect.bottom = rect.top + nMarkerIconHeight;
			
			                    mMarkerItems.get(list.get(i)).setRect(rect);
			                    canvas.restore();
	
								// Each callout is drawn right after its marker, aimed at the top
								// of the icon. With a selection, only the selected marker gets
								// one, and only if it allows callouts. With no selection and
								// bAutoVisible still set, every marker with auto callout
								// visibility gets one, without the getCanShowCallout check.
								if (layoutResId != 0) {
									if (mMarkerItems.get(list.get(i)).getAutoCalloutVisible()) {
										if (bShowCallot) {
			                                if (mMarkerItems.get(list.get(i)).getID().equals(showcallot_id)
														&& mMarkerItems.get(list.get(i)).getCanShowCallout()) {
													drawCallout(canvas, mMarkerItems.get(list.get(i)), x, y - marginY);
												}
										} else if (bAutoVisible) {
											drawCallout(canvas, mMarkerItems.get(list.get(i)), x, y - marginY);
										}
			
									} else {
										if (bShowCallot) {
											if (mMarkerItems.get(list.get(i)).getID().equals(showcallot_id) && mMarkerItems.get(list.get(i)).getCanShowCallout()) {
												drawCallout(canvas, mMarkerItems.get(list.get(i)), x, y - marginY);
											}
										}
									}
			
								}
		                }
			             else {
		
		                    // This branch uses the plain map projection, draws the icon without
		                    // rotating the canvas, and draws no callouts.
		                    x = view.getMapXForPoint(mMarkerItems.get(list.get(i)).longitude, mMarkerItems.get(list.get(i)).latitude);
		                    y = view.getMapYForPoint(mMarkerItems.get(list.get(i)).longitude, mMarkerItems.get(list.get(i)).latitude);
		
		                    float xPos = mMarkerItems.get(list.get(i)).getPositionX();
		                    float yPos = mMarkerItems.get(list.get(i)).getPositionY();
		                    int nMarkerIconWidth = icon.getWidth();   //마커 아이콘의 가로 폭
		                    int nMarkerIconHeight = icon.getHeight(); //마커 아이콘의 세로 폭
		                    int nPos_x = (int) (nMarkerIconWidth * xPos);
		                    int nPos_y = (int) (nMarkerIconHeight * yPos);
		                    int marginX;
		                    int marginY;
		
		                    if(nPos_x == 0) {
		                        marginX = nMarkerIconWidth / 2;
		                    }else {
		                        marginX = nPos_x;
		                    }
		
		                    if(nPos_y == 0) {
		                        marginY = nMarkerIconHeight / 2;
		                    }else {
		                        marginY = nPos_y;
		                    }
		
		                    canvas.drawBitmap(icon, x-marginX, y-marginY, null);
		
		                    Rect rect = new Rect();
		                    rect.left = x - marginX;
		                    rect.top = y - marginY;
		                    rect.right = rect.left + nMarkerIconWidth;
		                    rect.bottom = rect.top + nMarkerIconHeight;
		
		                    mMarkerItems.get(list.get(i)).setRect(rect);
		                 }   
					}
				}
				}
			} catch (RuntimeException e) {
				// Runtime exceptions reach the caller, and any other exception ends this frame's
				// marker drawing silently.
				throw e;
			}catch(Exception e){

			}
		}
	}
    
	/**
	 * Draws the tail and the popup box above x and y, which draw passes as the top of the marker
	 * icon. The canvas is rotated like the markers. The first translation centers the tail on x
	 * with its bottom dp2px(2) above y. The second centers the box over the tail, overlapping it
	 * by dp2px(4).
	 */
	public void drawCallout( Canvas canvas, TMapMarkerItem marker,int x, int y )
	{
		canvas.save();
        canvas.rotate(-this.view.getRotateData(), view.getCenterPointX(), view.getCenterPointY());

        int tx = x - nInfo_box_tail_width / 2;
        int ty = y - nInfo_box_tail_height - dp2px(2);
        canvas.translate(tx, ty);
        info_box_tail.draw(canvas);
        Bitmap bitmapleft_image = marker.getCalloutLeftImage();
        Bitmap bitmapright_image = marker.getCalloutRightButtonImage();
        String strMainTitle = marker.getCalloutTitle();
        String strSubTitle = marker.getCalloutSubTitle();

        // The shared popup views are refilled for each marker, so their content belongs to the
        // callout being drawn now.
        textTitle.setText(strMainTitle);
        float mainTxtWidth = textTitle.getPaint().measureText(strMainTitle);
        float subTxtWidth = 0.0f;
        if (strSubTitle != null) {
            textSubTitle.setText(strSubTitle);
            subTxtWidth = textSubTitle.getPaint().measureText(strSubTitle);
        }
        // The text width is the wider of the two lines. A null subtitle counts as width 0.
        int txtWidth = (int) (mainTxtWidth > subTxtWidth ? mainTxtWidth : subTxtWidth);

        int left_image_width = 0;
        int left_image_height = 0;
        int right_image_width = 0;
        int right_image_height = 0;
        // The margins depend on which images exist. A left image narrows the left margin to
        // dp2px(3) and widens the extra margin to dp2px(14), and a right image adds a dp2px(3)
        // right margin.
        int leftMargin = dp2px(7);
        int rightMargin = 0;
        int margin = dp2px(10);

        if (bitmapleft_image != null) {
            leftImage.setImageBitmap(bitmapleft_image);
            left_image_width = bitmapleft_image.getWidth();
            left_image_height = bitmapleft_image.getHeight();
            leftMargin = dp2px(3);
            margin = dp2px(14);
        }
        if (bitmapright_image != null) {
            rightImage.setImageBitmap(bitmapright_image);
            right_image_width = bitmapright_image.getWidth();
            right_image_height = bitmapright_image.getHeight();
            rightMargin = dp2px(3);
        }
        // The width is images plus text plus margins, capped at half the display width. At density
        // 2 with 200 px of text and no images, this gives 0 + 200 + 0 + 14 + 0 + 20 = 234 px. On a
        // 1080 px display the cap is 540, so 234 stays.
        wCallout = left_image_width + txtWidth + right_image_width + leftMargin + rightMargin + margin;
        if (wCallout > mDisplayWidth / 2) {
            wCallout = mDisplayWidth / 2;
        }


        tx = -wCallout / 2 + info_box_tail.getMinimumWidth() / 2;
        ty = -hCallout + dp2px(4);
        // xCallout and yCallout add up both translations relative to x and y. This gives the box's
        // top-left corner in the coordinates used for the hit rectangles.
        xCallout = tx + x - nInfo_box_tail_width / 2;
        yCallout = ty + y - nInfo_box_tail_height - dp2px(2);
        canvas.translate(tx,ty);

        // The popup is laid out by hand at the computed size rather than through a parent view,
        // and each child is placed explicitly below.
        popupLayout.layout(0, 0, wCallout, hCallout);

        if (bitmapleft_image != null) {
            leftImage.layout(dp2px(7), hCallout/2-left_image_height/2, dp2px(7) + left_image_width, hCallout/2-left_image_height/2+left_image_height);
        }
        if (bitmapright_image != null) {
            rightImage.layout(wCallout - right_image_width - dp2px(7) , hCallout/2-right_image_height/2, wCallout - dp2px(7) ,right_image_height + hCallout/2-right_image_height/2);
        }

        int textWidth = wCallout - right_image_width - rightMargin - dp2px(7);
        // A subtitle narrower than one pixel, including none, centers the title vertically on its
        // own. Otherwise the two lines are centered as a block, with the subtitle placed dp2px(2)
        // below the title height.
        if (subTxtWidth < 1.0f) {
            textTitle.layout(left_image_width + leftMargin, hCallout/2-fontTitleHeight/2, textWidth, hCallout);
        }else {
            textTitle.layout(left_image_width + leftMargin, hCallout/2-(fontTitleHeight + fontSubTitleHeight)/2, textWidth, hCallout);
            textSubTitle.layout(left_image_width + dp2px(7), fontTitleHeight + dp2px(2), textWidth, hCallout);
        }

        popupLayout.draw(canvas);

        canvas.restore();

        int moveWith = 0;
        int moveHeight = 0;
        // The move request is consumed by the first callout drawn after a selecting tap. Overflow
        // past either side, or above the top, becomes a shift with dp2px(10) spare. For example,
        // xCallout -30 at density 2 gives a shift of -50. Overflow below the bottom is not
        // checked.
        if (mMoveMap) {
            mMoveMap = false;
            if (xCallout < 0) {
                moveWith = xCallout - dp2px(10);
            }else if (xCallout + wCallout > mDisplayWidth){
                moveWith = wCallout - (mDisplayWidth -xCallout) + dp2px(10);
            }
            if (yCallout < 0) {
                moveHeight = yCallout - dp2px(10);
            }
            if (moveWith != 0 || moveHeight != 0) {
                view.moveTo(moveWith, moveHeight);
            }
        }
        // The hit rectangles are offset by the same amount as the map move, so they match where
        // the callout lands after the move.
        Rect rect;
        rect = new Rect();
        rect.left = xCallout + moveWith;
        rect.top = yCallout +moveHeight;
        rect.right = rect.left + wCallout;
        rect.bottom = rect.top + hCallout;

        marker.setCalloutRect(rect);

        // The right-button area spans the image plus dp2px(14) back from the box's right edge,
        // over the full callout height. onSingleTapUp tests it to fire the right-button listener.
        if (bitmapright_image != null) {
            rect = new Rect();
            rect.left = xCallout + wCallout- right_image_width - dp2px(14) + moveWith;
            rect.top = yCallout +moveHeight;
            rect.right = rect.left + right_image_width + dp2px(14);
            rect.bottom = rect.top + hCallout;

            marker.setCalloutRightRect(rect);

        }
	}
	
	@Override
	public void destroyTMapLayer()
	{
		
	}
	
	/**
	 * <pre>
	 * 마커 아이템들이 맵 회전에 따라 같이 회전하는지를 설정한다. draw()의 내부 로직이 이 값에 따라 달라진다.
	 * </pre>
	 *  
	 * @param isRotate false:마커 아이템들은 회전하지 않고 오로지 이동만한다. true:마커 아이템들은 회전도 한다.
	 */
	public void setRotate(boolean isRotate)
	{
		this.isRotate = isRotate;
	}
	
		/*
		 * event의 x,y좌표값를 받아 TMapMarkerItem의 Rect와 touch가 되었다면
		 * TMapMarkerItem 리스트를 반환한다
		 * @param point pointF타입의 x,y 터치 좌표
		 * @return touch event 발생 시 클릭된 TMapMarkerItem의 List
		 */
	    public ArrayList<TMapMarkerItem> onClickEvent(PointF point)
		{
		    // Without clustering, only the topmost marker whose last drawn rectangle contains the
		    // point is returned. With clustering, the last cluster icon hit wins. The result then
		    // holds the markers within 15 px of that cluster's rotated position on both axes,
		    // excluding the marker with the cluster's own ID. A miss returns the cleared list.
		    clickMarkeritem.clear();
			int nClickIndex = -1;
			
			if(mMarkerItems.size() > 0) {
				
				int ex = (int) point.x;
				int ey = (int) point.y;
				
				synchronized( mMarkerItems ) {
					ArrayList<String> list=new ArrayList<String>(mMarkerItems.keySet());
					if(!view.getEnableClustering())
					{
						// Scanning backwards checks later-drawn, higher markers first, and the
						// break keeps at most one result.
						for( int i=list.size()-1; i>-1; i--) {
							if(mMarkerItems.get(list.get(i)).getRect() != null) {
								if(mMarkerItems.get(list.get(i)).getRect().contains(ex, ey)) {
									clickMarkeritem.add(mMarkerItems.get(list.get(i)));
									break;
								}
							}
						}
					}
					else
					{
						synchronized( mClusterItem )
						{
							ArrayList<String> alCluster=new ArrayList<String>(mClusterItem.keySet());
							
							for(int i=0;i<alCluster.size();i++)
							{
								if(mClusterItem.get(alCluster.get(i)).getRect() != null)
								{
									if(mClusterItem.get(alCluster.get(i)).getRect().contains(ex, ey)) 
									{
										// There is no break, so when cluster icons overlap, the
										// last one in the map wins.
										nClickIndex = i;
									}
								}
							}
							
							
							if(nClickIndex != -1)//클러스터 클릭
							{
								String strClickID = mClusterItem.get(alCluster.get(nClickIndex)).getID();
								int x1 =0, y1=0, x2=0, y2 = 0;
								
								for(int i=0;i<alCluster.size();i++) {
									if(mClusterItem.get(alCluster.get(i)).getID().equals(strClickID)) {
										x1 = view.getRotatedMapXForPoint(mClusterItem.get(alCluster.get(i)).latitude, mClusterItem.get(alCluster.get(i)).longitude);
										y1 = view.getRotatedMapYForPoint(mClusterItem.get(alCluster.get(i)).latitude, mClusterItem.get(alCluster.get(i)).longitude);
									}
								}
						
								for(int i=0;i<list.size();i++)
								{
									if(!mMarkerItems.get(list.get(i)).getID().equals(strClickID))
									{
										x2 = view.getRotatedMapXForPoint(mMarkerItems.get(list.get(i)).latitude, mMarkerItems.get(list.get(i)).longitude);
										y2 = view.getRotatedMapYForPoint(mMarkerItems.get(list.get(i)).latitude, mMarkerItems.get(list.get(i)).longitude);
										
										// The 15 px box is fixed and does not scale with density,
										// unlike the grid onClusterDraw uses to form clusters.
										if((x1>=x2-15 && x1<=x2+15) && (y1>=y2-15 && y1<=y2+15) )//클러스터 클릭된 비율로링 값
										{
											clickMarkeritem.add(mMarkerItems.get(list.get(i)));
										}
									}
								}
							}
						}
					}
				}
			}
			return clickMarkeritem;
		}

		@Override
		public boolean onTouchEvent(PointF point) {
			// Plain touches are never consumed by this layer.
			return false;
		}


		/*
		 * event의 x,y좌표값를 받아 TMapMarkerItem의 Rect와 touch가 되었다면
		 * TMapMarkerItem 리스트를 반환한다
		 * @param point pointF타입의 x,y 터치 좌표
		 * @return long press 발생 시 선택된 TMapMarkerItem의 List
		 */
		    public ArrayList<TMapMarkerItem> onLongPressEvent( PointF point, Object obj )
			{
		    	// Without clustering, this works like onClickEvent. With clustering, every marker
		    	// whose rectangle contains the point is added. The last such marker's ID is then
		    	// used to find a cluster entry, and markers within 15 px of it on both axes are
		    	// added.
		    	clickMarkeritem.clear();
		    	
				int nClickIndex = -1;
				
				if(mMarkerItems.size() > 0) {
					
					int ex = (int) point.x;
					int ey = (int) point.y;
			
					synchronized( mMarkerItems ) {
						
						ArrayList<String> list=new ArrayList<String>(mMarkerItems.keySet());
						
						if(!view.getEnableClustering())
						{
							for( int i=list.size()-1; i>-1; i--) {
								if(mMarkerItems.get(list.get(i)).getRect() != null) {
									if(mMarkerItems.get(list.get(i)).getRect().contains(ex, ey)) {
										clickMarkeritem.add(mMarkerItems.get(list.get(i)));
										break;
									}
								}
							}
						}
						else
						{
							// With clustering, hits are tested on the markers themselves, not on
							// mClusterItem as in onClickEvent.
							for(int i=0;i<list.size();i++)
							{
								if(mMarkerItems.get(list.get(i)).getRect() != null)
								{
									if(mMarkerItems.get(list.get(i)).getRect().contains(ex, ey)) 
									{
										clickMarkeritem.add(mMarkerItems.get(list.get(i)));
										nClickIndex = i;
									}
								}
							}
							
							if(nClickIndex != -1)//클러스터 클릭
							{
								String strClickID = mMarkerItems.get(list.get(nClickIndex)).getID();
								int x1 =0, y1=0, x2=0, y2 = 0;
								
								synchronized( mClusterItem )
								{
									ArrayList<String> list1=new ArrayList<String>(mClusterItem.keySet());

									for(int i=0;i<list1.size();i++) {
										if(mClusterItem.get(list1.get(i)).getID().equals(strClickID)) {
											x1 = view.getRotatedMapXForPoint(mClusterItem.get(list1.get(i)).latitude, mClusterItem.get(list1.get(i)).longitude);
											y1 = view.getRotatedMapYForPoint(mClusterItem.get(list1.get(i)).latitude, mClusterItem.get(list1.get(i)).longitude);
										}
									}
								
									for(int i=0;i<list.size();i++)
									{
										if(!mMarkerItems.get(list.get(i)).getID().equals(strClickID))
										{
											x2 = view.getRotatedMapXForPoint(mMarkerItems.get(list.get(i)).latitude, mMarkerItems.get(list.get(i)).longitude);
											y2 = view.getRotatedMapYForPoint(mMarkerItems.get(list.get(i)).latitude, mMarkerItems.get(list.get(i)).longitude);
											
											if((x1 >= x2-15 && x1 <= x2+15) && (y1 >= y2-15 && y1 <= y2+15) )//클러스터 클릭된 비율로링 값
											{
												clickMarkeritem.add(mMarkerItems.get(list.get(i)));
											}
										}
									}
								}
							}
						}

					}
				}
				return clickMarkeritem;
			}


		@Override
		public boolean onLongPressEvent( PointF point )
		{
			return false;
		}


		@Override
		public boolean drawInScreenPixels() {
			return false;
		}


		/**
		 * Returns true when the tap lands in the open callout or selects a marker. A tap inside
		 * the open callout keeps it open and, if it is inside the right-button area and a listener
		 * is set, reports the right button. A tap on a marker selects it, requests a map shift and
		 * brings it to front if the selection changed. A tap on empty map clears any selection and
		 * redraws.
		 */
		public boolean onSingleTapUp(PointF point) {
			String calloutid = null;
			mMoveMap = false;
			// Any tap ends automatic callouts, and only initLayer sets this flag again.
			bAutoVisible = false;
			if(mMarkerItems.size() > 0) {
				int ex = (int) point.x;
				int ey = (int) point.y;
				synchronized( mMarkerItems ) {
					ArrayList<String> list=new ArrayList<String>(mMarkerItems.keySet());
					if( bShowCallot && showcallot_id != null ) {
						TMapMarkerItem item = view.getMarkerItemFromID(showcallot_id);
						if(item.getCalloutRect() != null) {

							if (item.getCalloutRect().contains(ex, ey)){
								if(item.getCalloutRightRect() != null && view.onCalloutRightButtonListener != null) {
									if( item.getCalloutRightRect().contains(ex, ey)) {
										view.onCalloutRightButtonListener.onCalloutRightButton(item);
									}
								}
								return true;
							}
						}
					}
					
					// The reverse order picks the topmost marker when icons overlap.
					for( int i = list.size() - 1 ; i > -1 ; i-- ) {
						if(mMarkerItems.get(list.get(i)).getRect() != null) {
							if(mMarkerItems.get(list.get(i)).getRect().contains( ex, ey )) {
								calloutid = mMarkerItems.get(list.get(i)).getID();
								break;
							}
						}
						
					}
					
					if( calloutid == null ) {
						if( bShowCallot ) {
							bShowCallot = false;
							showcallot_id = null;
							view.postInvalidate();
						}
						return false;
					}
					
					
						bShowCallot = true;
						mMoveMap = true;
						// Tapping the already selected marker keeps the selection but still
						// requests the map shift through mMoveMap.
						if(showcallot_id == null || !showcallot_id.equals( calloutid ) ) {
							showcallot_id = calloutid;
							TMapMarkerItem item = view.getMarkerItemFromID(calloutid);
							view.bringMarkerToFront(item);
						}
						return true;
				}
			}else {
				if( bShowCallot ) {
					bShowCallot = false;
					showcallot_id = null;
					view.postInvalidate();
				}
			}
			return false;
		}
		
		/**
		 * Hides the selected callout on the next redraw but keeps showcallot_id, so tapping the
		 * same marker again skips the bring-to-front step.
		 */
		public void setInitCalloutitem() {
        	bShowCallot = false;
        	view.postInvalidate();
		}


		/**
		 * Rebuilds mClusterItem while drawing. For each visible clustering marker, later markers
		 * are searched for the first one within GridSizePx on both axes, and a marker that finds
		 * such a partner is not drawn. When the loop reaches that partner and it finds none of its
		 * own, it is drawn with the cluster icon and registered. A chain A to B to C therefore
		 * leaves only C, drawn as the cluster.
		 */
		public void onClusterDraw(Canvas canvas)
		{
			try {
				synchronized( mMarkerItems ) {
					ArrayList<String> list=new ArrayList<String>(mMarkerItems.keySet());
					int x1, y1, x2, y2;
					
					boolean bClustering = false;
					
					synchronized( mClusterItem ) {
						mClusterItem.clear();
					}
					
					// Kept across iterations, so the partner found for one marker is recognised
					// when the loop reaches that partner.
					int nClusterIndex = -1;
					
					for(int i=0;i<list.size();i++)
					{
						if(mMarkerItems.get(list.get(i)).getVisible()==2) {
							
			                x1 = view.getRotatedMapXForPoint(mMarkerItems.get(list.get(i)).latitude, mMarkerItems.get(list.get(i)).longitude);
			                y1 = view.getRotatedMapYForPoint(mMarkerItems.get(list.get(i)).latitude, mMarkerItems.get(list.get(i)).longitude);
							
							Bitmap icon = mMarkerItems.get(list.get(i)).getIcon();
			                if(icon == null)
			                	icon = view.getDefaultIcon();
			                
							if(mMarkerItems.get(list.get(i)).getEnableClustering())
							{
								// 뒤쪽 마커 중 격자 범위 안에 들어오는 첫 마커를 찾는다
								for(int j=i+1; j<list.size(); j++)
								{
								    x2 = view.getRotatedMapXForPoint(mMarkerItems.get(list.get(j)).latitude, mMarkerItems.get(list.get(j)).longitude);
								    y2 = view.getRotatedMapYForPoint(mMarkerItems.get(list.get(j)).latitude, mMarkerItems.get(list.get(j)).longitude);
				                    float mDensity = view.mDensity;
						    		int GridSizePx = 10;
						    		// The compound assignment truncates to int. Density 2.0 gives
						    		// 10 * 3 = 30 px, and density 1.5 gives 25 px.
						    		GridSizePx *= mDensity + 1.0f;										    
								    
									// Candidate partners with a negative rotated x or y are
									// skipped.
									if (x2<0 || y2<0) {
										continue;
									}
									
									if(x1>=x2-GridSizePx && x1<=x2+GridSizePx && y1>=y2-GridSizePx && y1<=y2+GridSizePx)
									{
										nClusterIndex = j;
										bClustering = true;
										break;
									}
								}
								
								if(!bClustering)
								{
							        float xPos = mMarkerItems.get(list.get(i)).getPositionX();
							        float yPos = mMarkerItems.get(list.get(i)).getPositionY();
							        int nMarkerIconWidth = icon.getWidth();   //마커 아이콘의 가로 폭
							        int nMarkerIconHeight = icon.getHeight(); //마커 아이콘의 세로 폭
							        int nPos_x = (int) (nMarkerIconWidth * xPos);
							        int nPos_y = (int) (nMarkerIconHeight * yPos);
							        int marginX;
							        int marginY;
			
							        if(nPos_x == 0) {
							            marginX = nMarkerIconWidth / 2;
							        }
							        else {
							            marginX = nPos_x;
							        }
			
							        if(nPos_y == 0) {
							            marginY = nMarkerIconHeight / 2;
							        }
							        else {
							            marginY = nPos_y;
							        }
							        canvas.save();
							        canvas.rotate(-view.getRotateData(), view.getCenterPointX(), view.getCenterPointY());
							        canvas.translate(x1-marginX, y1-marginY);
							        // Only the partner of an earlier marker gets the cluster icon.
							        // A marker paired with nothing keeps its own icon.
							        if(nClusterIndex == i)
							        {
						        			canvas.drawBitmap( view.getClusteringeIcon(), 0, 0, null );
							        		synchronized( mClusterItem ) {
												mClusterItem.put(mMarkerItems.get(list.get(i)).getID(), mMarkerItems.get(list.get(i)));
							        		}
							        }
							        else
							        {
							        	canvas.drawBitmap( icon, 0, 0,  null );
							        }
							        
							        Rect rect = new Rect();
							        rect.left = x1 - marginX;
							        rect.top = y1 - marginY;
							        rect.right = rect.left + nMarkerIconWidth;
							        rect.bottom = rect.top + nMarkerIconHeight;
			
							        mMarkerItems.get(list.get(i)).setRect(rect);
							        canvas.restore();
								}
								// Reset so the next marker starts its own search.
								bClustering = false;
							}
			                else
			                {//클러스터링 하지 않을 경우
			                	// Markers that opt out of clustering are drawn here only when
			                	// isRotate is false, using the plain map projection without canvas
			                	// rotation.
			                	if(!isRotate)//일반적인 표출
								{
									x1 = view.getMapXForPoint(mMarkerItems.get(list.get(i)).longitude, mMarkerItems.get(list.get(i)).latitude);
					                y1 = view.getMapYForPoint(mMarkerItems.get(list.get(i)).longitude, mMarkerItems.get(list.get(i)).latitude);
					
					                float xPos = mMarkerItems.get(list.get(i)).getPositionX();
					                float yPos = mMarkerItems.get(list.get(i)).getPositionY();
					                int nMarkerIconWidth = icon.getWidth();   //마커 아이콘의 가로 폭
					                int nMarkerIconHeight = icon.getHeight(); //마커 아이콘의 세로 폭
					                int nPos_x = (int) (nMarkerIconWidth * xPos);
					                int nPos_y = (int) (nMarkerIconHeight * yPos);
					                int marginX;
					                int marginY;
					
					                if(nPos_x == 0) {
					                    marginX = nMarkerIconWidth / 2;
					                }
					                else {
					                    marginX = nPos_x;
					                }
					
					                if(nPos_y == 0) {
					                    marginY = nMarkerIconHeight / 2;
					                }
					                else {
					                    marginY = nPos_y;
					                }
					
					                canvas.drawBitmap(icon, x1-marginX, y1-marginY, null);
					
					                Rect rect = new Rect();
					                rect.left = x1 - marginX;
					                rect.top = y1 - marginY;
					                rect.right = rect.left + nMarkerIconWidth;
					                rect.bottom = rect.top + nMarkerIconHeight;
					
					                mMarkerItems.get(list.get(i)).setRect(rect);
								}
			                }
						}
					}
				}
			} catch (RuntimeException e) {
				// As in draw, runtime exceptions reach the caller, and any other exception ends
				// the pass silently.
				throw e;
			}catch(Exception e){

			}

		}
      
}
