/*
 * Records one phone care activity for a care recipient and sends it to a server. The launching
 * Intent supplies the recipient's key, name and numbers. A background ticker then refreshes the
 * date, start, end and elapsed-time views every second. A switch chooses between an automatic mode
 * that dials the stored number and a manual mode with date and time pickers. The pickers, the
 * ticker and getendtime all write the shared arrays idate, start_time, end_time and gap_time and
 * the matching *_ss strings, which the save button reads; saving is refused until the call button
 * has been pressed, and a confirmed save goes out through a Retrofit call whose result decides
 * whether the screen closes.
 */
package com.zalleren.www.ajav20190703;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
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

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity whose public fields carry state between onCreate's anonymous listeners, the ticker's
 * posted runnable and the helper methods below, so a value set by one handler is the one the next
 * handler reads.
 */
public class phone_manual_input extends AppCompatActivity{

    /**
     * Date as year, month 1 to 12 and day. onCreate replaces this two-slot placeholder with
     * today's three values before the ticker or any listener can read it, and the date picker
     * later overwrites the slots in place.
     */
    public int[] idate = {0,0};
    /**
     * Time arrays hold hour (0 to 23), minute and second; getstarttime and getendtime set the
     * seconds to 0.
     */
    public int[] itime = {0,0,0};
    /**
     * All three slots at zero means the start is not yet set, so the ticker's first pass copies
     * the current time in; after that the start picker or getstarttime change it.
     */
    public int[] start_time = {0,0,0};
    /**
     * Follows the clock while the ticker runs, because each pass points it at the new itime array;
     * once the end picker stops the ticker, the values from that picker or from getendtime are the
     * ones that stay.
     */
    public int[] end_time = {0,0,0};
    /**
     * Elapsed time, end minus start, split into hours, minutes and seconds. Example: start
     * 09:05:00 and end 10:20:30 give 32700 and 37230 seconds, a gap of 4530, shown as 01:15:30.
     */
    public int[] gap_time = {0,0,0};
    /**
     * Free-text note taken from the etc_value_p field when the save is confirmed.
     */
    public String etc_ss = null;
    /**
     * Mode flag sent to the server: T when the switch is on, F otherwise.
     */
    public String phone_auto;
    public int selected_tel;
    public String call_number = "";
    /**
     * Recipient key sent with the record. It comes from the Intent or from onActivityResult, and a
     * manual save is refused while it is null.
     */
    public String get_careinforkey = "";
    public String get_name = "";
    /**
     * Number dialled by the call button and sent as the record's phone number; a manual save
     * replaces it with the text typed in editText3.
     */
    public String get_cell = "";
    /**
     * Display string built in onCreate as a bracketed label, a line break and the matching *_P
     * extra; a missing extra gives the text null after the label, since Java string concatenation
     * prints null that way.
     */
    public String connect1;

    public String connect2;

    public String connect3;

    public String tel;

    public String cell;

    /**
     * Raw numbers copied unchanged from the Intent extras of the same names.
     */
    public String tel_P;
    public String cell_P;
    public String connect1_P;
    public String connect2_P;
    public String connect3_P;

    /**
     * Date as eight digits, four for the year then two each for month and day, in the form the
     * server call receives.
     */
    public String visit_date_ss;
    /**
     * Twelve digits: the visit date followed by two-digit hour and minute, with seconds dropped; a
     * start of 09:05 ends the string in 0905.
     */
    public String start_time_ss;
    /**
     * Same twelve-digit form as start_time_ss, written by the ticker, the end picker and
     * getendtime.
     */
    public String end_time_ss;
    /**
     * Text of the input_location field, read when the save is confirmed.
     */
    public String call_place;
    /**
     * Latitude and longitude as decimal strings, set by mLocationListener on each fix.
     */
    public String visit_lat;
    public String visit_lon;

    TextView gap_time_input;

