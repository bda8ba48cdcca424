/*
 * Drives the notice list and detail screens against the test server held by the Driver rule:
 * reading a notice, the server failing either the list or the read, and notices that have expired.
 * Each test logs in through loginHome and reaches the list through openList, which waits until the
 * list view has an adapter before any row is counted or tapped. Changes to the server's failing
 * set or notice records are made before the screen that sends the request is used, so that request
 * sees them.
 */
package com.zalleren.www.ajav20190703;

import android.content.DialogInterface;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.zalleren.www.ajav20190703.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @Rule
    public Driver driver = new Driver();

    private noti_list openList(home home) {
        click(home, R.id.selp_check);
        noti_list list = next(home, noti_list.class);
        // Counting or tapping rows before an adapter exists would fail, so this waits until the
        // list view has one.
        waitFor(() -> ((ListView) list.findViewById(R.id.suvey_list_layout)).getAdapter() != null);
        return list;
    }

    private ListView rows(noti_list list) {
        return list.findViewById(R.id.suvey_list_layout);
    }

    @Test
    public void readingAnOpenNoticeMarksItRead() {
        home home = loginHome();
        noti_list list = openList(home);
        // Three notices are listed at first; the expired-notice test adds a fourth record before
        // opening the list.
        assertEquals(3, rows(list).getAdapter().getCount());
        tapRow(rows(list), 0);
        noti_list_detail_view detail = next(list, noti_list_detail_view.class);
        assertEquals("방문 일정 안내", text(detail, R.id.view_notiTitle));
        assertEquals("박총괄 / U004", text(detail, R.id.view_notiRegUserName));
        // An empty read date marks an unread notice; the re-read below expects it filled in after
        // the read is saved.
        assertEquals("", text(detail, R.id.view_notireaddate));

        click(detail, R.id.read);
        // The first press confirms the read and the second dismisses the saved message, after
        // which the detail must finish.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "저장하였습니다.".equals(dialogMessage()));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(detail::isFinishing);

        // A new list is taken from the finished detail and waited on again, since its rows come
        // from a fresh request.
        noti_list again = next(detail, noti_list.class);
        waitFor(() -> rows(again).getAdapter() != null);
        tapRow(rows(again), 0);
        noti_list_detail_view reread = next(again, noti_list_detail_view.class);
        assertFalse(text(reread, R.id.view_notireaddate).isEmpty());
        click(reread, R.id.read);
        assertEquals("이미 읽음확인 했습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorsOnTheListAndTheReadAreReported() {
        home home = loginHome();
        noti_list list = openList(home);
        tapRow(rows(list), 0);
        noti_list_detail_view detail = next(list, noti_list_detail_view.class);
        // Adding the path makes the server fail that request: the save-failed message appears and
        // the detail stays open.
        driver.server.failing.add("/notiReadMobile.do");
        click(detail, R.id.read);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> SAVE_FAILED.equals(dialogMessage()));
        assertFalse(detail.isFinishing());

        // With the list request failing, a bad-reply toast is shown and the list view never gets
        // an adapter.
        driver.server.failing.add("/selectNotiMobile.do");
        click(home, R.id.selp_check);
        noti_list failed = next(home, noti_list.class);
        toast(BAD_REPLY);
        assertNull(rows(failed).getAdapter());
    }

    @Test
    public void expiredNoticesDoNotOpen() {
        JsonObject endedToday = driver.server.records("notices").get(0).getAsJsonObject().deepCopy();
        endedToday.addProperty("notiKey", "N4");
        // The copy's end time is 60000 ms, one minute, before now, formatted to the minute, so it
        // has already passed when the list loads.
        endedToday.addProperty("notiExpiredate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 60000)));
        driver.server.records("notices").add(endedToday);
        noti_list list = openList(loginHome());
        // Rows 2 and 3 are both expired, row 3 being the copy added above; toasts are reset per
        // row so each assert sees that tap's message, and no detail screen may start.
        for (int row : new int[]{2, 3}) {
            ShadowToast.reset();
            tapRow(rows(list), row);
            assertEquals("기한이 만료된 공지사항입니다..", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(list).getNextStartedActivity());
        }
    }
}
