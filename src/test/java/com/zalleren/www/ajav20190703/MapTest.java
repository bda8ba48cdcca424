/*
 * Drives the map screens reached from a care recipient's detail and tests the map library's view,
 * gestures, path drawing, tile downloading and coordinate conversion. The private helpers find the
 * map view in the screen's layout, read its centre as a GPS point, and build one- or many-finger
 * touch events. Tests compare pixel positions with latitude and longitude using the view's own
 * conversions, so they do not depend on its zoom. The tests that use the server rely on the Driver
 * rule; the pinch, tile and coordinate tests use library classes directly.
 */
package com.zalleren.www.ajav20190703;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.skt.Tmap.MapTileDownloader;
import com.skt.Tmap.MultiTouchEvent;
import com.skt.Tmap.TMapData;
import com.skt.Tmap.TMapMarkerItem;
import com.skt.Tmap.TMapPathLayer;
import com.skt.Tmap.TMapPoint;
import com.skt.Tmap.TMapView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static com.zalleren.www.ajav20190703.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @Rule
    public Driver driver = new Driver();

    /**
     * The map view is expected as the first child the screen put into this container during setup.
     */
    private static TMapView map(android.app.Activity screen) {
        return (TMapView) ((LinearLayout) screen.findViewById(R.id.linearLayoutTmap)).getChildAt(0);
    }

    /**
     * Converts the pixel at the view's centre to GPS, so two calls show how a gesture moved the
     * map.
     */
    private static TMapPoint centre(TMapView map) {
        return map.convertPointToGps(map.getCenterPointX(), map.getCenterPointY());
    }

    /**
     * Down time and event time are the same value, so each event is a separate single-pointer
     * event at that moment. It is recycled once dispatched.
     */
    private static void touch(TMapView map, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        map.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void recipientsHomeShowsTheMarkerThereAndEditOpensTheSettingScreen() {
        // Row 0 is a recipient with a stored home position, so the map button opens the viewer.
        // Marker 1 is that home, and the map is centred on its coordinates.
        cust_list_detail_view detail = openDetail(0);
        click(detail, R.id.button_map);
        tmap_view view = next(detail, tmap_view.class);
        TMapView map = map(view);
        TMapMarkerItem home = map.getMarkerItemFromID("1");
        assertEquals("박순자 어르신", home.getCalloutTitle());
        assertEquals(map.getCenterPointX(), map.getRotatedMapXForPoint(37.5729, 126.9794));
        assertEquals(map.getCenterPointY(), map.getRotatedMapYForPoint(37.5729, 126.9794));
        assertTrue(map.getWidth() > 0);

        // On the viewer the same button id opens the setting screen, passes the recipient's key
        // and latitude as extras, and closes the viewer.
        click(view, R.id.button_map);
        Intent edit = shadowOf(view).getNextStartedActivity();
        assertEquals(tmap.class.getName(), edit.getComponent().getClassName());
        assertEquals("K001", edit.getStringExtra("care_info_key"));
        assertEquals("37.5729", edit.getStringExtra("addrLat"));
        assertTrue(view.isFinishing());
    }

    @Test
    public void settingTheHomeMarksTheTappedPointAndSavesIt() {
        // Row 1 has no stored position, so the map button leads straight to the setting screen.
        cust_list_detail_view detail = openDetail(1);
        click(detail, R.id.button_map);
        tmap setting = next(detail, tmap.class);
        TMapView map = map(setting);

        // A simulated GPS fix moves the view's location point. Exact equality works because the
        // same double passes through unchanged.
        locate(37.57, 126.98);
        waitFor(() -> map.getLocationPoint().getLatitude() == 37.57);
        assertEquals(126.98, map.getLocationPoint().getLongitude(), 1e-9);

        // The first press only asks for a point on the map. A tap 40 px right of and 30 px above
        // the middle then places the named marker and fills both coordinate labels.
        click(setting, R.id.button_map);
        assertEquals("지도에서 위치를 선택하세요.", ShadowToast.getTextOfLatestToast());
        float x = map.getWidth() / 2f + 40, y = map.getHeight() / 2f - 30;
        // The expected point comes from the view's own pixel-to-GPS conversion before the tap.
        TMapPoint expected = map.convertPointToGps(x, y);
        long now = SystemClock.uptimeMillis();
        touch(map, now, MotionEvent.ACTION_DOWN, x, y);
        // The up follows the down by 50 ms at the same spot, so the gesture is a tap with no
        // movement.
        touch(map, now + 50, MotionEvent.ACTION_UP, x, y);
        TMapMarkerItem marker = map.getMarkerItemFromID("저장위치");
        assertEquals(expected.getLatitude(), marker.latitude, 1e-9);
        assertEquals(expected.getLongitude(), marker.longitude, 1e-9);
        assertEquals(String.valueOf(expected.getLatitude()), text(setting, R.id.lat_title_value));
        assertEquals(String.valueOf(expected.getLongitude()), text(setting, R.id.lon_title_value));

        // Once a point is chosen, the same button saves it, and the server's record at index 1 of
        // cares must hold the coordinates as strings. A further save, with the update path
        // failing, must show the failure dialog.
        click(setting, R.id.button_map);
        waitFor(() -> "저장하였습니다.".equals(dialogMessage()));
        JsonObject care = driver.server.records("cares").get(1).getAsJsonObject();
        assertEquals(String.valueOf(expected.getLatitude()), care.get("addrLat").getAsString());
        assertEquals(String.valueOf(expected.getLongitude()), care.get("addrLon").getAsString());
        driver.server.failing.add("/updateCareInfo.do");
        click(setting, R.id.button_map);
        waitFor(() -> SAVE_FAILED.equals(dialogMessage()));

        // Opening the detail again loads it from the server, so the saved position changes the
        // button's label and the viewer gets the saved latitude.
        cust_list_detail_view again = openDetail(1);
        assertEquals("어르신집 지도보기", text(again, R.id.button_map));
        click(again, R.id.button_map);
        Intent intent = shadowOf(again).getNextStartedActivity();
        assertEquals(tmap_view.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(expected.getLatitude()), intent.getStringExtra("addrLat"));
    }

    @Test
    public void dragMovesTheCentre() {
        cust_list_detail_view detail = openDetail(0);
        click(detail, R.id.button_map);
        TMapView map = map(next(detail, tmap_view.class));
        // The finger moves 120 px right and 80 px down in two steps, and the map follows it. The
        // centre therefore shifts west (lower longitude) and north (higher latitude). The point
        // first under the finger must end under its final position, within 1e-4 degrees.
        TMapPoint before = centre(map);
        TMapPoint underFinger = map.convertPointToGps(100, 200);
        long now = SystemClock.uptimeMillis();
        touch(map, now, MotionEvent.ACTION_DOWN, 100, 200);
        touch(map, now + 1000, MotionEvent.ACTION_MOVE, 160, 240);
        touch(map, now + 2000, MotionEvent.ACTION_MOVE, 220, 280);
        touch(map, now + 3000, MotionEvent.ACTION_UP, 220, 280);
        assertTrue(centre(map).getLongitude() < before.getLongitude());
        assertTrue(centre(map).getLatitude() > before.getLatitude());
        TMapPoint nowUnderFinger = map.convertPointToGps(220, 280);
        assertEquals(underFinger.getLatitude(), nowUnderFinger.getLatitude(), 1e-4);
        assertEquals(underFinger.getLongitude(), nowUnderFinger.getLongitude(), 1e-4);
    }

    @Test
    public void keyCheckAndMapDataCallsAreRefused() throws Exception {
        cust_list_detail_view detail = openDetail(0);
        click(detail, R.id.button_map);
        next(detail, tmap_view.class);
        // The viewer's key check ends in the toast for an unregistered key. The data calls below
        // must each get status 401 and return null or nothing.
        waitFor(() -> "등록되지 않은 appKey입니다.".equals(ShadowToast.getTextOfLatestToast()));

        List<String> answers = new ArrayList<>();
        // The listener is static on TMapData and collects every status it reports, so it is set
        // back to null at the end.
        TMapData.responseCodeListener = (api, code, uri) -> answers.add(api + " " + code);
        TMapData data = new TMapData();
        assertNull(data.findAllPOI("복지관"));
        assertNull(data.convertGpsToAddress(37.5729, 126.9794));
        assertTrue(data.getBizCategory() == null || data.getBizCategory().isEmpty());
        assertTrue(answers.contains("findAllPOI 401"));
        // At least one answer per call is expected, and the loop requires each of them to be 401.
        assertTrue(answers.size() >= 3);
        for (String answer : answers) {
            assertTrue(answer, answer.endsWith(" 401"));
        }
        TMapData.responseCodeListener = null;
    }

    /**
     * Builds one pointer per x value, all at y 100 with ids counted from 0, so the number of
     * arguments sets how many fingers are down. Fingers at 100 and 300 are 200 px apart.
     */
    private static MotionEvent fingers(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aPinchEndsOnceWhenTheSecondFingerIsGone() {
        // A one-element array lets the anonymous listener add to a count that the test reads
        // afterwards.
        int[] ends = {0};
        MultiTouchEvent pinch = new MultiTouchEvent(RuntimeEnvironment.getApplication(), new MultiTouchEvent.MultiTouchListener() {
            public void onStartZoom(float referenceDistance, PointF zoomCenterPoint) {
            }

            public void onZoom(float currentDistance, float relativeChange) {
            }

            public void onEndZoom(float endingDistance, float relativeChange) {
                ends[0]++;
            }
        });
        // Two fingers go down 100 px apart and spread to 200 px. A move with a single finger then
        // means the second finger is gone and ends the zoom. The next single-finger move must not
        // end it again.
        pinch.onGestureEvent(fingers(MotionEvent.ACTION_POINTER_DOWN, 100, 200));
        pinch.onGestureEvent(fingers(MotionEvent.ACTION_MOVE, 100, 300));
        pinch.onGestureEvent(fingers(MotionEvent.ACTION_MOVE, 100));
        pinch.onGestureEvent(fingers(MotionEvent.ACTION_MOVE, 120));
        assertEquals(1, ends[0]);
        assertFalse(pinch.isInZoom());
    }

    @Test
    public void passIconsSitWithTheLineWhenThePathDoesNotTurn() {
        cust_list_detail_view detail = openDetail(0);
        click(detail, R.id.button_map);
        TMapView map = map(next(detail, tmap_view.class));
        // The map is rotated 30 degrees with icon rotation off. The first line point is also a
        // pass point, so its pass icon and line icon share a position.
        map.rotate(30);
        TMapPathLayer path = new TMapPathLayer(map.getContext());
        path.initLayer(map);
        Bitmap icon = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        path.setIcon(icon, icon, icon);
        path.setRotate(false);
        TMapPoint first = map.convertPointToGps(map.getCenterPointX() + 80, map.getCenterPointY() + 40);
        path.polyline.addLinePoint(first);
        path.polyline.addLinePoint(map.convertPointToGps(10, 10));
        path.polyline.addPassPoint(first);
        List<String> drawn = new ArrayList<>();
        // This canvas only records where each bitmap is drawn. The test expects three icons, with
        // the first two at the same spot.
        path.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(left + "," + top);
            }
        }, null, false);
        assertEquals(3, drawn.size());
        assertEquals(drawn.get(1), drawn.get(0));
    }

    @Test
    public void aTileServerThatStallsEndsInAnError() throws Exception {
        // Port 0 lets the system choose a free port. Nothing ever accepts or answers on the
        // socket, so the tile request hangs until the downloader gives up. It must come back to
        // the callback flagged as an error within 15 seconds, and the downloader must then report
        // that it is not downloading.
        try (ServerSocket stalls = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            MapTileDownloader downloader = new MapTileDownloader();
            BlockingQueue<MapTileDownloader.DownloadRequest> ended = new LinkedBlockingQueue<>();
            downloader.addDownloaderMapCallback(ended::add);
            downloader.downloadRequest(downloader.new DownloadRequest("http://127.0.0.1:" + stalls.getLocalPort() + "/tms/1.0.0/x/1/1/1.png", null, 1, 1, 1, null, 0));
            MapTileDownloader.DownloadRequest request = ended.poll(15, TimeUnit.SECONDS);
            assertTrue(request != null && request.error);
            assertFalse(downloader.isDownLoding());
        }
    }

    @Test
    public void katecCoordinatesOfAKnownPoint() {
        // Seoul City Hall; the reference values come from PROJ's cs2cs for the same definition.
        TMapPoint cityHall = new TMapPoint(37.566535, 126.9779692);
        // Each axis may differ from its reference value by up to half a unit.
        assertEquals(552084.233, cityHall.getKatechLat(), 0.5);
        assertEquals(309910.534, cityHall.getKatechLon(), 0.5);
    }
}
