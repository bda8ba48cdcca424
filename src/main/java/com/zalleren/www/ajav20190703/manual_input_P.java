/*
 * Records one phone-care activity for an elderly recipient and sends it to a server. A recipient
 * is chosen on a separate screen, returned through onActivityResult, and the screen stores the
 * recipient key, name and phone numbers. The home and cell buttons place a call and set the
 * called_* flags that saving requires. A background ticker fills the date, start, end and gap
 * fields from the clock every second until caltime is cleared by a date or time pick or by
 * onDestroy. The pickers and the ticker all write the same shared arrays and *_ss strings. Save
 * checks these fields, asks for confirmation and posts them with Retrofit.
 */
package com.zalleren.www.ajav20190703;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class manual_input_P extends AppCompatActivity {
//  기본 날짜 시간 정보
    TextView Text_date; private ImageView btn_cellcall, btn_homecall;
    TextView start_time_input, end_time_input, gap_time_input;
    /**
     * Compact strings sent on save: the visit date as year, month and day digits, and start and
     * end as year, month, day, hour and minute digits with no seconds. Each date or time change
     * rebuilds them.
     */
    public String visit_date_ss, start_time_ss, end_time_ss;
    /**
     * Replaced in onCreate with a three-element array of year, 1-based month and day.
     */
    public int[] idate = {0,0};
    /**
     * Latest clock reading as hour, minute and second, written by the ticker on each pass.
     */
    public int[] itime = {0,0,0};
    /**
     * Hour, minute and second of the start. The ticker treats an all-zero value as "not yet set".
     */
    public int[] start_time = {0,0,0};
    /**
     * Hour, minute and second of the end. The ticker moves it to the current second until the
     * ticker stops.
     */
    public int[] end_time = {0,0,0};
    /**
     * Duration between start and end, split into hours, minutes and seconds for display only.
     */
    public int[] gap_time = {0,0,0};
//    직원 수급자 정보 받아오기 수급자 관련 정보
    public String get_careinforkey="";
    /**
     * Filled from the selection result. An empty name blocks both call buttons, and an empty
     * number blocks only its own button.
     */
    public String get_name = "", get_cell="", get_hometel="", get_addrLat="", get_addrLon="";
    public String call_place = "";
    /**
     * Number of the most recent call button pressed. The save request sends it.
     */
    public String call_number = "";
    public String phone_auto = "F";
    /**
     * Loop flag for the clock ticker. Any accepted date pick, accepted start pick, any end pick,
     * or onDestroy clears it, which freezes the displayed values.
     */
    boolean caltime = true;
    /**
     * At least one of these must be true before save is allowed.
     */
    public boolean called_home = false;
    public boolean called_cell = false;
    /**
     * Free-text note, read from the etc_value field only when the save is confirmed.
     */
    public String etc_ss;

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_input_p_layout);

        // The up arrow this enables is handled in onOptionsItemSelected, which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("어르신 전화 돌봄활동 입력" );

        Text_date = (TextView)findViewById(R.id.Text_date);
        start_time_input = (TextView)findViewById(R.id.start_timem_input);
        end_time_input = (TextView)findViewById(R.id.end_time_input);
        gap_time_input = (TextView)findViewById(R.id.gap_time_input);

        btn_homecall = findViewById(R.id.btn_homecall);
        btn_cellcall = findViewById(R.id.btn_cellcall);

        Button button_get_care = (Button) findViewById(R.id.button_get_care);
        final Button button_get_date = (Button)findViewById(R.id.button_get_date);
        final Button button_get_start_time = (Button)findViewById(R.id.button_get_start_time);
        final Button button_get_end_time = (Button)findViewById(R.id.button_get_end_time);

        // Cleared on each creation, so every new instance of the screen needs a fresh call before
        // it can save.
        called_home=false;
        called_cell=false;

        final Calendar carl = Calendar.getInstance();
        int today_year = carl.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to store the month as people read it.
        int today_month = carl.get(Calendar.MONTH)+1;
        int today_day = carl.get(Calendar.DAY_OF_MONTH);
        idate = new int[]{today_year,today_month,today_day};
        // 사용자가 날짜/시간을 직접 고를 때까지 1초마다 현재 시각으로 표시를 갱신
        Thread thread = new Thread(){
            public void run(){
                // Runs until caltime becomes false. Each pass queues one UI update and then
                // sleeps.
                while(caltime){
                    // The views may only be touched on the UI thread, so the update is posted
                    // there rather than run on this background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Calendar calh = Calendar.getInstance();
                            int iHour = calh.get(Calendar.HOUR_OF_DAY);
                            int iMinute = calh.get(Calendar.MINUTE);
                            int iSecond = calh.get(Calendar.SECOND);
                            itime = new int[]{iHour,iMinute,iSecond};
                            // Start is copied from the clock only while all three parts are zero,
                            // normally on the first tick. The start therefore stays at the time
                            // the screen opened, while end keeps following the clock.
                            if(start_time[0]==0 && start_time[1]==0 && start_time[2]==0){start_time = itime;}
                            end_time = itime;
                            // Both times become seconds since midnight. For example, a start of
                            // 09:00:00 is 32400 and an end of 10:15:30 is 36930, which gives a gap
                            // of 4530.
                            int stt=start_time[0]*60*60+start_time[1]*60+start_time[2];
                            int ett=end_time[0]*60*60+end_time[1]*60+end_time[2];
                            int gaptt=ett-stt;
                            // Splits the gap into parts: 4530/3600 = 1 hour, (4530/60)%60 = 15
                            // minutes, 4530%60 = 30 seconds, displayed as 01:15:30.
                            gap_time[0]=gaptt/60/60;
                            gap_time[1]=(gaptt/60)%60;
                            gap_time[2]=gaptt%60;
                            Text_date.setText(String.format("%4d-%02d-%02d",idate[0],idate[1],idate[2]));
                            // Rewritten on every tick, so the save strings always match the
                            // displayed values while the ticker runs.
                            visit_date_ss = String.format("%4d%02d%02d",idate[0],idate[1],idate[2]);
                            start_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d",idate[0],idate[1],idate[2],start_time[0],start_time[1],start_time[2]));
                            start_time_ss = String.format("%4d%02d%02d%02d%02d",idate[0],idate[1],idate[2],start_time[0],start_time[1]);
                            end_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d",idate[0],idate[1],idate[2],end_time[0],end_time[1],end_time[2]));
                            end_time_ss = String.format("%4d%02d%02d%02d%02d",idate[0],idate[1],idate[2],end_time[0],end_time[1]);
                            gap_time_input.setText(String.format("%02d:%02d:%02d",gap_time[0],gap_time[1],gap_time[2]));
                        }
                    });
                    // One-second pause between updates. An interrupt is only printed, and the loop
                    // keeps going while caltime is true.
                    try {Thread.sleep(1000);
                    } catch (InterruptedException e) {e.printStackTrace();}
                }
            }
        };
        thread.start();

        button_get_care.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent get_battle_route = new Intent(getApplicationContext(), get_care_dateset.class);
                // Request code 100 is the one onActivityResult checks before it reads the
                // recipient extras.
                startActivityForResult(get_battle_route, 100);
            }
        });
