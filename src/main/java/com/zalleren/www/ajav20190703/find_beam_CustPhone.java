/*
 * Lets the user pick a nearby Wi-Fi access point and stores its SSID and BSSID on the server for
 * the care record named in the launching intent. Pressing the start button registers mReceiver and
 * requests a scan. Each scan-results broadcast redraws a five-row table from the strongest
 * readings and then requests another scan, so scanning repeats until the receiver is unregistered.
 * Choosing a row unregisters the receiver, shows the chosen network and sends it through
 * save_result, whose asynchronous reply appears in a dialog. sScanResult is the state shared
 * between the table filled by getWIFIScanResult and the row buttons in onClickListener, which read
 * it by the same index.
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
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Screen that shows the network currently saved for a care record and lets the user replace it
 * with one found by a live Wi-Fi scan.
 */
public class find_beam_CustPhone extends AppCompatActivity {
    // 로그용 TAG
    private static final String TAG = "WIFIScanner";
    /**
     * Obtained from the application context in onCreate and used both to request scans and to read
     * their results.
     */
    WifiManager wifimanager;
    /**
     * Raw list from the latest getScanResults call, checked for emptiness before its entries are
     * copied into sScanResult.
     */
    private List<ScanResult> mScanResult;   // 스캔 결과

    /**
     * Number of scan rounds drawn since scanning last started; shown in the searching button's
     * label and reset to 0 when scanning starts or a network is chosen.
     */
    private int scanCount = 0;
    /**
     * Latest non-empty scan, sorted strongest first. Indexes 0 to 4 back table rows 1 to 5 and the
     * matching sel_button cases, so both sides depend on the same order.
     */
    public List<ScanResult> sScanResult = new ArrayList<>();    // temp

