package com.skt.Tmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tile loads on one thread pool. downloadRequest queues a network fetch and
 * requestToFileDownload queues a local file decode. Each worker stores the Bitmap or an error flag
 * on its DownloadRequest, then calls every registered callback if matchzoom is true.
 * mCurrentDownload holds the keys of loads that are running, so a second worker for the same key
 * returns early.
 */
public class MapTileDownloader {

	/**
	 * Called on the thread that ran the worker, which is a pool thread, or the submitting thread
	 * when a task is run by the caller.
	 */
	public interface IMapDownloaderCallback {
		/**
		 * When a tile has been downloaded.
		 */
		void tileDownloaded(DownloadRequest request);
	}
	
	/**
	 * Maximum pool size for the no-argument constructor; threads beyond the core size are only
	 * added when the queue refuses a task, and an unbounded LinkedBlockingQueue does not refuse.
	 */
	public final static int TILE_DOWNLOAD_THREADS = 18;
	/**
	 * Keep-alive, in seconds, for threads above the core size.
	 */
	public final static int TILE_DOWNLOAD_SECONDS_TO_WORK = 25 /*in sec*/;
	
    // ===========================================================
    // Fields
    // ===========================================================
	private ThreadPoolExecutor mThreadPoolExecutor = null;
	
	/**
	 * Not synchronized; workers iterate over a copy, so a callback that adds or removes a listener
	 * while being notified does not break that loop.
	 */
	private List<IMapDownloaderCallback> mCallback = new ArrayList<IMapDownloaderCallback>();
	/**
	 * Keys of loads in progress: url for network workers, filepath for file workers. Workers on
	 * different threads add and remove keys, hence the synchronized wrapper.
	 */
	private Set<String> mCurrentDownload = null;
	
	
	public MapTileDownloader(){
		if(mThreadPoolExecutor == null){
			int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
			// Core size is the processor count, e.g. 8 cores gives 8 core threads and at most 18;
			// ThreadPoolExecutor throws IllegalArgumentException if the core count exceeds the
			// maximum.
			mThreadPoolExecutor = new ThreadPoolExecutor(NUMBER_OF_CORES, TILE_DOWNLOAD_THREADS, TILE_DOWNLOAD_SECONDS_TO_WORK, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		}
		// With an unbounded queue a task is only rejected after shutdown, and CallerRunsPolicy
		// then discards it without running it.
		mThreadPoolExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
		mCurrentDownload = Collections.synchronizedSet(new HashSet<String>());
	}
	
	/**
	 * The argument is the maximum pool size; it must be at least the processor count, or the
	 * ThreadPoolExecutor constructor throws IllegalArgumentException.
	 */
	public MapTileDownloader( int NUMBER_OF_THREAD){
		if(mThreadPoolExecutor == null){
			int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
			mThreadPoolExecutor = new ThreadPoolExecutor(NUMBER_OF_CORES, NUMBER_OF_THREAD, TILE_DOWNLOAD_SECONDS_TO_WORK, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		}
		mThreadPoolExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
		mCurrentDownload = Collections.synchronizedSet(new HashSet<String>());
	}
	
	/**
	 * Queued workers still run and notify; tasks submitted afterwards are discarded.
	 */
	public void threadPoolShutDown(){
		mThreadPoolExecutor.shutdown();
	}
	
	public void addDownloaderMapCallback( IMapDownloaderCallback callback ) {
		mCallback.add(callback);
	}
	
	public void removeDownloaderMapCallback( IMapDownloaderCallback callback ) {
		if ( mCallback.size() > 0 ) {
			mCallback.remove(callback);
		}
	}

	/**
	 * Returns the live list, so changes made through it affect notification.
	 */
	public List<IMapDownloaderCallback> getDownloaderMapCallback() {
		return mCallback;
	}
	
	/**
	 * Only a check: the key is claimed in the worker's run(), so two requests made before either
	 * starts are both queued and the later worker returns early.
	 */
	public boolean isFileCurrentDownload(String filepath){
		return mCurrentDownload.contains(filepath);
	}
	
	/**
	 * Counts only workers between claiming their key and their finally block; queued tasks that
	 * have not started do not count.
	 */
	public boolean isDownLoding(){
		return !mCurrentDownload.isEmpty();
	}
	
	/**
	 * getTaskCount is an approximate total of tasks ever scheduled, completed ones included, so
	 * the value does not drop as tiles finish.
	 */
	public int getRemainingCount(){
		return (int) mThreadPoolExecutor.getTaskCount();
	}
	
	/**
	 * Drops queued tasks that have not started; running workers still finish and call back.
	 * Polling until empty copes with pool threads taking tasks at the same time.
	 */
	public void refuseAllPreviousDataRequests() {
		while (!mThreadPoolExecutor.getQueue().isEmpty()) {
			mThreadPoolExecutor.getQueue().poll();
		}
	}
	
	/**
	 * Requests without a url are ignored, and both catch blocks swallow failures, so a request
	 * that cannot be queued never reaches a callback.
	 */
	public void downloadRequest(DownloadRequest downloadRequest ){
		if ( downloadRequest.url == null ) {
			return;
		}
		
		try {
			if (!isFileCurrentDownload(downloadRequest.url)) {
				mThreadPoolExecutor.execute(new DownloadMapWorker( downloadRequest ));
			}
		} catch ( RejectedExecutionException e ) {
		} catch ( Exception e ) {
		}
		
	}
	
	/**
	 * sdcard tile 사용시 파일 읽기에 대한 스레드 처리
	 * @param downloadRequest
	 */
	public void requestToFileDownload( DownloadRequest downloadRequest ){
		// File requests are keyed by filepath rather than url.
		if (downloadRequest.filepath == null){
			return;
		}
		
		try {
			if (!isFileCurrentDownload(downloadRequest.filepath)) {
				mThreadPoolExecutor.execute(new DownloadFileWorker( downloadRequest ));
			}
		} catch ( RejectedExecutionException e ) {
		} catch ( Exception e ) {
		}
	}
	
    private class DownloadMapWorker implements Runnable, Comparable<DownloadMapWorker> {
        // ===========================================================
        // Fields
        // ===========================================================

        private DownloadRequest request = null;

        /**
         * A null argument leaves request null, and run() then returns without any callback.
         */
        private DownloadMapWorker(final DownloadRequest downloadRequest ) {
            if ( downloadRequest != null ) {
                this.request = downloadRequest;
            }
        }

        /**
         * Download the specified tile from the url.
         */
		@Override
        public void run() {
			// Returns before claiming a key, so no callback fires for a missing url.
			if(request == null || request.url == null){
				return;
			}
            
			// The key is claimed only when the worker starts, in one step, so two workers for the
			// same url cannot both pass. It is keyed by url here, while DownloadFileWorker keys by
			// filepath.
			if(!mCurrentDownload.add(request.url)){
            	return;
            }
            
			// Only this copy is rewritten; request.url stays unchanged because it is the key
			// removed in finally.
			String baseURL = request.url;

			HttpURLConnection uc = null;
			
			// HD 타일 URL은 retry 횟수와 yTile에 따라 서버를 분산
			if (baseURL.indexOf("hd_tile") > -1) {
				// On the first try the host follows yTile % 3: yTile 7 gives 1 and topopentile3,
				// remainder 2 keeps topopentile1. Later tries use retry: 1 keeps the host, 2 uses
				// topopentile2, 3 and above topopentile3. This class never changes retry.
				if (request.retry == 0) {
					// 1단계
					if (request.yTile %3 == 0) {
						baseURL = baseURL.replace( "topopentile1", "topopentile2" );
					}
					else if ( request.yTile %3 == 1) {
						baseURL = baseURL.replace( "topopentile1", "topopentile3" );
					}
				} else if (request.retry == 1) {
					// 2단계
					baseURL = baseURL.replace( "topopentile1", "topopentile1" );
				} else if (request.retry == 2) {
					// 3단계
					baseURL = baseURL.replace( "topopentile1", "topopentile2" );
				} else {
					// 4단계
					baseURL = baseURL.replace( "topopentile1", "topopentile3" );
				}
			}
			
			try {
				URL url = new URL(baseURL);

				uc = ( HttpURLConnection ) url.openConnection();
				// Connect and read timeouts are 10 000 ms each. A timeout surfaces as
				// SocketTimeoutException and is marked as an error.
				uc.setConnectTimeout( 10000 );
				uc.setReadTimeout( 10000 );
				
				// getResponseCode performs the request; any status other than 200 marks the
				// request as an error and clears fileToSave.
				int respond = uc.getResponseCode();
				
				if( respond == HttpURLConnection.HTTP_OK ) {
					InputStream inputStream = uc.getInputStream();

					if ( inputStream != null ) {
						try {
							inputStream = uc.getInputStream();
							
							BitmapFactory.Options options = new BitmapFactory.Options();
							// RGB_565 takes 2 bytes per pixel with no alpha, so a 256x256 tile
							// needs 128 KB instead of 256 KB with ARGB_8888.
							options.inPreferredConfig = Bitmap.Config.RGB_565;
							// The wrapper's skip keeps going until n bytes are skipped or the
							// stream ends.
							Bitmap bmp = BitmapFactory.decodeStream(new FlushedInputStream(inputStream), null, options);
							if ( bmp != null ) {
								this.request.fileToSave = bmp;
								this.request.setError ( false );
							} else {
								// 디코드 타일 에러.
								this.request.setError ( true );
							}
                            
						} finally {
							// Runs even when decoding throws, so the stream is closed on
							// OutOfMemoryError too.
							if ( inputStream != null ) {
								inputStream.close();
								inputStream = null;
								
							}
						}
					} else {
						this.request.setError ( true );
					}
				} else {
					this.request.setError ( true );
					this.request.fileToSave = null;
				}
			} catch ( IllegalStateException e ) {
				this.request.setError( true );
			} catch ( SocketTimeoutException e ) {
				this.request.setError ( true );
			} catch ( UnknownHostException e ) {
				this.request.setError ( true );
			} catch ( MalformedURLException e ) {
				this.request.setError( true );
			} catch ( UnsupportedEncodingException e ) { 
				this.request.setError( true );
			} catch ( IOException e ) {
				this.request.setError ( true );
			} catch (OutOfMemoryError e) {
				// OutOfMemoryError is an Error, not an Exception, so it needs its own catch to be
				// turned into a flag instead of ending the thread.
				this.request.setError ( true );
				this.request.memoryErr = true; // bitmap 메모리공간부족으로 에러파일 write 하지 않도록...
			} catch (Exception e) {
				this.request.setError ( true );
			} finally {
				// Order: disconnect, release the url key, then notify. Because the key is released
				// first, a callback that asks for the same url again is not dropped as a
				// duplicate.
				if ( uc != null ) {
					uc.disconnect();
					uc = null;
				}
				
				if ( mCurrentDownload.size() > 0 ) {
					mCurrentDownload.remove(this.request.url);
				}

				// With matchzoom false the result stays on the request but no callback fires.
				if ( request.matchzoom ) {					
					// 현재의 줌과 이전 줌 정보와 동일한 경우
					for (final IMapDownloaderCallback callback : new ArrayList<IMapDownloaderCallback>(mCallback)) {
						callback.tileDownloaded(this.request);
					}
				}
			}
        }

        @Override
        public int compareTo(DownloadMapWorker o) {
        	return 0;
        }
    }

    /**
     * TileDownload Request Data
     * 
     *
     */
    public class DownloadRequest {
    	/**
    	 * The decoded tile on success; a non-200 status sets it to null, while the exception paths
    	 * leave the value given to the constructor.
    	 */
    	public Bitmap fileToSave = null;
    	public boolean error = false;
    	
    	// bitmap 메모리공간부족O --> true. (네트워크오류, 파일저장오류는 false)
    	public boolean memoryErr = false; // bitmap 메모리공간부족으로 에러파일 write 하지 않도록...
    	
    	// 서버 타일 오류에 대한 재요청 처리.
    	public int retry = 0;
    	
    	public String filepath = "";
    	
    	/**
    	 * Set by the requester; read only at the end of a worker to decide whether callbacks run.
    	 */
    	public boolean matchzoom = true;	// 요청한 줌과 현재 줌 정보를 비교한 결과 임.
    	
        public final String url;
        public final int xTile, yTile, zoom;

        public final ITileOrigin tileSource;
        public final int type;
        
        /**
         * Non-static inner class, so instances are created through a MapTileDownloader instance.
         */
        public DownloadRequest( final String url, final Bitmap fileToSave, final int xTile, final int yTile, final int zoom, final ITileOrigin tileSource, int type) {
        	this.url = url;
            this.fileToSave = fileToSave;
            this.xTile = xTile;
            this.yTile = yTile;
            this.zoom = zoom;
            this.tileSource = tileSource;
            this.type = type;
        }
        
        /**
         * Tile coordinates become -1; Java gives -1 % 3 == -1, so on the first try an hd_tile url
         * keeps its original host.
         */
        public DownloadRequest( final String url, final Bitmap fileToSave, final ITileOrigin tileSource, int type) {
        	this.url = url;
        	this.fileToSave = fileToSave;
        	this.xTile = -1;
        	this.yTile = -1;
        	this.zoom = -1;
        	this.tileSource = tileSource;
        	this.type = type;
        }

    	public void setError( boolean error ) {

    		this.error = error;
    	}

	}

	/**
	 * Redeclares tileSource and type, hiding the inherited fields; both receive the same values,
	 * but code reading through a DownloadRequest reference sees the inherited ones.
	 */
	public class TileLoadDownloadRequest extends DownloadRequest {
		public final File dirWithTiles;//file 생성시 사용. sdcard 설정에 따라 Maptile load 지도용.
		final public String tileId;
        public final ITileOrigin tileSource;
        public final int type;
        
        public TileLoadDownloadRequest(File dir, final String url, final Bitmap fileToSave, final String tileId, final ITileOrigin tileSource, final int xTile, final int yTile, final int zoom, int type) {
        	super(url, fileToSave, xTile, yTile, zoom, tileSource, type);
            this.dirWithTiles = dir;
            this.tileSource = tileSource;
            this.tileId = tileId;
            this.type = type;
        }
    }
	
	static class FlushedInputStream extends FilterInputStream {  
	    public FlushedInputStream(InputStream inputStream) {  
	        super(inputStream);  
	    }  
	    @Override  
	    public long skip(long n) throws IOException {  
	        // Some streams return 0 from skip before the end; reading one byte tells a real end
	        // (-1) from a pause. E.g. skip(100) with in.skip giving 60 then 0: read() returns a
	        // byte, total becomes 61, and the loop asks for the remaining 39.
	        long totalBytesSkipped = 0L;  
	        while (totalBytesSkipped < n) {  
	            long bytesSkipped = in.skip(n - totalBytesSkipped);
	            if (bytesSkipped == 0L) {
	            	int b = read();
	            	if (b < 0) {
	            		break;  // we reached EOF
	            	} else {
	            		bytesSkipped = 1;
					} // we read one byte
	            }

	            totalBytesSkipped += bytesSkipped;  
	        }
	        return totalBytesSkipped;  
	    }  
	}
	
    private class DownloadFileWorker implements Runnable, Comparable<DownloadFileWorker> {

        // ===========================================================
        // Fields
        // ===========================================================
        private DownloadRequest request = null;

        private DownloadFileWorker(final DownloadRequest pRequest) {
            this.request = pRequest;
        }

        // ===========================================================
        // Methods
        // ===========================================================

		@Override
        public void run() {
        	
        	// Needs a non-null url even though the file is located by filepath.
        	if ( this.request == null || this.request.url == null ) {
        		return;
        	}
        	
			if(!mCurrentDownload.add(request.filepath)){
            	return;
            }
        	
            try {
            
	        	File file 		= null;
	        	FileInputStream fs = null;
	        		
	        	file = new File( request.filepath ); 
	        	// A missing file throws FileNotFoundException, an IOException, which sets the
	        	// error flag below.
	        	fs = new FileInputStream( file );
	        	
	        	// decodeStream returns null on undecodable data, which counts as an error.
	        	this.request.fileToSave = BitmapFactory.decodeStream( fs );
	        	if ( this.request.fileToSave == null ) {
	        		this.request.setError( true );
	        	}
	        	
	        	fs.close();
	        	fs 		= null;
	        	file 	= null;
        	
            } catch ( OutOfMemoryError e ) {
               	// 파일 다운로드 요청 시 error 설정.
               	this.request.setError( true );
               	// bitmap 메모리공간부족으로 에러파일 write 하지 않도록...
               	this.request.memoryErr = true;
             	
            } catch( IOException e ) {
            	
               	// 파일 다운로드 요청 시 error 설정.
               	this.request.setError( true );
               	
            } catch ( Exception e ) {
            	
               	// 파일 다운로드 요청 시 error 설정.
               	this.request.setError( true );
            	
            } finally {
                // The filepath key is released before the callbacks, as in the network worker.
                mCurrentDownload.remove(request.filepath);
        	}
            
            if ( request.matchzoom ) {
				for ( IMapDownloaderCallback callback : new ArrayList<IMapDownloaderCallback>(mCallback) ){
					callback.tileDownloaded( this.request );
				}
            }
            
        }
        
        @Override
        public int compareTo(DownloadFileWorker o) {
        	return 0;
        }
        
    }
}
