/*
 * Records one care visit: the user picks a person through a separate screen, a date, and start and
 * end times, and the result is sent to a server through Retrofit. A background clock thread
 * refreshes the start, end and gap fields once a second until any picker stops it, so an untouched
 * form holds "opened at" to "now". With the auto switch on, picking a person also starts a Wi-Fi
 * scan whose strongest BSSID is kept, and location updates started at opening fill the
 * coordinates. The clock, the pickers and the save all read and write the same date and time
 * arrays and the formatted *_ss strings. Saving stops location updates first, then posts every
 * field in one call.
 */
package com.zalleren.www.ajav20190703;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * All form state lives in fields, so the clock runnable, the picker callbacks, the receiver and
 * the save call all work on the same arrays and strings.
 */
public class manual_input extends AppCompatActivity {
    /**
     * Assigned only when the person button is clicked with the auto switch on; getWIFIScanResult
     * and mReceiver use it, so they depend on that click having come first.
     */
    WifiManager wifimanager;
    TextView Text_date; //날짜표시
    TextView start_time_input; //시작시간 표시
    TextView end_time_input; //종료시간 표시
    TextView gap_time_input; //작업시간(gap) 표시
    public String etc_ss; //입력내용
    public String visit_date_ss; //입력날짜
    /**
     * Set at save time: "T" when the auto switch is on, "F" when it is off.
     */
    public String visit_auto;
    public String visit_str; //와이파이주소
    public String visit_b_bssid; //비콘ID
    public String visit_b_level; //비콘감도
    /**
     * onCreate replaces this with a three-element {year, month 1 to 12, day} array before the
     * clock or any button reads it.
     */
    public
    int[] idate=new int[]{00,00}; //시간처리를 위한 날짜
    /**
     * {hour, minute, second} of the latest clock tick; each tick builds a new array instead of
     * changing this one.
     */
    public int[] itime=new int[]{00,00,00}; //시간처리를 위한 시간
    /**
     * All zeros means "not set yet", and the first clock tick then takes the current time. Because
     * each tick makes a fresh itime, the array taken here is not touched by later ticks.
     */
    public int[] start_time=new int[]{00,00,00}; //시작시간
    public int[] end_time=new int[]{00,00,00}; //종료시간
    /**
     * {hours, minutes, seconds} of end minus start. Example: start 09:15:00 (33300 s) and end
     * 10:40:30 (38430 s) give 5130 s, which becomes 5130/3600 = 1, 5130/60%60 = 25 and 5130%60 =
     * 30, so 01:25:30.
     */
    public int[] gap_time=new int[]{00,00,00}; //작업시간 차이를 구한느 시간
    /**
     * Empty until onActivityResult fills it from the person picker; the save button refuses to
     * proceed while it is empty.
     */
    public String get_careinforkey="";
    public String get_name = "";
    public String get_cell = "";
    public String get_beacon= "";
    public String get_beacon_out= "";
    public String get_beacon_cust_phone= "";
    public String get_beacon_visit= "";
    public String get_addrLat="";
    public String get_addrLon="";
    /**
     * Twelve digits: a four-digit year, then two digits each for month, day, hour and minute.
     * Seconds are dropped, so a start of 09:05:40 ends in "0905".
     */
    public String start_time_ss; //시작날짜시간
    public String end_time_ss; //종료날짜시간

    /**
     * Decimal strings written by mLocationListener on each fix; the save sets them to null when
     * the auto switch is off.
     */
    public String visit_lat;
    public String visit_lon;

    boolean caltime=true;

    /**
     * Every non-empty scan is appended here and nothing in this class clears it. After sorting,
     * index 0 holds the strongest entry seen so far.
     */
    public List<ScanResult> sScanResult= new ArrayList<ScanResult>();  //와이파이 스캔목록

    /**
     * Holds the list from the latest getScanResults call.
     */
    private List<ScanResult> mScanResult;

