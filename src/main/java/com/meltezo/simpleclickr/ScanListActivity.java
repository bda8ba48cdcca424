/*
 * Shows nearby Bluetooth LE devices whose name contains CLICKR_ and returns the one the user taps
 * to the calling activity. onCreate attaches a list adapter to the listValues list, registers a
 * receiver for adapter on/off broadcasts, reads the adapter state and starts a scan through the
 * compat scanner. The scan callbacks change listValues and then notify the adapter. The scan ends
 * when the user taps an item, when the adapter turns off, or when the activity is destroyed.
 * mBluetoothAdapterState, kept current by the receiver, decides whether stopScan is called.
 */
package com.meltezo.simpleclickr;

import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class ScanListActivity extends ListActivity {
    private final String TAG = ScanListActivity.class.getSimpleName();
    private TextView text;
    private ListView listView;
    private List<String> listValues;
    DeviceListAdapter deviceListAdapter = null;
    private static final UUID UART_SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");

    private BluetoothManager mBluetoothManager = null;
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothLeScannerCompat mBluetoothLeScannerCompat = null;
    private boolean mScanning = false;
    private Handler mHandler = null;
    /**
     * Starts as STATE_ON, but onCreate overwrites it with the adapter's real state before any scan
     * call.
     */
    private int mBluetoothAdapterState = BluetoothAdapter.STATE_ON;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanlist);
        text = (TextView) findViewById(R.id.mainText);
        // ListActivity needs a ListView with the id android.R.id.list in its content view, or
        // setContentView throws.
        listView = (ListView) findViewById(android.R.id.list);
        // 스캔된 기기 이름을 담을 리스트
        listValues = new ArrayList<String>();
        // The scan callbacks later change listValues and then call notifyDataSetChanged on this
        // adapter so the list redraws.
        deviceListAdapter = new DeviceListAdapter(getApplicationContext(), listValues);
        // 생성된 리스트뷰에 Adapter를 연결합니다
        listView.setAdapter(deviceListAdapter);

        IntentFilter mFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Paired with unregisterReceiver in onDestroy; if it stays registered after the activity
        // is destroyed, the receiver leaks.
        registerReceiver(mBluetoothReceiver, mFilter);

        mBluetoothManager= (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter= mBluetoothManager.getAdapter();
        mBluetoothAdapterState = mBluetoothAdapter.getState();
        Log.i(TAG, "BluetoothAdapter State : " + mBluetoothAdapterState);
        // BluetoothLeScannerCompat
        mBluetoothLeScannerCompat = BluetoothLeScannerCompat.getScanner();

        // Start Scanning.
        Log.d(TAG, "onCreate");
        mHandler = new Handler();
        // On a fresh instance mScanning is still false, so this toggle takes the else branch and
        // starts the scan.
        if (mScanning) {
            mScanning = false;
            scanLeDevice(false);
        } else {
            mScanning = true;
            scanLeDevice(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");

        // Stop Scanning.
        mScanning = false;
        // Runs before the receiver is unregistered. If the adapter was turned off, the receiver
        // has already stored STATE_OFF, so scanLeDevice skips stopScan.
        scanLeDevice(false);

        unregisterReceiver(mBluetoothReceiver);

    }

    // ListView >> 리스트 클릭시, Position에 해당하는 Item 값을 결과로 돌려주고 종료
    @Override
    protected void onListItemClick(ListView list, View v, int position, long id) {
        super.onListItemClick(list, v, position, id);
        // Stop Scanning.
        scanLeDevice(false);
        // The tapped name goes back to the caller under the extra key result with RESULT_OK, and
        // finish then closes the list.
        String selectedItem = (String) getListView().getItemAtPosition(position);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", selectedItem);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private final BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without EXTRA_STATE is read as STATE_OFF and also closes the screen.
            // Transitional states such as STATE_TURNING_OFF fall to default and change nothing.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    mScanning = false;
                    mBluetoothAdapterState = BluetoothAdapter.STATE_OFF;
                    // finish leads to onDestroy, where scanLeDevice(false) sees STATE_OFF and does
                    // not call stopScan on the disabled adapter.
                    finish();
                    break;
                case BluetoothAdapter.STATE_ON:
                    mBluetoothAdapterState = BluetoothAdapter.STATE_ON;
                    break;
                default:
                    break;
            }

        }
    };

    // Bluetooth LE Scan.
    public void scanLeDevice(final boolean enable) {
        // With a 3000 ms report delay, the scanner collects results and hands them to
        // onBatchScanResults about every three seconds instead of reporting each advertisement on
        // its own. setLegacy(false) also reports extended advertisements where the hardware
        // supports them.
        ScanSettings mScanSettings = new ScanSettings.Builder()
                .setLegacy(false)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)// Scan Low-Latency 모드로 설정(Scan 사용률 가장 높은 방식)
                .setReportDelay(3000L)// Result Delay default 값 0
                .build();
        // An empty filter list means no filtering, so the CLICKR_ name check is done in the
        // callbacks instead.
        List<ScanFilter> filters = new ArrayList<>();

        if(enable) {
            mScanning = true;
            Log.i(TAG, "Scanning start");
            mBluetoothLeScannerCompat.startScan(filters, mScanSettings, mLeScanCallback);
        }
        else {
            Log.i(TAG, "Scanning stop");
            mScanning = false;
            // stopScan is called only while the stored state is STATE_ON.
            if (mBluetoothAdapterState == BluetoothAdapter.STATE_ON)
                mBluetoothLeScannerCompat.stopScan(mLeScanCallback);
        }

    }

    /**
     * Set again for each result in a batch, so after a batch it holds the device of the last
     * result.
     */
    BluetoothDevice mBluetoothDevice;

    // ScanCallback
    private ScanCallback mLeScanCallback = new ScanCallback() {

        @Override

        public void onScanResult(int callbackType, ScanResult result) {
            String name = result.getDevice().getName();
            Log.d(TAG, "Name Received : " + name);

            if (name == null) {
                return;
            }
            if (name.contains("CLICKR_")) {
                // The contains check keeps each name once, so a device that advertises CLICKR_01
                // many times gets one row.
                if (!listValues.contains(name)) {
                    listValues.add(name);
                    deviceListAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) { // Setting에 ReportDelay를 설정해야만 호출됨

            Log.d(TAG, "Sacn Results: " + results);
            List<String> tmpList = new ArrayList();
            for (ScanResult r : results) {
                mBluetoothDevice = r.getDevice();
                // The name is read from the advertised scan record, not from getDevice().getName()
                // as in onScanResult. A result without a scan record counts as unnamed.
                String name = r.getScanRecord() == null ? null : r.getScanRecord().getDeviceName();
                Log.d(TAG, "Found device : " + name);
                if (name != null) {
                    if (name.contains("CLICKR_")) {
                        tmpList.add(name);
                    }
                }
            }
                // Only a batch with at least one match replaces the list. For example, a batch of
                // CLICKR_A, an unnamed device and CLICKR_B turns listValues into exactly CLICKR_A
                // and CLICKR_B. A batch with no match leaves the earlier names on screen.
                if (tmpList.size() > 0) {
                    listValues.clear();
                    listValues.addAll(tmpList);
                    Log.d(TAG, "Sacn List: " + listValues);
                    // addAll has already put the elements into listValues, so clearing tmpList
                    // does not empty the shown list.
                    tmpList.clear();

                    deviceListAdapter.notifyDataSetChanged();
                }
            }
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.i("BLE", "error");
            // The errorCode is not shown; only the fixed message in the header TextView reports
            // the failure.
            text.setText("Scann Failed");
        }
    };
}
