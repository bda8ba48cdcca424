/*
 * Covers the clicker settings screen, the Bluetooth LE scan list and the BluetoothHandler service,
 * which reacts to a press by calling a number or sounding a siren and reporting an emergency to
 * the server. Before each test phone() enables the shadow Bluetooth adapter, grants notification
 * policy access and registers a one-second alarm sound. Screens reach the service only through
 * started-service intents, so runService builds the service once and replays every such intent in
 * order; the private press() then plays a connected clicker that sends a notification. Settings
 * are read straight from the clickrSetting shared preferences.
 */
package com.zalleren.www.ajav20190703;

import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.meltezo.simpleclickr.BluetoothHandler;
import com.meltezo.simpleclickr.ScanListActivity;
import com.meltezo.simpleclickr.StopPlayingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.UUID;

import static com.zalleren.www.ajav20190703.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafetyGuardTest {
    @Rule
    public Driver driver = new Driver();

    private Application app;
    /**
     * Built lazily by runService and kept for the whole test, so later intents reach the same
     * service instance.
     */
    private ServiceController<BluetoothHandler> service;

    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        // MediaInfo(1000, 0) gives the default alarm sound a 1000 ms duration and no preparation
        // delay, so playback can complete and restart within the siren test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Runs the service with every intent that the screens started it with, as the phone would. */
    private BluetoothHandler runService() {
        // create() runs only once; building a new service on each call would lose what earlier
        // intents set.
        if (service == null) {
            service = Robolectric.buildService(BluetoothHandler.class).create();
        }
        Intent started;
        // Draining the application's started-service queue applies each intent once, in the order
        // the screens sent them.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(started).startCommand(0, 1);
        }
        return service.get();
    }

    private com.meltezo.simpleclickr.MainActivity openSettings() {
        home home = loginHome();
        click(home, R.id.device_setting_info);
        return next(home, com.meltezo.simpleclickr.MainActivity.class);
    }

    private static String setting(String key) {
        // String.valueOf over getAll().get means a missing key reads as "null" and a stored number
        // such as 2 reads as "2", so asserts compare strings whatever type was stored.
        return String.valueOf(RuntimeEnvironment.getApplication().getSharedPreferences("clickrSetting", Context.MODE_PRIVATE).getAll().get(key));
    }

    @Test
    public void settingsShowStoredValuesAndStoreWhatIsChosen() {
        com.meltezo.simpleclickr.MainActivity settings = openSettings();
        assertEquals("name", text(settings, com.meltezo.simpleclickr.R.id.clickrName));
        assertEquals("", text(settings, com.meltezo.simpleclickr.R.id.phoneNumber));
        assertEquals("호출할 전화번호", ((EditText) settings.findViewById(com.meltezo.simpleclickr.R.id.phoneNumber)).getHint().toString());
        // -1 means no action is selected when the screen opens.
        assertEquals(-1, ((RadioGroup) settings.findViewById(com.meltezo.simpleclickr.R.id.radioAction)).getCheckedRadioButtonId());

        click(settings, com.meltezo.simpleclickr.R.id.radioSiren);
        assertEquals("2", setting("actionItem"));
        EditText number = settings.findViewById(com.meltezo.simpleclickr.R.id.phoneNumber);
        number.setText("010-1234-5678");
        // Here the number is stored on the done editor action.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("010-1234-5678", setting("callingNumber"));

        // The shadow content resolver serves this cursor for the contact URI returned as the pick
        // result; only digits are kept, so "(02) 555-0101" becomes 025550101.
        Uri contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(java.util.Collections.singletonList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        row.setResults(new Object[][]{{"(02) 555-0101"}});
        shadowOf(app.getContentResolver()).setCursor(contact, row);
        number.performLongClick();
        Intent pick = null;
        // Every activity the long click started is drained, and the last ACTION_PICK among them is
        // kept.
        for (Intent i; (i = shadowOf(settings).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_PICK.equals(i.getAction())) pick = i;
        }
        assertNotNull(pick);
        shadowOf(settings).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals("025550101", text(settings, com.meltezo.simpleclickr.R.id.phoneNumber));
        assertEquals("025550101", setting("callingNumber"));

        // The service keeps what the screen handed it: a press now calls the picked number.
        BluetoothHandler handler = runService();
        ((RadioGroup) settings.findViewById(com.meltezo.simpleclickr.R.id.radioAction)).check(com.meltezo.simpleclickr.R.id.radioCall);
        // Run a second time to deliver the intent sent when the call action was checked, so the
        // handler holds both the call action and the picked number before the press.
        handler = runService();
        // The private press(BluetoothHandler) below, not Driver's dialog-button press.
        press(handler);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:025550101", call.getDataString());
    }

    private static BluetoothDevice clicker(String name, String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** What the phone's scanner reports for a device that advertises its name. */
    private static android.bluetooth.le.ScanResult advertisement(BluetoothDevice device, String name) throws Exception {
        // Builds a raw advertising record: a length byte counting the type byte plus the name,
        // type 0x09 for the complete local name, then the UTF-8 name; a null name gives a two-byte
        // record with length 1 and no name.
        byte[] bytes = name == null ? new byte[0] : name.getBytes("UTF-8");
        byte[] record = new byte[bytes.length + 2];
        record[0] = (byte) (bytes.length + 1);
        record[1] = 0x09;
        System.arraycopy(bytes, 0, record, 2, bytes.length);
        // parseFromBytes is not public SDK API, so it is called by reflection; -50 is the RSSI and
        // 0 the timestamp.
        return new android.bluetooth.le.ScanResult(device, (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, record), -50, 0);
    }

    private static void advertise(BluetoothDevice device, String name) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(advertisement(device, name));
    }

    @Test
    public void scanListKeepsClickerNamesAndTheServiceConnectsToTheChosenOne() throws Exception {
        // Four devices are reported: one with the clicker name, one with another name, one
        // advertising no name and one with no scan record; the list must end up holding only the
        // first.
        advertise(clicker("CLICKR_01", "00:11:22:33:44:01"), "CLICKR_01");
        advertise(clicker("Headset", "00:11:22:33:44:02"), "Headset");
        advertise(clicker(null, "00:11:22:33:44:03"), null);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(
                new android.bluetooth.le.ScanResult(clicker(null, "00:11:22:33:44:04"), null, -60, 0));
        com.meltezo.simpleclickr.MainActivity settings = openSettings();
        click(settings, com.meltezo.simpleclickr.R.id.addClickr);
        ScanListActivity scan = next(settings, ScanListActivity.class);
        ListView list = scan.findViewById(android.R.id.list);
        // Runs four seconds of main-looper time before waiting for the list to settle at one row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("CLICKR_01", list.getAdapter().getItem(0));
        tapRow(list, 0);
        returnResult(settings, scan);
        assertEquals("CLICKR_01", text(settings, com.meltezo.simpleclickr.R.id.clickrName));

        // getRemoteDevice on the same address gives the device whose GATT connections are counted;
        // after the service takes the screen's intents it must have opened exactly one.
        BluetoothDevice device = clicker("CLICKR_01", "00:11:22:33:44:01");
        runService();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(device).getBluetoothGatts().size());
    }

    @Test
    public void aPhoneWithoutBluetoothOpensNoScan() {
        // Bluetooth unsupported: tapping add must start no scan activity.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        com.meltezo.simpleclickr.MainActivity settings = openSettings();
        click(settings, com.meltezo.simpleclickr.R.id.addClickr);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** The clicker connected: its UART service found and a notification from it, which is a press. */
    private void press(BluetoothHandler handler) {
        BluetoothDevice device = clicker("CLICKR_01", "00:11:22:33:44:01");
        // The SCANNING intent names the clicker so the handler connects to it; advertise throws a
        // checked exception, rethrown unchecked so callers need no throws clause.
        try {
            advertise(device, "CLICKR_01");
            handler.onStartCommand(new Intent("SCANNING").putExtra("SCANNING", "CLICKR_01"), 0, 1);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the most recent GATT, since earlier presses in the same test may have opened
        // others on this device.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(shadowOf(device).getBluetoothGatts().size() - 1);
        BluetoothGattService uart = new BluetoothGattService(UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        uart.addCharacteristic(tx);
        // A primary service with a notify characteristic is made discoverable and the connection
        // reported; once the looper runs, a change on that characteristic is delivered to the
        // handler's callback as the press.
        shadowOf(gatt).addDiscoverableService(uart);
        shadowOf(gatt).notifyConnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, tx);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serviceRunsInTheForegroundAndReportsAPressWithThePosition() {
        openSettings();
        BluetoothHandler handler = runService();
        android.app.Notification shown = shadowOf(handler).getLastForegroundNotification();
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(app.getPackageName(), opens.getComponent().getPackageName());
        assertEquals(com.meltezo.simpleclickr.MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(StopPlayingActivity.class.getName(), shadowOf(shown.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
        // getInstance hands back the service started by runService.
        assertEquals(handler, BluetoothHandler.getInstance(app));

        locate(37.5729, 126.9794);
        // The number reaches the handler by intent; after the press it is dialled as a tel: URI
        // and reported with action "1" and the position set by locate.
        handler.onStartCommand(new Intent("CALLING_NUMBER").putExtra("CALLING_NUMBER", "010-7000-0001"), 0, 1);
        press(handler);
        assertEquals("tel:010-7000-0001", shadowOf(app).getNextStartedActivity().getDataString());
        waitFor(() -> driver.server.records("emergencies").size() == 1);
        JsonObject report = driver.server.records("emergencies").get(0).getAsJsonObject();
        assertEquals("kim", report.get("userId").getAsString());
        assertEquals("1", report.get("emergencyAction").getAsString());
        assertEquals("010-7000-0001", report.get("emergencyCalling").getAsString());
        assertEquals("37.5729", report.get("emergencyLat").getAsString());
        assertEquals("126.9794", report.get("emergencyLot").getAsString());
    }

    @Test
    public void sirenSoundsRepeatsAndTheStopActionEndsIt() {
        openSettings();
        BluetoothHandler handler = runService();
        // With nothing playing, the stop screen shows its nothing-playing toast and finishes at
        // once.
        StopPlayingActivity none = Robolectric.buildActivity(StopPlayingActivity.class).setup().get();
        assertEquals("송출중인 경보음이 없습니다", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // ACTION_ITEM 2 selects the siren: a press starts no call and the alarm plays, reported
        // with action "2".
        handler.onStartCommand(new Intent("ACTION_ITEM").putExtra("ACTION_ITEM", 2), 0, 1);
        press(handler);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(BluetoothHandler.currentPlaying.isPlaying());
        // 1100 ms is just past the 1000 ms sound set in phone(), so one playback completes,
        // playingCount reaches 1 and the next is already playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(1, BluetoothHandler.playingCount);
        assertTrue(BluetoothHandler.currentPlaying.isPlaying());
        waitFor(() -> driver.server.records("emergencies").size() == 1);
        assertEquals("2", driver.server.records("emergencies").get(0).getAsJsonObject().get("emergencyAction").getAsString());

        Robolectric.buildActivity(StopPlayingActivity.class).setup();
        assertEquals("송출중인 경보음을 중지합니다", ShadowToast.getTextOfLatestToast());
        assertFalse(BluetoothHandler.currentPlaying.isPlaying());
        assertEquals(8, BluetoothHandler.playingCount);
    }
}
