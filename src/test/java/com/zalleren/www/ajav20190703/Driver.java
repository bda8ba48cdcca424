package com.zalleren.www.ajav20190703;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens as a user would, against the server stand-in that the rule starts
 * fresh for each test.
 */
public class Driver extends ExternalResource {
    public ServerStandIn server;

    @Override
    protected void before() throws Throwable {
        server = new ServerStandIn().start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the activity started last, with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + screen.getSimpleName() + " but got " + intent,
                intent != null && intent.getComponent().getClassName().equals(screen.getName()));
        return open(screen, intent);
    }

    /** Types the ID and password on the launcher screen and taps login. */
    public static MainActivity login(String id, String password) {
        MainActivity login = open(MainActivity.class, new Intent());
        type(login, R.id.idInput, id);
        type(login, R.id.passwordInput, password);
        click(login, R.id.login_Button);
        return login;
    }

    /** Logs in as the approved care worker kim and opens home. */
    public static home loginHome() {
        MainActivity login = login("kim", "1234");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, home.class);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the row at the position once the list has it. */
    public static void tapRow(ListView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the time picker with the button and sets the time on it. */
    public static void pickTime(Activity screen, int button, int hour, int minute) {
        click(screen, button);
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) dialog();
        picker.updateTime(hour, minute);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On an entry screen whose clock has stopped: start 00:00, end 00:30, start 00:20; then a
     * start of 00:40 and an end of 00:10, which the screen refuses.
     */
    public static void pickTimesAndTryInvertedOnes(Activity entry, int start, int end) {
        pickTime(entry, start, 0, 0);
        pickTime(entry, end, 0, 30);
        pickTime(entry, start, 0, 20);
        pickTime(entry, start, 0, 40);
        assertEquals("종료시간을 확인하세요", ShadowToast.getTextOfLatestToast());
        pickTime(entry, end, 0, 10);
        assertEquals("시작시간보다 커야 합니다.", ShadowToast.getTextOfLatestToast());
    }

    /** Lets an entry screen's clock tick for a while: twice at least, or to its end once stopped. */
    public static void letTheClockTick() {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On an entry screen: saves once with the server failing, which the screen reports, then for real. */
    public void saveFailingThenForReal(Activity entry, String path) {
        server.failing.add(path);
        click(entry, R.id.buttonS);
        press(android.content.DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> SAVE_FAILED.equals(dialogMessage()));
        server.failing.clear();
        click(entry, R.id.buttonS);
        press(android.content.DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "저장하였습니다.".equals(dialogMessage()));
    }

    /** On a phone-care screen: dials the number with the call button, saves, returns the stored call. */
    public JsonObject callThenSave(Activity entry, int callButton, String number) {
        click(entry, callButton);
        Intent call = shadowOf(entry).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
        click(entry, R.id.buttonS);
        press(android.content.DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "저장하였습니다.".equals(dialogMessage()));
        return server.records("calls").get(1).getAsJsonObject();
    }

    /** The dialog of a save that the server did not store. */
    public static final String SAVE_FAILED = "저장에 실패하였습니다.\n다시 시도해 주세요";

    /** What the app says when the server answers with an error status. */
    public static final String BAD_REPLY = "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요";

    /** Waits for the toast, then clears it for the next one. */
    public static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String dialogMessage() {
        Dialog dialog = dialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button of the dialog shown last, such as DialogInterface.BUTTON_POSITIVE. */
    public static void press(int button) {
        ((android.support.v7.app.AlertDialog) dialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From home to the detail of the care recipient in the row of cust_list. */
    public static cust_list_detail_view openDetail(int row) {
        home home = loginHome();
        click(home, R.id.device_on_map);
        cust_list list = next(home, cust_list.class);
        tapRow((ListView) list.findViewById(R.id.suvey_list_layout), row);
        return next(list, cust_list_detail_view.class);
    }

    /** An access point as the phone's Wi-Fi scan reports it. */
    public static ScanResult accessPoint(String ssid, String bssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        return result;
    }

    /** A GPS fix of the phone at the point. */
    public static void locate(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Hands a finished picker's result back to the screen that opened it. */
    public static void returnResult(Activity caller, Activity picker) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
