/*
 * Lets the user pick one nearby Wi-Fi access point and sends its SSID and BSSID to a server for
 * the record given by the launching intent. onCreate reads the intent extras, shows the saved
 * values, turns Wi-Fi on and wires one click listener to all seven buttons. Tapping setting_button
 * calls initWIFIScan, which registers mReceiver and starts a scan. Each results broadcast redraws
 * a table of the five strongest networks and starts another scan, until a selection button
 * unregisters the receiver. The chosen entry is read from the shared sScanResult list, shown as
 * the saved value and posted through save_result.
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class find_beam_outdoor extends AppCompatActivity {
    private static final String TAG = "WIFIScanner";
    /**
     * Holds the list returned by the latest getScanResults call. It is read only inside
     * getWIFIScanResult, which copies it into sScanResult before sorting, so that list is the one
     * the rest of the class uses.
     */
    private List<ScanResult> mScanResult;
    WifiManager wifimanager;
    /**
     * Counts the non-empty scan results drawn since scanning started or since the last selection.
     * It is shown in the progress button text before being incremented, so the first redraw reads
     * 0.
     */
    private int scanCount=0;
    /**
     * Sorted copy of the last non-empty scan, strongest first. Index i backs table row i+1 and
     * sel_button(i+1), and the click handlers read the chosen entry from here. It is cleared and
     * refilled only when a scan returns entries, so an empty scan leaves the previous entries in
     * place.
     */
    public List<ScanResult> sScanResult = new ArrayList<>();
    /**
     * While registered, each results broadcast redraws the table and asks for another scan, so
     * results keep refreshing until unregisterReceiver is called from a selection or from the menu
     * handler.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is one of the two added to the filter in initWIFIScan. A network state
            // change is rebroadcast under an app-defined action string and does not touch the
            // table.
            String action = intent.getAction();
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                //검색 결과 찾음
                getWIFIScanResult();
                // Requesting the next scan here keeps the loop going; without it only one result
                // set would arrive per tap of setting_button.
                wifimanager.startScan();
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                //네트워크 연결 상태가 바뀜
                sendBroadcast(new Intent("wifi.ON_NETWORK_STATE_CHANGED"));
            }
        }
    };
    /**
     * Orders entries by signal level ascending; level is in dBm, where a less negative value is
     * stronger, so -45 sorts after -70. getWIFIScanResult reverses the sorted list to put the
     * strongest first.
     */
    private static final Comparator<ScanResult> myComparator = new Comparator<ScanResult>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(ScanResult object1, ScanResult object2) {
            // Equal levels compare as 0. Collections.sort is stable, so tied entries keep scan
            // order, and the reverse that follows flips them.
            return Integer.compare(object1.level, object2.level);
        }
    };
    /**
     * These three defaults are replaced in onCreate by getStringExtra, which returns null when the
     * intent lacks that extra.
     */
    private String careInfoKey = "";
    private String beacon_out = "";
    private String beacon_out_ssid = "";
    /**
     * Rebuilds the table from the current scan results. A non-empty result is copied, sorted
     * strongest first, and the first five entries fill rows 1 to 5. Rows with no entry are hidden.
     * It is called by mReceiver each time results arrive.
     */
    public void getWIFIScanResult() {
        mScanResult = wifimanager.getScanResults();
        // An empty list gets only a toast about the location permission. The table, sScanResult
        // and scanCount stay as they were.
        if(mScanResult.isEmpty()) {
            Toast.makeText(getApplicationContext(),
                    "WiFi 검색 권한을 확인 바랍니다.\n(설정>어플리케이션관리>모인우리앱>위치권한 허용)", Toast.LENGTH_LONG).show();
        } else {
            sScanResult.clear();
            for(int si=0;si<mScanResult.size();si++) {
                sScanResult.add(mScanResult.get(si));
            }
            // Sorting ascending and then reversing yields descending strength. For example, levels
            // -72, -48, -60 sort to -72, -60, -48 and reverse to -48, -60, -72, so row 1 shows
            // -48.
            Collections.sort(sScanResult, myComparator);
            Collections.reverse(sScanResult);
            Button find_wifi_setting_button = findViewById(R.id.find_wifi_setting_button);
            find_wifi_setting_button.setText("WiFi 신호를 찾는중입니다. (" + scanCount + ")번 시도");

            // The table is first made visible by the first non-empty scan after setting_button is
            // tapped; a selection hides it again.
            TableLayout wifi_search_table = findViewById(R.id.wifi_search_table);
            wifi_search_table.setVisibility(View.VISIBLE);

            //찾은 WIFI 리스트
            //1.위치신호
            ImageView ssid_level_ic1 = findViewById(R.id.ssid_level_ic1);
            TextView ssid_value_ic1  = findViewById(R.id.ssid_value_ic1);
            TextView mac_value_ic1   = findViewById(R.id.mac_value_ic1);
            TextView level_value_ic1 = findViewById(R.id.level_value_ic1);
            Button sel_button1       = findViewById(R.id.sel_button1);
            //2.위치신호
            ImageView ssid_level_ic2 = findViewById(R.id.ssid_level_ic2);
            TextView ssid_value_ic2  = findViewById(R.id.ssid_value_ic2);
            TextView mac_value_ic2   = findViewById(R.id.mac_value_ic2);
            TextView level_value_ic2 = findViewById(R.id.level_value_ic2);
            Button sel_button2       = findViewById(R.id.sel_button2);
            //3.위치신호
            ImageView ssid_level_ic3 = findViewById(R.id.ssid_level_ic3);
            TextView ssid_value_ic3  = findViewById(R.id.ssid_value_ic3);
            TextView mac_value_ic3   = findViewById(R.id.mac_value_ic3);
            TextView level_value_ic3 = findViewById(R.id.level_value_ic3);
            Button sel_button3       = findViewById(R.id.sel_button3);
            //4.위치신호
            ImageView ssid_level_ic4 = findViewById(R.id.ssid_level_ic4);
            TextView ssid_value_ic4  = findViewById(R.id.ssid_value_ic4);
            TextView mac_value_ic4   = findViewById(R.id.mac_value_ic4);
            TextView level_value_ic4 = findViewById(R.id.level_value_ic4);
            Button sel_button4       = findViewById(R.id.sel_button4);
            //5.위치신호
            ImageView ssid_level_ic5 = findViewById(R.id.ssid_level_ic5);
            TextView ssid_value_ic5  = findViewById(R.id.ssid_value_ic5);
            TextView mac_value_ic5   = findViewById(R.id.mac_value_ic5);
            TextView level_value_ic5 = findViewById(R.id.level_value_ic5);
            Button sel_button5       = findViewById(R.id.sel_button5);

            //1.신호
            ssid_value_ic1.setText( sScanResult.get(0).SSID );
            // Row 1 needs no size check because the empty case was handled above, so index 0
            // exists whenever this branch runs.
            mac_value_ic1.setText( sScanResult.get(0).BSSID );
            level_value_ic1.setText( String.valueOf(sScanResult.get(0).level) );
            // The level bands are contiguous for an int. At -50 and above the row is marked "추천"
            // on blue, and -51 to -60 is marked "양호" on light blue. -61 to -70 gets the poor icon
            // and anything lower the very poor icon. A reading of -55 lands in the second branch.
            // Only the first two bands restyle the button; the others change the icon alone.
            if( sScanResult.get(0).level >= -50 ) {
                ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                sel_button1.setText("추천");
                sel_button1.setBackgroundColor(getResources().getColor(R.color.blue));
                sel_button1.setTextColor(getResources().getColor(R.color.white));
            } else if( sScanResult.get(0).level >= -60 && sScanResult.get(0).level <= -51 ) {
                ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                sel_button1.setText("양호");
                sel_button1.setBackgroundColor(getResources().getColor(R.color.light_blue));
                sel_button1.setTextColor(getResources().getColor(R.color.input_textcolor));
            } else if( sScanResult.get(0).level >= -70 && sScanResult.get(0).level <= -61 ) {
                ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
            } else {
                ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
            }
            //2.신호
            // A row shows only when this scan has a reading for it, so every row shown can be chosen.
            ((View) sel_button2.getParent()).setVisibility(sScanResult.size() > 1 ? View.VISIBLE : View.GONE);
            if (sScanResult.size() > 1) {
                ssid_value_ic2.setText( sScanResult.get(1).SSID );
                mac_value_ic2.setText( sScanResult.get(1).BSSID );
                level_value_ic2.setText( String.valueOf(sScanResult.get(1).level) );
                if( sScanResult.get(1).level >= -50 ) {
                    ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                    sel_button2.setText("추천");
                    sel_button2.setBackgroundColor(getResources().getColor(R.color.blue));
                    sel_button2.setTextColor(getResources().getColor(R.color.white));
                } else if( sScanResult.get(1).level >= -60 && sScanResult.get(1).level <= -51 ) {
                    ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                    sel_button2.setText("양호");
                    sel_button2.setBackgroundColor(getResources().getColor(R.color.light_blue));
                    sel_button2.setTextColor(getResources().getColor(R.color.input_textcolor));
                } else if( sScanResult.get(1).level >= -70 && sScanResult.get(1).level <= -61 ) {
                    ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
                } else {
                    ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
                }
            }
            //3.신호
            ((View) sel_button3.getParent()).setVisibility(sScanResult.size() > 2 ? View.VISIBLE : View.GONE);
            if (sScanResult.size() > 2) {
                ssid_value_ic3.setText( sScanResult.get(2).SSID );
                mac_value_ic3.setText( sScanResult.get(2).BSSID );
                level_value_ic3.setText( String.valueOf(sScanResult.get(2).level) );
                if( sScanResult.get(2).level >= -50 ) {
                    ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                    sel_button3.setText("추천");
                    sel_button3.setBackgroundColor(getResources().getColor(R.color.blue));
                    sel_button3.setTextColor(getResources().getColor(R.color.white));
                } else if( sScanResult.get(2).level >= -60 && sScanResult.get(2).level <= -51 ) {
                    ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                    sel_button3.setText("양호");
                    sel_button3.setBackgroundColor(getResources().getColor(R.color.light_blue));
                    sel_button3.setTextColor(getResources().getColor(R.color.input_textcolor));
                } else if( sScanResult.get(2).level >= -70 && sScanResult.get(2).level <= -61 ) {
                    ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
                } else {
                    ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
                }
            }
            //4.신호
            ((View) sel_button4.getParent()).setVisibility(sScanResult.size() > 3 ? View.VISIBLE : View.GONE);
            // Rows 3 to 5 repeat the row 2 pattern with indexes 2 to 4. A scan with three entries,
            // for example, shows rows 1 to 3 and sets the parent rows of sel_button4 and
            // sel_button5 to GONE.
            if (sScanResult.size() > 3) {
                ssid_value_ic4.setText( sScanResult.get(3).SSID );
                mac_value_ic4.setText( sScanResult.get(3).BSSID );
                level_value_ic4.setText( String.valueOf(sScanResult.get(3).level) );
                if( sScanResult.get(3).level >= -50 ) {
                    ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                    sel_button4.setText("추천");
                    sel_button4.setBackgroundColor(getResources().getColor(R.color.blue));
                    sel_button4.setTextColor(getResources().getColor(R.color.white));
                } else if( sScanResult.get(3).level >= -60 && sScanResult.get(3).level <= -51 ) {
                    ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                    sel_button4.setText("양호");
                    sel_button4.setBackgroundColor(getResources().getColor(R.color.light_blue));
                    sel_button4.setTextColor(getResources().getColor(R.color.input_textcolor));
                } else if( sScanResult.get(3).level >= -70 && sScanResult.get(3).level <= -61 ) {
                    ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
                } else {
                    ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
                }
            }
            //5.신호
            ((View) sel_button5.getParent()).setVisibility(sScanResult.size() > 4 ? View.VISIBLE : View.GONE);
            if (sScanResult.size() > 4) {
                ssid_value_ic5.setText( sScanResult.get(4).SSID );
                mac_value_ic5.setText( sScanResult.get(4).BSSID );
                level_value_ic5.setText( String.valueOf(sScanResult.get(4).level) );
                if( sScanResult.get(4).level >= -50 ) {
                    ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                    sel_button5.setText("추천");
                    sel_button5.setBackgroundColor(getResources().getColor(R.color.blue));
                    sel_button5.setTextColor(getResources().getColor(R.color.white));
                } else if( sScanResult.get(4).level >= -60 && sScanResult.get(4).level <= -51 ) {
                    ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                    sel_button5.setText("양호");
                    sel_button5.setBackgroundColor(getResources().getColor(R.color.light_blue));
                    sel_button5.setTextColor(getResources().getColor(R.color.input_textcolor));
                } else if( sScanResult.get(4).level >= -70 && sScanResult.get(4).level <= -61 ) {
                    ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
                } else {
                    ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
                }
            }
            // Incremented only after a non-empty result has been drawn, so the count shown lags
            // this increment by one.
            scanCount++;
        }
    }
    /**
     * Starts a search session: resets the counter, registers mReceiver for scan results and
     * network state changes, and requests the first scan. Later scans are requested by the
     * receiver itself.
     */
    public void initWIFIScan() {
        scanCount=0;
        // BroadcastReceiver 등록하고 스캔 시작
        IntentFilter intentFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registration comes before startScan so the results broadcast of this first scan is not
        // missed.
        registerReceiver(mReceiver, intentFilter);
        wifimanager.startScan();
        Log.d(TAG, "initWIFIScan()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // careInfoKey identifies the record updated by save_result. beacon_out and beacon_out_ssid
        // are the MAC address and SSID currently stored for it, shown in the saved fields below.
        Intent intent = getIntent();
        careInfoKey = intent.getStringExtra("care_info_key");
        beacon_out = intent.getStringExtra("beacon_out");       // MAC주소
        beacon_out_ssid = intent.getStringExtra("beacon_out_ssid");       // SSID값
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poplistview_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setTitle(    "WiFi 신호를 설정합니다.");

        //저장된값

        TextView saved_ssid_value    = findViewById(R.id.saved_ssid_value);
        TextView saved_macaddr_value = findViewById(R.id.saved_macaddr_value);
        // The saved fields are filled only when the MAC extra is present; the SSID extra is shown
        // alongside it without its own check.
        if(beacon_out != null) {
            saved_macaddr_value.setText(beacon_out);
            saved_ssid_value.setText(beacon_out_ssid);
        }
        // The WifiManager comes from the application context, and every later scan and result call
        // in this class goes through this field.
        wifimanager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        Log.d(TAG, "Setup WIfiManager getSystemService");
        // Wi-Fi is switched on here if it is off, before any scan can be requested from
        // setting_button.
        if (!wifimanager.isWifiEnabled()) {
            wifimanager.setWifiEnabled(true);
        }
        // One listener serves setting_button, the progress button and the five selection buttons;
        // it dispatches on the view id.
        findViewById(R.id.setting_button).setOnClickListener(onClickListener);
        findViewById(R.id.find_wifi_setting_button).setOnClickListener(onClickListener);

        findViewById(R.id.sel_button1).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button2).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button3).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button4).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button5).setOnClickListener(onClickListener);
    }
    /**
     * setting_button swaps itself for the progress button and starts scanning. A selection button
     * stops the scan loop and copies its row's entry into the saved fields in blue. It then
     * restores setting_button with the search-again text, hides the table and posts the entry to
     * the server. The progress button has no case, so tapping it does nothing.
     */
    View.OnClickListener onClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Button setting_button      = findViewById(R.id.setting_button);
            Button find_wifi_setting_button      = findViewById(R.id.find_wifi_setting_button);

            TableLayout wifi_search_table = findViewById(R.id.wifi_search_table);
            TextView saved_ssid_value    = findViewById(R.id.saved_ssid_value);
            TextView saved_macaddr_value = findViewById(R.id.saved_macaddr_value);

            switch (view.getId()) {
                case R.id.setting_button:
                    setting_button.setVisibility(View.GONE);
                    find_wifi_setting_button.setVisibility(View.VISIBLE);
                    initWIFIScan();
                    break;
                case R.id.sel_button1:
                    // Unregistering ends the scan loop, so the table is not redrawn after the
                    // choice. Tapping setting_button again registers the receiver anew through
                    // initWIFIScan.
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(0).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(0).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));

                    //실제 설정됨 WIFI
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);

                    // save_result is asynchronous. The saved fields and buttons are already
                    // updated before the server replies, so they show the choice even when the
                    // reply reports failure.
                    save_result(sScanResult.get(0).SSID,
                            sScanResult.get(0).BSSID );
                    setting_button.setText("WiFi 신호 다시찾기");
                    // Resetting here makes the next search count attempts from 0 again;
                    // initWIFIScan resets it as well.
                    scanCount = 0;
                    break;
                // The cases for sel_button2 to sel_button5 match the first except for the index
                // read, one less than the button number; sel_button3, for example, reads index 2.
                case R.id.sel_button2:
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(1).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(1).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));

                    //실제 설정됨 WIFI
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);

                    save_result(sScanResult.get(1).SSID,
                            sScanResult.get(1).BSSID );
                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;
                case R.id.sel_button3:
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(2).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(2).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));

                    //실제 설정됨 WIFI
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);

                    save_result(sScanResult.get(2).SSID,
                            sScanResult.get(2).BSSID );
                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;
                case R.id.sel_button4:
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(3).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(3).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));

                    //실제 설정됨 WIFI
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);

                    save_result(sScanResult.get(3).SSID,
                            sScanResult.get(3).BSSID );
                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;
                case R.id.sel_button5:
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(4).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(4).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));

                    //실제 설정됨 WIFI
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);

                    save_result(sScanResult.get(4).SSID,
                            sScanResult.get(4).BSSID );
                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;
            }
        }

    };
    /**
     * bssid is the chosen access point's BSSID. careInfoKey still comes from the field set in
     * onCreate.
     */
    public void save_result(String ssid, String bssid) {
        // The base URL comes from the application object, which must be an App_G_v for this cast
        // to succeed. A new Retrofit client is built on each call.
        App_G_v app_global_var = (App_G_v) getApplicationContext();
        String urlString = app_global_var.getGlobalString();
        Retrofit client = new Retrofit.Builder()
                .baseUrl(urlString).addConverterFactory(GsonConverterFactory.create())
                .build();


        ApiInterface service = client.create(ApiInterface.class);
        // Arguments go in the order record key, BSSID, SSID, then the user code held by the
        // application object.
        Call<CareVO> call = service.updateCareInfoBeaconOut(careInfoKey, bssid, ssid, app_global_var.getU_userCode());
        // enqueue runs the request off the main thread; on Android, Retrofit delivers these
        // callbacks on the main thread, so dialogs and toasts can be shown directly.
        call.enqueue(new Callback<CareVO>() {
            @Override
            public void onResponse(Call<CareVO> call, Response<CareVO> response) {
                // Retrofit returns a null body for a non-2xx response, and that case is treated as
                // a failure below.
                CareVO repo = response.body();
                String rst = repo == null || repo.getRst() == null ? "실패" : repo.getRst();
                // Only "성공" and "실패" produce a dialog; a reply with no body or no rst counts as
                // "실패". Any other rst value gets no feedback on screen.
                if (rst.equals("성공")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(find_beam_outdoor.this);
                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    alert.setMessage("저장하였습니다.");
                    alert.show();
                }  else if (rst.equals("실패")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(find_beam_outdoor.this);
                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    alert.setMessage("저장에 실패하였습니다.\n다시 시도해 주세요");
                    alert.show();
                }
            }
            @Override
            public void onFailure(Call<CareVO> call, Throwable t) {
                System.out.println("===============onFailure()============="+t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Handles the action bar Up button set up in onCreate by unregistering the scan receiver and
     * closing the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, for example before setting_button is tapped or after a selection.
                // Catching it lets the screen close instead of crashing, and the finally block
                // finishes the activity whichever path runs.
                try {
                    unregisterReceiver(mReceiver);
                } catch (IllegalArgumentException e) {
                    finish();
                } catch(Exception ex) {

                } finally {
                    finish();
                }
                break;
            }
            // Other menu items also unregister the receiver before passing the item to the
            // superclass.
            default: {
                unregisterReceiver(mReceiver);
                return super.onOptionsItemSelected(item);
            }
        }
        // Returning true marks the Up item as consumed.
        return true;
    }
}