//        집 전화 전송필요 널값 핸들링
        btn_homecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recipient must be chosen first, then the home number must be non-empty. Each
                // failure shows its own alert and places no call.
                if(get_name != null && !get_name.equals("")){
                    if(get_hometel != null && !get_hometel.equals("")){
                        // The number called is what the save request sends, so after a home call
                        // the record carries the home number.
                        call_number = get_hometel;
                        Intent home_call = new Intent(Intent.ACTION_CALL);
                        // ACTION_CALL dials immediately rather than opening the dialer, which on
                        // Android requires the CALL_PHONE permission. Any exception from
                        // startActivity is printed and swallowed.
                        home_call.setData(Uri.parse("tel:"+get_hometel));
                        try {
                            // The flag is set before startActivity runs, so it stays true even if
                            // starting the call throws.
                            called_home = true;
                            startActivity(home_call);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else{
                        AlertDialog.Builder alert = new AlertDialog.Builder(manual_input_P.this);
                        alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                     }
                                });
                        alert.setMessage("등록된 전화번호가 없습니다.");
                        alert.show();
                    }
                }else{
                    AlertDialog.Builder alert = new AlertDialog.Builder(manual_input_P.this);
                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.setMessage("어르신을 선택하세요");
                    alert.show();
                }
            }
        });
