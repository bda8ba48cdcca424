/*
 * Shows the full record of one visit chosen on the visit list. onCreate takes the one-element list
 * from the "arrayList" extra, titles the screen with its visitDate and requests that visitId's
 * details through Retrofit. The callback fills the text views from the first returned record and
 * computes the stay time from its full start and end timestamps. Nothing is filled in until the
 * response arrives.
 */
package com.zalleren.www.ajav20190703;

import android.content.Intent;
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class care_visit_list_detail_view extends AppCompatActivity {
    /**
     * Set by the response callback; it is null until then.
     */
    List<VisitInfoDetailVO> care_visit_data = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent() ;
        // Expects a list with at least one element, as care_visit_list_detail sends; only element
        // 0 is read.
        ArrayList<care_list_visit_detail> visitList= (ArrayList<care_list_visit_detail>)getIntent().getSerializableExtra("arrayList") ;
        // Captured by the callback to label the recipient, because the detail record is not used
        // for the name.
        String care_name = intent.getStringExtra("care_name");

        setTitle(visitList.get(0).visitDate+"상세방문 내용");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.visit_view_layout);

        App_G_v app_g_v = (App_G_v)getApplicationContext();
        String urlString = app_g_v.getGlobalString();

        Retrofit client = new Retrofit.Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface service = client.create(ApiInterface.class);

        Call<List<VisitInfoDetailVO>> call = service.selectCareVisitDetailMobile(visitList.get(0).visitId);
        call.enqueue(new Callback<List<VisitInfoDetailVO>>() {
            @Override
            public void onResponse(Call<List<VisitInfoDetailVO>> call, Response<List<VisitInfoDetailVO>> response) {
                care_visit_data = response.body();
                // Null and empty responses both stop here with different messages: a missing body
                // is reported as a bad server response, and an empty list as no data found.
                if (care_visit_data == null || care_visit_data.isEmpty()) {
                    Toast.makeText(getApplicationContext(), care_visit_data == null ? "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요" : "조회된 자료가 없습니다.", Toast.LENGTH_LONG).show();
                    return;
                }
                TextView getVisitAuto= (TextView) findViewById(R.id.textView9);
                // Only "T" counts as automatic entry; any other value, null included, is labelled
                // manual.
                if("T".equals(care_visit_data.get(0).getVisitAuto())){
                    getVisitAuto.setText("방문 기록정보(자동입력)");
                }else {
                    getVisitAuto.setText("방문 기록정보(수동입력)");
                }
                // Despite the view id, this view shows the care_name passed in by the Intent.
                TextView careInfoKey_value= (TextView) findViewById(R.id.careInfo_name);
                careInfoKey_value.setText(care_name);
                System.out.println("값1 : " + care_visit_data.get(0).getVisitBBssid());
                System.out.println("값2 : " + care_visit_data.get(0).getVisitBBssid());
                System.out.println("조건1"+(care_visit_data.get(0).getVisitBBssid() != null));

                TextView getVisitStr = (TextView) findViewById(R.id.getVisitStr);
                getVisitStr.setText(care_visit_data.get(0).getVisitStr()); //기입사항

                TextView getVisitDate = (TextView) findViewById(R.id.getVisitDate);
                getVisitDate.setText(care_visit_data.get(0).getVisitDate()); //방문날짜

                TextView start_time_input = (TextView) findViewById(R.id.start_timem_input);
                start_time_input.setText(care_visit_data.get(0).getStartTime()); //시작시간

                TextView end_time_input = (TextView) findViewById(R.id.end_time_input);
                end_time_input.setText(care_visit_data.get(0).getEndTime()); //종료시간

                //체류시간
                long  stt_timeinMilliseconds = 0;    //체류시작시간
                long  ett_timeinMilliseconds = 0;    //체류종료시간
                // Parses full "yyyy-MM-dd HH:mm" timestamps, unlike the list screen, which kept
                // only hours and minutes; a stay that crosses midnight therefore still gives a
                // positive gap.
                DateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");        //날짜 형식 변경
                    // Both assignments happen only after both parses succeed, so any parse error
                    // leaves both at 0 and the screen shows 00시00분00초.
                    try {
                        Date stt_D = transFormat.parse(care_visit_data.get(0).getStartTime());
                        Date ett_D = transFormat.parse(care_visit_data.get(0).getEndTime());
                        //long형으로 타임스탬프 값 구해오기 //양쪽 더빼서 구한 체류시작부터 끝난까지 차이 구하기
                        //밀리세컨으로 -> 나중에 환산
                        stt_timeinMilliseconds = stt_D.getTime();
                        ett_timeinMilliseconds = ett_D.getTime();
                    } catch (ParseException e) { // Date 변환 오류
                        e.printStackTrace();
                    }
                long gtt_timeinMilliseconds = ett_timeinMilliseconds -stt_timeinMilliseconds; //밀리세케인즈
                //long형에서 H, m,s 뽑기
                int Hours = (int) ( (gtt_timeinMilliseconds / (1000*60*60)) );
                int Mins = (int) ((gtt_timeinMilliseconds / (1000*60)) % 60);
                long Secs = (int) (gtt_timeinMilliseconds / 1000) % 60 ;
                String gapTime = String.format("%02d시%02d분%02d초",Hours, Mins, Secs);
                TextView gap_time = (TextView) findViewById(R.id.gap_time);
                gap_time.setText(gapTime); //체류시간

                //참고사항
                TextView etc_value= (TextView) findViewById(R.id.etc_value);
                etc_value.setText(care_visit_data.get(0).getEtc());
            }

            @Override
            public void onFailure(Call<List<VisitInfoDetailVO>> call, Throwable t) {
                // Logs the cause to stdout and shows a toast; the views keep their layout
                // defaults.
                System.out.println("===============onFailure()============="+t.getMessage());
                Toast.makeText(getApplicationContext(),"서버에 접속할수 없습니다.",Toast.LENGTH_LONG).show();
            }
        });

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the visit list, which was not finished
        // when this screen was opened.
        if ( item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } return super.onOptionsItemSelected(item);
    }
}
