/*
 * Runs as a sticky service that takes its settings from start intents, with the values saved in
 * shared preferences as the starting point when it is created. A scanning intent starts a
 * low-latency BLE scan filtered by the stored device name. The first matching result stops the
 * scan and opens a GATT connection, whose callbacks discover services and switch on notifications
 * for one characteristic. Each notification is posted to the main thread, where onClickrPressed
 * places a call or starts the alarm sound and then posts a report to a server whose address is
 * read from preferences. The running instance, the alarm player and its play count are public
 * static state.
 */
package com.meltezo.simpleclickr;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.meltezo.simpleclickr.MainActivity.ACTION_CALL_IDX;
import static com.meltezo.simpleclickr.MainActivity.ACTION_SIREN_IDX;
import static com.meltezo.simpleclickr.MainActivity.KEY_ACTION;
import static com.meltezo.simpleclickr.MainActivity.KEY_NAME;
import static com.meltezo.simpleclickr.MainActivity.KEY_NUMBER;
import static com.meltezo.simpleclickr.MainActivity.KEY_SCANNING;
import static com.meltezo.simpleclickr.MainActivity.KEY_STARTING;

/**
 * The safety guard's service. MainActivity hands it the settings as intents whose action equals
 * the extra's key. It scans for the clicker by name, connects to it and listens to its UART
 * service; every notification from the clicker is a press, which calls the set number (action 1)
 * or sounds the siren (action 2), and reports the emergency to the server.
 */
public class BluetoothHandler extends Service {
    private static final String TAG = BluetoothHandler.class.getSimpleName();

    /**
     * Total number of plays, not extra repeats. The counter is pre-incremented after each play, so
     * the first start plus 7 restarts gives 8 plays.
     */
    static final int SIREN_REPEATS = 8;

    /**
     * The service that carries the press notifications. onServicesDiscovered gives up if the
     * service or its characteristic is absent.
     */
    private static final UUID UART_SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID UART_TX_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * This is the standard client characteristic configuration descriptor. Writing to it is what
     * makes the peripheral start sending notifications.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The siren while it sounds; StopPlayingActivity stops it. */
    public static MediaPlayer currentPlaying = null;
    /** How often the siren has been repeated; at SIREN_REPEATS it stops repeating. */
    public static int playingCount = 0;

    /**
     * Set in onCreate and cleared in onDestroy. It is the only thing getInstance returns.
     */
    private static BluetoothHandler instance = null;

    /**
     * GATT callbacks arrive on a binder thread. Presses are posted to this main-thread handler
     * before they start activities or media.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The name, number and action are loaded from preferences in onCreate and then overwritten by
     * later start intents. The intents do not write them back to preferences.
     */
    private String clickrName;
    private String callingNumber;
    private int actionItem = ACTION_CALL_IDX;
    /**
     * Records whether scanCallback is registered, so stopScan only calls the scanner while a scan
     * runs.
     */
    private boolean scanning = false;
    /**
     * The single connection. While it is non-null, further scan results cannot open a second one.
     */
    private BluetoothGatt gatt = null;

