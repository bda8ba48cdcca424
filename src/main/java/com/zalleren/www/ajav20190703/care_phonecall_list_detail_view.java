/*
 * Shows the full record of one phone call. The launching intent supplies a one-element list with
 * the call id and date, plus the person's name. onCreate sets the title from that date, then
 * asynchronously fetches the record by call id. The callback fills the text views from the first
 * element of the response and computes the call's duration from the full start and end timestamps.
 */
package com.zalleren.www.ajav20190703;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class care_phonecall_list_detail_view extends AppCompatActivity {

    /**
     * Holds the last response body; only the response callback reads it.
     */
    List<PhoneCallDetailVO>  care_phonecall_data = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must hold at least one element, because its first entry supplies both the
        // title date and the call id.
        ArrayList<care_list_phone_call_detail> phoneCallList = (ArrayList<care_list_phone_call_detail>)getIntent().getSerializableExtra("arrayList");
        final String     care_name = getIntent().getStringExtra("care_name");
        // The title uses callDate exactly as received, without reformatting.
        setTitle(phoneCallList.get(0).callDate + " 상세전화 내용");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.phonecall_view_layout);

        App_G_v   app_g_v    = (App_G_v) getApplicationContext();
        String urlString = app_g_v.getGlobalString();
        Retrofit client = new Retrofit.Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface service = client.create(ApiInterface.class);
        // The server lookup is keyed only by the first element's phoneCallId.
        Call<List<PhoneCallDetailVO>> call = service.selectCareCallMobile(phoneCallList.get(0).phoneCallId);

        call.enqueue(new retrofit2.Callback<List<PhoneCallDetailVO>>() {
            @Override
            public void onResponse(Call<List<PhoneCallDetailVO>> call, Response<List<PhoneCallDetailVO>> response) {
                care_phonecall_data = response.body();
                // A null body means an unsuccessful response and an empty list means no record;
                // either way the views keep their layout defaults.
                if (care_phonecall_data == null || care_phonecall_data.isEmpty()) {
                    Toast.makeText(getApplicationContext(), care_phonecall_data == null ? "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요" : "조회된 자료가 없습니다.", Toast.LENGTH_LONG).show();
                    return;
                }

                TextView  getPhoneAuto= (TextView) findViewById(R.id.input_title_p);
                // "T" means the record was entered automatically, and any other value, null
                // included, means manual entry.
                if ("T".equals(care_phonecall_data.get(0).getPhoneAuto())) {
                    getPhoneAuto.setText("전화 기록정보(자동입력)");
                } else {
                    getPhoneAuto.setText("전화 기록정보(수동입력)");
                }

                TextView careInfoKey_value_p = (TextView) findViewById(R.id.careInfoKey_value_p);
                careInfoKey_value_p.setText(care_name);

                TextView careInfoKey_value_tel_p = (TextView) findViewById(R.id.careInfoKey_value_tel_p);
                careInfoKey_value_tel_p.setText(care_phonecall_data.get(0).getCallNumber());

                TextView input_location = (TextView) findViewById(R.id.input_location);
                input_location.setText(care_phonecall_data.get(0).getCallPlace());

                TextView addlat = (TextView) findViewById(R.id.addlat);
                addlat.setText(care_phonecall_data.get(0).getCallLat());

                TextView addlon = (TextView) findViewById(R.id.addlon);
                addlon.setText(care_phonecall_data.get(0).getCallLon());

                TextView Text_date_p = (TextView) findViewById(R.id.Text_date_p);
                Text_date_p.setText(care_phonecall_data.get(0).getCallDate());

                TextView start_timem_input_p = (TextView) findViewById(R.id.start_timem_input_p);
                start_timem_input_p.setText(care_phonecall_data.get(0).getStartTime());

                TextView end_time_input_p = (TextView) findViewById(R.id.end_time_input_p);
                end_time_input_p.setText(care_phonecall_data.get(0).getEndTime());

                // Both times stay 0 unless both parse, because they are assigned only after both
                // parse calls succeed; a parse failure therefore shows 00시00분00초.
                long stt_timeinMilliseconds = 0;
                long ett_timeinMilliseconds = 0;
                // Both times are parsed with the same pattern and default zone, so their
                // difference is the elapsed time. The pattern stops at minutes, so Secs below
                // always comes out 0.
                DateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date stt_D = transFormat.parse(care_phonecall_data.get(0).getStartTime());
                    Date ett_D = transFormat.parse(care_phonecall_data.get(0).getEndTime());

                    stt_timeinMilliseconds = stt_D.getTime();
                    ett_timeinMilliseconds = ett_D.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                long  gtt_timeinMilliseconds = ett_timeinMilliseconds - stt_timeinMilliseconds;


                // For 14:05 to 15:35 the gap is 5,400,000 ms, giving Hours 1, Mins 90 % 60 = 30
                // and Secs 0. Hours is not reduced modulo 24, so a 25-hour gap shows 25.
                int Hours = (int) (gtt_timeinMilliseconds / (60 * 60 * 1000));
                int Mins = (int) (gtt_timeinMilliseconds / (60 * 1000)) % 60;
                long Secs = (int) (gtt_timeinMilliseconds / 1000) % 60;

                String  gapTime = String.format("%02d시%02d분%02d초", Hours, Mins, Secs);

                TextView gap_time = (TextView) findViewById(R.id.gap_time);
                gap_time.setText(gapTime);

                TextView etc_value_p = (TextView) findViewById(R.id.etc_value_p);
                etc_value_p.setText(care_phonecall_data.get(0).getEtc());
            }
            @Override
            public void onFailure(Call<List<PhoneCallDetailVO>> call, Throwable t) {
                System.out.println("=====selectCareCallMobile=onFailure()============="+ t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home : {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
