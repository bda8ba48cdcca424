/*
 * Shows one survey's questions together with the answers the current user has already sent for it.
 * onCreate takes a list of survey_list_item from the launching Intent and uses only its first
 * element. It fills the title, registration date, status label and up to ten question rows, hiding
 * rows with no question text. It then asks the server, through Retrofit and
 * ApiInterface.checkAngelSurvey, for this user's answers. When they arrive it fills the answer
 * views, or closes the screen after a notice if there are none; the user id and server address
 * come from the application object App_G_v.
 */
package com.zalleren.www.ajav20190703;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class survey_list_detail_view_view extends AppCompatActivity {
    public String detail_survey_a01_value, detail_survey_a02_value, detail_survey_a03_value,detail_survey_a04_value,detail_survey_a05_value,detail_survey_a06_value,detail_survey_a07_value,detail_survey_a08_value,detail_survey_a09_value,detail_survey_a10_value;
    /**
     * user_id comes from App_G_v.getU_id() and is the second argument of checkAngelSurvey, so
     * answers are looked up for the signed-in user.
     */
    public String user_id, getTime;

    /**
     * surveyClass is copied from the first list item in onCreate; the request below reads the
     * item's own surveyClass rather than this field.
     */
    public String surveyClass;
    public String survey_id;
    /**
     * Builds the screen in one pass: read the Intent list, fill and prune the question rows, then
     * start the asynchronous answer request whose callback fills the answer rows later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The extra must hold a non-empty list, because every read below uses get(0). A missing
        // extra (null) or an empty list ends onCreate with an exception, and items after the first
        // are never read.
        ArrayList<survey_list_item> surveyList = (ArrayList<survey_list_item>) getIntent().getSerializableExtra("arrayList");
                setTitle(surveyList.get(0).survey_title); // survey_list_detail_view에서 리스트로 넘어와서 들어가기까지 title
        //액션바 백버튼

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_list_view_item_detail_view);
        final App_G_v app_g_v = (App_G_v) getApplicationContext();

        user_id = app_g_v.getU_id();
        app_g_v.getU_gijaCode(); //고유 코드
        app_g_v.getU_bokjiName(); //복지관이름
        app_g_v.getU_angelCode();
        app_g_v.getU_name(); //사용자 이름


        surveyClass =  surveyList.get(0).surveyClass;

        TextView detail_survey_title_value = findViewById(R.id.survey_title_value); //설문지 제목
        detail_survey_title_value.setText(surveyList.get(0).survey_title);

        // The view with id survey_expira_date1 is given survey_reg_date, not survey_expira_date.
        TextView detail_survey_expira_date1 = (TextView) findViewById(R.id.survey_expira_date1); // 설문 시작 날짜
        detail_survey_expira_date1.setText(surveyList.get(0).survey_reg_date);
        // textView4 holds the status label that the switch on survey_type sets below.
        TextView detail_survey_type = (TextView) findViewById(R.id.textView4);

        TextView detail_survey_q01 = findViewById(R.id.survey_q01);
        TextView detail_survey_q02 = findViewById(R.id.survey_q02);
        TextView detail_survey_q03 = findViewById(R.id.survey_q03);
        TextView detail_survey_q04 = findViewById(R.id.survey_q04);
        TextView detail_survey_q05 = findViewById(R.id.survey_q05);
        TextView detail_survey_q06 = findViewById(R.id.survey_q06);
        TextView detail_survey_q07 = findViewById(R.id.survey_q07);
        TextView detail_survey_q08 = findViewById(R.id.survey_q08);
        TextView detail_survey_q09 = findViewById(R.id.survey_q09);
        TextView detail_survey_q10 = findViewById(R.id.survey_q10);

        LinearLayout box_q01 = (LinearLayout) findViewById(R.id.q01);
        LinearLayout box_q02 = (LinearLayout) findViewById(R.id.q02);
        LinearLayout box_q03 = (LinearLayout) findViewById(R.id.q03);
        LinearLayout box_q04 = (LinearLayout) findViewById(R.id.q04);
        LinearLayout box_q05 = (LinearLayout) findViewById(R.id.q05);
        LinearLayout box_q06 = (LinearLayout) findViewById(R.id.q06);
        LinearLayout box_q07 = (LinearLayout) findViewById(R.id.q07);
        LinearLayout box_q08 = (LinearLayout) findViewById(R.id.q08);
        LinearLayout box_q09 = (LinearLayout) findViewById(R.id.q09);
        LinearLayout box_q10 = (LinearLayout) findViewById(R.id.q10);

        // The answer views are final because the anonymous Retrofit callback writes to them after
        // onCreate has returned.
        final TextView detail_survey_a01 = findViewById(R.id.survey_a01);
        final TextView detail_survey_a02 = findViewById(R.id.survey_a02);
        final TextView detail_survey_a03 = findViewById(R.id.survey_a03);
        final TextView detail_survey_a04 = findViewById(R.id.survey_a04);
        final TextView detail_survey_a05 = findViewById(R.id.survey_a05);
        final TextView detail_survey_a06 = findViewById(R.id.survey_a06);
        final TextView detail_survey_a07 = findViewById(R.id.survey_a07);
        final TextView detail_survey_a08 = findViewById(R.id.survey_a08);
        final TextView detail_survey_a09 = findViewById(R.id.survey_a09);
        final TextView detail_survey_a10 = findViewById(R.id.survey_a10);

        // Every question is written first; rows whose question is null or empty are hidden further
        // down.
        detail_survey_q01.setText(surveyList.get(0).survey_q01);
        detail_survey_q02.setText(surveyList.get(0).survey_q02);
        detail_survey_q03.setText(surveyList.get(0).survey_q03);
        detail_survey_q04.setText(surveyList.get(0).survey_q04);
        detail_survey_q05.setText(surveyList.get(0).survey_q05);
        detail_survey_q06.setText(surveyList.get(0).survey_q06);
        detail_survey_q07.setText(surveyList.get(0).survey_q07);
        detail_survey_q08.setText(surveyList.get(0).survey_q08);
        detail_survey_q09.setText(surveyList.get(0).survey_q09);
        detail_survey_q10.setText(surveyList.get(0).survey_q10);




        /*상태값 작성완료,진행중 출력하기*/
        switch (surveyList.get(0).survey_type) {
            // Only the exact strings "true" and "false" change the label; any other value leaves
            // textView4 with its layout text, and a null survey_type makes the switch throw a
            // NullPointerException.
            case "true":
                detail_survey_type.setText(getResources().getString(R.string.survey_type_true_view));
                detail_survey_type.setTextColor(getResources().getColor(R.color.blue));

                break;
            case "false":
                detail_survey_type.setText(getResources().getString(R.string.survey_type_false_view));
                detail_survey_type.setTextColor(getResources().getColor(R.color.black));
                break;
        }

        //상자 비었는지에 따라서 보이고 안보이고

        if (surveyList.get(0).survey_q01 == null || surveyList.get(0).survey_q01.equals("")) {
            // Each question box is set to GONE, which also frees its space, when its question is
            // null or empty. For example, an item with only survey_q01 to survey_q04 filled shows
            // four rows and hides six.
            box_q01.setVisibility(View.GONE);
        }
        if (surveyList.get(0).survey_q02 == null || surveyList.get(0).survey_q02.equals("")) {
            box_q02.setVisibility(View.GONE);
        }
        if (surveyList.get(0).survey_q03 ==null ||surveyList.get(0).survey_q03.equals("")) {
            box_q03.setVisibility(View.GONE);
        }
        if (surveyList.get(0).survey_q04 ==null || surveyList.get(0).survey_q04.equals("")) {
            box_q04.setVisibility(View.GONE);
        }
        if (surveyList.get(0).survey_q05 ==null|| surveyList.get(0).survey_q05.equals("")) {
            box_q05.setVisibility(View.GONE);
        }
        if (surveyList.get(0).survey_q06 ==null || surveyList.get(0).survey_q06.equals("")) {
            box_q06.setVisibility(View.GONE);
        }
        if (surveyList.get(0).survey_q07 ==null ||surveyList.get(0).survey_q07.equals("")) {
            box_q07.setVisibility(View.GONE);
        }
        if (surveyList.get(0).survey_q08 ==null ||surveyList.get(0).survey_q08.equals("")) {
            box_q08.setVisibility(View.GONE);
        }
        if (surveyList.get(0).survey_q09 ==null ||surveyList.get(0).survey_q09.equals("")) {
            box_q09.setVisibility(View.GONE);
        }
        if (surveyList.get(0).survey_q10 == null ||surveyList.get(0).survey_q10.equals("")) {
            box_q10.setVisibility(View.GONE);
        }



        // getGlobalString supplies the base URL; Retrofit requires a base URL ending in a slash,
        // otherwise build() throws.
        String urlString = app_g_v.getGlobalString(); //서버 주소

        user_id = app_g_v.getU_id();


        // A new Retrofit client and ApiInterface proxy are built on every onCreate; the Gson
        // converter maps the JSON reply to a list of survey_a_data.
        Retrofit retrofitClient = new Retrofit.Builder().baseUrl(urlString).addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofitClient.create(ApiInterface.class);
        // The request key is the first item's survey_id, the current user_id and the item's
        // surveyClass, in that order.
        Call<List<survey_a_data>> call = apiInterface.checkAngelSurvey(surveyList.get(0).survey_id,user_id,surveyList.get(0).surveyClass);

        // enqueue runs the call in the background and returns at once. On Android, Retrofit posts
        // onResponse and onFailure to the main thread, so they may update views, and they run
        // after onCreate has finished.
        call.enqueue(new Callback<List<survey_a_data>>() {
            @Override
            public void onResponse(Call<List<survey_a_data>> call, Response<List<survey_a_data>> response) {

                // body() is null when the HTTP status is not 2xx, so such a reply shows this toast
                // instead of reaching onFailure.
                List<survey_a_data> aData = response.body();
                if (aData == null) {
                    Toast.makeText(getApplicationContext(), "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요", Toast.LENGTH_LONG).show();
                    return;
                }
                System.out.println("aData.size()="+aData.size());
                System.out.println("aData.isEmpty()="+aData.isEmpty());



                //등록된 답변이 있으면 표시, 없으면 안내 후 종료
                if(aData.isEmpty()==false) {
                    // Only the first returned row is shown. Each answer replaces its view's text
                    // only when it is non-null, so a reply with surveyA03 null leaves survey_a03
                    // as the layout defines it.
                    if (aData.get(0).surveyA01 != null && aData.get(0).surveyA01!= "") {
                        detail_survey_a01.setText(aData.get(0).surveyA01);
                    }
                    if (aData.get(0).surveyA02 != null && aData.get(0).surveyA02!= ""){
                        detail_survey_a02.setText(aData.get(0).surveyA02);
                    }
                    if (aData.get(0).surveyA03 != null && aData.get(0).surveyA03!= ""){
                        detail_survey_a03.setText(aData.get(0).surveyA03);
                    }
                    if (aData.get(0).surveyA04 != null && aData.get(0).surveyA04!= ""){
                        detail_survey_a04.setText(aData.get(0).surveyA04);
                    }
                    if (aData.get(0).surveyA05 != null && aData.get(0).surveyA05!= ""){
                        detail_survey_a05.setText(aData.get(0).surveyA05);
                    }
                    if (aData.get(0).surveyA06 != null && aData.get(0).surveyA06!= ""){
                        detail_survey_a06.setText(aData.get(0).surveyA06);
                    }
                    if (aData.get(0).surveyA07 != null && aData.get(0).surveyA07!= ""){
                        detail_survey_a07.setText(aData.get(0).surveyA07);
                    }
                    if (aData.get(0).surveyA08 != null && aData.get(0).surveyA08!= ""){
                        detail_survey_a08.setText(aData.get(0).surveyA08);
                    }
                    if (aData.get(0).surveyA09 != null && aData.get(0).surveyA09!= ""){
                        detail_survey_a09.setText(aData.get(0).surveyA09);
                    }
                    if (aData.get(0).surveyA10 != null && aData.get(0).surveyA10!= ""){
                        detail_survey_a10.setText(aData.get(0).surveyA10);
                    }
                }
                else{
                    // An empty list means the server holds no answers for this user and survey;
                    // the dialog's button closes the screen.
                    AlertDialog.Builder alert = new AlertDialog.Builder(survey_list_detail_view_view.this);
                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // finish() returns to the previous screen. The dialog keeps the
                            // default cancelable setting, so closing it with back or an outside
                            // touch leaves this screen open.
                            finish();

                        }
                    });
                    alert.setMessage("등록된 답변이 없습니다.");
                    alert.show();
                }


            }

            @Override
            public void onFailure(Call<List<survey_a_data>> call, Throwable t) {
                // Reached when the request could not be sent or the reply could not be parsed; the
                // question rows stay on screen.
                System.out.println("===============onFailure()=============" + t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.",Toast.LENGTH_LONG).show();
            }
        });

    }

    //백버튼 기능
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up arrow enabled in onCreate arrives as android.R.id.home and closes the
        // screen; other items get the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