        @Override
        @SuppressLint("DefaultLocale")
        protected void onCreate(Bundle savedInstanceState) {
            //받은 정보 불러오기
            call_number = getIntent().getStringExtra("call_number");

            // Recipient key, name and number that a save sends unless the user or onActivityResult
            // changes them; each is null when its extra is absent.
            get_careinforkey=getIntent().getStringExtra("get_careinforkey");
            get_name=getIntent().getStringExtra("get_name");
            get_cell=getIntent().getStringExtra("get_cell");

            tel_P = getIntent().getStringExtra("tel_P");
            cell_P = getIntent().getStringExtra("cell_P");
            connect1_P = getIntent().getStringExtra("connect1_P");
            connect2_P = getIntent().getStringExtra("connect2_P");
            connect3_P = getIntent().getStringExtra("connect3_P");

            tel = "[어르신 집] \n" + getIntent().getStringExtra("tel_P");
            cell = "[어르신 휴대폰] \n" + getIntent().getStringExtra("cell_P");
            connect1 = "[어르신 지장1] \n" + getIntent().getStringExtra("connect1_P");

            connect2 = "[어르신 지장2] \n" + getIntent().getStringExtra("connect2_P");

            connect3 = "[어르신 지장3] \n" + getIntent().getStringExtra("connect3_P");

            // setContentView has to run before the findViewById calls below, which would otherwise
            // find no views.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.phonecall_iput_layout);

            //타이틀바 설정
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("어르신 전화 돌봄활동 입력");

            // Three inputs whose values are read at save time: place text, note text and, in
            // manual mode, the phone number. They are final so the anonymous listeners can capture
            // them.
            final EditText editText1 = (EditText) findViewById(R.id.input_location);
            final EditText editText2 = (EditText) findViewById(R.id.etc_value_p);
            final EditText editText3 = (EditText) findViewById(R.id.editText2);

            final TextView Text_date_p = (TextView) findViewById(R.id.Text_date_p);
            final TextView start_time_input_p = (TextView) findViewById(R.id.start_timem_input_p);
            final TextView end_time_input_p = (TextView) findViewById(R.id.end_time_input_p);
            // Start, end and gap views, written every second by the ticker and on demand by the
            // pickers.
            final TextView gap_time_input_p = (TextView) findViewById(R.id.gap_time);

            //날짜버튼
            final Button button_get_date_p = (Button) findViewById(R.id.button_get_date_p);
            //한통전화
            final Button button_get_care_p = (Button) findViewById(R.id.button_get_care_p);
            //전화내역 리스트 가져오기
            final Button button_get_care_list = (Button) findViewById(R.id.button_get_care_list);

            // Visible only in manual mode; the switch handler makes them invisible when automatic
            // mode is on.
            final Button button_get_start_time_p = (Button) findViewById(R.id.button_get_start_time_p);
            final Button button_get_end_time_p = (Button) findViewById(R.id.button_get_end_time_p);

            // Rows shown or hidden by the switch handler; auto_gps_bar is set to GONE in both
            // branches.
            final LinearLayout auto_gps_bar = (LinearLayout) findViewById(R.id.auto_gps_bar);
            final LinearLayout end_t_bar = (LinearLayout) findViewById(R.id.end_t_bar);
            final LinearLayout gap_bar = (LinearLayout) findViewById(R.id.gap_bar);

            // Name and number labels, filled from get_name and get_cell below and again when the
            // switch turns on.
            final TextView careInfoKey_value_p = (TextView) findViewById(R.id.careInfoKey_value_p);
            final TextView careInfoKey_value_tel_p = (TextView) findViewById(R.id.careInfoKey_value_tel_p);

            // Resets the save gate for this screen; only the call button sets it to true.
            called_phone = false;

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(calendar.YEAR);
            // Calendar.MONTH counts from 0, so one is added to store months as 1 to 12.
            int month = calendar.get(calendar.MONTH) + 1;
            int date = calendar.get(calendar.DAY_OF_MONTH);

            // Must be assigned before caltimethread starts, since the ticker formats all three
            // slots on its first pass.
            idate = new int[]{year,month,date};


            //현재시간 표시
            Thread caltimethread = new Thread() {
                // Ticker that runs once per second until caltime is cleared by the end-time
                // picker or onDestroy. Each pass moves end_time to now, recomputes the gap, and refreshes the
                // date, start, end and gap views along with their *_ss strings.
                @Override
                public void run() {
                    // The loop checks caltime once per second, so clearing it stops the ticker
                    // after at most one more sleep. Views can only be touched on the UI thread,
                    // hence runOnUiThread for each pass.
                    while (caltime) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Calendar calendar = Calendar.getInstance();
                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                int minute = calendar.get(Calendar.MINUTE);
                                int seconds = calendar.get(Calendar.SECOND);
                                // Seconds are kept here, unlike the pickers, getstarttime and
                                // getendtime, which store 0.
                                itime = new int[]{hour, minute, seconds};

                                //만약 시작시간이 0.0.0 인경우 현재시간으로 리턴.
                                if (start_time[0] == 0 && start_time[1] == 0 && start_time[2] == 0) {
                                    // Here start_time and end_time share one array for the first
                                    // second; the next pass builds a new itime, so end_time moves
                                    // on while start_time keeps the old one.
                                    start_time = itime;
                                }
                                // While the ticker runs, any end time set by hand or by getendtime
                                // is replaced by the current time within a second.
                                end_time = itime;

                                //계산을 위하여 초로 바꿈.
                                int stt = start_time[0] * 60 * 60 + start_time[1] * 60 + start_time[2];
                                // Both ends become seconds since midnight of the same day, so the
                                // gap is a plain subtraction.
                                int ett = end_time[0] * 60 * 60 + end_time[1] * 60 + end_time[2];
                                int gaptt = ett - stt;

                                //시간형식으로 다시 만듬
                                gap_time[0] = gaptt / 60 / 60; //시간
                                // Integer division drops the remainder at each step: 3725 seconds
                                // gives 3725/3600 = 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
                                // seconds, shown as 01:02:05.
                                gap_time[1] = (gaptt / 60) % 60; //분
                                gap_time[2] = gaptt % 60; //초

                                // Redrawn every pass from idate, so a date picked in the dialog
                                // shows up here on the next tick.
                                Text_date_p.setText(String.format("%4d-%02d-%02d", idate[0], idate[1], idate[2]));
                                visit_date_ss = String.format("%4d%02d%02d", idate[0], idate[1], idate[2]);

                                start_time_input_p.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d", idate[0], idate[1], idate[2], start_time[0], start_time[1], start_time[2]));
                                // Seconds are left out of the stored string, though the view above
                                // shows them.
                                start_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], start_time[0], start_time[1]);

                                // The end view shows the current time each second until the ticker
                                // stops.
                                end_time_input_p.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1], end_time[2]));
                                end_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1]);

                                gap_time_input_p.setText(String.format("%02d:%02d:%02d", gap_time[0], gap_time[1], gap_time[2]));
                            }
                        });
                        // The one-second pause sets the refresh rate; an interrupt only prints its
                        // trace, and the loop goes on while caltime holds.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // Started once per onCreate, and it keeps going until caltime is cleared.
            caltimethread.start();


            //Switch 오토/매뉴얼 설정
            final Switch toggleButton_auto_p = (Switch) findViewById(R.id.toggleButton_auto_p);



            //한통전화 입력창 클릭이벤트
            button_get_care_p.setOnClickListener(new View.OnClickListener() {
                // Dials get_cell directly when it holds a number; nothing happens when get_cell is
                // null.
                @Override
                public void onClick(View view) {
                    //기본 환경
                    if (get_cell != null && get_cell != "") {
                        // ACTION_CALL places the call without the dialer's confirmation step and
                        // needs the CALL_PHONE permission; a refusal surfaces as an exception
                        // caught below.
                        Intent home_call_intent = new Intent(Intent.ACTION_CALL);
                        home_call_intent.setData(Uri.parse("tel:" + get_cell));
                        try {
                            // The flag is set ahead of startActivity, so it is already true if the
                            // launch throws and is caught.
                            called_phone = true;
                            startActivity(home_call_intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });

            //수급자 이름
            careInfoKey_value_p.setText(get_name);
            //수급자 전화번호값
            careInfoKey_value_tel_p.setText(get_cell);

            //input_area_date
            //날짜 클릭이벤트
        button_get_date_p.setOnClickListener(new View.OnClickListener() {
            // Opens a date dialog seeded from idate and capped at today, so a future visit date
            // cannot be picked.
            @Override
            public void onClick(View view) {


                final Calendar pickedDate_p = Calendar.getInstance();
                // Both calendars hold the current time. maxDate_p is set from pickedDate_p's date
                // fields and keeps the current time of day, so today itself stays selectable.
                final Calendar maxDate_p = Calendar.getInstance();

                DatePickerDialog dlg_date_p = new DatePickerDialog(phone_manual_input.this, new DatePickerDialog.OnDateSetListener() {
                    //dateSetListener
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // The dialog reports months from 0, so one is added to match idate's 1 to
                        // 12 range.
                        idate[0] = year;
                        idate[1] = month + 1;
                        idate[2] = dayOfMonth;

                        //Textview 에 표시
                        Text_date_p.setText(String.format("%4d-%02d-%02d", idate[0], idate[1], idate[2]));
                        // These two views get itime without seconds here; while the ticker runs,
                        // it rewrites them within a second from start_time and end_time.
                        start_time_input_p.setText(String.format("%4d-%02d-%02d %02d:%02d", idate[0], idate[1], idate[2], itime[0], itime[1]));
                        end_time_input_p.setText(String.format("%4d-%02d-%02d %02d:%02d", idate[0], idate[1], idate[2], itime[0], itime[1]));

                        //datepicker 다시 그리기
                        view.invalidate();

                        // Updated at once, so a save made before the next tick still sends the
                        // picked date.
                        visit_date_ss = String.format("%4d%02d%02d", idate[0], idate[1], idate[2]);

                    }
                    //Initial 값 (DatePicker의 월은 0부터 시작)
                }, idate[0], idate[1] - 1, idate[2]);

                //max 날짜
                maxDate_p.set(pickedDate_p.get(Calendar.YEAR), pickedDate_p.get(Calendar.MONTH), pickedDate_p.get(Calendar.DAY_OF_MONTH));
                //max 설정
                dlg_date_p.getDatePicker().setMaxDate(maxDate_p.getTimeInMillis());

                //date 다이얼로그 보여줌
                dlg_date_p.show();

            }
        });


        //input_area_start_time
        //시작시간 클릭이벤트
        button_get_start_time_p.setOnClickListener(new View.OnClickListener() {
            // Lets the user set the start hour and minute, checked against the current end time
            // before it is stored.
            @Override
            public void onClick(View view) {

                // The toast only confirms the tap; it changes no time value.
                Toast.makeText(getApplicationContext(), "시작시간 클릭!", Toast.LENGTH_LONG).show();

                //time 다이얼로그 보여줌
                TimePickerDialog start_tdlg = new TimePickerDialog(phone_manual_input.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                                //계산을 위하여 초로 바꿈.
                                int stt = hourOfDay * 60 * 60 + minute * 60;
                                // End seconds are ignored here, so a start in the same minute as
                                // the end gives a gap of 0 and is accepted. Example: an end of
                                // 10:20:30 and a picked 10:20 both give 37200.
                                int ett = end_time[0] * 60 * 60 + end_time[1] * 60;
                                int gaptt = ett - stt;

                                // A start after the end is refused, and start_time keeps its value.
                                if (gaptt < 0) {
                                    Toast.makeText(getApplicationContext(), "종료시간을 확인하세요", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Written into the existing array. The gap below runs from the
                                // picked start to end_time's hour and minute.
                                start_time[0] = hourOfDay;
                                start_time[1] = minute;
                                start_time[2] = 0;
                                //시간형식으로 다시 만듬
                                gap_time[0] = gaptt / 60 / 60; //시간
                                // The gap comes from whole minutes on both sides, so the seconds
                                // slot here is always 0.
                                gap_time[1] = (gaptt / 60) % 60; //분
                                gap_time[2] = gaptt % 60; //초

                                //Textview 에 표시
                                start_time_input_p.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d", idate[0], idate[1], idate[2], start_time[0], start_time[1], start_time[2]));
                                //Textview 에 간격에 대한 시간 표시
                                TextView gap = (TextView) findViewById(R.id.gap_time);
                                // R.id.gap_time is the same view as gap_time_input_p, looked up
                                // again here.
                                gap.setText(String.format("%02d:%02d:%02d", gap_time[0], gap_time[1], gap_time[2]));
                                //초는 제외
                                start_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], start_time[0], start_time[1]);

                            }
                        }, start_time[0], start_time[1], true);
                // The dialog opens on the stored start hour and minute in 24-hour form.
                start_tdlg.show();
            }
        });


        //input_area_end_time
        //종료시간 버튼 클릭이벤트
        button_get_end_time_p.setOnClickListener(new View.OnClickListener() {
            // Sets the end time, first resetting end_time to the current time so the dialog opens
            // on the current hour and minute.
            @Override
            public void onClick(View view) {

                Toast.makeText(getApplicationContext(), "종료시간 클릭!", Toast.LENGTH_LONG).show();

                // getendtime also rewrites end_time_ss with the current idate, so a cancelled
                // dialog still leaves end_time_ss at the current time.
                getendtime();//종료시간 현재시간값으로

                //time 다이얼로그 보여줌
                TimePickerDialog end_tdlg = new TimePickerDialog(phone_manual_input.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                                // This stops the ticker before the checks below. A rejected end
                                // time therefore still leaves the ticker stopped, with end_time
                                // unchanged, and the screen no longer follows the clock.
                                caltime = false;

                                //계산을 위하여 초로 바꿈.
                                int stt = start_time[0] * 60 * 60 + start_time[1] * 60 + start_time[2];
                                // The start keeps its seconds while the end has none. A start of
                                // 10:20:30 and a picked end of 10:20 give 37200 - 37230 = -30, and
                                // that end is refused.
                                int ett = hourOfDay * 60 * 60 + minute * 60;
                                int gaptt = ett - stt;

                                if (gaptt < 0) {
                                    Toast.makeText(getApplicationContext(), "시작시간보다 커야 합니다.", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Stored only after the check passes. With the ticker stopped,
                                // only getendtime can replace it after this.
                                end_time[0] = hourOfDay;
                                end_time[1] = minute;
                                end_time[2] = 0;

                                //시간형식으로 다시 만듬
                                gap_time[0] = gaptt / 60 / 60; //시간
                                gap_time[1] = (gaptt / 60) % 60; //분
                                gap_time[2] = gaptt % 60; //초

                                //Textview 에 표시
                                end_time_input_p.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1], end_time[2]));
                                //Textview 에 간격에 대한 시간 표시
                                TextView gap = (TextView) findViewById(R.id.gap_time);
                                gap.setText(String.format("%02d:%02d:%02d", gap_time[0], gap_time[1], gap_time[2]));
                                // Twelve-digit form without seconds, matching start_time_ss for
                                // the save call.
                                end_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1]);

                                timePicker.invalidate();

                            }
                        }, end_time[0], end_time[1], true);
                end_tdlg.show();
            }
        });


            //토글버튼 ON/OFF 이벤트
            toggleButton_auto_p.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                // 토글이 변경되었을때 뷰의 표시를 바꾼다.
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                    // On selects automatic mode: the record uses the stored recipient and number,
                    // and the call button is offered. The date and time buttons become INVISIBLE,
                    // so they keep their layout space.
                    if (ischecked == true) {//체크된경우
                        toggleButton_auto_p.setText("전화기록을 자동으로 등록합니다.");

                        auto_gps_bar.setVisibility(View.GONE);
                        button_get_date_p.setVisibility(View.INVISIBLE);
                        button_get_care_p.setVisibility(View.VISIBLE);
                        careInfoKey_value_tel_p.setVisibility(View.VISIBLE);
                        button_get_start_time_p.setVisibility(View.INVISIBLE);
                        button_get_end_time_p.setVisibility(View.INVISIBLE);
                        // GONE removes the list button from the layout, unlike the INVISIBLE used
                        // for it in the manual branch.
                        button_get_care_list.setVisibility(View.GONE);
                        // Shows the current get_name and get_cell again, whichever handler last
                        // set them.
                        careInfoKey_value_p.setText(get_name);
                        careInfoKey_value_tel_p.setText(get_cell);
                        // Manual number entry is hidden because automatic mode sends get_cell as
                        // it stands.
                        editText3.setVisibility(View.GONE);
                    } else if (ischecked != true) {//체크되지 않은경우

                        // Off selects manual mode: the user picks the date and times and types the
                        // number in editText3.
                        toggleButton_auto_p.setText("전화기록을 수동으로 등록합니다.");

                        auto_gps_bar.setVisibility(View.GONE);
                        button_get_care_p.setVisibility(View.GONE);
                        careInfoKey_value_tel_p.setVisibility(View.GONE);
                        button_get_care_list.setVisibility(View.INVISIBLE);

                        button_get_date_p.setVisibility(View.VISIBLE);
                        button_get_start_time_p.setVisibility(View.VISIBLE);
                        button_get_end_time_p.setVisibility(View.VISIBLE);
                        // end_t_bar and gap_bar are made visible only here; the automatic branch
                        // leaves them as they are.
                        end_t_bar.setVisibility(View.VISIBLE);
                        gap_bar.setVisibility(View.VISIBLE);
                        editText3.setVisibility(View.VISIBLE);

                    }

                }
            });

        //취소버튼 이벤트
        final Button buttonC = (Button) findViewById(R.id.buttonC);
        //버튼 리스너
        buttonC.setOnClickListener(new View.OnClickListener() {
            // Closes the screen without saving; the ticker stops in onDestroy.
            @Override
            public void onClick(View view) {
                //화면종료
                finish();
            }
        });
        //버튼 저장버튼 이벤트
        final Button buttonS = (Button) findViewById(R.id.buttonS);
        //버튼 리스너
        buttonS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is saved until the call button has set called_phone, in either mode.
                if (called_phone == false) {
                    Toast.makeText(getApplicationContext(), "앱상단에 있는 전화걸기로 통화후 저장하시기 바랍니다", Toast.LENGTH_LONG).show();
                    return;
                }

                //AlertDialog 셋팅
                AlertDialog.Builder builder = new AlertDialog.Builder(phone_manual_input.this);
                //Alert창 설정
                builder.setTitle("어르신 전화 돌봄활동 저장")
                        .setMessage("전화 돌봄활동 정보를 \n저장하시겠습니까?")
                        .setCancelable(false)
                        .setPositiveButton("확인",
                                new DialogInterface.OnClickListener() { //버튼 이벤트 설정
                                    // Runs the checks and the upload after the user confirms. Each
                                    // failed check shows a toast and returns without sending.
                                    public void onClick(DialogInterface dialog, int id) {

                                        // The Application object must be an App_G_v for this cast
                                        // to succeed. It supplies the server base URL and the two
                                        // codes sent below.
                                        App_G_v app_g_v = (App_G_v)getApplicationContext();
                                        final String apiRt = app_g_v.getGlobalString();

                                        //수동 전화 기록일때
                                        if (toggleButton_auto_p.isChecked() != true && get_careinforkey == null) {
                                            Toast.makeText(getApplicationContext(), "어르신을 선택하여야 합니다.", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // A manual save needs an end string. end_time_ss stays
                                        // null until the ticker's first pass, getendtime or the
                                        // end picker sets it.
                                        if (toggleButton_auto_p.isChecked() != true && end_time_ss == null) {
                                            Toast.makeText(getApplicationContext(), "종료시간을 선택하여야 합니다.", Toast.LENGTH_LONG).show();
                                            return;
                                        }

                                        // An auto record ends now; a manual one keeps the end
                                        // time picked or shown.
                                        if (toggleButton_auto_p.isChecked()) {
                                            // getendtime keeps the current idate, sets the seconds
                                            // to 0 and rewrites end_time_ss before the upload
                                            // reads it.
                                            getendtime();
                                        }

                                        //자동/수동 구분 데이터 만들기
                                        if (toggleButton_auto_p.isChecked()) {
                                            phone_auto = "T";
                                        } else {
                                            phone_auto = "F";
                                            // Manual mode always takes the number from editText3,
                                            // so a number from the Intent or from onActivityResult
                                            // is replaced even when the field is empty.
                                            get_cell = editText3.getText().toString();
                                        }

                                        if (toggleButton_auto_p.isChecked() != true && get_cell != null && get_cell != "") {
                                            get_cell = editText3.getText().toString();
                                        }
                                        // Only manual saves need a typed number; an empty
                                        // editText3 stops the save here.
                                        if (toggleButton_auto_p.isChecked() != true && (get_cell == null || get_cell.isEmpty())) {
                                            Toast.makeText(getApplicationContext(), "전화번호를 입력하여야 합니다.", Toast.LENGTH_LONG).show();
                                            return;
                                        }

                                        // Read last, just before the request is built.
                                        call_place = editText1.getText().toString();
                                        etc_ss = editText2.getText().toString();

                                        // Retrofit Json Builder 객체 생성
                                        Retrofit client = new Retrofit.Builder()
                                                //String json 값을  json 형식에 맞추어 GSON 라이브러리가 받아서 객체로 생성해줌
                                                .baseUrl(apiRt) //기본 url
                                                .addConverterFactory(GsonConverterFactory.create()).build();
                                        //Service interface를 객체(instance)로 생성 -> 구현(class)
                                        ApiInterface service = client.create(ApiInterface.class);
                                        // Arguments go in the order insertPhoneCallMobile
                                        // declares: the two codes from App_G_v, the recipient key,
                                        // the number, three empty strings, the mode flag, the
                                        // note, the visit date, then the start and end strings.
                                        Call<PhoneCallVO> call = service.insertPhoneCallMobile(app_g_v.getU_gijaCode(), app_g_v.getU_userCode(), get_careinforkey, get_cell, "", "", "", phone_auto, etc_ss,  visit_date_ss, start_time_ss, end_time_ss);
                                        // enqueue sends the request off the UI thread. On Android,
                                        // Retrofit delivers onResponse and onFailure on the main
                                        // thread, so the dialogs and toasts below can be shown
                                        // directly.
                                        call.enqueue(new Callback<PhoneCallVO>() {
                                            @Override
                                            public void onResponse(Call<PhoneCallVO> call, Response<PhoneCallVO> response) {

                                                // body() is null for a non-success HTTP status,
                                                // which the next line treats as 실패.
                                                PhoneCallVO repo = response.body();
                                                String rst = repo == null || repo.getRst() == null ? "실패" : repo.getRst();

                                                // Only the exact results 성공 and 실패 are handled; a
                                                // reply with no body or no rst counts as 실패. Any
                                                // other value leaves the screen as it is with no
                                                // message.
                                                if (rst.equals("성공")) {
                                                    // A successful save closes the screen after the user
                                                    // acknowledges the dialog.
                                                    AlertDialog.Builder alert = new AlertDialog.Builder(phone_manual_input.this);
                                                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            finish();
                                                        }
                                                    });
                                                    alert.setMessage("저장하였습니다.").show();
                                                } else if (rst.equals("실패")) {

                                                    // A failed save keeps the screen open with all
                                                    // inputs and called_phone intact, so the user can
                                                    // save again.
                                                    AlertDialog.Builder alert = new AlertDialog.Builder(phone_manual_input.this);
                                                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();

                                                        }
                                                    });
                                                    alert.setMessage("저장에 실패하였습니다.\n다시 시도해 주세요").show();
                                                }
                                            }

                                            // Called for network errors and for replies that
                                            // cannot be converted to PhoneCallVO; the inputs stay
                                            // as entered.
                                            @Override
                                            public void onFailure(Call<PhoneCallVO> call, Throwable t) {
                                                // Toast를 이용해 실패 처리 문구를 보여줍니다.
                                                System.out.println("===============onFailure()=============" + t.getMessage());

                                                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();

                                            }
                                        });
                                    }
                                })
                        .setNegativeButton("취소",
                                new DialogInterface.OnClickListener() { //버튼 이벤트 설정
                                    // Cancelling the confirmation leaves every field as it was.
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        Log.d("Phone Input", "Cancled");
                                    }
                                });

                //Alert 객체생성
                AlertDialog check_mod = builder.create();
                //Alert 표시
                check_mod.show();

            }
        });

        }

        /**
         * The ticker loops while this is true. The end-time picker and onDestroy clear it.
         */
        boolean caltime = true;

        /**
         * The ticker ends on its next check, up to one second later, and a runnable it has already
         * posted may still run after this.
         */
        @Override
        protected void onDestroy() {
            caltime = false;
            super.onDestroy();
        }
        /**
         * Save gate, cleared in onCreate and set to true only by the call button.
         */
        boolean called_phone = false;

        /**
         * Resets idate to today and start_time to the current time with seconds 0, writes
         * visit_date_ss and start_time_ss, and shows the date and start without seconds. A running
         * ticker then keeps this start, since it is no longer all zero.
         */
        public void getstarttime() {
            Calendar calendar = Calendar.getInstance();

            int year = calendar.get(calendar.YEAR);
            int month = calendar.get(calendar.MONTH) + 1;
            int date = calendar.get(calendar.DAY_OF_MONTH);
            idate = new int[]{year,month,date};
            visit_date_ss = String.format("%4d%02d%02d", idate[0], idate[1], idate[2]);

            int hour = calendar.get(calendar.HOUR_OF_DAY);
            int minute = calendar.get(calendar.MINUTE);
            itime = new int[]{hour, minute, 0};
            start_time = new int[]{hour, minute, 0};
            start_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], start_time[0], start_time[1]);

            TextView Text_date_p = (TextView) findViewById(R.id.Text_date_p);
            Text_date_p.setText(String.format("%4d-%02d-%02d", idate[0], idate[1], idate[2]));

            TextView start_timem_input_p = (TextView) findViewById(R.id.start_timem_input_p);
            start_timem_input_p.setText(String.format("%4d-%02d-%02d %02d:%02d", idate[0], idate[1], idate[2], itime[0], itime[1]));

            // A new zeroed array; the next ticker pass or picker recomputes it.
            gap_time = new int[]{0,0,0};
        }

        /**
         * Sets end_time to the current hour and minute with seconds 0 and refreshes end_time_ss,
         * keeping whatever date idate holds. No view is updated here.
         */
        public void getendtime() {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(calendar.HOUR_OF_DAY);
            int minute = calendar.get(calendar.MINUTE);
            end_time = new int[]{hour, minute, 0};
            end_time_ss = String.format("%4d%02d%02d%02d%02d", idate[0], idate[1], idate[2], end_time[0], end_time[1]);
        }


        /**
         * Each request code reads the key, the name and one number extra: 1000 reads get_tell,
         * 1001 reads get_cell, and 1002 to 1004 read get_conrect1 to get_conrect3. Any other code,
         * or a result other than RESULT_OK, changes nothing.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 1000: {
                    if (resultCode == RESULT_OK) {
                        get_careinforkey = data.getStringExtra("get_careinforkey").toString();
                        get_name = data.getStringExtra("get_name").toString();
                        get_cell = data.getStringExtra("get_tell").toString();

                        // These ids differ from the *_p views used in onCreate. If the layout
                        // lacks them, findViewById returns null and setText throws the
                        // NullPointerException caught below, so the new values are stored but not
                        // shown.
                        TextView careInfoKey_value = (TextView) findViewById(R.id.careInfoKey_value);
                        TextView careInfoKey_value_tel = (TextView) findViewById(R.id.careInfoKey_value_tel);
                        try {
                            careInfoKey_value.setText(get_name);
                            careInfoKey_value_tel.setText(get_cell);

                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                        }

                    }
                    break;
                }
                case 1001: {
                    if (resultCode == RESULT_OK) {
                        get_careinforkey = data.getStringExtra("get_careinforkey").toString();
                        get_name = data.getStringExtra("get_name").toString();
                        get_cell = data.getStringExtra("get_cell").toString();

                        TextView careInfoKey_value = (TextView) findViewById(R.id.careInfoKey_value);
                        TextView careInfoKey_value_tel = (TextView) findViewById(R.id.careInfoKey_value_tel);
                        try {
                            careInfoKey_value.setText(get_name);
                            careInfoKey_value_tel.setText(get_cell);

                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                        }

                    }
                    break;
                }
                case 1002: {
                    if (resultCode == RESULT_OK) {
                        get_careinforkey = data.getStringExtra("get_careinforkey").toString();
                        get_name = data.getStringExtra("get_name").toString();
                        get_cell = data.getStringExtra("get_conrect1").toString();

                        TextView careInfoKey_value = (TextView) findViewById(R.id.careInfoKey_value);
                        TextView careInfoKey_value_tel = (TextView) findViewById(R.id.careInfoKey_value_tel);
                        try {
                            careInfoKey_value.setText(get_name);
                            careInfoKey_value_tel.setText(get_cell);

                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                        }

                    }
                    break;
                }
                case 1003: {
                    if (resultCode == RESULT_OK) {
                        get_careinforkey = data.getStringExtra("get_careinforkey").toString();
                        get_name = data.getStringExtra("get_name").toString();
                        get_cell = data.getStringExtra("get_conrect2").toString();

                        TextView careInfoKey_value = (TextView) findViewById(R.id.careInfoKey_value);
                        TextView careInfoKey_value_tel = (TextView) findViewById(R.id.careInfoKey_value_tel);
                        try {
                            careInfoKey_value.setText(get_name);
                            careInfoKey_value_tel.setText(get_cell);

                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                        }

                    }
                    break;
                }
                case 1004: {
                    if (resultCode == RESULT_OK) {
                        get_careinforkey = data.getStringExtra("get_careinforkey").toString();
                        get_name = data.getStringExtra("get_name").toString();
                        get_cell = data.getStringExtra("get_conrect3").toString();

                        TextView careInfoKey_value = (TextView) findViewById(R.id.careInfoKey_value);
                        TextView careInfoKey_value_tel = (TextView) findViewById(R.id.careInfoKey_value_tel);
                        try {
                            careInfoKey_value.setText(get_name);
                            careInfoKey_value_tel.setText(get_cell);

                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                        }

                    }
                    break;
                }
            }
        }

        /**
         * The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen as
         * the cancel button does.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            boolean rtn = false;
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    rtn = true;
                    break;
                default:
                    rtn = super.onOptionsItemSelected(item);
                    break;
            }
            return rtn;
        }

        /**
         * Shows each fix in four views and keeps latitude and longitude as strings in visit_lat
         * and visit_lon; the other callbacks only log.
         */
        private final LocationListener mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Log.d("test", "onLocationChanged, location:" + location);
                double longitude = location.getLongitude(); //경도
                double latitude = location.getLatitude();   //위도
                double altitude = location.getAltitude();   //고도
                float accuracy = location.getAccuracy();    //정확도
                location.getProvider();   //위치제공자
                final TextView addlat = (TextView) findViewById(R.id.addlat);
                final TextView addlon = (TextView) findViewById(R.id.addlon);
                final TextView textView_altitude = (TextView) findViewById(R.id.textView_altitude);
                final TextView textView_accuracy = (TextView) findViewById(R.id.textView_accuracy);

                addlat.setText(String.valueOf(latitude));
                addlon.setText(String.valueOf(longitude));
                visit_lat = (String.valueOf(latitude));
                visit_lon = (String.valueOf(longitude));
                textView_altitude.setText(String.valueOf(altitude));
                textView_accuracy.setText(String.valueOf(accuracy));
            }

            @Override
            public void onProviderDisabled(String provider) {
                // Provider(위치 정보 제공자)의 사용이 불가능할 때
                Log.d("test", "onProviderDisabled, provider:" + provider);
            }

            @Override
            public void onProviderEnabled(String provider) {
                // Provider(위치 정보 제공자)의 사용이 가능할 때
                Log.d("test", "onProviderEnabled, provider:" + provider);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // Provider(위치 정보 제공자)의 상태가 변경되었을 때
                Log.d("test", "onStatusChanged, provider:" + provider + ", status:" + status + " ,Bundle:" + extras);
            }
        };


        /**
         * Registers mLocationListener with both the GPS and network providers while the switch is
         * on, and unregisters it otherwise.
         */
        public void getLocationResult() {

            Switch toggleButton_auto2_p = (Switch) findViewById(R.id.toggleButton_auto_p);

            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            // Without location permission, requestLocationUpdates throws SecurityException, which
            // is caught and ignored, so no fixes arrive.
            if (toggleButton_auto2_p.isChecked()) {
                //토글 버튼 클릭시
                try {
                    // GPS 제공자의 정보가 바뀌면 콜백하도록.
                    lm.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            100, // 통지사이의 최소 시간간격 (miliSecond)
                            1, // 통지사이의 최소 변경거리 (m)
                            mLocationListener);
                    // Network 제공자의 정보가 바뀌면 콜백하도록.
                    lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            100, // 통지사이의 최소 시간간격 (miliSecond)
                            1, // 통지사이의 최소 변경거리 (m)
                            mLocationListener);
                } catch (SecurityException ex) {
                }
            } else {
                // After removal no further fixes arrive, and visit_lat and visit_lon keep their
                // last values.
                lm.removeUpdates(mLocationListener);  //  미수신할때는 반드시 자원해체를 해주어야 한다.
            }
        }

    }
