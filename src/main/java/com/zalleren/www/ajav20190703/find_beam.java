/*
 * Lets the user pick a nearby WiFi access point and saves its SSID and BSSID to a server for the
 * care record passed in by the starting intent. Pressing the setting button registers a broadcast
 * receiver and starts a scan. Each scan result that arrives is sorted strongest first, drawn into
 * a five-row table, and a new scan is started, so scanning repeats until a row is chosen. Choosing
 * a row unregisters the receiver, which ends the loop, shows the choice and sends it through
 * Retrofit. The receiver, the click listener and the sorted list share activity state, so
 * registration and unregistration must stay paired.
 */
package com.zalleren.www.ajav20190703;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class find_beam extends AppCompatActivity {
    private static final String TAG = "WIFIScanner";
    /**
     * Raw list from the latest getScanResults call, in whatever order the platform returns it; the
     * displayed order comes from sScanResult.
     */
    private List<ScanResult> mScanResult;
    WifiManager wifimanager;
    /**
     * Counts scan results drawn since scanning began; initWIFIScan and each row selection reset it
     * to zero.
     */
    private int scanCount = 0;

    /**
     * Called only from the receiver when a scan finishes; it rebuilds sScanResult and redraws
     * every row from it, so the rows and the list indexes the click handler reads always come from
     * the same scan.
     */
    public void getWIFIScanResult() { // 스캔 결과 표시
        mScanResult = wifimanager.getScanResults();

        // An empty result is treated as missing location permission: only a toast is shown, and
        // the table and sScanResult keep the previous scan's contents.
        if (mScanResult.isEmpty()) {
           Toast.makeText(getApplicationContext(),"WiFi 검색 권한을 확인 바랍니다.\n(설정>어플리케이션관리>모인우리앱>위치권한 허용)", Toast.LENGTH_LONG).show();
        } else {

            // Each scan replaces the readings held, so the five slots show the strongest readings
            // of the latest scan, each access point once.
            sScanResult.clear();
            // Copies every result, duplicates included, so sorting never reorders the platform's
            // own list.
            for (int si = 0; si < mScanResult.size(); si++) {
                sScanResult.add(mScanResult.get(si));
            }
            // myComparator sorts by level, ascending.
            Collections.sort(sScanResult, myComparator);
            // Reversing makes the order descending, strongest first: levels -70, -45, -60 sort to
            // -70, -60, -45 and reverse to -45, -60, -70, so row 1 shows -45.
            Collections.reverse(sScanResult);
            Button find_wifi_setting_button = (Button) findViewById(R.id.find_wifi_setting_button);
            // scanCount is increased only after drawing, so the first result shows 0 attempts, the
            // second 1, and so on.
            find_wifi_setting_button.setText("WiFi 신호를 찾는중입니다. ("+scanCount+")번 시도" ) ;


            TableLayout wifi_search_table = (TableLayout) findViewById(R.id.wifi_search_table);
            wifi_search_table.setVisibility(View.VISIBLE);

            ImageView ssid_level_ic1 = (ImageView) findViewById(R.id.ssid_level_ic1) ;
            TextView ssid_value_ic1 = (TextView) findViewById(R.id.ssid_value_ic1);
            TextView mac_value_ic1 = (TextView) findViewById(R.id.mac_value_ic1);
            TextView level_value_ic1 = (TextView) findViewById(R.id.level_value_ic1);
            Button sel_button1 = (Button) findViewById(R.id.sel_button1) ;

            ImageView ssid_level_ic2 = (ImageView) findViewById(R.id.ssid_level_ic2) ;
            TextView ssid_value_ic2 = (TextView) findViewById(R.id.ssid_value_ic2);
            TextView mac_value_ic2 = (TextView) findViewById(R.id.mac_value_ic2);
            TextView level_value_ic2 = (TextView) findViewById(R.id.level_value_ic2);
            Button sel_button2 = (Button) findViewById(R.id.sel_button2) ;

            ImageView ssid_level_ic3 = (ImageView) findViewById(R.id.ssid_level_ic3) ;
            TextView ssid_value_ic3 = (TextView) findViewById(R.id.ssid_value_ic3);
            TextView mac_value_ic3 = (TextView) findViewById(R.id.mac_value_ic3);
            TextView level_value_ic3 = (TextView) findViewById(R.id.level_value_ic3);
            Button sel_button3 = (Button) findViewById(R.id.sel_button3) ;

            ImageView ssid_level_ic4 = (ImageView) findViewById(R.id.ssid_level_ic4) ;
            TextView ssid_value_ic4 = (TextView) findViewById(R.id.ssid_value_ic4);
            TextView mac_value_ic4 = (TextView) findViewById(R.id.mac_value_ic4);
            TextView level_value_ic4 = (TextView) findViewById(R.id.level_value_ic4);
            Button sel_button4 = (Button) findViewById(R.id.sel_button4) ;

            ImageView ssid_level_ic5 = (ImageView) findViewById(R.id.ssid_level_ic5) ;
            TextView ssid_value_ic5 = (TextView) findViewById(R.id.ssid_value_ic5);
            TextView mac_value_ic5 = (TextView) findViewById(R.id.mac_value_ic5);
            TextView level_value_ic5 = (TextView) findViewById(R.id.level_value_ic5);
            Button sel_button5 = (Button) findViewById(R.id.sel_button5) ;

            // Slots 1 to 5 read entries 0 to 4; the list holds at least one reading here.
            ssid_value_ic1.setText(sScanResult.get(0).SSID);
            mac_value_ic1.setText(sScanResult.get(0).BSSID);
            level_value_ic1.setText(String.valueOf(sScanResult.get(0).level));
            // Level bands in dBm: -50 or above is very good and labels the button 추천 in blue; -51
            // to -60 is good and labels it 양호 in light blue; -61 to -70 gets the poor icon;
            // anything lower gets the very poor icon. For example, -55 fails the first test and
            // passes the second.
            if(sScanResult.get(0).level >= -50) {
                ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                sel_button1.setText("추천");
                sel_button1.setBackgroundColor(getResources().getColor(R.color.blue));
                sel_button1.setTextColor(getResources().getColor(R.color.white));
            } else if(sScanResult.get(0).level >= -60 && sScanResult.get(0).level <= -51) {
                ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                sel_button1.setText("양호");
                sel_button1.setBackgroundColor(getResources().getColor(R.color.light_blue));
                sel_button1.setTextColor(getResources().getColor(R.color.input_textcolor));
            } else if(sScanResult.get(0).level >= -70 && sScanResult.get(0).level <= -61) {
                // The poor and very poor bands change only the icon, not the button's text or
                // colours.
                ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
            } else {
                ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
            }

            // A row shows only when this scan has a reading for it, so every row shown can be chosen.
            ((View) sel_button2.getParent()).setVisibility(sScanResult.size() > 1 ? View.VISIBLE : View.GONE);
            // The index guard matches the visibility test above, so get(1) never runs on a list of
            // one.
            if (sScanResult.size() > 1) {
                ssid_value_ic2.setText(sScanResult.get(1).SSID);
                mac_value_ic2.setText(sScanResult.get(1).BSSID);
                level_value_ic2.setText(String.valueOf(sScanResult.get(1).level));
                if(sScanResult.get(1).level >= -50) {
                    ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                    sel_button2.setText("추천");
                    sel_button2.setBackgroundColor(getResources().getColor(R.color.blue));
                    sel_button2.setTextColor(getResources().getColor(R.color.white));
                } else if(sScanResult.get(1).level >= -60 && sScanResult.get(1).level <= -51) {
                    ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                    sel_button2.setText("양호");
                    sel_button2.setBackgroundColor(getResources().getColor(R.color.light_blue));
                    sel_button2.setTextColor(getResources().getColor(R.color.input_textcolor));
                } else if(sScanResult.get(1).level >= -70 && sScanResult.get(1).level <= -61) {
                    ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
                } else {
                    ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
                }
            }

            ((View) sel_button3.getParent()).setVisibility(sScanResult.size() > 2 ? View.VISIBLE : View.GONE);
            if (sScanResult.size() > 2) {
                ssid_value_ic3.setText(sScanResult.get(2).SSID);
                mac_value_ic3.setText(sScanResult.get(2).BSSID);
                level_value_ic3.setText(String.valueOf(sScanResult.get(2).level));
                if(sScanResult.get(2).level >= -50) {
                    ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                    sel_button3.setText("추천");
                    sel_button3.setBackgroundColor(getResources().getColor(R.color.blue));
                    sel_button3.setTextColor(getResources().getColor(R.color.white));
                } else if(sScanResult.get(2).level >= -60 && sScanResult.get(2).level <= -51) {
                    ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                    sel_button3.setText("양호");
                    sel_button3.setBackgroundColor(getResources().getColor(R.color.light_blue));
                    sel_button3.setTextColor(getResources().getColor(R.color.input_textcolor));
                } else if(sScanResult.get(2).level >= -70 && sScanResult.get(2).level <= -61) {
                    ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
                } else {
                    ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
                }
            }

            ((View) sel_button4.getParent()).setVisibility(sScanResult.size() > 3 ? View.VISIBLE : View.GONE);
            if (sScanResult.size() > 3) {
                ssid_value_ic4.setText(sScanResult.get(3).SSID);
                mac_value_ic4.setText(sScanResult.get(3).BSSID);
                level_value_ic4.setText(String.valueOf(sScanResult.get(3).level));
                if(sScanResult.get(3).level >= -50) {
                    ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                    sel_button4.setText("추천");
                    sel_button4.setBackgroundColor(getResources().getColor(R.color.blue));
                    sel_button4.setTextColor(getResources().getColor(R.color.white));
                } else if(sScanResult.get(3).level >= -60 && sScanResult.get(3).level <= -51) {
                    ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                    sel_button4.setText("양호");
                    sel_button4.setBackgroundColor(getResources().getColor(R.color.light_blue));
                    sel_button4.setTextColor(getResources().getColor(R.color.input_textcolor));
                } else if(sScanResult.get(3).level >= -70 && sScanResult.get(3).level <= -61) {
                    ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
                } else {
                    ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
                }
            }

            ((View) sel_button5.getParent()).setVisibility(sScanResult.size() > 4 ? View.VISIBLE : View.GONE);
            if (sScanResult.size() > 4) {
                ssid_value_ic5.setText(sScanResult.get(4).SSID);
                mac_value_ic5.setText(sScanResult.get(4).BSSID);
                level_value_ic5.setText(String.valueOf(sScanResult.get(4).level));
                if(sScanResult.get(4).level >= -50) {
                    ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                    sel_button5.setText("추천");
                    sel_button5.setBackgroundColor(getResources().getColor(R.color.blue));
                    sel_button5.setTextColor(getResources().getColor(R.color.white));
                } else if(sScanResult.get(4).level >= -60 && sScanResult.get(4).level <= -51) {
                    ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                    sel_button5.setText("양호");
                    sel_button5.setBackgroundColor(getResources().getColor(R.color.light_blue));
                    sel_button5.setTextColor(getResources().getColor(R.color.input_textcolor));
                } else if(sScanResult.get(4).level >= -70 && sScanResult.get(4).level <= -61) {
                    ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
                } else {
                    ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
                }
            }

            // Counts only scans that had results; an empty scan leaves it unchanged.
            scanCount++;
        }
    }

    /**
     * Starts the repeating scan loop; the matching unregisterReceiver calls are in the row click
     * cases and in onOptionsItemSelected.
     */
    public void initWIFIScan() {
        scanCount = 0;
        // Listens for finished scans and for network state changes on one receiver.
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Must be registered before startScan so that the first scan's broadcast is not missed.
        registerReceiver(mReceiver, filter);
        wifimanager.startScan();
        Log.d(TAG, "initWIFIScan()");
    }

    /**
     * Strongest-first copy of the latest scan; row N of the table shows entry N-1, and the click
     * handler reads the same index when a row's button is pressed.
     */
    public List<ScanResult> sScanResult = new ArrayList<ScanResult>();
    /**
     * Drives the scan loop: a scan result with fresh data is drawn and immediately followed by
     * another startScan.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Results are drawn only when the platform marks them as updated; otherwise the
            // broadcast is ignored and no new scan is started here.
            boolean success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
            if (success) {
                String action = intent.getAction();
                if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                    // Drawing happens before the next startScan, so the table reflects the scan
                    // that just finished while the next one runs.
                    getWIFIScanResult();
                    wifimanager.startScan();
                } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                    // Rebroadcasts under this app's own action string for other components to
                    // receive.
                    sendBroadcast(new Intent("wifi.ON_NETWORK_STATE_CHANGED"));
                }
            }
        }
    };

    /**
     * Orders scan results by signal level only; Integer.compare gives the sign without the
     * overflow risk of subtracting.
     */
    private static final Comparator<ScanResult> myComparator = new Comparator<ScanResult>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(ScanResult object1, ScanResult object2) {
            return Integer.compare(object1.level, object2.level);
        }
    };

    /**
     * Care record key and previously saved access point, read from the starting intent;
     * careInfoKey is sent with every save.
     */
    private String careInfoKey = "";
    private String beacon = "";
    private String beacon_ssid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The extras are read before super.onCreate; missing extras make these fields null.
        careInfoKey = getIntent().getStringExtra("care_info_key");
        beacon = getIntent().getStringExtra("beacon");
        beacon_ssid = getIntent().getStringExtra("beacon_ssid");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poplistview_layout);

        ActionBar actionBar = getSupportActionBar(); // 아래 줄을 만들기 위한 준비
        actionBar.setDisplayHomeAsUpEnabled(true); // 이 줄은 백버튼을 표시한다.
        setTitle("WiFi 신호를 설정합니다."); // 액션바 제목을 설정한다.
        TextView saved_ssid_value =  (TextView) findViewById(R.id.saved_ssid_value);
        TextView saved_macaddr_value =  (TextView) findViewById(R.id.saved_macaddr_value);
        System.out.println("beacon_ssid = " + beacon_ssid);
        // Only when a saved BSSID was passed are the saved values shown; with a null beacon the
        // labels keep their layout text.
        if(beacon != null) {
            saved_macaddr_value.setText(beacon);
            saved_ssid_value.setText(beacon_ssid);
        }

        // The application context's WifiManager is used for enabling, scanning and reading
        // results.
        wifimanager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        Log.d(TAG, "Setup WIfiManager getSystemService");

        // Turns WiFi on if it is off, since scanning is started later from the setting button.
        if (!wifimanager.isWifiEnabled()) {
            wifimanager.setWifiEnabled(true);
        }
        // All seven buttons share one listener that dispatches on the view id;
        // find_wifi_setting_button matches no case, so pressing it does nothing.
        findViewById(R.id.setting_button).setOnClickListener(onClickListener);
        findViewById(R.id.find_wifi_setting_button).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button1).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button2).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button3).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button4).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button5).setOnClickListener(onClickListener);



    }

    /**
     * Looks up the shared views on every click, then handles the start button or one of the five
     * row buttons.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Button setting_button = (Button) findViewById(R.id.setting_button);
            Button find_wifi_setting_button = (Button) findViewById(R.id.find_wifi_setting_button);
            TableLayout wifi_search_table  = (TableLayout) findViewById(R.id.wifi_search_table);
            TextView saved_ssid_value =  (TextView) findViewById(R.id.saved_ssid_value);
            TextView saved_macaddr_value =  (TextView) findViewById(R.id.saved_macaddr_value);
            switch (view.getId()) {
                case R.id.setting_button:
                    // Hiding the start button while scanning prevents a second initWIFIScan, which
                    // would register the receiver twice.
                    setting_button.setVisibility(View.GONE);
                    find_wifi_setting_button.setVisibility(View.VISIBLE);

                    // Starts scanning; the table appears only once the first non-empty result
                    // arrives.
                    initWIFIScan();

                    break;

                case R.id.sel_button1:
                    // Unregistering first stops the loop, because the next startScan is only
                    // issued from the receiver.
                    unregisterReceiver(mReceiver);
                    // Index 0 matches row 1, which was drawn from the same sScanResult entry.
                    saved_ssid_value.setText(sScanResult.get(0).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(0).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));
                    // Restores the start button so the user can search again, which re-registers
                    // the receiver through initWIFIScan.
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);
                    // The shown values and the saved values come from the same list entry.
                    save_result(sScanResult.get(0).SSID,sScanResult.get(0).BSSID);
                    setting_button.setText("WiFi 신호 다시찾기");
                    // Resets the attempt count so the next search starts again from 0.
                    scanCount = 0 ;
                    break;

                case R.id.sel_button2:
                    // Same steps as row 1, reading index 1.
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(1).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(1).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);
                    save_result(sScanResult.get(1).SSID,sScanResult.get(1).BSSID);

                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0 ;
                    break;

                case R.id.sel_button3:
                    // Same steps as row 1, reading index 2.
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(2).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(2).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);
                    save_result(sScanResult.get(2).SSID,sScanResult.get(2).BSSID);

                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0 ;
                    break;

                case R.id.sel_button4:
                    // Same steps as row 1, reading index 3.
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(3).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(3).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);
                    save_result(sScanResult.get(3).SSID,sScanResult.get(3).BSSID);

                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0 ;
                    break;

                case R.id.sel_button5:
                    // Same steps as row 1, reading index 4.
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(4).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(4).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);
                    save_result(sScanResult.get(4).SSID,sScanResult.get(4).BSSID);
                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0 ;
                    break;
            }
        }
    };

    /**
     * Sends the chosen access point for careInfoKey to the server asynchronously and reports the
     * outcome in a dialog or toast; the labels have already been updated before the reply comes.
     */
    public void save_result(String ssid ,String bssid) {
        // The application object supplies both the server base URL and the user code.
        final App_G_v app_g_v = (App_G_v) getApplicationContext();
        String urlString = app_g_v.getGlobalString();

        System.out.println("beacon = " + bssid);
        System.out.println("ssid = " + ssid);

        // A new Retrofit client is built on each save, using Gson to convert the CareVO reply.
        Retrofit client = new Retrofit.Builder().baseUrl(urlString).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface service = client.create(ApiInterface.class);

        // The BSSID goes before the SSID in the call's argument order.
        Call<CareVO> call = service.updateCareInfoBeacon(careInfoKey, bssid, ssid, app_g_v.getU_userCode());

        // enqueue runs the request off the main thread; Retrofit delivers these callbacks on the
        // main thread on Android, so dialogs can be shown from them.
        call.enqueue(new retrofit2.Callback<CareVO>() {
            @Override
            public void onResponse(Call<CareVO> call, Response<CareVO> response) {
                CareVO repo = response.body();
                // A missing body or a missing result both fall back to 실패, so rst is never null in
                // the checks below.
                String rst = repo == null || repo.getRst() == null ? "실패" : repo.getRst();
                // Only the results 성공 and 실패 open a dialog; a reply with no body or no result
                // counts as 실패. Any other result value ends the callback without feedback.
                if (rst.equals("성공")){
                    // The dialog is built on the activity, not the application context, because an
                    // AlertDialog needs an activity window.
                    AlertDialog.Builder alert = new AlertDialog.Builder(find_beam.this);
                    alert.setPositiveButton("확인",  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }} );
                    // Success message; the single 확인 button only dismisses the dialog.
                    alert.setMessage("저장하였습니다.");
                    alert.show();
                } else if (rst.equals("실패")) {

                    AlertDialog.Builder alert = new AlertDialog.Builder(find_beam.this);
                    alert.setPositiveButton("확인",  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }} );
                    // Failure message asking the user to try again; nothing is retried
                    // automatically.
                    alert.setMessage("저장에 실패하였습니다.\n다시 시도해 주세요");
                    alert.show();
                }
            }

            @Override
            public void onFailure(Call<CareVO> call, Throwable t) {
                // Network or conversion failures land here; the message is printed and a toast
                // reports the server as unreachable.
                System.out.println("===============onFailure()=============" + t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // 백버튼 눌렀을때, 어떤 액션을 하게 할 것인지 정의한다.
        if (id == android.R.id.home) {
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, as happens when no search was started or a row was already chosen.
                unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                finish();
            } catch (Exception re){

            }finally{
                // The finally block closes the activity whether or not unregistering succeeded.
                finish();
            }
            return true;
        }
        // For other menu items the receiver is unregistered without the try block, so this throws
        // if no scan is running.
        unregisterReceiver(mReceiver);
        return super.onOptionsItemSelected(item);
    }

}
