/*
 * Runs map animations on a background thread: a fling that slows after a drag, a zoom between
 * levels, a pan to a point followed by a zoom, and a turn toward a target angle. Each start method
 * writes the shared fields, stops and joins any running animation, then starts a new Thread on
 * this Runnable. run() steps about every 30 ms, scales each step by the real elapsed time, and
 * reports it to DraggingCallback. A zoom or move request that arrives while the other kind is
 * active is deferred. It is counted in nextWork and parked in a HasWork thread, and run() releases
 * one of those by putting a token into the static queue when it finishes.
 */
package com.skt.Tmap;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class DraggingAnimateThread implements Runnable
{
	/**
	 * True selects the fling branch in run(); false lets mPhaseOfMoving choose between pan and
	 * zoom.
	 */
	private boolean mAnimateDrag = true;		
	/**
	 * Stage of a pan or zoom run: 1 pans, 2 does the final zoom, 0 does the intermediate zoom.
	 * rotateStart sets -1, and with mStopped set the step loop never runs.
	 */
	private byte mPhaseOfMoving = -1;
	/**
	 * Time of the previous step; the next step scales its movement by now minus this.
	 */
	private long mTime;
	/**
	 * Pan length in ms; each step adds mMoveX * diff / mTimeMove. For example, 100 px over 500 ms
	 * with a 30 ms step adds 6 px.
	 */
	private int mTimeMove;
	private int mTimeZInt;					// 중간 줌 시간
	private int mTimeZEnd;					// 최종 줌 시간
	/**
	 * Velocity lost per ms, set to ACCELERATION_FACTOR times the starting velocity, so the
	 * velocity falls in a straight line to zero after about 714 ms.
	 */
	private float mAx, mAy;					// 가속도 벡터
	private float mVx, mVy;					// 속도 벡터
	/**
	 * mCurX and mCurY are the pan offset, starting at 0; mCurZ is the zoom level reached so far.
	 */
	private float mCurX, mCurY, mCurZ;		// 현재 위치 벡터 & 줌 레벨
	/**
	 * Pan target offset in pixels, already rotated to the map's rotation; each step is clamped to
	 * it.
	 */
	private float mMoveX, mMoveY;
	private double mMoveLat, mMoveLon;
	/**
	 * Each holds +1 or -1 and sets the sign of a step.
	 */
	private byte mDirX, mDirY, mDirZ;		// 이동 방향 벡터
	private byte mDirIntZ;
	/**
	 * mIntZ is the intermediate zoom target (phase 0); mEndZ is the final one (phase 2).
	 */
	private int mIntZ, mEndZ;
	private boolean mNotifyListener;
	/**
	 * Written by caller threads and read by the animation thread; setting it ends the step loop at
	 * its next check.
	 */
	private volatile boolean mStopped;

	/**
	 * Non-null exactly while run() executes; isDraggingAnimating and stopDraggingAnimatingSync
	 * depend on this.
	 */
	private volatile Thread mCurThread = null;

	private static final float ACCELERATION_FACTOR = 0.0014f;

	/**
	 * Count of deferred works; each finished run releases one by putting a token into queue.
	 * The callers' threads and the animation threads share these, so they are atomic or volatile.
	 */
	final AtomicInteger nextWork = new AtomicInteger();
	/**
	 * Keeps HasWork threads waiting in their loop; run() clears it after releasing a token, and
	 * stopDraggingAnimatingSync also clears it.
	 */
	volatile boolean isWorkTest = false;

	/**
	 * Kind of work that currently owns the animation; a zoom or move request of a different kind
	 * is deferred instead of started.
	 */
	volatile int workType = 0;
	int WORKTYPE_NONE = 0;
	int WORKTYPE_MOVE = 1;
	int WORKTYPE_ZOOM = 2;

	/**
	 * zoomStart fires when a zoom or move starts, drag or zoom on each step, setTMapPoint when a
	 * pan ends, zoomEnd during the final turn pass, and rotate for each turn step.
	 */
	public interface DraggingCallback
	{
		public void zoom(float zoom, boolean notify);
		public void zoomEnd(float approximatedZoom);
		public void zoomStart(int from, int to);
		public void drag(float x1, float y1, float x2, float y2, boolean notify);	

		public float getRotateData();
		public void rotate(float rotate);

		public void setTMapPoint(double lat, double lon, boolean notify);
	}

	/**
	 * Must be set before startDraggingZooming or startDraggingMoving, because both call zoomStart
	 * on it with no null check.
	 */
	private DraggingCallback mCallback = null;

	/**
	 * 0 after a drag or zoom start; the requested end zoom after a move start.
	 */
	private int mTargetZoom = 0;
	private float mTargetRotate = 0;
	private double mTargetLat = 0;
	private double mTargetLon = 0;

	ArrayList<Integer> testarry = new ArrayList<Integer>();

	private TMapView mMapView = null;
	public DraggingAnimateThread(TMapView mapview)
	{
		this.mMapView = mapview;

	}
	/**
	 * Holds one deferred zoom or move request. It blocks on the shared queue and, on each token,
	 * replays the request through the matching start method. It takes tokens for as long as
	 * isWorkTest stays true.
	 */
	class HasWork extends Thread{
		private String name;
		private BlockingQueue<Integer> queue;
		int startZoom, endzoom, type;
		double currentLat, currentLon, finishLat, finishLon;
		int tileSize;
		float rotate;
		boolean notifyListener;
		public HasWork(BlockingQueue<Integer> queue, int startZoom, int endzoom, int type)
		{
			this.queue = queue;
			this.startZoom = startZoom;
			this.endzoom = endzoom;
			this.type = type;
		}


		public HasWork(BlockingQueue<Integer> queue, double currentLat, double currentLon, double finishLat, double finishLon, int startZoom, int endzoom, int tileSize, float rotate, boolean notifyListener, int type)
		{
			this.queue = queue;
			this.currentLat = currentLat;
			this.currentLon = currentLon;
			this.finishLat = finishLat;
			this.finishLon = finishLon;
			this.startZoom = startZoom;
			this.endzoom = endzoom;
			this.tileSize = tileSize;
			this.rotate = rotate;
			this.notifyListener = notifyListener;
			this.type = type;
		}


		@Override
		public void run()
		{
			while(isWorkTest)
			{
				try {
					// Blocks until run() puts a token; the token's value is ignored.
					queue.take();
					if(type == WORKTYPE_ZOOM)
					{
						startDraggingZooming(startZoom, endzoom);					
					}else if(type == WORKTYPE_MOVE)
					{
						// Both zoom arguments are the map's current zoom, so the replay pans
						// without changing zoom; the stored startZoom and endzoom are not used.
						startDraggingMoving(
								currentLat, 
								currentLon, 
								finishLat, 
								finishLon, 
								mMapView.getZoom(), 
								mMapView.getZoom(), 
								tileSize, 
								rotate, 
								notifyListener);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	} 
	/**
	 * Static, so all instances share it; put() blocks once three tokens are waiting.
	 */
	private static BlockingQueue<Integer> queue = new ArrayBlockingQueue<Integer>(3);
	@Override
	public void run()
	{
		mCurThread = Thread.currentThread();
		
		try {
			boolean bLoop = true;
			float newX, newY, newZ;
			newZ = mCurZ;

			// Zoom steps per run: 20 if the change exceeds 2 levels, otherwise 10. For example,
			// 12→17 gives 0.25 per step and 12→14 gives 0.2.
			int count = Math.abs(mCurZ - mEndZ) > 2 ? 20 : 10;		// if ZoomRatio <= 2, then animationCount = 10
			float ratio = Math.abs(mCurZ - mEndZ) / count;
			while(! mStopped && bLoop)
			{
				// Steps are paced by sleep, but their size comes from the measured diff, so a late
				// step moves further.
				Thread.sleep(30);

				int diff;
				long curTime = System.currentTimeMillis();
				diff = (int)(curTime - mTime);
				bLoop = true;
				newX = mCurX;
				newY = mCurY;

				if (mAnimateDrag) 
				{
					if (mVx > 0)
						newX = mCurX + mDirX * mVx * diff;
					if (mVy > 0)
						newY = mCurY + mDirY * mVy * diff;
				}
				else if (mPhaseOfMoving != 0 && mPhaseOfMoving != 2)
				{
					if (mTimeMove > 0)
					{
						newX = mCurX + mMoveX * diff / mTimeMove;
						newY = mCurY + mMoveY * diff / mTimeMove;
						// Clamps an overshoot past the target in either direction; when mMoveX is
						// negative, any newX at or below it snaps to mMoveX.
						newX = (mMoveX > 0) == (newX > mMoveX) ? mMoveX : newX;
						newY = (mMoveY > 0) == (newY > mMoveY) ? mMoveY : newY;
					}
				}
				else
				{
					byte dir = (mPhaseOfMoving == 2) ? mDirZ : (mDirIntZ);
					float endZ = (mPhaseOfMoving == 2) ? mEndZ : mIntZ;
					if (dir < 0)		// +<-
					{
						// The clamp makes newZ land exactly on endZ, which the end checks below
						// rely on.
						newZ -= ratio;
						newZ = newZ < endZ ? endZ : newZ;
					}
					else				// ->+
					{
						newZ += ratio;
						newZ = newZ > endZ ? endZ : newZ;
					}
				}

				// Reported as a drag (old to new offset) for a fling or a pan, and as a zoom
				// otherwise; nothing is reported once stopped.
				if (!mStopped && mCallback != null)
					if (mAnimateDrag || mPhaseOfMoving == 1)
						mCallback.drag(mCurX, mCurY, newX, newY, mNotifyListener);
					else 
						mCallback.zoom(newZ, mNotifyListener);

				mTime = curTime;

				if (mAnimateDrag)
				{
					mVx -= mAx * diff;
					mVy -= mAy * diff;
					mCurX = newX;
					mCurY = newY;
					// Both velocities fall linearly. With v0 = 2, mAx = 0.0028 per ms, so the
					// fling ends after about 536 ms, when each velocity is at most 0.5.
					bLoop = mVx > 0.5 || mVy > 0.5 ? true : false;
				}
				else if (mPhaseOfMoving == 0)			// intermediate zoom
				{
					mCurZ = newZ;
					// Once the intermediate zoom is reached, the offsets reset and the pan phase
					// starts.
					if (Math.abs(mCurZ - mIntZ) < 0.0000001)
					{
						mCurX = mCurY = 0;
						mPhaseOfMoving++;
					}
				}
				else if (mPhaseOfMoving == 2)			// final zoom
				{
					mCurZ = newZ;
					// Ends when mCurZ equals mIntZ or lands exactly on mEndZ.
					bLoop = Math.abs(mCurZ - mIntZ) < 0.0000001 ? false : true;

					if(mEndZ==mCurZ) bLoop = false;
				}
				else
				{
					mCurX = newX;
					mCurY = newY;
					// The clamp makes the match exact. The map is then set to the target
					// coordinates, and phase 2 (the final zoom) begins.
					if (Math.abs(mCurX - mMoveX) < 0.0000001 && Math.abs(mCurY - mMoveY) < 0.0000001)
					{
						mPhaseOfMoving++;
						mCallback.setTMapPoint(mMoveLat, mMoveLon, mNotifyListener);
					}
				}
			}

			// Rotate 시작	
			boolean isWorkTest2 = true;
			while(isWorkTest2)
			{
				isWorkTest2 = false;
				if(mCallback == null) break;
				if (mPhaseOfMoving > 0)
				{
					// Called on every pass of this loop while mPhaseOfMoving > 0.
					mCallback.zoomEnd(mEndZ);
				}

				float dist = mTargetRotate - mCallback.getRotateData();
				float rate;
				// Java % keeps the dividend's sign. For a target of 10 and a current angle of 350,
				// dist is -340; the candidates are 20 and -340, so rate becomes +20.
				if(Math.abs((dist + 360) % 360) < Math.abs((dist - 360) % 360))			// shorter direction
					rate = (dist + 360) % 360;
				else
					rate = (dist - 360) % 360;

				float absRate = Math.abs(rate);

				if(absRate > 0)
				{
					Thread.sleep(60);
					if(absRate < 1)
						mCallback.rotate(mTargetRotate);
					else
					{
						isWorkTest2 = true;
						// Each pass turns by a tenth of what remains (20, then 18, then 16.2 …)
						// until less than 1 degree is left, and then snaps to the target.
						mCallback.rotate((mCallback.getRotateData() + (absRate / 10) * Math.signum(rate)) % 360);
					}
				}

				workType = WORKTYPE_NONE;

				// Releases one deferred request per pass: the token wakes one HasWork, and
				// isWorkTest is cleared so the others stop looping.
				if(nextWork.get() > 0)
				{
					queue.put(nextWork.get());	
					isWorkTest = false;
					nextWork.decrementAndGet();
				}
			}
		} catch (InterruptedException e) {}

		mCurThread = null;
	}

	public boolean isDraggingAnimating()
	{
		return mCurThread != null;
	}

	/**
	 * Joins until mCurThread is null; an interrupted join is swallowed and retried.
	 */
	public void stopDraggingAnimatingSync()
	{
		mStopped = true;
		isWorkTest = false;
		while (mCurThread != null)
			try {
				mCurThread.join();
			} catch (InterruptedException e) {}
	}

	/**
	 * Returns at once; the step loop exits at its next check, but the turn still runs.
	 */
	public void stopDraggingAnimating()
	{
		mStopped = true;
	}



	/**
	 * Starts at once when idle or already zooming; otherwise the request is deferred to a HasWork
	 * thread. zoomStart gets the start level rounded, for example 12.6 to 13.
	 */
	public void startDraggingZooming(float startZoom, int endzoom)
	{
		if(workType == WORKTYPE_NONE || workType == WORKTYPE_ZOOM)
		{
			workType = WORKTYPE_ZOOM;

			stopDraggingAnimatingSync();

			mTargetZoom = 0;
			mNotifyListener = false;

			// Set Zoom Direction 
			if (startZoom < endzoom)
				mDirZ = 1;
			else
				mDirZ = -1;

			mCurZ = startZoom;
			mEndZ = endzoom;
			mTimeZEnd = 500;
			mPhaseOfMoving = 2;
			mAnimateDrag = false;
			mTime = System.currentTimeMillis();
			mStopped = false;
			mCallback.zoomStart(Math.round(startZoom), endzoom);

			Thread t = new Thread(this, "Animatable Zooming");
			t.start();

		}else
		{
			nextWork.incrementAndGet();
			isWorkTest = true;
			HasWork threadTest1 = new HasWork(queue, Math.round(startZoom), endzoom, WORKTYPE_ZOOM);
			threadTest1.start();
		}
	}


	/**
	 * Pans from the current point to the finish point at startZoom (phase 1), then zooms to
	 * endzoom (phase 2). It is deferred while a zoom owns the animation.
	 */
	public void startDraggingMoving(double currentLat, double currentLon, double finishLat, double finishLon, int startZoom, int endzoom, int tileSize, float rotate, boolean notifyListener)
	{
		if (workType != WORKTYPE_NONE && workType != WORKTYPE_MOVE)
		{
			nextWork.incrementAndGet();
			isWorkTest = true;
			HasWork threadTest2 = new HasWork(queue, currentLat, currentLon, finishLat, finishLon, startZoom, endzoom, tileSize, rotate, notifyListener, WORKTYPE_MOVE);

			threadTest2.start();

			return;
		}

		workType = WORKTYPE_MOVE;
		stopDraggingAnimatingSync();

		mTargetLat = finishLat;
		mTargetLon = finishLon;
		mTargetZoom = endzoom;
		mNotifyListener = notifyListener;

		mCurZ = startZoom;
		// Because mIntZ equals startZoom, the test below always sets mDirIntZ to -1.
		mIntZ = startZoom;

		// Pixel offset between the two points: the difference in tile numbers at mIntZ times
		// tileSize.
		float dx = (float) (tileSize * (mMapView.mapUtils.getTileNumberX(mIntZ, currentLon, currentLat) - mMapView.mapUtils.getTileNumberX(mIntZ, finishLon, finishLat)));
		float dy = (float) (tileSize * (mMapView.mapUtils.getTileNumberY(mIntZ, currentLon, currentLat) - mMapView.mapUtils.getTileNumberY(mIntZ, finishLon, finishLat)));

		if (mMapView.map != null && mMapView.map.getVIndexOrder() < 0) {
			dy = -dy;
		}

		// Standard 2-D rotation of the offset; at 90° it gives mMoveX = -dy and mMoveY = dx.
		float rad = (float) Math.toRadians(rotate);

		mMoveX = (float) (Math.cos(rad) * dx - Math.sin(rad) * dy); 
		mMoveY = (float) (Math.sin(rad) * dx + Math.cos(rad) * dy); 

		mMoveLat = finishLat;
		mMoveLon = finishLon;

		if(startZoom < mIntZ){
			// Set Zoom Direction
			mDirIntZ = 1;
		}else {
			// Set Zoom Direction
			mDirIntZ = -1;
		}

		if(mIntZ < endzoom)
		{
			// Set Zoom Direction
			mDirZ = 1;
		}
		else {
			// Set Zoom Direction
			mDirZ = -1;
		}

		mEndZ = endzoom;

		mTimeZInt = 600;
		mTimeZEnd = 500;
		mTimeMove = 500;
		mAnimateDrag = false;
		mPhaseOfMoving = 1;
		mCurX = mCurY = 0;
		mTime = System.currentTimeMillis();
		mStopped = false;

		mCallback.zoomStart(startZoom, endzoom);

		Thread t = new Thread(this, "Animatable Moving");
		t.start();
	}

	/**
	 * Starts a fling; a direction is -1 when the end coordinate is not greater than the start, and
	 * only positive velocities move the map.
	 */
	public void draggingStart(float velX, float velY, float x1, float y1, float x2, float y2)
	{
		stopDraggingAnimatingSync();

		mTargetZoom = 0;
		mNotifyListener = true;

		mVx = velX;
		mVy = velY;

		// Set Drag Direction
		mDirX = (byte) (x2 > x1 ? 1 : -1);
		mDirY = (byte) (y2 > y1 ? 1 : -1);

		mAnimateDrag = true;
		mAx = mVx * ACCELERATION_FACTOR;
		mAy = mVy * ACCELERATION_FACTOR;
		mTime = System.currentTimeMillis();
		mStopped = false;

		Thread t = new Thread(this, "Animatable dragging");
		t.start();
	}

	/**
	 * If an animation is already running, its turn loop picks up mTargetRotate. Otherwise a thread
	 * starts with mStopped set, so run() only turns, and phase -1 keeps zoomEnd from firing.
	 */
	public void rotateStart(float rotate)
	{
		workType = WORKTYPE_NONE;
		mTargetRotate = rotate;

		if(!isDraggingAnimating())
		{
			mStopped = true;
			mPhaseOfMoving = -1;

			Thread t = new Thread(this, "Animatable rotate");
			t.start();
		}
	}

	public int getTargetZoomLevel()
	{
		return mTargetZoom;
	}

	public double getTargetLatitudeData()
	{
		return mTargetLat;
	}

	public double getTargetLongitudeData()
	{
		return mTargetLon;
	}

	public DraggingCallback getCallback() {
		return mCallback;
	}

	public void setDraggingCallback(DraggingCallback callback) {
		this.mCallback = callback;
	}
}
