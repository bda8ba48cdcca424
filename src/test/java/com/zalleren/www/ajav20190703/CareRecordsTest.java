/*
 * Drives the care-record screens end to end under Robolectric, against the fake server held by the
 * Driver rule. Most tests seed records, log in, move from screen to screen with clicks and next,
 * and then assert on list rows, text fields, toasts and the JSON the server stored. Failure paths
 * are tested by adding a server path to driver.server.failing and expecting the BAD_REPLY toast.
 * The expected dates come from the clock, so every assertion is relative to the day the tests run.
 */
package com.zalleren.www.ajav20190703;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.zalleren.www.ajav20190703.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CareRecordsTest {
    /**
     * JUnit builds a new test instance for every test method, so each test starts with its own
     * Driver and its own server records.
     */
    @Rule
    public Driver driver = new Driver();

    /**
     * Both formats are computed once when the class loads. The compact form matches the stored
     * visitDate and callDate fields, and the dashed form prefixes the stored start and end times.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());
    private static final String TODAY_DASHED = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** A visit and a call of kim's for 박순자 (K001) today, as the entry screens store them. */
    private void recordToday() {
        // This JSON has the same shape the visit entry screen saves, so the list and detail
        // screens read it like a real record.
        JsonObject visit = new JsonObject();
        visit.addProperty("visitId", "V9");
        visit.addProperty("userCode", "U001");
        visit.addProperty("careInfoKey", "K001");
        visit.addProperty("etc", "말벗");
        visit.addProperty("visitDate", TODAY);
        visit.addProperty("startTime", TODAY_DASHED + " 00:10");
        // A start of 00:10 and an end of 01:40 give the 1 hour 30 minute gap that the first test
        // waits for in the visit view.
        visit.addProperty("endTime", TODAY_DASHED + " 01:40");
        // visitAuto T selects the automatic heading in the visit detail view; a later test removes
        // this key and expects the manual heading instead.
        visit.addProperty("visitAuto", "T");
        visit.addProperty("visitStr", "HOME_AP");
        driver.server.records("visits").add(visit);
        JsonObject call = new JsonObject();
        call.addProperty("phoneCallId", "P9");
        call.addProperty("userCode", "U001");
        call.addProperty("careInfoKey", "K001");
        call.addProperty("callNumber", "010-7000-0001");
        // phoneAuto F is what makes the call detail view show its manual heading.
        call.addProperty("phoneAuto", "F");
        call.addProperty("etc", "안부");
        call.addProperty("callDate", TODAY);
        call.addProperty("startTime", TODAY_DASHED + " 00:20");
        call.addProperty("endTime", TODAY_DASHED + " 00:25");
        // The call from 00:20 to 00:25 falls on the same day as the visit, so the day's schedule
        // list holds two rows.
        driver.server.records("calls").add(call);
    }

    private static ListView list(android.app.Activity screen, int id) {
        ListView list = screen.findViewById(id);
        // The screens set their adapter only once the server reply has been handled, so reading
        // the list any earlier would find no adapter.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static String rowText(ListView list, int position, int id) {
        // The row is built straight from the adapter with no recycled view, so a row can be read
        // even if it is not laid out on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void monthlySummaryAndARecipientsVisitsAndCalls() {
        recordToday();
        home home = loginHome();
        click(home, R.id.main_imageButton);
        care_list summary = next(home, care_list.class);
        // The month label uses the year-month pattern with Korean unit characters, so it is built
        // with that same pattern here.
        assertEquals(new SimpleDateFormat("yyyy년MM월").format(new Date()), text(summary, R.id.currmonth));
        ListView rows = list(summary, R.id.careact_list_layout);
        // The seeded recipient is read at position 1 of the three entries.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("박순자", rowText(rows, 1, R.id.viewholder_care_Name));
        // For the current month, which holds the one seeded visit and the one seeded call, both
        // columns read 1. The next test shows the same code column reading 0 for the previous
        // month.
        assertEquals("1", rowText(rows, 1, R.id.viewholder_care_Code));
        assertEquals("1", rowText(rows, 1, R.id.viewholder_care_Cell_number));

        tapRow(rows, 1);
        care_visit_list_detail visits = next(summary, care_visit_list_detail.class);
        ListView visitRows = list(visits, R.id.visit_detail_list);
        assertEquals(1, visitRows.getAdapter().getCount());
        tapRow(visitRows, 0);
        care_visit_list_detail_view visit = next(visits, care_visit_list_detail_view.class);
        // The detail is filled once the reply arrives, so the test waits for the computed gap
        // rather than asserting at once.
        waitFor(() -> text(visit, R.id.gap_time).equals("01시30분00초"));
        assertEquals("방문 기록정보(자동입력)", text(visit, R.id.textView9));
        assertEquals(TODAY_DASHED + " 00:10", text(visit, R.id.start_timem_input));
        assertEquals("말벗", text(visit, R.id.etc_value));

        // The phone button jumps from the visit list to the call list, and the visit button at the
        // end jumps back, so both directions are covered.
        click(visits, R.id.phone_button);
        care_phonecall_list_detail calls = next(visits, care_phonecall_list_detail.class);
        ListView callRows = list(calls, R.id.phone_call_detail_list);
        tapRow(callRows, 0);
        care_phonecall_list_detail_view call = next(calls, care_phonecall_list_detail_view.class);
        waitFor(() -> text(call, R.id.input_title_p).equals("전화 기록정보(수동입력)"));
        assertEquals("010-7000-0001", text(call, R.id.careInfoKey_value_tel_p));
        assertEquals("안부", text(call, R.id.etc_value_p));
        click(calls, R.id.visit_button);
        next(calls, care_visit_list_detail.class);
    }

    @Test
    public void summaryMovesMonthsAndShowsTheNoneRowWhenEmpty() {
        recordToday();
        home home = loginHome();
        click(home, R.id.main_imageButton);
        care_list summary = next(home, care_list.class);
        ListView rows = list(summary, R.id.careact_list_layout);
        Calendar month = Calendar.getInstance();
        // Only the year and month are formatted, so Calendar's clamping of a day past the end of
        // the shorter month cannot change the expected label.
        month.add(Calendar.MONTH, -1);
        click(summary, R.id.premomth);
        assertEquals(new SimpleDateFormat("yyyy년MM월").format(month.getTime()), text(summary, R.id.currmonth));
        // The previous month holds no seeded visit, so its code column drops to 0. The test waits
        // because the list reloads after the click.
        waitFor(() -> rows.getAdapter().getCount() == 3 && rowText(rows, 1, R.id.viewholder_care_Code).equals("0"));
        click(summary, R.id.nxtmomth);
        waitFor(() -> rows.getAdapter().getCount() == 3 && rowText(rows, 1, R.id.viewholder_care_Code).equals("1"));

        // Removing the first two cares records leaves the next month without data. Each removal
        // takes index 0, so the second call takes what was index 1.
        JsonObject first = driver.server.records("cares").remove(0).getAsJsonObject();
        JsonObject second = driver.server.records("cares").remove(0).getAsJsonObject();
        click(summary, R.id.nxtmomth);
        // An empty month shows exactly one footer, the none row, while the adapter still counts
        // two entries.
        waitFor(() -> rows.getFooterViewsCount() == 1);
        assertEquals(2, rows.getAdapter().getCount());
        click(summary, R.id.nxtmomth);
        // The wait needs both the label for two months on and a refilled adapter, because the
        // label can change before the reply lands.
        waitFor(() -> text(summary, R.id.currmonth).equals(new SimpleDateFormat("yyyy년MM월").format(twoMonthsOn())) && rows.getAdapter().getCount() >= 2);
        assertEquals(1, rows.getFooterViewsCount());
        // The removed records go back at the end of the list, in their original order relative to
        // each other.
        driver.server.records("cares").add(first);
        driver.server.records("cares").add(second);

        // Two steps back return to the current month, where the footer must be gone and the three
        // entries must come back.
        click(summary, R.id.premomth);
        click(summary, R.id.premomth);
        waitFor(() -> rows.getAdapter().getCount() >= 3);
        // Idling the main looper for 500 ms runs any posts still pending from the fast month
        // changes before the footer is counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        waitFor(() -> true);
        assertEquals(0, rows.getFooterViewsCount());
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("1", rowText(rows, 1, R.id.viewholder_care_Code));

        // Once the summary path fails, a further month change must end in the BAD_REPLY toast
        // rather than a silent empty list.
        driver.server.failing.add("/selectManagerByCareSumListMobile.do");
        click(summary, R.id.premomth);
        toast(BAD_REPLY);
    }

    private static Date twoMonthsOn() {
        Calendar month = Calendar.getInstance();
        // Pinning the day to the first leaves only the year and month in play, and those are all
        // the label shows.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 2);
        return month.getTime();
    }

    @Test
    public void theDetailScreensReportAnEmptyRecordAMissingAutoMarkAndFailedReplies() {
        recordToday();
        home home = loginHome();
        click(home, R.id.main_imageButton);
        care_list summary = next(home, care_list.class);
        tapRow(list(summary, R.id.careact_list_layout), 1);
        // The started intents are captured instead of followed with next, so each screen can be
        // reopened later with the same extras after the server data has changed.
        Intent visitsIntent = shadowOf(summary).getNextStartedActivity();
        care_visit_list_detail visits = open(care_visit_list_detail.class, visitsIntent);
        tapRow(list(visits, R.id.visit_detail_list), 0);
        Intent visitIntent = shadowOf(visits).getNextStartedActivity();
        click(visits, R.id.phone_button);
        Intent callsIntent = shadowOf(visits).getNextStartedActivity();
        care_phonecall_list_detail calls = open(care_phonecall_list_detail.class, callsIntent);
        tapRow(list(calls, R.id.phone_call_detail_list), 0);
        Intent callIntent = shadowOf(calls).getNextStartedActivity();

        // Index 1 is the visit that recordToday added; dropping its visitAuto key must switch the
        // heading to the manual one.
        driver.server.records("visits").get(1).getAsJsonObject().remove("visitAuto");
        care_visit_list_detail_view visit = open(care_visit_list_detail_view.class, visitIntent);
        waitFor(() -> text(visit, R.id.textView9).equals("방문 기록정보(수동입력)"));
        // Once today's call is removed, the call detail finds nothing and shows the no-records
        // toast.
        driver.server.records("calls").remove(1);
        open(care_phonecall_list_detail_view.class, callIntent);
        toast("조회된 자료가 없습니다.");

        // All four detail endpoints fail together, so each reopen below must show its own
        // BAD_REPLY toast.
        for (String path : new String[]{"/selectCareVisitListMobile.do", "/selectCareCallListMobile.do", "/selectCareVisitDetailMobile.do", "/selectCareCallMobile.do"}) {
            driver.server.failing.add(path);
        }
        open(care_visit_list_detail.class, visitsIntent);
        toast(BAD_REPLY);
        open(care_phonecall_list_detail.class, callsIntent);
        toast(BAD_REPLY);
        open(care_visit_list_detail_view.class, visitIntent);
        toast(BAD_REPLY);
        open(care_phonecall_list_detail_view.class, callIntent);
        toast(BAD_REPLY);
    }

    @Test
    public void bothListsOfTheCareDetailShowTheirNoneRowAndTheTabsSwitch() {
        // The extras name a recipient and a date range directly, with no login or navigation. The
        // test expects that recipient to have no visits or calls in the range.
        Intent intent = new Intent().putExtra("care_name", "최영수").putExtra("care_careInfoKey", "K002")
                .putExtra("start_date", "20190101").putExtra("end_date", "20991231");
        care_list_detail detail = open(care_list_detail.class, intent);
        ListView calls = list(detail, R.id.phone_call_detail_list), visits = list(detail, R.id.visit_detail_list);
        // After 100 ms of main looper time, both lists have drawn their footer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(1, calls.getFooterViewsCount());
        assertEquals(1, visits.getFooterViewsCount());
        // The single child is the footer itself, attached to this list, which shows the none row
        // is all that is laid out.
        assertTrue(visits.getChildCount() == 1 && visits.getChildAt(0).getParent() == visits);
        assertTrue(calls.getChildCount() == 1 && calls.getChildAt(0).getParent() == calls);

        click(detail, R.id.visit_button);
        // Pressing visit and then phone leaves the call list visible and the visit list gone, so
        // the last tab pressed decides which list shows.
        click(detail, R.id.phone_button);
        assertEquals(View.VISIBLE, calls.getVisibility());
        assertEquals(View.GONE, visits.getVisibility());

        driver.server.failing.add("/selectCareCallListMobile.do");
        open(care_list_detail.class, intent);
        toast(BAD_REPLY);
    }

    /** Picks 박순자 in the recipient picker that the screen opened. */
    private static void pickFirstRecipient(android.app.Activity screen) {
        // The picker is started for a result; returnResult hands its result back to the screen
        // that opened it, which then fills in the recipient.
        get_care_dateset picker = next(screen, get_care_dateset.class);
        tapRow(list(picker, R.id.get_gija_view_layout), 0);
        returnResult(screen, picker);
    }

    @Test
    public void autoVisitTakesTheStrongestAccessPointAndThePosition() {
        home home = loginHome();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scan = new ArrayList<>();
        // Levels of -80, -40 and -60 dBm make HOME_AP the strongest, as -40 is the largest; it
        // sits in the middle so list order cannot decide the pick.
        scan.add(accessPoint("NEIGHBOUR", "00:aa:00:00:00:01", -80));
        scan.add(accessPoint("HOME_AP", "00:11:22:33:44:01", -40));
        scan.add(accessPoint("CAFE", "00:aa:00:00:00:02", -60));
        shadowOf(wifi).setScanResults(scan);
        click(home, R.id.reg_visit);
        manual_input entry = next(home, manual_input.class);
        click(entry, R.id.button_get_care);
        pickFirstRecipient(entry);
        assertEquals("박순자", text(entry, R.id.careInfoKey_value));
        // Sending the scan-finished broadcast makes the screen's receiver read the scan results
        // set above.
        entry.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // The field shows the chosen network as SSID followed by its BSSID in square brackets.
        waitFor(() -> text(entry, R.id.textView8).contains("HOME_AP[00:11:22:33:44:01]"));

        locate(37.5729, 126.9794);
        waitFor(() -> text(entry, R.id.addlat).equals("37.5729"));

        type(entry, R.id.etc_value, "식사 확인");
        click(entry, R.id.buttonS);
        // Save first asks for confirmation; only the positive button sends the record, and the
        // wait then looks for the success message.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "저장하였습니다.".equals(dialogMessage()));
        // The record at index 1 is read as the one this save added, so exactly one visit must
        // already be stored.
        JsonObject stored = driver.server.records("visits").get(1).getAsJsonObject();
        assertEquals("K001", stored.get("careInfoKey").getAsString());
        assertEquals("T", stored.get("visitAuto").getAsString());
        // The BSSID saved is the one from the strongest access point, not from the first or the
        // last scan entry.
        assertEquals("00:11:22:33:44:01", stored.get("visitBBssid").getAsString());
        assertEquals("37.5729", stored.get("visitLat").getAsString());
        assertEquals(TODAY, stored.get("visitDate").getAsString());
        assertEquals("식사 확인", stored.get("etc").getAsString());
        // Pressing positive on the success dialog closes the entry screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void manualVisitSendsTheTypedTextAndNeedsARecipient() {
        home home = loginHome();
        click(home, R.id.reg_visit);
        manual_input entry = next(home, manual_input.class);
        // Saving with no recipient chosen is refused with a toast before any request is made.
        click(entry, R.id.buttonS);
        assertEquals("어르신을 선택하여야 합니다.", ShadowToast.getTextOfLatestToast());

        ((Switch) entry.findViewById(R.id.toggleButton_wifi_auto2)).setChecked(false);
        click(entry, R.id.button_get_care);
        pickFirstRecipient(entry);
        type(entry, R.id.verification_wifi_edit, "대문 앞 확인");
        click(entry, R.id.buttonS);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "저장하였습니다.".equals(dialogMessage()));
        JsonObject stored = driver.server.records("visits").get(1).getAsJsonObject();
        assertEquals("F", stored.get("visitAuto").getAsString());
        // With the automatic switch off, the typed text is saved as visitStr with visitAuto F, and
        // neither a BSSID nor a latitude is sent.
        assertEquals("대문 앞 확인", stored.get("visitStr").getAsString());
        assertFalse(stored.has("visitBBssid"));
        assertFalse(stored.has("visitLat"));
    }

    @Test
    public void phoneCareCallsTheNumberAndSavesTheCall() {
        home home = loginHome();
        click(home, R.id.reg_call);
        manual_input_P entry = next(home, manual_input_P.class);
        click(entry, R.id.button_get_care);
        pickFirstRecipient(entry);
        assertEquals("02-700-0001", text(entry, R.id.num_homecall));
        assertEquals("010-7000-0001", text(entry, R.id.num_cellcall));
        // Save is refused until a call has been made from the screen, and the toast says so.
        click(entry, R.id.buttonS);
        assertEquals("앱상단에 있는 전화걸기로 통화후 저장하시기 바랍니다.", ShadowToast.getTextOfLatestToast());

        // callThenSave calls the cell number and then saves; the stored record must carry the
        // number that was actually dialled.
        JsonObject stored = driver.callThenSave(entry, R.id.btn_cellcall, "010-7000-0001");
        assertEquals("K001", stored.get("careInfoKey").getAsString());
        assertEquals("010-7000-0001", stored.get("callNumber").getAsString());
        assertEquals(TODAY, stored.get("callDate").getAsString());
    }

    @Test
    public void visitAndPhoneCareKeepTheirTimesInOrderAndSaveTheNumberCalled() {
        home home = loginHome();
        click(home, R.id.reg_visit);
        manual_input visit = next(home, manual_input.class);
        ((Switch) visit.findViewById(R.id.toggleButton_wifi_auto2)).setChecked(false);
        click(visit, R.id.button_get_care);
        pickFirstRecipient(visit);
        letTheClockTick();
        // The screen's caltime flag is cleared between two clock ticks, before the start and end
        // times are picked by hand.
        visit.caltime = false;
        letTheClockTick();
        pickTimesAndTryInvertedOnes(visit, R.id.button_get_start_time, R.id.button_get_end_time);
        // The first save hits a failing insert path and the second goes through, so the stored
        // times show whether a failed save keeps the picked times.
        driver.saveFailingThenForReal(visit, "/insertVisitInfoMobile.do");
        JsonObject stored = driver.server.records("visits").get(1).getAsJsonObject();
        // The picked range 00:20 to 00:30 is stored with today's dashed date in front.
        assertEquals(TODAY_DASHED + " 00:20", stored.get("startTime").getAsString());
        assertEquals(TODAY_DASHED + " 00:30", stored.get("endTime").getAsString());

        click(home, R.id.reg_call);
        manual_input_P call = next(home, manual_input_P.class);
        click(call, R.id.button_get_care);
        pickFirstRecipient(call);
        click(call, R.id.btn_homecall);
        // Each call button starts an activity with a tel: URI for its own number.
        assertEquals("tel:02-700-0001", shadowOf(call).getNextStartedActivity().getDataString());
        click(call, R.id.btn_cellcall);
        assertEquals("tel:010-7000-0001", shadowOf(call).getNextStartedActivity().getDataString());
        letTheClockTick();
        call.caltime = false;
        letTheClockTick();
        pickTimesAndTryInvertedOnes(call, R.id.button_get_start_time, R.id.button_get_end_time);
        driver.saveFailingThenForReal(call, "/insertPhoneCallMobile.do");
        stored = driver.server.records("calls").get(1).getAsJsonObject();
        assertEquals("010-7000-0001", stored.get("callNumber").getAsString());
        assertEquals(TODAY_DASHED + " 00:20", stored.get("startTime").getAsString());
        assertEquals(TODAY_DASHED + " 00:30", stored.get("endTime").getAsString());
    }

    @Test
    public void leavingAnEntryScreenStopsItsClockLocationAndScan() {
        loginHome();
        org.robolectric.android.controller.ActivityController<manual_input> visit = Robolectric.buildActivity(manual_input.class).setup();
        visit.get().findViewById(R.id.button_get_care).performClick();
        android.location.LocationManager location = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Intent scanned = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // Once the recipient button is pressed, the screen holds a location listener and a
        // scan-results receiver; both must be gone after destroy.
        assertFalse(shadowOf(location).getLocationUpdateListeners().isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(scanned));
        visit.pause().stop().destroy();
        assertFalse(visit.get().caltime);
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(scanned));

        // The two phone screens are taken through their whole lifecycle at once, and only their
        // caltime flag is checked.
        manual_input_P call = Robolectric.buildActivity(manual_input_P.class).setup().pause().stop().destroy().get();
        assertFalse(call.caltime);
        phone_manual_input phone = Robolectric.buildActivity(phone_manual_input.class).setup().pause().stop().destroy().get();
        assertFalse(phone.caltime);
    }

    @Test
    public void phoneCareRefusesSaveWithoutRecipientOrEndTime() {
        loginHome();
        manual_input_P entry = open(manual_input_P.class, new Intent());
        click(entry, R.id.buttonS);
        assertEquals("어르신을 선택하여야 합니다.", ShadowToast.getTextOfLatestToast());

        get_care_dateset picker = open(get_care_dateset.class, new Intent());
        tapRow(list(picker, R.id.get_gija_view_layout), 0);
        // This screen is only created, not started or resumed. The picker's result is fed back by
        // hand, so save is tested with a recipient but no end time.
        manual_input_P fresh = Robolectric.buildActivity(manual_input_P.class).create().get();
        fresh.findViewById(R.id.button_get_care).performClick();
        shadowOf(fresh).receiveResult(shadowOf(fresh).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        fresh.findViewById(R.id.buttonS).performClick();
        assertEquals("종료시간을 입력해야 합니다.", ShadowToast.getTextOfLatestToast());
    }

    private static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        // The root is checked before its children, so the list holds views in depth-first order.
        if (type.isInstance(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The calendar's cell for the day. */
    private static android.widget.TextView cell(MaterialCalendarView calendar, CalendarDay day) throws Exception {
        // DayView is found through reflection with Class.forName, and its getDate is called the
        // same way with setAccessible. isShown skips copies of the day that are not on screen,
        // such as cells on another month's page.
        for (View cell : views(calendar, Class.forName("com.prolificinteractive.materialcalendarview.DayView"))) {
            Method date = cell.getClass().getMethod("getDate");
            date.setAccessible(true);
            if (day.equals(date.invoke(cell)) && cell.isShown()) {
                return (android.widget.TextView) cell;
            }
        }
        // Failing as an assertion makes a wrong day show up as a test failure.
        throw new AssertionError("no cell for " + day);
    }

    private static void tapDay(MaterialCalendarView calendar, CalendarDay day) throws Exception {
        cell(calendar, day).performClick();
    }

    /** Whether the day's cell carries the dot that marks a day with records. */
    private static boolean marked(MaterialCalendarView calendar, CalendarDay day) {
        try {
            CharSequence label = cell(calendar, day).getText();
            // A day counts as marked only if its label is Spanned and carries at least one
            // DotSpan, the span EventDecorator adds.
            return label instanceof android.text.Spanned && ((android.text.Spanned) label).getSpans(0, label.length(), DotSpan.class).length > 0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void scheduleListsTheMonthToTodayADayAndAnotherMonth() throws Exception {
        recordToday();
        home home = loginHome();
        click(home, R.id.sms_push_msg);
        schedule_calendar schedule = next(home, schedule_calendar.class);
        ListView rows = list(schedule, R.id.visit_phonecal_list_layout);
        // The two rows are the seeded visit and call; the visit comes first and shows its date
        // with the time span as start ~ end.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("박순자", rowText(rows, 0, R.id.viewholder_vp_name));
        assertEquals(TODAY_DASHED + " 00:10 ~ 01:40", rowText(rows, 0, R.id.viewholder_vp_visitDate));

        MaterialCalendarView calendar = schedule.findViewById(R.id.calendarView);
        waitFor(() -> marked(calendar, CalendarDay.today()));
        // The other day is the first of this month, unless today is the first. Then the far-future
        // marker skips the tap branch, because the first and today would be the same cell.
        CalendarDay other = CalendarDay.today().getDay() == 1 ? CalendarDay.from(2099, 0, 1) : CalendarDay.from(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), 1);
        if (other.getYear() != 2099) {
            tapDay(calendar, other);
            // A day with no records gives the no-records toast, and tapping today brings the two
            // rows back.
            waitFor(() -> "조회된 자료가 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            tapDay(calendar, CalendarDay.today());
            waitFor(() -> list(schedule, R.id.visit_phonecal_list_layout).getAdapter().getCount() == 2);
        }
        ShadowToast.reset();
        calendar.goToPrevious();
        // The previous month holds no seeded records, so moving there gives the same toast. Its
        // range label then starts at the first of that month.
        waitFor(() -> "조회된 자료가 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        assertTrue(text(schedule, R.id.startnend).startsWith("리스트 구간 : " + new SimpleDateFormat("yyyy년 MM월 01일").format(previous.getTime())));

        // With the schedule path failing, both changing the month and opening a new schedule
        // screen must show BAD_REPLY.
        driver.server.failing.add("/selectCareVistAllInfoMobile.do");
        calendar.goToNext();
        toast(BAD_REPLY);
        open(schedule_calendar.class, new Intent());
        toast(BAD_REPLY);
    }

    @Test
    public void weekendsAreColouredByTheirDecorators() {
        // CalendarDay.from takes a zero-based month here, so month 6 of 2019 puts 13, 14 and 15 on
        // a Saturday, Sunday and Monday.
        CalendarDay sunday = CalendarDay.from(2019, 6, 14), saturday = CalendarDay.from(2019, 6, 13), monday = CalendarDay.from(2019, 6, 15);
        assertTrue(new SundayDecorator().shouldDecorate(sunday));
        assertFalse(new SundayDecorator().shouldDecorate(saturday));
        assertTrue(new SaturdayDecorator().shouldDecorate(saturday));
        assertFalse(new SaturdayDecorator().shouldDecorate(monday));
    }
}
