/*
 * Turns raw two-finger MotionEvents into pinch-zoom callbacks. MotionEvent's pointer methods are
 * looked up by reflection in the constructor; if a lookup fails with a checked exception,
 * onGestureEvent always returns false. Each call divides the distance between pointers 0 and 1 by
 * the distance stored at the last second-pointer press. Depending on the action and on
 * mInZoomMode, it then calls onStartZoom, onZoom or onEndZoom on the listener.
 */
package com.skt.Tmap;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.lang.reflect.Method;

public class MultiTouchEvent {
	protected final Context mContext;
	private final MultiTouchListener mListener;

	/**
	 * Same values as MotionEvent's ACTION_MASK, ACTION_POINTER_DOWN, ACTION_POINTER_UP and
	 * ACTION_POINTER_ID_SHIFT; masking strips the pointer index from getAction().
	 */
	public static final int ACTION_MASK = 255;
	public static final int ACTION_POINTER_DOWN = 5;
	public static final int ACTION_POINTER_UP = 6;
	public static final int ACTION_POINTER_ID_SHIFT = 8;

	protected Method getPointerCount;
	protected Method getPointerId;
	protected Method getX;
	protected Method getY;

	private boolean mMultiTouchAPI = false;
	private boolean mInZoomMode = false;

	/**
	 * Reference distance for the zoom ratio; it stays 100 until the first pointer-down replaces
	 * it.
	 */
	private float mZoomStartedDistance = 100;
	private float mPreviousZoom = 1;
	private PointF mCenterPoint = new PointF();
	
	public MultiTouchEvent(Context ctx, MultiTouchListener listener) {
		mContext = ctx;
		mListener = listener;
		init();
	}

	private void init() {
		try {
			getPointerCount = MotionEvent.class.getMethod("getPointerCount");
			getPointerId = MotionEvent.class.getMethod("getPointerId", new Class[] { Integer.TYPE });
			getX = MotionEvent.class.getMethod("getX", new Class[] { Integer.TYPE });
			getY = MotionEvent.class.getMethod("getY", new Class[] { Integer.TYPE });
			mMultiTouchAPI = true;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			mMultiTouchAPI = false;
		}
	}

	public boolean isMultiTouch() {
		return mMultiTouchAPI;
	}

	public boolean isInZoom() {
		return mInZoomMode;
	}

	public boolean onGestureEvent(MotionEvent event) {
		if (!isMultiTouch()) {
			return false;
		}
		int action = event.getAction() & ACTION_MASK;
		try {
			Integer pointCount = (Integer) getPointerCount.invoke(event);
			if (pointCount >= 2) {
				Float x1 = (Float) getX.invoke(event, 0);
				Float x2 = (Float) getX.invoke(event, 1);
				Float y1 = (Float) getY.invoke(event, 0);
				Float y2 = (Float) getY.invoke(event, 1);
				float distance = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
				// Computed before the branches, so on pointer-down it still uses the previous
				// reference; e.g. a 200 px reference and 300 px now give 1.5.
				mPreviousZoom = distance / mZoomStartedDistance;
				if (action == ACTION_POINTER_DOWN) {
					mCenterPoint = new PointF((x1.floatValue() + x2.floatValue()) / 2, (y1.floatValue() + y2.floatValue()) / 2);
					mListener.onStartZoom(distance,  mCenterPoint);
					mZoomStartedDistance = distance;
					mInZoomMode = true;
					return true;
				} else if (action == ACTION_POINTER_UP) {
					if (mInZoomMode) {
						mListener.onEndZoom(distance, mPreviousZoom);
						mInZoomMode = false;
					}
					return true;
				} else if (mInZoomMode && action == MotionEvent.ACTION_MOVE) {
					mListener.onZoom(distance, mPreviousZoom);
					return true;
				}
			} else {
				if (mInZoomMode) {
					// mPreviousZoom × mZoomStartedDistance rebuilds the last measured distance as
					// the ending distance.
					mListener.onEndZoom(mPreviousZoom * mZoomStartedDistance, mPreviousZoom);
					mInZoomMode = false;
				}
				return false;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
		}
		return false;
	}

	public interface MultiTouchListener {
		void onStartZoom(float referenceDistance, PointF zoomCenterPoint);

		void onZoom(float currentDistance, float relativeChange);

		void onEndZoom(float endingDistance, float relativeChange);
	}
}