    /**
     * Key of the care record sent with the update; null if the launching intent has no such extra.
     */
    private String careInfoKey = "";
    /**
     * Saved BSSID from the caller, only displayed here; a null value leaves both saved labels as
     * the layout set them.
     */
    private String beacon_cust_phone = "";
    private String beacon_cust_phone_ssid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        careInfoKey = getIntent().getStringExtra("care_info_key");
        beacon_cust_phone = getIntent().getStringExtra("beacon_cust_phone");
        beacon_cust_phone_ssid = getIntent().getStringExtra("beacon_cust_phone_ssid");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.poplistview_layout);

        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home, which
        // stops the scan receiver and closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);    //   자신이 속한 액티비티의 백버튼을 가능
        setTitle("WiFi 신호를 설정합니다.");

        TextView saved_ssid_value = (TextView) findViewById(R.id.saved_ssid_value);
        TextView saved_macaddr_value = (TextView) findViewById(R.id.saved_macaddr_value);
        // Only the BSSID extra is checked; if the SSID extra is absent while the BSSID is present,
        // setText(null) leaves the SSID label empty.
        if(beacon_cust_phone!=null){
            saved_macaddr_value.setText(beacon_cust_phone);
            saved_ssid_value.setText(beacon_cust_phone_ssid);
        }

        // WifiManager 인스턴스 획득
        // getApplicationContext() : 현재의(this) 액티비티가 메모리에서 할당 해제되더라도,
        // getApplicationContext()를 통해 얻은 Context는 애플리케이션 전탠적인 생명주기를 가짐.
        // wifi전체 서비스이므로 개인 메모리가 아닌 앱 전체에 공유되므로 아래의 getAppli~사용.

        wifimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        Log.d(TAG, "Setup WIfiManager getSystemService");
        // wifi disabled => enabled
        boolean isWifiEnabled = wifimanager.isWifiEnabled();
        // Scanning needs the radio on, so a disabled radio is switched on here; an enabled one is
        // left as it is.
        if(!isWifiEnabled) wifimanager.setWifiEnabled(true);  // enable  wifi

        // All seven buttons share one listener that branches on the view id.
        findViewById(R.id.setting_button).setOnClickListener(onClickListener);
        findViewById(R.id.find_wifi_setting_button).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button1).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button2).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button3).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button4).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button5).setOnClickListener(onClickListener);
    }  // end of onCreate()

    /**
     * Handles the start button and the five row buttons. Row button N reads sScanResult at index
     * N-1, the same entry getWIFIScanResult drew in row N, and a row is only visible when that
     * entry exists.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Button setting_button = (Button) findViewById(R.id.setting_button);
            Button find_wifi_setting_button = (Button) findViewById(R.id.find_wifi_setting_button);
            TableLayout wifi_search_table = (TableLayout) findViewById(R.id.wifi_search_table);
            TextView saved_ssid_value = (TextView) findViewById(R.id.saved_ssid_value);
            TextView saved_macaddr_value = (TextView) findViewById(R.id.saved_macaddr_value);

            switch( v.getId() ) {
                // Starting a search replaces the start button with the searching button, whose
                // label getWIFIScanResult rewrites with the round count after each scan.
                case R.id.setting_button:
                    setting_button.setVisibility(View.GONE);
                    find_wifi_setting_button.setVisibility(View.VISIBLE);

                    // WiFi 검색 등록
                    initWIFIScan();

                    break;
                case R.id.sel_button1: // 1
                    // Unregistering comes first because the receiver requests a new scan after
                    // every result; once it is gone, scan results no longer reach
                    // getWIFIScanResult, so sScanResult stays as it was when the row was pressed.
                    unregisterReceiver(mReceiver);  // 등록 해제

                    // 정보 업데이트
                    saved_ssid_value.setText(sScanResult.get(0).SSID);
                    // Blue text marks the labels as replaced by a choice made on this screen;
                    // values passed in by the caller keep the layout's colour.
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(0).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));
                    // 보이기&감추기
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);
                    // 서버에 업데이트하기
                    save_result(sScanResult.get(0).SSID, sScanResult.get(0).BSSID);

                    // The start button is relabelled for a fresh search; pressing it again
                    // registers the receiver and scans anew, and the reset count makes the next
                    // label start from 0.
                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;
                // Same steps as row 1, applied to the second-strongest entry at index 1; the five
                // cases differ only in the index they read.
                case R.id.sel_button2: // 2
                    unregisterReceiver(mReceiver);  // 등록 해제

                    // 정보 업데이트
                    saved_ssid_value.setText(sScanResult.get(1).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(1).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));
                    // 보이기&감추기
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);
                    // 서버에 업데이트하기
                    save_result(sScanResult.get(1).SSID, sScanResult.get(1).BSSID);

                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;
                // Index 2, whose row getWIFIScanResult shows only when the scan has at least three
                // entries.
                case R.id.sel_button3: // 3
                    unregisterReceiver(mReceiver);  // 등록 해제

                    // 정보 업데이트
                    saved_ssid_value.setText(sScanResult.get(2).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(2).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));
                    // 보이기&감추기
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);
                    // 서버에 업데이트하기
                    save_result(sScanResult.get(2).SSID, sScanResult.get(2).BSSID);

                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;
                // Index 3, shown only when the scan has at least four entries.
                case R.id.sel_button4: // 4
                    unregisterReceiver(mReceiver);  // 등록 해제

                    // 정보 업데이트
                    saved_ssid_value.setText(sScanResult.get(3).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(3).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));
                    // 보이기&감추기
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);
                    // 서버에 업데이트하기
                    save_result(sScanResult.get(3).SSID, sScanResult.get(3).BSSID);

                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;
                // Index 4, shown only when the scan has at least five entries.
                case R.id.sel_button5: // 5
                    unregisterReceiver(mReceiver);  // 등록 해제

                    // 정보 업데이트
                    saved_ssid_value.setText(sScanResult.get(4).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(4).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));
                    // 보이기&감추기
                    setting_button.setVisibility(View.VISIBLE);
                    find_wifi_setting_button.setVisibility(View.GONE);
                    wifi_search_table.setVisibility(View.GONE);
                    // 서버에 업데이트하기
                    save_result(sScanResult.get(4).SSID, sScanResult.get(4).BSSID);


                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;

            }

        }
    };

    /**
     * Registered in initWIFIScan for two actions. Scan results feed the table and immediately
     * trigger the next scan, a loop that runs until a row is chosen or the screen is left. Network
     * state changes are only forwarded as an app-defined broadcast.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // WIFI 스캔 결과 얻기
                getWIFIScanResult();
                // Requesting the next scan from inside the result handler is what keeps the table
                // refreshing; without it the table would show a single round.
                wifimanager.startScan();
            } else if(action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // Wifi 네트웍 상태가 변하면 알림
                sendBroadcast( new Intent("wifi.ON_NETWORK_STATE_CHANGED"));
            }
        }
    };

    // 비교자 생성
    private static final Comparator<ScanResult> myComparator = new Comparator<ScanResult>() {
        private final Collator collator = Collator.getInstance();
        @Override
        public int compare(ScanResult o1, ScanResult o2) {
            // Orders by signal level in dBm ascending, so weaker, more negative levels come first;
            // getWIFIScanResult reverses the sorted list to put the strongest first.
            return Integer.compare(o1.level, o2.level);
        }
    };

    public void getWIFIScanResult() {
        mScanResult = wifimanager.getScanResults();  // ScanResult
        // An empty result leaves sScanResult, the table and scanCount as the previous round set
        // them. The message points the user to the app's location permission setting.
        if(mScanResult.isEmpty()) {
            Toast.makeText(getApplicationContext(), "WiFi 검색 권한을 확인 바랍니다.\n(설정>어플리케이션관리>모인우리앱>위치권한 허용)", Toast.LENGTH_LONG).show();
            return;
        }
        // 임시배열에 저장: each scan replaces the readings held.
        sScanResult.clear();
        // Copied into sScanResult, the list the row buttons read after this method returns.
        for(int si=0;si<mScanResult.size();si++){
            sScanResult.add(mScanResult.get(si));
        }
        // 정렬
        Collections.sort(sScanResult,myComparator);
        // Example: levels -70, -45, -60 sort to -70, -60, -45 and reverse to -45, -60, -70, so row
        // 1 holds -45. The sort keeps equal levels in scan order, and the reverse then flips that
        // order.
        Collections.reverse(sScanResult);
        Button find_wifi_setting_button = (Button) findViewById(R.id.find_wifi_setting_button);
        // The number shown counts earlier rounds: the first redraw after starting shows 0 because
        // scanCount is raised only at the end of this method.
        String find_message = "WiFi 신호를 찾는중입니다. ("+scanCount+")번 시도";
        find_wifi_setting_button.setText(find_message);


        // 결과테이블
        TableLayout tableLayout = (TableLayout) findViewById(R.id.wifi_search_table);
        // Made visible on every drawn round because choosing a row hides it.
        tableLayout.setVisibility(View.VISIBLE);

        ImageView ssid_level_ic1 = (ImageView) findViewById(R.id.ssid_level_ic1);
        TextView ssid_value_ic1 = (TextView) findViewById(R.id.ssid_value_ic1);
        TextView mac_value_ic1 = (TextView) findViewById(R.id.mac_value_ic1);
        TextView level_value_ic1 = (TextView) findViewById(R.id.level_value_ic1);
        Button sel_button1 = (Button) findViewById(R.id.sel_button1);

        ImageView ssid_level_ic2 = (ImageView) findViewById(R.id.ssid_level_ic2);
        TextView ssid_value_ic2 = (TextView) findViewById(R.id.ssid_value_ic2);
        TextView mac_value_ic2 = (TextView) findViewById(R.id.mac_value_ic2);
        TextView level_value_ic2 = (TextView) findViewById(R.id.level_value_ic2);
        Button sel_button2 = (Button) findViewById(R.id.sel_button2);

        ImageView ssid_level_ic3 = (ImageView) findViewById(R.id.ssid_level_ic3);
        TextView ssid_value_ic3 = (TextView) findViewById(R.id.ssid_value_ic3);
        TextView mac_value_ic3 = (TextView) findViewById(R.id.mac_value_ic3);
        TextView level_value_ic3 = (TextView) findViewById(R.id.level_value_ic3);
        Button sel_button3 = (Button) findViewById(R.id.sel_button3);

        ImageView ssid_level_ic4 = (ImageView) findViewById(R.id.ssid_level_ic4);
        TextView ssid_value_ic4 = (TextView) findViewById(R.id.ssid_value_ic4);
        TextView mac_value_ic4 = (TextView) findViewById(R.id.mac_value_ic4);
        TextView level_value_ic4 = (TextView) findViewById(R.id.level_value_ic4);
        Button sel_button4 = (Button) findViewById(R.id.sel_button4);

        ImageView ssid_level_ic5 = (ImageView) findViewById(R.id.ssid_level_ic5);
        TextView ssid_value_ic5 = (TextView) findViewById(R.id.ssid_value_ic5);
        TextView mac_value_ic5 = (TextView) findViewById(R.id.mac_value_ic5);
        TextView level_value_ic5 = (TextView) findViewById(R.id.level_value_ic5);
        Button sel_button5 = (Button) findViewById(R.id.sel_button5);


        // level 순으로 내림차순 시킨 후 1~5번째만 택함.
        // 1
        ssid_value_ic1.setText(sScanResult.get(0).SSID);
        // Row 1 needs no size check because an empty scan returned above; it has no visibility
        // toggle of its own and shows whenever the table does.
        mac_value_ic1.setText(sScanResult.get(0).BSSID);
        level_value_ic1.setText( String.valueOf(sScanResult.get(0).level) );

        // Levels are whole dBm values, so the bands leave no gaps: -50 and above, -60 to -51, -70
        // to -61, and below -70. Example: -55 takes the second band, -71 the last.
        if (sScanResult.get(0).level >= -50) {
            // -50보다 높은 경우
            ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
            // Only the two strongest bands set the button's label and colours; weaker bands change
            // just the icon, so the button keeps the text and colours the layout or an earlier
            // round gave it. Example: a row drawn at -45 and then at -65 keeps the "추천" label.
            sel_button1.setText("추천");
            sel_button1.setBackgroundColor(getResources().getColor(R.color.blue));
            sel_button1.setTextColor(getResources().getColor(R.color.white));

        } else if ((sScanResult.get(0).level >= -60) && (sScanResult.get(0).level <= -51)) {
            // -60 <= x <= -51
            ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
            sel_button1.setText("양호");
            sel_button1.setBackgroundColor(getResources().getColor(R.color.light_blue));
            sel_button1.setTextColor(getResources().getColor(R.color.input_textcolor));

        } else if ((sScanResult.get(0).level >= -70) && (sScanResult.get(0).level <= -61)) {
            // -70 <= x <= -61
            ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
        } else {
            // x < -70
            ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
        }

        // 2
        // A row shows only when this scan has a reading for it, so every row shown can be chosen.
        ((View) sel_button2.getParent()).setVisibility(sScanResult.size() > 1 ? View.VISIBLE : View.GONE);
        // The row's values are written under the same condition that shows the row, so a hidden
        // row may still hold text from an earlier, larger scan but cannot be pressed.
        if (sScanResult.size() > 1) {
            ssid_value_ic2.setText(sScanResult.get(1).SSID);
            mac_value_ic2.setText(sScanResult.get(1).BSSID);
            level_value_ic2.setText( String.valueOf(sScanResult.get(1).level) );
            if (sScanResult.get(1).level >= -50) {
                // -50보다 높은 경우
                ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                sel_button2.setText("추천");
                sel_button2.setBackgroundColor(getResources().getColor(R.color.blue));
                sel_button2.setTextColor(getResources().getColor(R.color.white));
            } else if ((sScanResult.get(1).level >= -60) && (sScanResult.get(1).level <= -51)) {
                // -60 <= x <= -51
                ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                sel_button2.setText("양호");
                sel_button2.setBackgroundColor(getResources().getColor(R.color.light_blue));
                sel_button2.setTextColor(getResources().getColor(R.color.input_textcolor));
            } else if ((sScanResult.get(1).level >= -70) && (sScanResult.get(1).level <= -61)) {
                // -70 <= x <= -61
                ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
            } else {
                // x < -70
                ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
            }
        }

        // 3
        ((View) sel_button3.getParent()).setVisibility(sScanResult.size() > 2 ? View.VISIBLE : View.GONE);
        // With exactly two entries, rows 3 to 5 are all hidden.
        if (sScanResult.size() > 2) {
            ssid_value_ic3.setText(sScanResult.get(2).SSID);
            mac_value_ic3.setText(sScanResult.get(2).BSSID);
            level_value_ic3.setText( String.valueOf(sScanResult.get(2).level) );
            if (sScanResult.get(2).level >= -50) {
                // -50보다 높은 경우
                ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                sel_button3.setText("추천");
                sel_button3.setBackgroundColor(getResources().getColor(R.color.blue));
                sel_button3.setTextColor(getResources().getColor(R.color.white));
            } else if ((sScanResult.get(2).level >= -60) && (sScanResult.get(2).level <= -51)) {
                // -60 <= x <= -51
                ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                sel_button3.setText("양호");
                sel_button3.setBackgroundColor(getResources().getColor(R.color.light_blue));
                sel_button3.setTextColor(getResources().getColor(R.color.input_textcolor));
            } else if ((sScanResult.get(2).level >= -70) && (sScanResult.get(2).level <= -61)) {
                // -70 <= x <= -61
                ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
            } else {
                // x < -70
                ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
            }
        }

        // 4
        ((View) sel_button4.getParent()).setVisibility(sScanResult.size() > 3 ? View.VISIBLE : View.GONE);
        if (sScanResult.size() > 3) {
            ssid_value_ic4.setText(sScanResult.get(3).SSID);
            mac_value_ic4.setText(sScanResult.get(3).BSSID);
            level_value_ic4.setText( String.valueOf(sScanResult.get(3).level) );
            if (sScanResult.get(3).level >= -50) {
                // -50보다 높은 경우
                ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                sel_button4.setText("추천");
                sel_button4.setBackgroundColor(getResources().getColor(R.color.blue));
                sel_button4.setTextColor(getResources().getColor(R.color.white));
            } else if ((sScanResult.get(3).level >= -60) && (sScanResult.get(3).level <= -51)) {
                // -60 <= x <= -51
                ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                sel_button4.setText("양호");
                sel_button4.setBackgroundColor(getResources().getColor(R.color.light_blue));
                sel_button4.setTextColor(getResources().getColor(R.color.input_textcolor));
            } else if ((sScanResult.get(3).level >= -70) && (sScanResult.get(3).level <= -61)) {
                // -70 <= x <= -61
                ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
            } else {
                // x < -70
                ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
            }
        }
        // 5
        ((View) sel_button5.getParent()).setVisibility(sScanResult.size() > 4 ? View.VISIBLE : View.GONE);
        // Five rows is the limit; entries past index 4 are sorted but never shown or selectable.
        if (sScanResult.size() > 4) {
            ssid_value_ic5.setText(sScanResult.get(4).SSID);
            mac_value_ic5.setText(sScanResult.get(4).BSSID);
            level_value_ic5.setText( String.valueOf(sScanResult.get(4).level) );
            if (sScanResult.get(4).level >= -50) {
                // -50보다 높은 경우
                ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                sel_button5.setText("추천");
                sel_button5.setBackgroundColor(getResources().getColor(R.color.blue));
                sel_button5.setTextColor(getResources().getColor(R.color.white));
            } else if ((sScanResult.get(4).level >= -60) && (sScanResult.get(4).level <= -51)) {
                // -60 <= x <= -51
                ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                sel_button5.setText("양호");
                sel_button5.setBackgroundColor(getResources().getColor(R.color.light_blue));
                sel_button5.setTextColor(getResources().getColor(R.color.input_textcolor));
            } else if ((sScanResult.get(4).level >= -70) && (sScanResult.get(4).level <= -61)) {
                // -70 <= x <= -61
                ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
            } else {
                // x < -70
                ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
            }
        }

        // Counted only after a non-empty round has been drawn; the empty-result return above skips
        // it.
        scanCount++;
    }

    /**
     * Called from the start button. The receiver is registered before the scan request so the
     * first results broadcast has a listener.
     */
    public void initWIFIScan() {
        // Restarts the round count shown in the searching button's label.
        scanCount = 0;
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);   // 네트워크 변경
        registerReceiver(mReceiver,filter);     // add intent to App reciever
        // startScan only requests a scan; its results arrive later through mReceiver.
        wifimanager.startScan();
        Log.d(TAG, "initWIFIScan()");
    }
    /**
     * The arguments go to updateCareInfoBeaconCustPhone in the order care key, BSSID, SSID, user
     * code.
     */
    public void save_result(String ssid, String bssid){
        // Both the server base URL and the user code come from the application object, so the
        // app's Application class must be App_G_v for this cast to work.
        App_G_v app_g_v = (App_G_v)getApplicationContext();
        String urlString = app_g_v.getGlobalString(); // 서버 주소

        // A new Retrofit client is built on each save from the stored base URL. Retrofit rejects a
        // base URL whose path does not end in '/'.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(urlString).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface service = retrofit.create(ApiInterface.class);

        retrofit2.Call<CareVO> call = service.updateCareInfoBeaconCustPhone(careInfoKey,bssid,ssid,app_g_v.getU_userCode());
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so they can show dialogs and toasts directly.
        call.enqueue(new retrofit2.Callback<CareVO>() {
            @Override
            public void onResponse(retrofit2.Call<CareVO> call, Response<CareVO> response) {

                CareVO repo = response.body();
                // Retrofit leaves body null for a non-2xx status, so an HTTP error reply also
                // lands in the failure dialog.
                String rst = repo == null || repo.getRst() == null ? "실패" : repo.getRst();
                // The server reports its outcome in rst as the text "성공" or "실패"; a reply with no
                // body or no rst counts as "실패". Any other value shows no dialog at all.
                if(rst.equals("성공")){
                    // Built on the activity rather than the application context because an
                    // AlertDialog needs an activity window.
                    AlertDialog.Builder alert = new AlertDialog.Builder(find_beam_CustPhone.this);
                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Dismissing only closes the dialog; the user stays on this screen and
                            // can start another search.
                            dialogInterface.dismiss();
                        }
                    });
                    alert.setMessage("저장하였습니다.");
                    alert.show();
                }else if(rst.equals("실패")){
                    AlertDialog.Builder alert = new AlertDialog.Builder(find_beam_CustPhone.this);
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
            public void onFailure(retrofit2.Call<CareVO> call, Throwable t) {
                // onFailure covers transport errors, such as no connection or a body that cannot
                // be converted into CareVO; HTTP error statuses go to onResponse instead.
                System.out.println("===============onFailure()============="+t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, as before the start button is pressed or after a row is chosen. That
            // case is caught, and finally closes the screen either way.
            case android.R.id.home:
                try {
                    this.
                            unregisterReceiver(mReceiver);
                } catch (IllegalArgumentException e) {
                    finish();
                } catch (Exception e) {
                } finally {
                    this.finish();
                }
                return true;
            default:
                // Other menu items unregister the receiver before handing the item to the default
                // handling.
                unregisterReceiver(mReceiver);
                return super.onOptionsItemSelected(item);
        }
    }

}