    /** The running service, or null until it runs. */
    public static BluetoothHandler getInstance(Context context) {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first, so getInstance returns this service from creation onward.
        instance = this;
        // Missing keys leave the name and the number null, and the action defaults to calling.
        SharedPreferences sp = getSharedPreferences(getString(R.string.sharedName), Context.MODE_PRIVATE);
        clickrName = sp.getString("clickrName", null);
        callingNumber = sp.getString("callingNumber", null);
        actionItem = sp.getInt("actionItem", ACTION_CALL_IDX);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system delivers a null intent when it restarts the sticky service. Action and extras
        // are then null and no branch below runs.
        String action = intent == null ? null : intent.getAction();
        Bundle extras = intent == null ? null : intent.getExtras();
        Log.d(TAG, "onStartCommand " + action);
        // The action names the extra that the intent carries. The starting intent only promotes
        // the service to the foreground with the notification.
        if (KEY_STARTING.equals(action)) {
            startForeground(NotificationBuilder.NOTIFICATION_SERVICE_ID, NotificationBuilder.getNotificationCompatBuilder(this).build());
        } else if (KEY_SCANNING.equals(action)) {
            // These branches need extras to be present. The name is replaced before startScan
            // reads it for the filter.
            clickrName = extras.getString(KEY_SCANNING);
            startScan();
        } else if (KEY_NAME.equals(action)) {
            clickrName = extras.getString(KEY_NAME);
        } else if (KEY_NUMBER.equals(action)) {
            callingNumber = extras.getString(KEY_NUMBER);
        } else if (KEY_ACTION.equals(action)) {
            actionItem = extras.getInt(KEY_ACTION);
        }
        // If the process is killed, the system recreates the service and calls this again with a
        // null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The scan and the connection are ended before instance is cleared.
        stopScan();
        if (gatt != null) {
            gatt.close();
        }
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startScan() {
        // A new scan first stops any running scan and closes the old connection. This leaves gatt
        // null, so onScanResult can connect again, for instance to a newly named device.
        stopScan();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        List<ScanFilter> filters = new ArrayList<>();
        // The device is filtered by its advertised name, and onScanResult compares the name once
        // more.
        filters.add(new ScanFilter.Builder().setDeviceName(clickrName).build());
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        BluetoothLeScannerCompat.getScanner().startScan(filters, settings, scanCallback);
        scanning = true;
    }

    private void stopScan() {
        if (scanning) {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
            scanning = false;
        }
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // Results can keep arriving until the scan stops. The gatt null check lets only the
            // first match connect.
            if (gatt == null && clickrName != null && clickrName.equals(device.getName())) {
                Log.d(TAG, "Found " + clickrName);
                stopScan();
                // autoConnect false asks for a direct connection attempt to this device.
                gatt = device.connectGatt(BluetoothHandler.this, false, gattCallback);
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Only the connected state starts service discovery.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // If the service or the characteristic is missing, this only logs, and notifications
            // stay off.
            BluetoothGattService uart = g.getService(UART_SERVICE_UUID);
            BluetoothGattCharacteristic tx = uart == null ? null : uart.getCharacteristic(UART_TX_UUID);
            if (tx == null) {
                Log.w(TAG, "No UART service on " + clickrName);
                return;
            }
            // This step only routes notifications to this callback. Writing
            // ENABLE_NOTIFICATION_VALUE to the descriptor is what makes the device send them.
            g.setCharacteristicNotification(tx, true);
            BluetoothGattDescriptor config = tx.getDescriptor(CLIENT_CONFIG_UUID);
            if (config != null) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                g.writeDescriptor(config);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // The characteristic's value is not read, so every notification counts as one press.
            handler.post(BluetoothHandler.this::onClickrPressed);
        }
    };

    /** A press of the clicker: the call or the siren, then the report. */
    private void onClickrPressed() {
        Log.d(TAG, "Clicker pressed, action " + actionItem);
        // Any other action value skips both the call and the siren but still sends the report.
        if (actionItem == ACTION_CALL_IDX) {
            // ACTION_CALL dials at once and needs the call permission. NEW_TASK is needed to start
            // an activity from a service.
            Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callingNumber));
            call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(call);
        } else if (actionItem == ACTION_SIREN_IDX) {
            playSiren();
        }
        reportEmergency();
    }

    /** Plays the alarm sound, again each time it ends, until playingCount reaches SIREN_REPEATS. */
    private void playSiren() {
        // A new press restarts the siren. The old player is released and the count goes back to
        // zero.
        if (currentPlaying != null) {
            currentPlaying.release();
        }
        playingCount = 0;
        // create returns null when the sound cannot be prepared. Nothing plays then, and the
        // static field stays null.
        currentPlaying = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        if (currentPlaying == null) {
            return;
        }
        currentPlaying.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // Pre-increment: plays 1 to 7 each restart the sound, and after the eighth the
                // count reaches 8 and the sound stops.
                if (++playingCount < SIREN_REPEATS) {
                    player.start();
                }
            }
        });
        currentPlaying.start();
    }

    /** Sends the emergency with the login id, the time, the action, the number and the last known position. */
    private void reportEmergency() {
        SharedPreferences setting = getSharedPreferences(getString(R.string.sharedName), Context.MODE_PRIVATE);
        String url = setting.getString("moinuriUrlString", null);
        String loginId = setting.getString("moinuriLoginID", null);
        // Only a missing URL stops the report. A missing login id is sent as null.
        if (url == null) {
            Log.w(TAG, "No server address: nobody has logged in");
            return;
        }
        // With no fix, latitude and longitude are both sent as null.
        Location location = lastLocation();
        String lat = location == null ? null : String.valueOf(location.getLatitude());
        String lon = location == null ? null : String.valueOf(location.getLongitude());
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        // A new Retrofit client is built from the stored URL for each report. Retrofit's baseUrl
        // throws when the stored string is not a valid URL ending in a slash.
        Retrofit client = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        // actionItem goes out as its decimal string, and callingNumber as the current setting,
        // which may be null.
        Call<EmergencyInfoMobileVO> call = client.create(ApiInterface.class).insertEmergencyInfoMobile(
                null, null, null, loginId, time, String.valueOf(actionItem), lat, lon, callingNumber, null, null, null);
        // enqueue runs the request off the main thread. The outcome is only logged and the request
        // is not retried.
        call.enqueue(new Callback<EmergencyInfoMobileVO>() {
            @Override
            public void onResponse(Call<EmergencyInfoMobileVO> call, Response<EmergencyInfoMobileVO> response) {
                Log.d(TAG, "Emergency reported: " + response.code());
            }

            @Override
            public void onFailure(Call<EmergencyInfoMobileVO> call, Throwable t) {
                Log.w(TAG, "Emergency not reported: " + t.getMessage());
            }
        });
    }

    private Location lastLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // The GPS fix is preferred, and the network fix is used only when GPS has none. Either
            // one may be null.
            Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            // Without location permission the report goes without a position.
            return null;
        }
    }
}
