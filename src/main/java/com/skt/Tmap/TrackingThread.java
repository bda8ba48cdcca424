/*
 * Keeps a TMapView centered on its own location point from a background thread: run wakes each
 * second and re-centers once at least two seconds have passed since the last re-center, while
 * startTracking and stopTracking both go through finishThread, which sets the shared stopped flag
 * and joins until run clears currentThread.
 */
package com.skt.Tmap;

import java.util.Date;

public class TrackingThread implements Runnable {
	private TMapView view = null;
	private volatile boolean stopped;
	private volatile Thread currentThread = null;
	private Date lastCheckTime = new Date();
	public TrackingThread(TMapView view) {
		this.view = view;
	}

	@Override
	public void run() {
		currentThread = Thread.currentThread();
		try{

			while(!stopped){
                Thread.sleep(1000);
				// re-center at most once every two seconds
				if( (new Date().getTime() - lastCheckTime.getTime())/1000 < 2 ){
					continue;
				}

				view.setCenterPoint(view.getLocationPoint().getLongitude(),view.getLocationPoint().getLatitude());
				lastCheckTime = new Date();
			}
		}catch(Exception e){}
		// Clearing this field is what ends the join loop in finishThread.
		currentThread = null;
	}
	public void startTracking(){
		finishThread();
		stopped = false;
		if(currentThread == null){
			Thread thread = new Thread(this);
			// Claimed before start, so a second call right after this one finds it.
			currentThread = thread;
			thread.start();
		}
	}
	public void stopTracking(){
		finishThread();
	}
	public boolean isTracking(){
		return !stopped;
	}
	public void finishThread(){
		stopped = true;
		Thread running;
		while((running = currentThread)!=null) {
			try {
				running.join();
			} catch(InterruptedException e) {}
		}
		currentThread = null;
	}
}