//        휴대 전화 전송필요 널값 핸들링
        btn_cellcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(get_name != null && !get_name.equals("")){
                    if(get_cell != null && !get_cell.equals("")){
                        // Same flow as the home button, but with the cell number. Whichever button
                        // was pressed last decides call_number.
                        call_number = get_cell;
                        Intent home_call = new Intent(Intent.ACTION_CALL);
                        home_call.setData(Uri.parse("tel:"+get_cell));
                        try {
                            called_cell = true;
                            startActivity(home_call);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        AlertDialog.Builder alert = new AlertDialog.Builder(manual_input_P.this);
                        alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                     }
                                });
                        alert.setMessage("등록된 전화번호가 없습니다.");
                        alert.show();
                    }
                }else{
                    AlertDialog.Builder alert = new AlertDialog.Builder(manual_input_P.this);
                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.setMessage("어르신을 선택하세요");
                    alert.show();
                }
            }
        });

        button_get_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar pickedDate = Calendar.getInstance();
                Calendar maxDate = Calendar.getInstance();

                DatePickerDialog datePickerDialog;
                // The picker opens at the stored date. The stored month is 1-based, so one is
                // subtracted for the dialog's zero-based month.
                datePickerDialog = new DatePickerDialog(manual_input_P.this, new DatePickerDialog.OnDateSetListener() {
                    @SuppressLint("DefaultLocale")
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The dialog reports a zero-based month, so it is stored plus one to match
                        // idate's convention.
                        idate[0] = year; idate[1] = month+1; idate[2] = dayOfMonth;
                        // Stops the ticker so the next tick cannot overwrite the chosen date or
                        // move end_time.
                        caltime = false;

                        Text_date.setText(String.format("%4d-%02d-%02d",idate[0],idate[1],idate[2]));
                        visit_date_ss = String.format("%4d%02d%02d",idate[0],idate[1],idate[2]);
                        // Only the date part changes here. The stored start, end and gap times are
                        // redisplayed with the new date and rebuilt into the save strings.
                        start_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d",idate[0],idate[1],idate[2],start_time[0],start_time[1],start_time[2]));
                        start_time_ss = String.format("%4d%02d%02d%02d%02d",idate[0],idate[1],idate[2],start_time[0],start_time[1]);
                        end_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d",idate[0],idate[1],idate[2],end_time[0],end_time[1],end_time[2]));
                        gap_time_input.setText(String.format("%02d:%02d:%02d",gap_time[0],gap_time[1],gap_time[2]));
                        end_time_ss = String.format("%4d%02d%02d%02d%02d",idate[0],idate[1],idate[2],end_time[0],end_time[1]);
                        view.invalidate();
                    }
                }, idate[0], idate[1]-1, idate[2]);

                // Both calendars hold the current moment, so the picker's maximum is today and
                // future dates cannot be chosen.
                maxDate.set(pickedDate.get(Calendar.YEAR),pickedDate.get(Calendar.MONTH),pickedDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());

                datePickerDialog.show();
            }
        });
        button_get_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens in 24-hour mode at the stored start hour and minute.
                new TimePickerDialog(manual_input_P.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // A start after the end on the same date is refused, and the stored start
                        // stays.
                        if (hourOfDay*60*60+minute*60 > end_time[0]*60*60+end_time[1]*60+end_time[2]) {
                            Toast.makeText(getApplicationContext(),"종료시간을 확인하세요",Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Picked times have no seconds, so the seconds part is zeroed.
                        start_time[0]=hourOfDay;
                        start_time[1]=minute;
                        start_time[2]=0;
                        // Only an accepted start stops the ticker. A rejected pick leaves it
                        // running.
                        caltime = false;
                        start_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d",idate[0],idate[1],idate[2],start_time[0],start_time[1],start_time[2]));
                        end_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d",idate[0],idate[1],idate[2],end_time[0],end_time[1],end_time[2]));
                        gap_time[0]=0; gap_time[1]=0; gap_time[2]=0;
                        // The gap is recomputed from the new start against the unchanged end. For
                        // example, with an end of 10:15:30, picking 10:15 gives 36930 - 36900 = 30
                        // seconds, shown as 00:00:30.
                        int stt=start_time[0]*60*60+start_time[1]*60+start_time[2];
                        int ett=end_time[0]*60*60+end_time[1]*60+end_time[2];
                        int gaptt=ett-stt;
                        gap_time[0]=gaptt/60/60;
                        gap_time[1]=(gaptt/60)%60;
                        gap_time[2]=gaptt%60;
                        start_time_ss = String.format("%4d%02d%02d%02d%02d",idate[0],idate[1],idate[2],start_time[0],start_time[1]);
                        end_time_ss = String.format("%4d%02d%02d%02d%02d",idate[0],idate[1],idate[2],end_time[0],end_time[1]);
                        gap_time_input.setText(String.format("%02d:%02d:%02d",gap_time[0],gap_time[1],gap_time[2]));
                    }
                },start_time[0],start_time[1], true).show();
            }
        });
        button_get_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(manual_input_P.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Cleared before validation, so even a rejected end pick stops the ticker.
                        caltime = false;
                        int stt=start_time[0]*60*60+start_time[1]*60+start_time[2];
                        // The picked end has no seconds. For example, 10:20 is 37200, and with a
                        // start of 09:00:00 the gap is 4800, or 01:20:00.
                        int ett=hourOfDay*60*60+minute*60;
                        int gaptt=ett-stt;
                        // A negative gap means the end falls before the start on the same date.
                        // The toast asks for a later end, and the stored end time stays.
                        if(gaptt < 0 ){
                            Toast.makeText(getApplicationContext(),"시작시간보다 커야 합니다.",Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Stored only after the check passes, so the gap fields always come from a
                        // non-negative difference.
                        end_time[0]=hourOfDay;
                        end_time[1]=minute;
                        end_time[2]=0;
                        gap_time[0]=gaptt/60/60;
                        gap_time[1]=(gaptt/60)%60;
                        gap_time[2]=gaptt%60;
                        start_time_ss = String.format("%4d%02d%02d%02d%02d",idate[0],idate[1],idate[2],start_time[0],start_time[1]);
                        end_time_ss = String.format("%4d%02d%02d%02d%02d",idate[0],idate[1],idate[2],end_time[0],end_time[1]);
                        // Debug trace of the inputs, the second counts and the resulting save
                        // strings for this pick.
                        Log.d("Phone Input[hour]:",Integer.toString(hourOfDay));
                        Log.d("Phone Input[min]:",Integer.toString(minute));
                        Log.d("Phone Input[stt]:",Integer.toString(stt));
                        Log.d("Phone Input[ett]:",Integer.toString(ett));
                        Log.d("Phone Input[gaptt]:",Integer.toString(gaptt));
                        Log.d("Phone Input[Start-Time]:", start_time_ss);
                        Log.d("Phone Input[End-Time]:", end_time_ss);
                        Log.d("Phone Input[Gap-Time]:",String.format("%02d:%02d:%02d",gap_time[0],gap_time[1],gap_time[2]));
                        end_time_input.setText(String.format("%4d-%02d-%02d %02d:%02d:%02d",idate[0],idate[1],idate[2],end_time[0],end_time[1],end_time[2]));
                        // Rebuilt again from the same values, so this gives the same string as the
                        // earlier assignment.
                        end_time_ss = String.format("%4d%02d%02d%02d%02d",idate[0],idate[1],idate[2],end_time[0],end_time[1]);
                        gap_time_input.setText(String.format("%02d:%02d:%02d",gap_time[0],gap_time[1],gap_time[2]));
                        view.invalidate();
                    }
                },end_time[0],end_time[1], true).show();
            }
        });
        // The recipient selection button takes initial focus.
        button_get_care.setFocusable(true);
        button_get_care.requestFocus();

        Button buttonC = (Button) findViewById(R.id.buttonC);
        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending anything.
                finish();
            }
        });

        Button buttonS = (Button) findViewById(R.id.buttonS);
        buttonS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failure is shown: the recipient must be
                // chosen, the end time string must exist, and a call must have been placed.
                if(get_careinforkey == null || get_careinforkey == ""){
                    Toast.makeText(getApplicationContext(),"어르신을 선택하여야 합니다.",Toast.LENGTH_LONG).show();
                }else if(end_time_ss == null || end_time_ss == ""){
                    Toast.makeText(getApplicationContext(),"종료시간을 입력해야 합니다.",Toast.LENGTH_LONG).show();
                }else if(called_home == false && called_cell == false){
                    Toast.makeText(getApplicationContext(),"앱상단에 있는 전화걸기로 통화후 저장하시기 바랍니다.",Toast.LENGTH_LONG).show();
                }else {
                    // The confirmation cannot be dismissed by tapping outside it. Only the two
                    // buttons close it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(manual_input_P.this);
                    builder.setTitle("어르신 전화 돌봄활동 저장")
                            .setMessage("전화 돌봄활동 정보를 \n저장하시겠습니까?")
                            .setCancelable(false)
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The cast requires the application class to be App_G_v. It
                                    // supplies the server base URL and the codes sent with the
                                    // record.
                                    App_G_v app_g_v = (App_G_v) getApplicationContext();
                                    String urlString;
                                    urlString = app_g_v.getGlobalString();
                                    EditText etc_value = (EditText) findViewById(R.id.etc_value);
                                    etc_ss = etc_value.getText().toString();
                                    // A new Retrofit client is built for each confirmed save, with
                                    // Gson converting the reply into PhoneCallVO.
                                    Retrofit client = new Retrofit.Builder().baseUrl(urlString).addConverterFactory(GsonConverterFactory.create()).build();
                                    ApiInterface service = client.create(ApiInterface.class);
                                    // The values are passed positionally to insertPhoneCallMobile,
                                    // so their order must match the ApiInterface declaration.
                                    // call_number is the number of the last call button pressed.
                                    Call<PhoneCallVO> call = service.insertPhoneCallMobile(app_g_v.getU_gijaCode(), app_g_v.getU_userCode(),get_careinforkey,call_number,"","","","F",etc_ss,visit_date_ss,start_time_ss,end_time_ss);
                                    // enqueue sends the request off the UI thread. On Android,
                                    // Retrofit delivers the callbacks back on the main thread,
                                    // which is why they can show dialogs directly.
                                    call.enqueue(new Callback<PhoneCallVO>() {
                                        @Override
                                        public void onResponse(Call<PhoneCallVO> call, Response<PhoneCallVO> response) {
                                            // The body is null when the server answers with a
                                            // non-success status. The next line treats that as a
                                            // failure.
                                            PhoneCallVO repo = response.body();
                                            String rst = repo == null || repo.getRst() == null ? "실패" : repo.getRst();
                                            // Only the result strings "성공" and "실패" get a message;
                                            // a reply with no body or no rst counts as "실패". Any
                                            // other rst value shows nothing.
                                            if(rst.equals("성공")) {
                                        AlertDialog.Builder alert = new AlertDialog.Builder(manual_input_P.this);
                                        alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                 dialog.dismiss();
                                                        // The screen closes only after the user dismisses
                                                        // the success message.
                                                        finish();
                                                  }
                                            }).setMessage("저장하였습니다.").show();
                                            } else if (rst.equals("실패")) {
                                                AlertDialog.Builder alert = new AlertDialog.Builder(manual_input_P.this);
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
                                        public void onFailure(Call<PhoneCallVO> call, Throwable t) {
                                            // Called when no HTTP reply is obtained, for example
                                            // on a network error. The record is not saved and the
                                            // screen stays open.
                                            System.out.println("==============="+"onFailure()"+"============="+t.getMessage());
                                            Toast.makeText(getApplicationContext(),"서버에 접속할수 없습니다.",Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Closes the confirmation without building a client or sending
                                    // anything.
                                    dialogInterface.cancel();
                                    Log.d("Phone Input","Cancled");
                                }
                            });
                    AlertDialog check_mod = builder.create();
                    check_mod.show();
                }
            }
        });
    }
    /** The ticker ends with the screen, whether or not a date or time was picked. */
    @Override
    protected void onDestroy() {
        // The ticker thread sees this on its next loop check, up to a second later. An update it
        // has already queued may still run.
        caltime = false;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        // Only results from the recipient selection request, code 100, are handled. A cancelled
        // result leaves the current recipient unchanged.
        if (requestcode == 100) {
            if (resultcode == RESULT_OK) {
                // All four extras are read as returned by get_care_dateset. Choosing a new
                // recipient replaces both numbers.
                get_careinforkey = data.getStringExtra("get_careinforkey").toString();
                get_name = data.getStringExtra("get_name").toString();
                get_hometel = data.getStringExtra("get_hometel").toString();
                get_cell = data.getStringExtra("get_cell").toString();

                final TextView careInfoKey_value = (TextView) findViewById(R.id.careInfoKey_value);
                final TextView homeCall_value = (TextView) findViewById(R.id.num_homecall);
                final TextView cellCall_value = (TextView) findViewById(R.id.num_cellcall);
                // The name is shown in the careInfoKey_value view. The key itself is kept only in
                // the field for the save request.
                careInfoKey_value.setText(get_name);
                homeCall_value.setText(get_hometel);
                cellCall_value.setText(get_cell);
                // The icon shows whether a home number exists, so the user can see which button
                // will place a call.
                if(get_hometel == null || get_hometel.equals("")){
                    btn_homecall.setImageResource(R.drawable.ic_action_nocallnumber);
                }else{
                    btn_homecall.setImageResource(R.drawable.ic_action_call);
                }
                if(get_cell==null || get_cell.equals("")){
                    btn_cellcall.setImageResource(R.drawable.ic_action_nocallnumber);
                }else{
                    btn_cellcall.setImageResource(R.drawable.ic_action_call);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes the screen like the cancel button. Other
            // items go to the default handling.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
