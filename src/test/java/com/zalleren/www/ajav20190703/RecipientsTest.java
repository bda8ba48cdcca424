/*
 * Drives the care recipient list and detail screens: the detail fields, calls made from the detail
 * and their saved records, a recipient without a number, the four access point screens that store
 * a Wi-Fi reading on the recipient, failures of those saves, and the map button. The Wi-Fi tests
 * set the shadow WifiManager's scan results, then search starts the screen's search, broadcasts a
 * results-available intent and steps the main looper until the first table row names the expected
 * strongest network. Stored values are read back from the Driver's server records, "cares" through
 * care() and "calls" by index.
 */
package com.zalleren.www.ajav20190703;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zalleren.www.ajav20190703.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecipientsTest {
    @Rule
    public Driver driver = new Driver();

    /** From home to the detail of the recipient in the row. */
    private static JsonObject care(Driver driver, String key) {
        // Scans the "cares" records in order and returns the first whose careInfoKey equals key,
        // or null when none does; callers dereference the result directly, so an unknown key ends
        // the test with a NullPointerException.
        for (int i = 0; i < driver.server.records("cares").size(); i++) {
            JsonObject care = driver.server.records("cares").get(i).getAsJsonObject();
            if (care.get("careInfoKey").getAsString().equals(key)) return care;
        }
        return null;
    }

    @Test
    public void listAndDetailShowTheRecipient() {
        home home = loginHome();
        click(home, R.id.device_on_map);
        cust_list list = next(home, cust_list.class);
        ListView rows = list.findViewById(R.id.suvey_list_layout);
        tapRow(rows, 0);
        // Two recipients are listed; the other tests open row 0 and row 1 through openDetail, row
        // 1 being recipient K002.
        assertEquals(2, rows.getAdapter().getCount());
        cust_list_detail_view detail = next(list, cust_list_detail_view.class);
        assertEquals("박순자", text(detail, R.id.cld_layout_name));
        assertEquals("19400312", text(detail, R.id.cld_layout_birth));
        assertEquals("C-0001", text(detail, R.id.cld_layout_manage_no));
        assertEquals("02-700-0001", text(detail, R.id.cld_layout_tel));
        // The first two buttons show the view label and the last two the add label; after a visit
        // reading is saved, the reopened detail shows the visit button with the view label.
        assertEquals("집안 비콘 정보보기", text(detail, R.id.button_indoor_beacon));
        assertEquals("집 근처 비콘 정보보기", text(detail, R.id.button_outdoor_beacon));
        assertEquals("어르신 비콘정보 추가", text(detail, R.id.button_custphone_beacon));
        assertEquals("어르신 방문지 비콘정보 추가", text(detail, R.id.button_visit_beacon));
    }

    @Test
    public void phoneCareFromTheDetailCallsAndSaves() {
        cust_list_detail_view detail = openDetail(0);
        click(detail, R.id.cell_call);
        phone_manual_input entry = next(detail, phone_manual_input.class);
        // Saving before any call is made is refused with a toast; callThenSave then places the
        // call through the given button and returns the stored record.
        click(entry, R.id.buttonS);
        assertEquals("앱상단에 있는 전화걸기로 통화후 저장하시기 바랍니다", ShadowToast.getTextOfLatestToast());
        JsonObject stored = driver.callThenSave(entry, R.id.button_get_care_p, "010-7000-0001");
        assertEquals("K001", stored.get("careInfoKey").getAsString());
        // phoneAuto is "T" for this call, while the manual entry test with the auto switch off
        // stores "F".
        assertEquals("T", stored.get("phoneAuto").getAsString());
        assertEquals("010-7000-0001", stored.get("callNumber").getAsString());
    }

    @Test
    public void manualPhoneCareRefusesAnEmptyNumberAndSendsTheTypedOneWithThePickedTimes() {
        cust_list_detail_view detail = openDetail(0);
        click(detail, R.id.home_call);
        phone_manual_input entry = next(detail, phone_manual_input.class);
        click(entry, R.id.button_get_care_p);
        ((Switch) entry.findViewById(R.id.toggleButton_auto_p)).setChecked(false);
        click(entry, R.id.buttonS);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("전화번호를 입력하여야 합니다.", ShadowToast.getTextOfLatestToast());
        type(entry, R.id.editText2, "010-9999-0000");
        letTheClockTick();
        entry.caltime = false;
        letTheClockTick();
        pickTimesAndTryInvertedOnes(entry, R.id.button_get_start_time_p, R.id.button_get_end_time_p);
        // The end button starts from the present time, so the end is picked again after the refusal.
        pickTime(entry, R.id.button_get_end_time_p, 0, 30);
        // The first save attempt hits a failing path and the second goes through; the stored call
        // is then read from index 1 of the calls records.
        driver.saveFailingThenForReal(entry, "/insertPhoneCallMobile.do");
        JsonObject stored = driver.server.records("calls").get(1).getAsJsonObject();
        assertEquals("F", stored.get("phoneAuto").getAsString());
        assertEquals("010-9999-0000", stored.get("callNumber").getAsString());
        // Stored times are the current date plus HH:mm, so the start picked as 00:20 and the end
        // re-picked as 00:30 read as today's date followed by " 00:20" and " 00:30".
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today + " 00:20", stored.get("startTime").getAsString());
        assertEquals(today + " 00:30", stored.get("endTime").getAsString());
    }

    @Test
    public void aMissingNumberGetsItsAlert() {
        cust_list_detail_view detail = openDetail(1);
        click(detail, R.id.cell_call);
        // Row 1 has no number: an alert is shown and no call activity is started.
        assertEquals("등록된 전화번호가 없습니다.", dialogMessage());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Starts the search and lets the phone deliver scan results until the table shows them. The
     * screens rescan on every delivery, so the main looper is run a task at a time.
     */
    private static void search(Activity screen, String strongest) {
        // The setting button starts the search; the broadcast with EXTRA_RESULTS_UPDATED set to
        // true tells the screen a completed scan's results are ready.
        screen.findViewById(R.id.setting_button).performClick();
        screen.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        // Runs at most 20 tasks and stops as soon as the first row shows the strongest name, so
        // the rescans the screen posts cannot loop forever; a timeout shows up as a failed assert
        // below.
        for (int i = 0; i < 20 && !text(screen, R.id.ssid_value_ic1).equals(strongest); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(strongest, text(screen, R.id.ssid_value_ic1));
    }

    /** Scans on the screen, picks the strongest access point and waits for the saved dialog. */
    private static void scanAndChooseStrongest(Activity screen) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scan = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // Levels are -30 - 10 * i, so AP1 is -40 down to AP5 at -80; BEST at -35 beats them
            // all, putting it first and, as asserted, AP4 in the fifth row.
            scan.add(accessPoint("AP" + i, "00:00:00:00:00:0" + i, -30 - 10 * i));
        }
        scan.add(accessPoint("BEST", "00:00:00:00:00:99", -35));
        shadowOf(wifi).setScanResults(scan);
        search(screen, "BEST");
        assertEquals("AP4", text(screen, R.id.ssid_value_ic5));
        // Clearing dialogs makes the wait below read the dialog from this choice, not one left
        // from an earlier screen.
        ShadowDialog.reset();
        click(screen, R.id.sel_button1);
        waitFor(() -> "저장하였습니다.".equals(dialogMessage()));
        assertEquals("BEST", text(screen, R.id.saved_ssid_value));
    }

    /** Each access point screen: the detail's button that opens it, its class, the field it saves. */
    private static final Object[][] SCREENS = {
            {R.id.button_indoor_beacon, find_beam.class, "beacon"},
            {R.id.button_outdoor_beacon, find_beam_outdoor.class, "beaconOut"},
            {R.id.button_custphone_beacon, find_beam_CustPhone.class, "beaconCustPhone"},
            {R.id.button_visit_beacon, find_beam_Visit.class, "beaconVisit"}};

    @SuppressWarnings("unchecked")
    private static Activity openFinder(cust_list_detail_view detail, Object[] screen) {
        // Index 0 of a SCREENS row is the detail's button id and index 1 the screen class; the
        // unchecked cast lets next return that screen typed as Activity.
        click(detail, (Integer) screen[0]);
        return next(detail, (Class<Activity>) screen[1]);
    }

    @Test
    public void eachAccessPointScreenSavesUnderItsOwnFields() {
        cust_list_detail_view detail = openDetail(1);
        // Each screen stores the chosen MAC under its own field and the SSID under that field plus
        // "Ssid", e.g. beaconOut and beaconOutSsid, all on recipient K002.
        for (Object[] screen : SCREENS) {
            Activity finder = openFinder(detail, screen);
            scanAndChooseStrongest(finder);
            JsonObject care = care(driver, "K002");
            assertEquals("00:00:00:00:00:99", care.get((String) screen[2]).getAsString());
            assertEquals("BEST", care.get(screen[2] + "Ssid").getAsString());
        }
        // A freshly opened detail reflects the saves: the visit button's label changes and the
        // outdoor screen shows the saved MAC.
        cust_list_detail_view reopened = openDetail(1);
        assertEquals("집안 비콘 정보보기", text(reopened, R.id.button_indoor_beacon));
        assertEquals("어르신 방문지 비콘 정보보기", text(reopened, R.id.button_visit_beacon));
        click(reopened, R.id.button_outdoor_beacon);
        find_beam_outdoor outdoor = next(reopened, find_beam_outdoor.class);
        assertEquals("00:00:00:00:00:99", text(outdoor, R.id.saved_macaddr_value));
    }

    @Test
    public void eachRoundShowsItsOwnReadingsOnceAndOnlyTheRowsItHas() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scan = new ArrayList<>();
        // Sorted by signal the three readings are BEST at -35, AP1 at -45 and AP2 at -60, so rows
        // 2 and 3 hold AP1 and AP2 and the fourth row is hidden.
        scan.add(accessPoint("AP1", "00:00:00:00:00:01", -45));
        scan.add(accessPoint("BEST", "00:00:00:00:00:99", -35));
        scan.add(accessPoint("AP2", "00:00:00:00:00:02", -60));
        shadowOf(wifi).setScanResults(scan);
        cust_list_detail_view detail = openDetail(1);
        for (Object[] screen : SCREENS) {
            Activity finder = openFinder(detail, screen);
            search(finder, "BEST");
            // A second results broadcast after the table is filled; the looper runs until idle, at
            // most 10 tasks, and the rows must still show each reading in its own place.
            finder.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
            for (int i = 0; i < 10 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertEquals("AP1", text(finder, R.id.ssid_value_ic2));
            assertEquals("AP2", text(finder, R.id.ssid_value_ic3));
            assertEquals(View.GONE, ((View) finder.findViewById(R.id.sel_button4).getParent()).getVisibility());
            ShadowDialog.reset();
            // Choosing the third row stores AP2's MAC rather than the strongest network's.
            click(finder, R.id.sel_button3);
            waitFor(() -> "저장하였습니다.".equals(dialogMessage()));
            assertEquals("00:00:00:00:00:02", care(driver, "K002").get((String) screen[2]).getAsString());
        }
    }

    /** Five access points, AP1 the strongest: the screen searches, AP1 is chosen and its save fails. */
    private static void chooseTheStrongestOfFiveAndSeeTheSaveFail(Activity finder) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scan = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // -40 - i gives AP1 -41 down to AP5 -45, so AP1 leads the table and the first row's
            // button picks it.
            scan.add(accessPoint("AP" + i, "00:00:00:00:00:0" + i, -40 - i));
        }
        shadowOf(wifi).setScanResults(scan);
        search(finder, "AP1");
        ShadowDialog.reset();
        click(finder, R.id.sel_button1);
        waitFor(() -> SAVE_FAILED.equals(dialogMessage()));
    }

    @Test
    public void aSaveTheServerFailsIsReportedOnEachScreen() {
        // With the care update path failing, every one of the four screens must show the
        // save-failed dialog.
        driver.server.failing.add("/updateCareInfo.do");
        cust_list_detail_view detail = openDetail(1);
        for (Object[] screen : SCREENS) {
            chooseTheStrongestOfFiveAndSeeTheSaveFail(openFinder(detail, screen));
        }
    }

    @Test
    public void serverRefusesAnUnknownRecipient() {
        loginHome();
        // The finder is opened directly with a key no care record has, and its save ends with the
        // same failure dialog as a server error.
        chooseTheStrongestOfFiveAndSeeTheSaveFail(open(find_beam.class, new Intent().putExtra("care_info_key", "K999")));
    }

    @Test
    public void mapButtonOpensTheRightMapScreen() {
        // Row 0 has coordinates, so the map button opens tmap_view with key, name, latitude and
        // longitude extras; row 1 opens tmap and only its key is checked.
        cust_list_detail_view withHome = openDetail(0);
        click(withHome, R.id.button_map);
        Intent intent = shadowOf(withHome).getNextStartedActivity();
        assertEquals(tmap_view.class.getName(), intent.getComponent().getClassName());
        assertEquals("K001", intent.getStringExtra("care_info_key"));
        assertEquals("박순자", intent.getStringExtra("care_name"));
        assertEquals("37.5729", intent.getStringExtra("addrLat"));
        assertEquals("126.9794", intent.getStringExtra("addrLon"));
        cust_list_detail_view without = openDetail(1);
        click(without, R.id.button_map);
        intent = shadowOf(without).getNextStartedActivity();
        assertEquals(tmap.class.getName(), intent.getComponent().getClassName());
        assertEquals("K002", intent.getStringExtra("care_info_key"));
    }
}
