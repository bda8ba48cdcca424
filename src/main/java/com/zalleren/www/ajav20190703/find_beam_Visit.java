/*
 * Lets the user choose a WiFi access point to record against a care entry and sends the choice to
 * a server. Tapping the setting button registers mReceiver and starts a scan. Each scan-results
 * broadcast redraws a five-row table, strongest signal first, and at once asks for the next scan,
 * so the table keeps refreshing. Tapping a row's button unregisters the receiver, which ends the
 * loop, then shows that row's SSID and BSSID and posts them through Retrofit with the care key
 * taken from the launching intent. sScanResult is shared by the refresh step and the click
 * handler, so a button's index always refers to the order of the latest refresh.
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

/**
 * The activity expects the intent extras care_info_key, beacon_visit and beacon_visit_ssid, which
 * onCreate reads into fields before the layout is set.
 */
public class find_beam_Visit extends AppCompatActivity {
    /**
     * Log tag used by onCreate and initWIFIScan.
     */
    private static final String TAG = "WIFIScanner";
    /**
     * Orders scan results by ascending signal level in dBm, where values closer to zero are
     * stronger; getWIFIScanResult reverses the list after sorting to put the strongest first. For
     * levels -72, -45 and -60 the sort gives -72, -60, -45 and the reverse gives -45, -60, -72.
     */
    private static final Comparator<ScanResult> myComparator = new Comparator<ScanResult>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(ScanResult object1, ScanResult object2) {

            // Integer.compare yields only the sign of the difference, so equal levels compare as 0
            // and keep their relative order under Collections.sort, which is stable.
            return Integer.compare(object1.level, object2.level);
        }
    };
    /**
     * Set in onCreate before any button can be tapped; the receiver, initWIFIScan and
     * getWIFIScanResult all use it.
     */
    WifiManager wifimanager;
    /**
     * Raw list from the latest getScanResults call, in the platform's order; it is only copied
     * into sScanResult, never sorted itself.
     */
    private List<ScanResult> mScanResult;
    /**
     * Counts the refreshes shown since the last initWIFIScan or selection. The find button shows
     * the value before it is incremented, so the first refresh reads 0 and the second reads 1.
     */
    private int scanCount = 0;
    /**
     * Each round replaces the scan results held, so the top five rows come from the latest round
     * and each access point appears once.
     */
    public List<ScanResult> sScanResult = new ArrayList<ScanResult>();
    /**
     * Drives the scan loop while registered; unregisterReceiver is called from each row button and
     * from the options menu.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        public void onReceive(Context c, Intent intent) {
            // The filter registered in initWIFIScan admits only the two actions tested below.
            String actionStr = intent.getAction();
            if (actionStr.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // Results are read before the next scan is requested, so the table reflects the
                // round that has just finished.
                getWIFIScanResult();
                // keep scanning while the receiver is registered
                wifimanager.startScan();

            } else if (actionStr.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // Relays network-state changes as the app-specific action
                // wifi.ON_NETWORK_STATE_CHANGED; this activity does not handle that action itself.
                sendBroadcast(new Intent("wifi.ON_NETWORK_STATE_CHANGED"));
            }

        }
    };

    /**
     * Key of the care record to update, passed to every save_result call; getStringExtra replaces
     * the empty default with null when the extra is absent.
     */
    private String careInfoKey = "";
    /**
     * BSSID saved earlier for this care record, shown in onCreate when present.
     */
    private String beacon_visit = "";
    /**
     * SSID saved earlier, shown alongside beacon_visit.
     */
    private String beacon_visit_ssid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntent is already available before super.onCreate, so the extras can be read first.
        careInfoKey = getIntent().getStringExtra("care_info_key");
        beacon_visit = getIntent().getStringExtra("beacon_visit");
        beacon_visit_ssid = getIntent().getStringExtra("beacon_visit_ssid");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.poplistview_layout);

        // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("WiFi 신호를 설정합니다.");

        TextView saved_ssid_value = findViewById(R.id.saved_ssid_value);
        TextView saved_macaddr_value = findViewById(R.id.saved_macaddr_value);
        // Only the BSSID extra is checked; when it is absent both labels keep the layout's text.
        if (beacon_visit != null) {
            saved_macaddr_value.setText(beacon_visit);
            saved_ssid_value.setText(beacon_visit_ssid);
        }

        // The WiFi system service is looked up once here through the application context.
        wifimanager = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        Log.d(TAG, "Setup WIfiManager getSystemService");

        // Scanning needs WiFi on, so it is switched on here before the user can start a scan.
        if (!wifimanager.isWifiEnabled()) {
            wifimanager.setWifiEnabled(true);
        }

        // One listener serves all seven buttons and dispatches on the view id.
        findViewById(R.id.setting_button).setOnClickListener(onClickListener);
        findViewById(R.id.find_wifi_setting_button).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button1).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button2).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button3).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button4).setOnClickListener(onClickListener);
        findViewById(R.id.sel_button5).setOnClickListener(onClickListener);
    }

    /**
     * Handles the start button and the five row buttons; the find button is registered too but has
     * no case, so its taps do nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Views are looked up on each click rather than cached in fields.
            Button setting_button = findViewById(R.id.setting_button);
            Button find_wifi_setting_button = findViewById(R.id.find_wifi_setting_button);
            TableLayout wifi_search_table = findViewById(R.id.wifi_search_table);
            TextView saved_ssid_value = findViewById(R.id.saved_ssid_value);
            TextView saved_macaddr_value = findViewById(R.id.saved_macaddr_value);

            switch (view.getId()) {
                // Hides the start button, shows the find button, which getWIFIScanResult uses as a
                // progress label, and starts the scan loop.
                case R.id.setting_button:
                    setting_button.setVisibility(view.GONE);
                    find_wifi_setting_button.setVisibility(view.VISIBLE);
                    initWIFIScan();
                    break;

                // The five selection cases differ only in the index, 0 to 4, which matches the
                // table row the button sits in.
                case R.id.sel_button1:
                    // The receiver is unregistered first, so no refresh can reorder sScanResult
                    // while the chosen entry is read and saved.
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(0).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(0).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));

                    // Restores the start state: the start button comes back and the find button
                    // and table are hidden.
                    setting_button.setVisibility(view.VISIBLE);
                    find_wifi_setting_button.setVisibility(view.GONE);
                    wifi_search_table.setVisibility(view.GONE);

                    // save_result returns at once, so the labels show the choice before the server
                    // confirms it.
                    save_result(sScanResult.get(0).SSID, sScanResult.get(0).BSSID);

                    // Relabels the start button so a new search can be run after a choice.
                    setting_button.setText("WiFi 신호 다시찾기");
                    // Clears the counter so the next search shows attempts from 0 again.
                    scanCount = 0;
                    break;

                case R.id.sel_button2:
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(1).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(1).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));

                    setting_button.setVisibility(view.VISIBLE);
                    find_wifi_setting_button.setVisibility(view.GONE);
                    wifi_search_table.setVisibility(view.GONE);

                    save_result(sScanResult.get(1).SSID, sScanResult.get(1).BSSID);

                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;

                case R.id.sel_button3:
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(2).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(2).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));

                    setting_button.setVisibility(view.VISIBLE);
                    find_wifi_setting_button.setVisibility(view.GONE);
                    wifi_search_table.setVisibility(view.GONE);

                    save_result(sScanResult.get(2).SSID, sScanResult.get(2).BSSID);

                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;

                case R.id.sel_button4:
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(3).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(3).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));

                    setting_button.setVisibility(view.VISIBLE);
                    find_wifi_setting_button.setVisibility(view.GONE);
                    wifi_search_table.setVisibility(view.GONE);

                    save_result(sScanResult.get(3).SSID, sScanResult.get(3).BSSID);

                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;

                case R.id.sel_button5:
                    unregisterReceiver(mReceiver);
                    saved_ssid_value.setText(sScanResult.get(4).SSID);
                    saved_ssid_value.setTextColor(getResources().getColor(R.color.blue));
                    saved_macaddr_value.setText(sScanResult.get(4).BSSID);
                    saved_macaddr_value.setTextColor(getResources().getColor(R.color.blue));

                    setting_button.setVisibility(view.VISIBLE);
                    find_wifi_setting_button.setVisibility(view.GONE);
                    wifi_search_table.setVisibility(view.GONE);

                    save_result(sScanResult.get(4).SSID, sScanResult.get(4).BSSID);

                    setting_button.setText("WiFi 신호 다시찾기");
                    scanCount = 0;
                    break;
            }
        }
    };


    /**
     * Reads the latest scan into sScanResult and fills a table row for each of its first five
     * entries.
     */
    public void getWIFIScanResult() {

        // getScanResults returns the results cached from the latest completed scan.
        mScanResult = wifimanager.getScanResults();

        // An empty list is treated as a missing location permission: a toast is shown, the table
        // and scanCount stay as they were, and the receiver still asks for another scan.
        if (mScanResult.isEmpty()) {
            Toast.makeText(getApplicationContext(), "WiFi 검색 권한을 확인 바랍니다.\n(설정>어플리케이션관리>모인우리앱>위치권한 허용)", Toast.LENGTH_LONG).show();
        } else {
            // Clearing before copying leaves sScanResult with only this round's entries.
            sScanResult.clear();
            for (int si = 0; si < mScanResult.size(); si++) {
                sScanResult.add(mScanResult.get(si));
            }

            // strongest signal first
            Collections.sort(sScanResult, myComparator);
            // Reversing the ascending sort puts the strongest signal at index 0.
            Collections.reverse(sScanResult);

            Button find_wifi_setting_button = findViewById(R.id.find_wifi_setting_button);

            // Shows the round count before it is incremented at the end of this method.
            find_wifi_setting_button.setText("WiFi 신호를 찾는중입니다. (" + scanCount + ")번 시도");

            TableLayout wifi_search_table = findViewById(R.id.wifi_search_table);
            // The table becomes visible on the first non-empty round and stays visible until a
            // selection hides it.
            wifi_search_table.setVisibility(View.VISIBLE);

            // Row 1 controls: signal icon, SSID, BSSID, level and selection button; rows 2 to 5
            // below follow the same pattern.
            ImageView ssid_level_ic1 = findViewById(R.id.ssid_level_ic1);
            TextView ssid_value_ic1 = findViewById(R.id.ssid_value_ic1);
            TextView mac_value_ic1 = findViewById(R.id.mac_value_ic1);
            TextView level_value_ic1 = findViewById(R.id.level_value_ic1);
            Button sel_button1 = findViewById(R.id.sel_button1);


            ImageView ssid_level_ic2 = findViewById(R.id.ssid_level_ic2);
            TextView ssid_value_ic2 = findViewById(R.id.ssid_value_ic2);
            TextView mac_value_ic2 = findViewById(R.id.mac_value_ic2);
            TextView level_value_ic2 = findViewById(R.id.level_value_ic2);
            Button sel_button2 = findViewById(R.id.sel_button2);


            ImageView ssid_level_ic3 = findViewById(R.id.ssid_level_ic3);
            TextView ssid_value_ic3 = findViewById(R.id.ssid_value_ic3);
            TextView mac_value_ic3 = findViewById(R.id.mac_value_ic3);
            TextView level_value_ic3 = findViewById(R.id.level_value_ic3);
            Button sel_button3 = findViewById(R.id.sel_button3);


            ImageView ssid_level_ic4 = findViewById(R.id.ssid_level_ic4);
            TextView ssid_value_ic4 = findViewById(R.id.ssid_value_ic4);
            TextView mac_value_ic4 = findViewById(R.id.mac_value_ic4);
            TextView level_value_ic4 = findViewById(R.id.level_value_ic4);
            Button sel_button4 = findViewById(R.id.sel_button4);


            ImageView ssid_level_ic5 = findViewById(R.id.ssid_level_ic5);
            TextView ssid_value_ic5 = findViewById(R.id.ssid_value_ic5);
            TextView mac_value_ic5 = findViewById(R.id.mac_value_ic5);
            TextView level_value_ic5 = findViewById(R.id.level_value_ic5);
            Button sel_button5 = findViewById(R.id.sel_button5);

            // Row 1 is always filled because the list is known to be non-empty here.
            ssid_value_ic1.setText(sScanResult.get(0).SSID);
            mac_value_ic1.setText(sScanResult.get(0).BSSID);
            level_value_ic1.setText(String.valueOf(sScanResult.get(0).level));

            // Signal bands: level -50 or higher is marked recommended, -51 to -60 good, -61 to -70
            // poor and anything lower very poor. Only the first two bands also restyle the button.
            // For example, -55 takes the second branch, -65 the third and -75 the last.
            if (sScanResult.get(0).level >= -50) {
                ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                sel_button1.setText("추천");
                sel_button1.setBackgroundColor(getResources().getColor(R.color.blue));
                sel_button1.setTextColor(getResources().getColor(R.color.white));
            } else if (sScanResult.get(0).level >= -60 && sScanResult.get(0).level <= -51) {
                ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                sel_button1.setText("양호");
                sel_button1.setBackgroundColor(getResources().getColor(R.color.light_blue));
                sel_button1.setTextColor(getResources().getColor(R.color.input_textcolor));
            } else if (sScanResult.get(0).level >= -70 && sScanResult.get(0).level <= -61) {
                ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
            } else {
                ssid_level_ic1.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
            }


            // A row shows only when this scan has a reading for it, so every row shown can be chosen.
            ((View) sel_button2.getParent()).setVisibility(sScanResult.size() > 1 ? View.VISIBLE : View.GONE);
            // With two or more results the second row is filled; with one result it stays hidden
            // and its button cannot be tapped.
            if (sScanResult.size() > 1) {
                ssid_value_ic2.setText(sScanResult.get(1).SSID);
                mac_value_ic2.setText(sScanResult.get(1).BSSID);
                level_value_ic2.setText(String.valueOf(sScanResult.get(1).level));

                if (sScanResult.get(1).level >= -50) {
                    ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                    sel_button2.setText("추천");
                    sel_button2.setBackgroundColor(getResources().getColor(R.color.blue));
                    sel_button2.setTextColor(getResources().getColor(R.color.white));
                } else if (sScanResult.get(1).level >= -60 && sScanResult.get(1).level <= -51) {
                    ssid_level_ic2.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                    sel_button2.setText("양호");
                    sel_button2.setBackgroundColor(getResources().getColor(R.color.light_blue));
                    sel_button2.setTextColor(getResources().getColor(R.color.input_textcolor));
                } else if (sScanResult.get(1).level >= -70 && sScanResult.get(1).level <= -61) {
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

                if (sScanResult.get(2).level >= -50) {
                    ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                    sel_button3.setText("추천");
                    sel_button3.setBackgroundColor(getResources().getColor(R.color.blue));
                    sel_button3.setTextColor(getResources().getColor(R.color.white));
                } else if (sScanResult.get(2).level >= -60 && sScanResult.get(2).level <= -51) {
                    ssid_level_ic3.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                    sel_button3.setText("양호");
                    sel_button3.setBackgroundColor(getResources().getColor(R.color.light_blue));
                    sel_button3.setTextColor(getResources().getColor(R.color.input_textcolor));
                } else if (sScanResult.get(2).level >= -70 && sScanResult.get(2).level <= -61) {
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

                if (sScanResult.get(3).level >= -50) {
                    ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                    sel_button4.setText("추천");
                    sel_button4.setBackgroundColor(getResources().getColor(R.color.blue));
                    sel_button4.setTextColor(getResources().getColor(R.color.white));
                } else if (sScanResult.get(3).level >= -60 && sScanResult.get(3).level <= -51) {
                    ssid_level_ic4.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                    sel_button4.setText("양호");
                    sel_button4.setBackgroundColor(getResources().getColor(R.color.light_blue));
                    sel_button4.setTextColor(getResources().getColor(R.color.input_textcolor));
                } else if (sScanResult.get(3).level >= -70 && sScanResult.get(3).level <= -61) {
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

                if (sScanResult.get(4).level >= -50) {
                    ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verrygood));
                    sel_button5.setText("추천");
                    sel_button5.setBackgroundColor(getResources().getColor(R.color.blue));
                    sel_button5.setTextColor(getResources().getColor(R.color.white));
                } else if (sScanResult.get(4).level >= -60 && sScanResult.get(4).level <= -51) {
                    ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_good));
                    sel_button5.setText("양호");
                    sel_button5.setBackgroundColor(getResources().getColor(R.color.light_blue));
                    sel_button5.setTextColor(getResources().getColor(R.color.input_textcolor));
                } else if (sScanResult.get(4).level >= -70 && sScanResult.get(4).level <= -61) {
                    ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_poor));
                } else {
                    ssid_level_ic5.setImageDrawable(getResources().getDrawable(R.drawable.stat_wifi_verypoor));
                }
            }

            // Counts only rounds that were displayed; empty rounds return earlier and leave the
            // count unchanged.
            scanCount++;

        }

    }

    /**
     * Starts the loop. The counter is reset, mReceiver is registered for results and network-state
     * actions, and one scan is requested. The table first appears when that scan's results
     * broadcast arrives, and each later broadcast requests the next scan.
     */
    public void initWIFIScan() {
        scanCount = 0;
        IntentFilter intentFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mReceiver, intentFilter);
        wifimanager.startScan();
        Log.d(TAG, "initWIFIScan()");
    }

    /**
     * bssid is the chosen access point's BSSID. The care key comes from the field careInfoKey.
     */
    public void save_result(String ssid, String bssid) {
        // The application object is cast to App_G_v, which supplies the server base URL and the
        // current user code.
        App_G_v app_g_v = (App_G_v) getApplicationContext();
        String urlString = app_g_v.getGlobalString();

        // A new Retrofit client is built for each save. Retrofit requires the base URL to end with
        // a slash, so getGlobalString must return one.
        Retrofit client = new Retrofit.Builder().baseUrl(urlString).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = client.create(ApiInterface.class);

        // Arguments are passed in the order care key, BSSID, SSID and user code; careInfoKey may
        // be null if the intent lacked it.
        final Call<CareVO> call = api.updateCareInfoBeaconVisit(careInfoKey, bssid, ssid, app_g_v.getU_userCode());

        // The request runs in the background. On Android, Retrofit delivers these callbacks on the
        // main thread, so they can show dialogs and toasts directly.
        call.enqueue(new Callback<CareVO>() {

            @Override
            public void onResponse(Call<CareVO> call, Response<CareVO> response) {
                // Retrofit gives a null body for non-2xx responses, which the next line maps to
                // 실패.
                CareVO repo = response.body();
                String rst = repo == null || repo.getRst() == null ? "실패" : repo.getRst();

                // Only the result strings 성공 and 실패 produce a dialog; a reply with no body or no
                // result counts as 실패. Any other value is ignored without feedback.
                if (rst.equals("성공")) {

                    // The success dialog is tied to this activity and closes through its single
                    // confirm button.
                    AlertDialog.Builder alert = new AlertDialog.Builder(find_beam_Visit.this);
                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    alert.setMessage("저장하였습니다.");
                    alert.show();

                } else if (rst.equals("실패")) {
                    // The failure dialog asks the user to try again; nothing is retried
                    // automatically.
                    AlertDialog.Builder alert = new AlertDialog.Builder(find_beam_Visit.this);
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
                // Network or conversion errors land here. The message goes to standard output and
                // the user only sees a generic could-not-connect toast.
                System.out.println("===============onFailure()=============" + t.getMessage());
                Toast.makeText(find_beam_Visit.this.getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Handles the action bar: the up arrow unregisters the receiver and closes the activity, and
     * other items unregister before deferring to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    // Throws IllegalArgumentException when the receiver is not registered, for
                    // example when no scan was started or a row was already chosen.
                    unregisterReceiver(mReceiver);
                } catch (IllegalArgumentException e) {
                    finish();
                } catch (Exception e) {

                } finally {
                    // The finally block ends the activity whether or not unregistering succeeded.
                    finish();
                }
                return true;

            default:
                // Unlike the up-arrow branch, this call is not wrapped, so it expects the receiver
                // to be registered.
                unregisterReceiver(mReceiver);
                return super.onOptionsItemSelected(item);
        }
    }


}
