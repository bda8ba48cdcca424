package com.skt.Tmap;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One drawing layer of a TMapView: the view hands itself over once, then asks the layer to draw
 * and to answer touches.
 */
public interface TMapLayer {
	void initLayer(TMapView view);

	void draw(Canvas canvas, RectF bounds, boolean flag);

	boolean onTouchEvent(PointF point);

	boolean onLongPressEvent(PointF point);

	void destroyTMapLayer();

	boolean drawInScreenPixels();
}