    public String visitId;

    /**
     * Acts only while the auto switch is checked. On scan results it reads them and starts another
     * scan. On a network state change it rebroadcasts under its own action name. If the switch is
     * off, it unregisters itself.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver(){
        public void onReceive(Context context, Intent intent){
            String action = intent.getAction();
            // The switch is looked up again on each broadcast, so it reflects the current checked
            // state.
            Switch toggleButton_wifi_auto = (Switch) findViewById(R.id.toggleButton_wifi_auto2);
            if (toggleButton_wifi_auto.isChecked())
            {
                if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)){
                    getWIFIScanResult();
                    wifimanager.startScan();
                }else if(action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))
                    sendBroadcast(new Intent("wifi.ON_NETWORK_STATE_CHANGED"));
            }else{
                // Unregistering from inside onReceive is allowed. This is why onDestroy has to
                // tolerate the receiver being gone already.
                unregisterReceiver(this);
            }
        }
    };


    /**
     * Orders entries by signal level (dBm) from weakest to strongest; getWIFIScanResult reverses
     * the sorted list. Example: levels -70 and -40 sort as -70, -40, and after the reverse -40
     * comes first.
     */
    private static final Comparator<ScanResult> myComparator = new Comparator<ScanResult>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(ScanResult object1, ScanResult object2) {

            // Integer.compare avoids the overflow that subtracting the two levels could cause.
            return Integer.compare(object1.level, object2.level);
        }
    };


    /**
     * Registers the one listener with both the GPS and network providers, at most every 100 ms and
     * every 1 m. Whichever provider reports last wins.
     */
    public void getLocationResult(){

        // Location 정보 요청
        final LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {

            // A missing location permission throws SecurityException here. The empty catch
            // swallows it, so the screen still opens, just without coordinates.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 1, mLocationListener);
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 100, 1, mLocationListener);
        } catch (SecurityException ex) {

        }
    }


    /**
     * Each fix from either provider overwrites both the shown coordinates and visit_lat/visit_lon.
     * The values sent are from the last fix before the save dialog removes the listener.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.d("test", "onLocationChanged, location:" + location);
            double longitude = location.getLongitude();//경도
            double latitude = location.getLatitude();//위도
            TextView addlat = (TextView) findViewById(R.id.addlat);
            TextView addlon = (TextView) findViewById(R.id.addlon);
            addlat.setText(String.valueOf(latitude));
            addlon.setText(String.valueOf(longitude));
            visit_lat=String.valueOf(latitude);
            visit_lon=String.valueOf(longitude);
            System.out.println("-->"+latitude);
            System.out.println("-->"+longitude);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d("test", "onProviderDisabled, provider:" + provider);

        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d("test", "onProviderEnabled, provider:" + provider);
        }

        @Override    public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d("test", "onStatusChanged, provider:" + provider + ", status:" + status + " ,Bundle:" + extras);
        }
    };



    ////////////////// WIFi ScanResult ////////////////////
    public void getWIFIScanResult(){
        // Returns the access points found by the most recent scan.
        mScanResult = wifimanager.getScanResults();
        Log.d("******** WifiScan ", "OOOOOOOOOOOOOOOOO");

        // An empty list gets a toast asking for location permission to be allowed. The receiver
        // stays registered, so the next results broadcast tries again.
        if (mScanResult.isEmpty()){
            Toast.makeText(getApplicationContext(),"WiFi 검색 권한을 확인 바랍니다.\n(설정>어플리케이션관리>모인우리앱>위치권한 허용)", Toast.LENGTH_LONG).show();
        }else{
            // Copies every new result into the accumulated list before sorting.
            for(int si = 0 ; si < mScanResult.size() ;si++) {
                sScanResult.add(mScanResult.get(si));
            }

            // Sorting by level and then reversing leaves the list strongest first.
            Collections.sort(sScanResult,myComparator);
            Collections.reverse(sScanResult);


            TextView textView8 = (TextView) findViewById(R.id.textView8);
            TextView verification_wifi = (TextView)findViewById(R.id.verification_wifi);
            Text_date = findViewById(R.id.Text_date); //시작날짜
            start_time_input = findViewById(R.id.start_timem_input); //시작시간
            textView8.setText("WiFI를 찾습니다. 검색된 신호 "+mScanResult.size()+"비교중");

            // Unregistering here means the first non-empty scan decides the BSSID; later
            // broadcasts no longer reach this method.
            manual_input.this.unregisterReceiver(mReceiver);

            // Shows the person's name with the SSID and BSSID of the strongest access point.
            textView8.setText(get_name+"어르신 집 "+sScanResult.get(0).SSID+"["+sScanResult.get(0).BSSID+"] WiFI를 찾았습니다.");
            // When the auto switch is still on at save time, these are the values sent: an empty
            // address, the strongest BSSID, and an empty level.
            visit_str = "";
            visit_b_bssid = sScanResult.get(0).BSSID;
            visit_b_level = "";
            // Shows hour and minute from the last clock tick. While the clock still runs, its next
            // tick rewrites both texts in the seconds format.
            Text_date.setText(String.format("%4d-%02d-%02d", idate[0], idate[1], idate[2]));
            start_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d", idate[0], idate[1], idate[2], itime[0], itime[1]));
            verification_wifi.setText(visit_str);
        }
    }
    //////////////// WIFi ScanResult END /////////////////

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout having been set first.
        setContentView(R.layout.visit_iput_layout);

        ActionBar actionBar = getSupportActionBar();
        // The up arrow reaches onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("어르신 방문돌봄 활동 입력");
        //실제적으로 어플리케이션이 사용되는 Context를 반환

        final App_G_v app_g_v = (App_G_v)getApplicationContext();

        // Location updates start as soon as the screen opens, so a fix is usually present by the
        // time the user saves.
        getLocationResult();

        TextView input_title;
        TextView verification_wifi, textView8; //와이파이관련
        Button button_get_care; //어르신 선택
        Button button_get_date; //날짜
        Button button_get_start_time; //시작
        Button button_get_end_time; //종료
        Text_date = findViewById(R.id.Text_date); //시작날짜
        start_time_input = findViewById(R.id.start_timem_input); //시작시간
        end_time_input = findViewById(R.id.end_time_input); //종료시간
        gap_time_input = findViewById(R.id.gap_time); //작업시간(Gap)
        TextView careInfoKey_value_tel;

        careInfoKey_value_tel = (TextView) findViewById(R.id.careInfoKey_value_tel);

        LinearLayout auto_wifi_bar, auto_gps_bar;
        EditText verification_wifi_edit;
        Switch toggleButton_wifi_auto;

        button_get_care = (Button) findViewById(R.id.button_get_care);
        button_get_date = (Button) findViewById(R.id.button_get_date);
        button_get_start_time = (Button) findViewById(R.id.button_get_start_time);
        button_get_end_time = (Button) findViewById(R.id.button_get_end_time);

        auto_wifi_bar = (LinearLayout) findViewById(R.id.auto_wifi_bar);  //와이파이
        auto_gps_bar = (LinearLayout) findViewById(R.id.auto_gps_bar);


        verification_wifi_edit = (EditText)findViewById(R.id.verification_wifi_edit);
        toggleButton_wifi_auto = (Switch)findViewById(R.id.toggleButton_wifi_auto2);
        input_title = (TextView) findViewById(R.id.input_title);
        verification_wifi = (TextView)findViewById(R.id.verification_wifi); //와이파이
        textView8 = (TextView) findViewById(R.id.textView8); //와이파이

        input_title.setText("방문 활동을 입력합니다.");

        // The phone number stays hidden even after onActivityResult sets its text.
        careInfoKey_value_tel.setVisibility(View.GONE);

        auto_wifi_bar.setVisibility(View.VISIBLE);

        /************시간 날짜 실시간 표시 Start ********************/
        Calendar cal = Calendar.getInstance(); //캘린더(시간) 클래스 사용
        // Calendar.MONTH counts from 0, so +1 stores January as 1. The clock thread updates only
        // the time, so this date stays as it was at opening unless the date picker changes it.
        idate = new int[]{cal.get(cal.YEAR),cal.get(cal.MONTH)+1,cal.get(cal.DATE)};

        // Ticks once a second while caltime is true. Nothing in this class sets it back to true,
        // so once any date or time is picked, or the screen is destroyed, the clock stops and the
        // picked values stay.
        Thread t = new Thread( ) { // 스레드가 메모리에 올라가면서 매초 실시간으로 일시를 출력한다
            public void run( )    {
                // Rechecks caltime before each tick, so the thread stops within about a second
                // after a picker or onDestroy clears it.
                while(caltime)    {
                    // View updates are posted to the main thread, which is the only thread allowed
                    // to touch views.
                    runOnUiThread(new Runnable( ) { // Ui 변경 가능상태로 변경
                        public void run() {
                            Calendar cal =  Calendar.getInstance(); //캘린더(시간) 클래스 사용
                            itime = new int[]{cal.get(cal.HOUR_OF_DAY),cal.get(cal.MINUTE),cal.get(cal.SECOND)};
                            // Takes the start only while it is still all zeros. A tick at exactly
                            // 00:00:00 leaves it zero, and the next tick takes the time instead.
                            if(start_time[0]==0&&start_time[1]==0&&start_time[2]==0)
                            {
                                start_time = itime;
                            }
                            // The end follows the clock on every tick, so the gap grows by one
                            // second per tick.
                            end_time = itime;
                            // Both times are turned into seconds since midnight before
                            // subtracting. The date is not involved, so both times are treated as
                            // the same day.
                            int stt = (start_time[0]*60*60)+(start_time[1]*60)+start_time[2];
                            int ett = (end_time[0]*60*60)+(end_time[1]*60)+end_time[2];
                            int gaptt = ett -stt;
                            gap_time[0] = gaptt/60/60;
                            gap_time[1] = gaptt/60%60;
                            gap_time[2] = gaptt%60;
                            Text_date.setText(String.format("%4d-%02d-%02d", idate[0], idate[1], idate[2]));
                            // Eight digits: year, month and day.
                            visit_date_ss = String.format("%4d%02d%02d", idate[0], idate[1], idate[2]);
                            start_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d", idate[0], idate[1], idate[2], start_time[0], start_time[1], start_time[2]));
                            start_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], start_time[0], start_time[1]);
                            end_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1],end_time[2]));
                            end_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1]);
                            gap_time_input.setText(String.format("%02d:%02d:%02d", gap_time[0], gap_time[1],gap_time[2]));

                        }
                    });
                    // An interrupt is only logged, and the loop carries on while caltime holds.
                    try  { Thread.sleep(1000); } // 시간을 1초 단위0로 표시
                    catch( InterruptedException e )    {
                        e.printStackTrace( );
                    }
                }
            }
        } ;
        t.start( ) ;
        /************시간 날짜 실시간 표시 END ********************/
        button_get_care.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),get_care_dateset.class);
                // Request code 100 is the one onActivityResult matches to read the picked person.
                startActivityForResult(intent,100);
                // With the auto switch on, Wi-Fi is turned on if needed and a scan starts while
                // the person picker is open.
                if (toggleButton_wifi_auto.isChecked()){
                    auto_gps_bar.setVisibility(View.VISIBLE);
                    wifimanager = (WifiManager)getApplicationContext().getSystemService(WIFI_SERVICE);
                    if(!wifimanager.isWifiEnabled()){
                        wifimanager.setWifiEnabled(true);
                    }
                    // Registers mReceiver before starting the scan.
                    initWIFIScan();
                }

            }
        });

        button_get_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //현재 날짜 받아오기
                Calendar pickedDate = Calendar.getInstance();
                // Both calendars start at the current time. The max date is set to today's year,
                // month and day, keeping the current time of day, so today can still be picked but
                // later days cannot.
                Calendar maxDate = Calendar.getInstance();

                //날짜 선택을 위한 다이얼로그 생성
                DatePickerDialog dpd = new DatePickerDialog(manual_input.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month counts from 0 and is stored from 1, matching idate's
                        // layout.
                        idate[0] = year;
                        idate[1] = month+1;
                        idate[2] = dayOfMonth;
                        // Stopping the clock freezes start and end at their last tick, so changing
                        // the date alone keeps the times.
                        caltime=false;
                        Text_date.setText(String.format("%4d-%02d-%02d", idate[0], idate[1], idate[2]));
                        visit_date_ss = String.format("%4d%02d%02d", idate[0], idate[1], idate[2]);
                        // Only the date moved, so the strings are rebuilt with the new date and
                        // the gap is shown as it was.
                        start_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d", idate[0], idate[1], idate[2], start_time[0], start_time[1], start_time[2]));
                        start_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], start_time[0], start_time[1]);
                        end_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1],end_time[2]));
                        gap_time_input.setText(String.format("%02d:%02d:%02d", gap_time[0], gap_time[1],gap_time[2]));
                        end_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1]);
                        view.invalidate();
                    }
                }, idate[0], idate[1] - 1, idate[2]);
                maxDate.set(pickedDate.get(Calendar.YEAR), pickedDate.get(Calendar.MONTH), pickedDate.get(Calendar.DATE));
                dpd.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                //다이얼로그 보여주기
                dpd.show();
            }
        });



        button_get_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(getApplicationContext(),"시작시간 클릭!", Toast.LENGTH_LONG).show();
                // The check counts seconds on the end but not on the start. While the clock still
                // runs, the end is the current time, so a start later than now is refused: end
                // 10:00:00 is 36000 s, and picking 10:01 gives 36060 s, which is too late.
                TimePickerDialog tpd = new TimePickerDialog(manual_input.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // A start after the end on the same date is refused, and the stored start
                        // stays.
                        if ((hourOfDay*60*60)+(minute*60) > (end_time[0]*60*60)+(end_time[1]*60)+end_time[2]) {
                            Toast.makeText(getApplicationContext(),"종료시간을 확인하세요", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A picked start always has zero seconds.
                        start_time[0] = hourOfDay;
                        start_time[1] = minute;
                        start_time[2] = 00;
                        // The clock stops only after the pick passes the check, so a refused start
                        // leaves it running.
                        caltime=false;
                        start_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d", idate[0], idate[1], idate[2], start_time[0], start_time[1], start_time[2]));
                        end_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1],end_time[2]));
                        gap_time[0] = 0;
                        gap_time[1] = 0;
                        gap_time[2] = 0;
                        // The start is no later than the end here, so the gap is zero or more.
                        // Example: start 08:00 and end 08:45:10 give 2710 s, shown as 00:45:10.
                        int stt = (start_time[0]*60*60)+(start_time[1]*60)+start_time[2];
                        int ett = (end_time[0]*60*60)+(end_time[1]*60)+end_time[2];
                        int gaptt = ett -stt;
                        gap_time[0] = gaptt/60/60;
                        gap_time[1] = gaptt/60%60;
                        gap_time[2] = gaptt%60;

                        start_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], start_time[0], start_time[1]);
                        end_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1]);
                        gap_time_input.setText(String.format("%02d:%02d:%02d", gap_time[0], gap_time[1],gap_time[2]));
                    }
                }, start_time[0], start_time[1], true);
                tpd.show();
            }
        });

        button_get_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"종료시간 클릭!", Toast.LENGTH_LONG).show();
                TimePickerDialog ttd = new TimePickerDialog(manual_input.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int ei, int ei1) {
                        // Set before the check, so even a refused end stops the clock and the
                        // previous end stays.
                        caltime=false;
                        int stt = (start_time[0]*60*60)+(start_time[1]*60)+start_time[2];
                        // The gap is computed from the picked hour and minute against the stored
                        // start time. A negative gap means the end falls before the start on the
                        // same date: the toast reports it and the stored end time stays.
                        int ett = (ei*60*60)+(ei1*60);
                        // Example: a start of 09:30:20 taken from the clock is 34220 s. Picking
                        // 09:30 as the end gives 34200 s and a gap of -20, so an end in the same
                        // minute as a clock-set start is refused.
                        int gaptt = ett -stt;
                        if(gaptt<0)
                        {
                            Toast.makeText(getApplicationContext(),"시작시간보다 커야 합니다.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A picked end always has zero seconds.
                        end_time[0] = ei;
                        end_time[1] = ei1;
                        end_time[2] = 00;
                        gap_time[0] = gaptt/60/60;
                        gap_time[1] = gaptt/60%60;
                        gap_time[2] = gaptt%60;
                        // Both strings are rebuilt, so they carry the current date from idate.
                        start_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], start_time[0], start_time[1]);
                        end_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1]);
                        Log.d("Visit Input[stt]:",Integer.toString(stt));
                        Log.d("Visit Input[ett]:",Integer.toString(ett));
                        Log.d("Visit Input[gaptt]:",Integer.toString(gaptt));
                        Log.d("Visit Input[Start-Time]:",start_time_ss);
                        Log.d("Visit Input[End-Time]:",end_time_ss);
                        Log.d("Visit Input[Gap-Time]:",String.format("%02d:%02d:%02d", gap_time[0], gap_time[1],gap_time[2]));
                        end_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1],end_time[2]));
                        end_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1]);

                        gap_time_input.setText(String.format("%02d:%02d:%02d", gap_time[0], gap_time[1],gap_time[2]));
                        // Redraws the picker view after the fields change.
                        timePicker.invalidate();
                    }
                }, end_time[0], end_time[1], true);
                ttd.show();
            }
        });






        // Checked before the listener is attached, so the listener does not run for this initial
        // state and the application flag is not set here.
        toggleButton_wifi_auto.setChecked(true);

        toggleButton_wifi_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                // On means the location is taken from the scan. Off hides the scan texts and shows
                // a text field for typing the place instead.
                if(ischecked){
                    app_g_v.toggleButton_wifi_auto_value=true;
                    toggleButton_wifi_auto.setText("방문장소를 자동으로 등록합니다.");
                    textView8.setVisibility(View.VISIBLE);
                    verification_wifi.setVisibility(View.VISIBLE);
                    verification_wifi_edit.setVisibility(View.GONE);
                }else if(!ischecked){
                    app_g_v.toggleButton_wifi_auto_value=false;
                    toggleButton_wifi_auto.setText("방문장소를 수동으로 등록합니다.");
                    Toast.makeText(getApplicationContext(),"WiFI 자동 등록기능을 해제합니다.", Toast.LENGTH_LONG).show();
                    textView8.setVisibility(View.GONE);
                    auto_gps_bar.setVisibility(View.VISIBLE);
                    verification_wifi.setVisibility(View.GONE);
                    verification_wifi_edit.setVisibility(View.VISIBLE);
                }
            }
        });

        // Gives the person button focus when the screen opens.
        button_get_care.setFocusable(true);
        button_get_care.requestFocus();


        Button buttonC = (Button) findViewById(R.id.buttonC);
        buttonC.setOnClickListener(new Button.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Closing leads to onDestroy, which stops the clock, the location updates and the
                // scan.
                finish();
            }
        });



        Button buttonS = (Button) findViewById(R.id.buttonS);
        buttonS.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The person must be picked first; an empty key means onActivityResult has not
                // filled it yet.
                if(get_careinforkey == null || get_careinforkey == ""){
                    Toast.makeText(getApplicationContext(),"어르신을 선택하여야 합니다.", Toast.LENGTH_LONG).show();
                }else{
                    // The first clock tick sets end_time_ss, so this refusal applies only before
                    // any tick has run.
                    if(end_time_ss == null || end_time_ss == ""){
                        Toast.makeText(getApplicationContext(),"종료시간을 입력해야 합니다.", Toast.LENGTH_LONG).show();
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(manual_input.this);   // (c) 여기서 this 는 Activity의 this
                        // setCancelable(false) means the dialog closes only through one of its two
                        // buttons.
                        builder.setTitle("어르신 방문 돌봄활동 저장").setMessage("방문 돌봄활동 정보를 \n저장하시겠습니까?").setCancelable(false)
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() { // "예" 버튼을 누르면 실행되는 리스너
                                    public void onClick(DialogInterface dialog, int id) {

                                        // The base URL comes from the application object; Retrofit
                                        // refuses a base URL that does not end in "/".
                                        String urlString = app_g_v.getGlobalString();

                                        final LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                        // Stopping updates here freezes the coordinates at their
                                        // values when the user confirms.
                                        lm.removeUpdates(mLocationListener);

                                        EditText etc_value = (EditText)findViewById(R.id.etc_value);
                                        // The remark is read only at confirm time.
                                        etc_ss = etc_value.getText().toString();

                                        if(get_careinforkey == null){
                                            Toast.makeText(getApplicationContext(),"어르신을 선택하여야 합니다.", Toast.LENGTH_LONG).show();
                                        }else {
                                            final Retrofit client = new Retrofit.Builder()
                                                    .baseUrl(urlString)
                                                    .addConverterFactory(GsonConverterFactory.create())
                                                    .build();
                                            // Auto sends the BSSID and coordinates collected so
                                            // far. Manual sends the typed place text and nulls for
                                            // BSSID, level and coordinates.
                                            if(toggleButton_wifi_auto.isChecked()){
                                                visit_auto="T";
                                            }else{
                                                visit_auto="F";
                                                visit_str=verification_wifi_edit.getText().toString();
                                                visit_b_bssid=null;
                                                visit_b_level=null;
                                                visit_lat=null;
                                                visit_lon=null;
                                            }
                                            ApiInterface service = client.create(ApiInterface.class);
                                            // The person key and user code each appear twice
                                            // because the call takes both pairs.
                                            Call<VisitInfoMobileVO> call = service.insertVisitInfoMobileT(app_g_v.getU_gijaCode(),
                                                    app_g_v.getU_userCode(),
                                                    get_careinforkey,
                                                    etc_ss, //비고
                                                    visit_date_ss, //날짜
                                                    start_time_ss, //시작시간
                                                    end_time_ss, //종료시간
                                                    visit_auto, //자동여부
                                                    visit_str, //와이파이 주소
                                                    visit_b_bssid, //비콘ID
                                                    visit_b_level, //감도
                                                    visit_lat, //위도
                                                    visit_lon, //경도
                                                    get_careinforkey,
                                                    app_g_v.getU_userCode());
                                            // enqueue runs the request off the main thread, and on
                                            // Android Retrofit delivers both callbacks on the main
                                            // thread, so they can show dialogs.
                                            call.enqueue(new Callback<VisitInfoMobileVO>() {
                                                @Override
                                                public void onResponse(Call<VisitInfoMobileVO> call, Response<VisitInfoMobileVO> response) {
                                                    VisitInfoMobileVO repo = response.body();
                                                    // A reply with no body, or a body with no rst, is
                                                    // treated as "실패".
                                                    String rst = repo == null || repo.getRst() == null ? "실패" : repo.getRst();
                                                    // Only "성공" leads to closing the screen, after the
                                                    // user confirms. "실패", or a reply with no body or
                                                    // no rst, keeps the screen open for another try, and
                                                    // any other value shows nothing.
                                                    if (rst.equals("성공")) {
                                                        Log.d("YYYYYYYYY", "성공");
                                                        AlertDialog.Builder alert = new AlertDialog.Builder(manual_input.this);
                                                        alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();     //닫기
                                                                // Dismissing the success dialog also closes the
                                                                // screen, which runs onDestroy.
                                                                finish();
                                                            }
                                                        });
                                                        alert.setMessage("저장하였습니다.");
                                                        alert.show();
                                                    } else if (rst.equals("실패")) {
                                                        AlertDialog.Builder alert = new AlertDialog.Builder(manual_input.this);
                                                        alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        alert.setMessage("저장에 실패하였습니다.\n다시 시도해 주세요");
                                                        alert.show();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<VisitInfoMobileVO> call, Throwable t) {
                                                    System.out.println("===============onFailure()=============" + t.getMessage());
                                                    // A network error only shows a toast; the form stays
                                                    // filled in, so the user can press save again.
                                                    Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        }
                                    }
                                })
                                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Cancelling sends nothing. Location updates keep running,
                                        // because removeUpdates runs only on confirm.
                                        dialog.cancel();
                                        Log.d("Visit Input","Cancled");

                                    }
                                });

                        AlertDialog check_mod = builder.create();
                        check_mod.show();
                    }

                }

            }
        });
    }



    /**
     * Listens for scan results and network state changes, then starts a scan. Registering first
     * makes sure the results broadcast is not missed.
     */
    public void initWIFIScan(){
        IntentFilter mFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        this.registerReceiver(mReceiver, mFilter); //리시버 등록
        Log.d("*********InitWifiScan", "**************");
        wifimanager.startScan(); //wifi 정보 스캔 시작
    }
    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent data){
        super.onActivityResult(requestcode,resultcode,data);
        // A cancelled picker returns a result other than RESULT_OK, which leaves the earlier
        // person and key in place.
        if(requestcode == 100 && resultcode == RESULT_OK){
            get_careinforkey = data.getStringExtra("get_careinforkey").toString();
            get_name = data.getStringExtra("get_name").toString();
            get_cell = data.getStringExtra("get_cell").toString();
            TextView careInfoKey_value = (TextView) findViewById(R.id.careInfoKey_value);//케어ID
            TextView careInfoKey_value_tel = (TextView) findViewById(R.id.careInfoKey_value_tel);//케어ID
            careInfoKey_value.setText(get_name);
            careInfoKey_value_tel.setText(get_cell);
        }
    }
    /**
     * However the screen is left, the clock thread ends and the location updates and the Wi-Fi
     * scan stop with it.
     */
    @Override
    protected void onDestroy() {
        // Clearing the flag lets the clock thread leave its loop after its current sleep.
        caltime = false;
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
        try {
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            // No scan is running.
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The up arrow stops location updates, then the scan, and closes the screen.
        switch(item.getItemId()){
            case android.R.id.home:{
                try{
                    // location 정보 수신 중지, before the unregister below can throw
                    final LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    lm.removeUpdates(mLocationListener);

                    //WiFi 스캔 자동 기능 해제 Start
                    unregisterReceiver(mReceiver);
                    //WiFi 스캔 자동 기능 해제 End



                }catch (IllegalArgumentException e){

                    finish();
                }catch (Exception e){

                } finally {
                    // The finally block closes the screen whether or not the unregister threw.
                    finish();
                }
                return true;

            }
        }
        // Any other menu item also stops the scan and location updates and closes the screen
        // before passing the item to the superclass.
        unregisterReceiver(mReceiver);
        final LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        lm.removeUpdates(mLocationListener);
        finish();
        return super.onOptionsItemSelected((item));
    }



}
