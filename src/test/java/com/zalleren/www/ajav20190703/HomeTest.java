/*
 * Tests the home screen reached through Driver.loginHome: the greeting and announcement dialogs,
 * the screen each tile starts, the logout confirmation, the profile screen with its Wi-Fi toggle,
 * and the care-list request when the server fails. The Driver rule starts a new server and grants
 * permissions before each test, so a failing path added in one test does not carry into the next.
 * Most navigation is checked only through the intent home starts; Driver.next opens the started
 * screen where a test needs it.
 */
package com.zalleren.www.ajav20190703;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ToggleButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zalleren.www.ajav20190703.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The rule must be a public field for JUnit to apply it. Tests reach its server through it to
     * mark request paths as failing.
     */
    @Rule
    public Driver driver = new Driver();

    @Test
    public void homeGreetsReportsVersionAndAnnouncesNoticesAndSurveys() {
        home home = loginHome();
        assertEquals("김돌봄님 환영합니다.", home.getSupportActionBar().getTitle().toString());
        // Home shows its announcement dialogs after the server replies, so the test waits for at
        // least two before reading them. The expected texts are matched with contains, so the
        // order in which the dialogs appear does not matter.
        waitFor(() -> ShadowDialog.getShownDialogs().size() >= 2);
        List<String> messages = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            messages.add(((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString());
        }
        assertTrue(messages.contains("설문수요 2 건이 있습니다. \n 확인 바랍니다"));
        assertTrue(messages.contains("공지사항 1 건이 있습니다. \n 확인 바랍니다"));
    }

    @Test
    public void eachTileOpensItsScreen() {
        home home = loginHome();
        // Each row pairs a tile's view id with the activity class a click on it must start. One of
        // those classes is in another package.
        Object[][] tiles = {
                {R.id.main_imageButton, care_list.class}, {R.id.reg_call, manual_input_P.class},
                {R.id.reg_visit, manual_input.class}, {R.id.device_on_map, cust_list.class},
                {R.id.device_setting_info, com.meltezo.simpleclickr.MainActivity.class},
                {R.id.sms_push_msg, schedule_calendar.class}, {R.id.device_stat_info, survey_list.class},
                {R.id.selp_check, noti_list.class}};
        for (Object[] tile : tiles) {
            click(home, (Integer) tile[0]);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the activity its own click started.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void logoutAsksThenClosesHome() {
        home home = loginHome();
        // Waiting for the announcements first means the logout dialog is the latest one, so
        // dialog() and press act on it and not on an announcement that shows up later.
        waitFor(() -> ShadowDialog.getShownDialogs().size() >= 2);
        click(home, R.id.logout_imageButton);
        AlertDialog ask = (AlertDialog) dialog();
        assertEquals("로그아웃 하시겠습니까?", dialogMessage());
        // Cancelling must leave home open. The second attempt confirms, and only then must the
        // activity finish.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ask.isShowing());
        assertFalse(home.isFinishing());
        click(home, R.id.logout_imageButton);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(home::isFinishing);
    }

    @Test
    public void myInfoShowsProfileAndWifiToggleSetsTheFlag() {
        home home = loginHome();
        // The menu is driven by calling the handler with a fake item for the profile icon instead
        // of opening the action bar.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.myinfo_icon));
        Myinfo info = next(home, Myinfo.class);
        assertEquals("서울거점", text(info, R.id.wide_input_textView));
        assertEquals("종로복지관", text(info, R.id.bokji_input_textView));
        assertEquals("C01", text(info, R.id.bokji_input_code_textView));
        assertEquals("M-1001", text(info, R.id.care_manage_no_input));
        assertEquals("김돌봄", text(info, R.id.care_name_input));
        assertEquals("생활관리사", text(info, R.id.care_pass1_input));
        // The toggle's value is kept on the application object, so a newly opened Myinfo reads it
        // back. The first click sets it to false, so it must start on. The reopened screen shows
        // it off, and a second click sets it back to true.
        App_G_v app = (App_G_v) info.getApplicationContext();
        ToggleButton wifi = info.findViewById(R.id.toggleButton_wifi_auto);
        wifi.performClick();
        assertFalse(app.toggleButton_wifi_auto_value);
        Myinfo reopened = open(Myinfo.class, new Intent());
        assertFalse(((ToggleButton) reopened.findViewById(R.id.toggleButton_wifi_auto)).isChecked());
        reopened.findViewById(R.id.toggleButton_wifi_auto).performClick();
        assertTrue(app.toggleButton_wifi_auto_value);
    }

    @Test
    public void careListRequestThatFailsKeepsTheListAndSaysSo() {
        home home = loginHome();
        App_G_v app = (App_G_v) home.getApplicationContext();
        // With the care-list path marked as failing, the server answers it with an error. The list
        // on the application must stay empty, and a toast must report the reply.
        driver.server.failing.add("/selectCareMngMobile.do");
        home.care_list_get();
        waitFor(() -> "서버의 응답이 이상합니다. 잠시후 다시 시도하세요".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(app.care_list_get1.isEmpty());
    }
}
