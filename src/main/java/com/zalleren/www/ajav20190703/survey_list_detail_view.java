/*
 * Shows one survey's questions next to the answers the user already stored for it, and lets the
 * user edit those answers and send them back. onCreate reads the first item of the serialized list
 * passed in the Intent. It fills the title, expiry date, name, type label and up to ten question
 * labels, and hides each question box whose text is null or empty. It then asks the server through
 * Retrofit for this user's saved answers to the survey. On a non-empty reply it copies the first
 * record into the ten inputs and opens a confirm dialog: choosing edit wires the submit button to
 * an update request, and choosing cancel closes the screen.
 */
package com.zalleren.www.ajav20190703;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity keeps its state in the fields below and in final locals of onCreate, which the
 * nested Retrofit and dialog callbacks capture.
 */
public class survey_list_detail_view extends AppCompatActivity {

    public String getTime;
    /**
     * Set from the first list item in onCreate, but both server requests read survey_id straight
     * from that item instead of from this field.
     */
    public String survey_id;
    public String survey_a_id;
    /**
     * Read from the application object; the check request and the update request both send it as
     * the user key.
     */
    public String user_id;
    /**
     * Copied from the first list item; the check request sends the item's value directly, while
     * the update request sends this field.
     */
    public String surveyClass;

    /**
     * Expects an Intent extra "arrayList" holding an ArrayList of survey_list_item; only index 0
     * is ever read, so a missing extra or an empty list throws at the first get(0).
     */
    protected void onCreate(Bundle savedInstanceState) {

        final ArrayList<survey_list_item> surveyList = (ArrayList<survey_list_item>)getIntent().getSerializableExtra("arrayList");

        // The action bar title repeats the survey title that is also shown in the
        // survey_title_value view below.
        setTitle(surveyList.get(0).survey_title);
        // The up arrow enabled here is handled in onOptionsItemSelected, which just finishes this
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);

        // Every id looked up with findViewById below must exist in this layout, or the matching
        // setText or setVisibility call throws NullPointerException.
        setContentView(R.layout.survey_list_view_item_detail);

        survey_id = surveyList.get(0).survey_id;

        // The application context is cast to App_G_v, which supplies the user id here and the
        // server base URL for both requests.
        App_G_v app_g_v  = (App_G_v) getApplicationContext();
        user_id = app_g_v.getU_id();
        app_g_v.getU_gijaCode();
        app_g_v.getU_bokjiName();
        app_g_v.getU_angelCode();
        app_g_v.getU_name();

        // 메뉴에 클릭하는 설문지 정보
        surveyClass = surveyList.get(0).surveyClass; //[surveyClass]

        // textView 연결
        TextView detail_survey_title_value = (TextView)findViewById(R.id.survey_title_value);  //[survey_title]
        detail_survey_title_value.setText(surveyList.get(0).survey_title);

        TextView detail_survey_expira_date1 = (TextView)findViewById(R.id.survey_expira_date1);  //[survey_expira_date]
        detail_survey_expira_date1.setText(surveyList.get(0).survey_expira_date);

        TextView name = (TextView)findViewById(R.id.name);  //[name]
        name.setText(surveyList.get(0).name);

        // This label is filled by the switch on survey_type further down, not from a field of the
        // item.
        TextView detail_survey_type = (TextView)findViewById(R.id.textView4);  //[survey_type]

        // The ten question labels, the ten boxes and the ten answer inputs match by number: q01
        // label and a01 input sit inside box q01, and so on up to 10.
        TextView detail_survey_q01 = (TextView)findViewById(R.id.survey_q01);
        TextView detail_survey_q02 = (TextView)findViewById(R.id.survey_q02);
        TextView detail_survey_q03 = (TextView)findViewById(R.id.survey_q03);
        TextView detail_survey_q04 = (TextView)findViewById(R.id.survey_q04);
        TextView detail_survey_q05 = (TextView)findViewById(R.id.survey_q05);
        TextView detail_survey_q06 = (TextView)findViewById(R.id.survey_q06);
        TextView detail_survey_q07 = (TextView)findViewById(R.id.survey_q07);
        TextView detail_survey_q08 = (TextView)findViewById(R.id.survey_q08);
        TextView detail_survey_q09 = (TextView)findViewById(R.id.survey_q09);
        TextView detail_survey_q10 = (TextView)findViewById(R.id.survey_q10);

        // 큰 박스
        LinearLayout box_q01 = (LinearLayout)findViewById(R.id.q01);
        LinearLayout box_q02 = (LinearLayout)findViewById(R.id.q02);
        LinearLayout box_q03 = (LinearLayout)findViewById(R.id.q03);
        LinearLayout box_q04 = (LinearLayout)findViewById(R.id.q04);
        LinearLayout box_q05 = (LinearLayout)findViewById(R.id.q05);
        LinearLayout box_q06 = (LinearLayout)findViewById(R.id.q06);
        LinearLayout box_q07 = (LinearLayout)findViewById(R.id.q07);
        LinearLayout box_q08 = (LinearLayout)findViewById(R.id.q08);
        LinearLayout box_q09 = (LinearLayout)findViewById(R.id.q09);
        LinearLayout box_q10 = (LinearLayout)findViewById(R.id.q10);

        // 응답 입력란
        final EditText detail_survey_a01 = (EditText)findViewById(R.id.survey_a01);
        // The inputs, like detail_survey_a01 above, are final so that the Retrofit callback and
        // the submit click listener created later can read and write them.
        final EditText detail_survey_a02 = (EditText)findViewById(R.id.survey_a02);
        final EditText detail_survey_a03 = (EditText)findViewById(R.id.survey_a03);
        final EditText detail_survey_a04 = (EditText)findViewById(R.id.survey_a04);
        final EditText detail_survey_a05 = (EditText)findViewById(R.id.survey_a05);
        final EditText detail_survey_a06 = (EditText)findViewById(R.id.survey_a06);
        final EditText detail_survey_a07 = (EditText)findViewById(R.id.survey_a07);
        final EditText detail_survey_a08 = (EditText)findViewById(R.id.survey_a08);
        final EditText detail_survey_a09 = (EditText)findViewById(R.id.survey_a09);
        final EditText detail_survey_a10 = (EditText)findViewById(R.id.survey_a10);


        // [설문지 질문] 값을 넣어준다.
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

        // [설문지 유형] 써주는 곳 : 필수, 선택 구분하는 로직
        switch (surveyList.get(0).survey_type){
            // Only the strings "true" and "false" are handled; any other value leaves textView4 as
            // the layout defines it, and a null survey_type throws NullPointerException, as any
            // switch on a String does.
            case "true":
                // 청색으로 필수 표시함
                detail_survey_type.setText(getResources().getString(R.string.survey_type_true) );
                detail_survey_type.setTextColor(getResources().getColor(R.color.blue));
                break;
            case "false":
                detail_survey_type.setText(getResources().getString(R.string.survey_type_false) );
                detail_survey_type.setTextColor(getResources().getColor(R.color.black));
                break;
        }

        // 시스템 현재 시간 불러오기
        long now = System.currentTimeMillis();
        // The current time is taken once, when the screen opens, so a screen left open past
        // midnight still sends the earlier day's date.
        Date mDate = new Date(now);
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        // The pattern yyyy-MM-dd gives a ten-character date in the device's default time zone;
        // this final local, not the getTime field, is what the submit listener sends.
        final String getTime = simpleDate.format(mDate);

        // survey_a_id - 키값은 넘겨 받기만 한다. 기본적으로 등록함.
        if(surveyList.get(0).survey_q01 == null || surveyList.get(0).survey_q01.equals("")){
            // GONE hides the box and frees its space; the input inside still exists, so at submit
            // its text (empty or pre-filled) is still read and sent.
            box_q01.setVisibility(View.GONE);
        }
        if(surveyList.get(0).survey_q02 == null || surveyList.get(0).survey_q02.equals("")){
            box_q02.setVisibility(View.GONE);
        }
        if(surveyList.get(0).survey_q03 == null || surveyList.get(0).survey_q03.equals("")){
            box_q03.setVisibility(View.GONE);
        }
        if(surveyList.get(0).survey_q04 == null || surveyList.get(0).survey_q04.equals("")){
            box_q04.setVisibility(View.GONE);
        }
        if(surveyList.get(0).survey_q05 == null || surveyList.get(0).survey_q05.equals("")){
            box_q05.setVisibility(View.GONE);
        }
        if(surveyList.get(0).survey_q06 == null || surveyList.get(0).survey_q06.equals("")){
            box_q06.setVisibility(View.GONE);
        }
        if(surveyList.get(0).survey_q07 == null || surveyList.get(0).survey_q07.equals("")){
            box_q07.setVisibility(View.GONE);
        }
        if(surveyList.get(0).survey_q08 == null || surveyList.get(0).survey_q08.equals("")){
            box_q08.setVisibility(View.GONE);
        }
        if(surveyList.get(0).survey_q09 == null || surveyList.get(0).survey_q09.equals("")){
            box_q09.setVisibility(View.GONE);
        }
        if(surveyList.get(0).survey_q10 == null || surveyList.get(0).survey_q10.equals("")){
            box_q10.setVisibility(View.GONE);
        }

        // API 불러와서 데이터 변조하는 작업
        // 연결할 서버 번호
        String urlString = app_g_v.getGlobalString();
        user_id = app_g_v.getU_id();

        // The base URL comes from the application object; Retrofit requires it to end in "/", and
        // Gson turns the JSON reply into survey_a_data objects.
        Retrofit client = new Retrofit.Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // ApiInterface 인터페이스 - 정의한 Call<> call_* 을 구현한다.
        // create메서드에 의해 ApiInterface 인터페이스를 Class형태로 가져오고, implements_ 한 call_* 을 구현한다.
        ApiInterface service = client.create(ApiInterface.class);

        // checkAngelSurvey 에는 : survey_id, user_id, surveyClass 를 넘겨줌
        Call<List<survey_a_data>> call = service.checkAngelSurvey(surveyList.get(0).survey_id, user_id, surveyList.get(0).surveyClass);

        // 값을 불러왔을 때
        call.enqueue(new Callback<List<survey_a_data>>() {
            // On Android, Retrofit delivers this callback on the main thread, which is why it can
            // show toasts and dialogs and set text directly.
            @Override
            public void onResponse(Call<List<survey_a_data>> call, Response <List<survey_a_data>> response) {

                // body() is null when the server answers with a non-success status; an empty list
                // means no saved answer exists for this survey and user.
                final List<survey_a_data> aData = response.body();
                if (aData == null || aData.isEmpty()) {
                    // Both cases show a toast and return before the dialog, so the submit button
                    // never gets a listener and the inputs stay as the layout left them.
                    Toast.makeText(getApplicationContext(), aData == null ? "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요" : "등록된 답변이 없습니다.", Toast.LENGTH_LONG).show();
                    return;
                }

                // 한번의 조사만 가능함 : 하나를 가져와야 한다. 리스트지만 하나만 사용 가능함.
                final String surveyAId = aData.get(0).surveyAId;

                System.out.println("여기까지survey_a_id" + survey_a_id +"survey_id = " +surveyList.get(0).survey_id + "  uu = " + user_id + "  surveyClass = " + surveyClass) ;


                // [설문지 결과] 작성된 설문지 결과 입력

                if(response != null) {

                    // 가져온 설문값이 있으면 이곳에 뿌려준다. 속성이 있으면 값을 넣어준다.

                    if (aData.get(0).surveyA01 == null || aData.get(0).surveyA01 == "") {
                        // 응답값이 없으면 아무것도 넣어주지 않는다.
                    } else {
                        // When an answer is null the input is left as it is, so it keeps whatever
                        // text the layout gives it.
                        detail_survey_a01.setText(aData.get(0).surveyA01); // 응답값 있음 (설문지의 응답 사연 결과)
                    }
                    if (aData.get(0).surveyA02 == null || aData.get(0).surveyA02 == "") {
                        // 응답값이 없으면 아무것도 넣어주지 않는다.
                    } else {
                        detail_survey_a02.setText(aData.get(0).surveyA02); // 응답값 있음
                    }
                    if (aData.get(0).surveyA03 == null || aData.get(0).surveyA03 == "") {
                        // 응답값이 없으면 아무것도 넣어주지 않는다.
                    } else {
                        detail_survey_a03.setText(aData.get(0).surveyA03); // 응답값 있음
                    }
                    if (aData.get(0).surveyA04 == null || aData.get(0).surveyA04 == "") {
                        // 응답값이 없으면 아무것도 넣어주지 않는다.
                    } else {
                        detail_survey_a04.setText(aData.get(0).surveyA04); // 응답값 있음
                    }
                    if (aData.get(0).surveyA05 == null || aData.get(0).surveyA05 == "") {
                        // 응답값이 없으면 아무것도 넣어주지 않는다.
                    } else {
                        detail_survey_a05.setText(aData.get(0).surveyA05); // 응답값 있음
                    }
                    if (aData.get(0).surveyA06 == null || aData.get(0).surveyA06 == "") {
                        // 응답값이 없으면 아무것도 넣어주지 않는다.
                    } else {
                        detail_survey_a06.setText(aData.get(0).surveyA06); // 응답값 있음
                    }
                    if (aData.get(0).surveyA07 == null || aData.get(0).surveyA07 == "") {
                        // 응답값이 없으면 아무것도 넣어주지 않는다.
                    } else {
                        detail_survey_a07.setText(aData.get(0).surveyA07); // 응답값 있음
                    }
                    if (aData.get(0).surveyA08 == null || aData.get(0).surveyA08 == "") {
                        // 응답값이 없으면 아무것도 넣어주지 않는다.
                    } else {
                        detail_survey_a08.setText(aData.get(0).surveyA08); // 응답값 있음
                    }
                    if (aData.get(0).surveyA09 == null || aData.get(0).surveyA09 == "") {
                        // 응답값이 없으면 아무것도 넣어주지 않는다.
                    } else {
                        detail_survey_a09.setText(aData.get(0).surveyA09); // 응답값 있음
                    }
                    if (aData.get(0).surveyA10 == null || aData.get(0).surveyA10 == "") {
                        // 응답값이 없으면 아무것도 넣어주지 않는다.
                    } else {
                        detail_survey_a10.setText(aData.get(0).surveyA10); // 응답값 있음
                    }

                    // [설문지 작성 버튼] 클릭 이벤트

                    AlertDialog.Builder builder = new AlertDialog.Builder(survey_list_detail_view.this);
                    // setCancelable(false) stops the back key and outside taps from closing the
                    // dialog, so the user must pick edit or cancel.
                    builder.setTitle("조사결과 확인")
                            .setMessage("이미 조사한 결과가 있습니다 \n수정하시겠습니까?")
                            .setCancelable(false)
                            .setPositiveButton("수정",
                                    new DialogInterface.OnClickListener() {
                                        // The submit button is wired only here, after edit is
                                        // chosen; until then tapping it does nothing from this
                                        // class, and once wired each tap sends a fresh update
                                        // request.
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Button submit = (Button) findViewById(R.id.summit_button);
                                            submit.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    // All ten inputs are read at the moment of the tap,
                                                    // including those whose boxes were hidden, so the
                                                    // request always carries ten answer values.
                                                    final String detail_survey_a01_value = detail_survey_a01.getText().toString();
                                                    System.out.println(detail_survey_a01_value);
                                                    final String detail_survey_a02_value = detail_survey_a02.getText().toString();
                                                    System.out.println(detail_survey_a02_value);
                                                    final String detail_survey_a03_value = detail_survey_a03.getText().toString();
                                                    System.out.println(detail_survey_a03_value);
                                                    final String detail_survey_a04_value = detail_survey_a04.getText().toString();
                                                    System.out.println(detail_survey_a04_value);
                                                    final String detail_survey_a05_value = detail_survey_a05.getText().toString();
                                                    System.out.println(detail_survey_a05_value);
                                                    final String detail_survey_a06_value = detail_survey_a06.getText().toString();
                                                    System.out.println(detail_survey_a06_value);
                                                    final String detail_survey_a07_value = detail_survey_a07.getText().toString();
                                                    final String detail_survey_a08_value = detail_survey_a08.getText().toString();
                                                    final String detail_survey_a09_value = detail_survey_a09.getText().toString();
                                                    final String detail_survey_a10_value = detail_survey_a10.getText().toString();

                                                    // API 불러오는 작업
                                                    final App_G_v app_g_v = (App_G_v) getApplicationContext();
                                                    String urlString = app_g_v.getGlobalString();


                                                    Retrofit client = new Retrofit.Builder()
                                                            .baseUrl(urlString)
                                                            .addConverterFactory(GsonConverterFactory.create())
                                                            .build();

                                                    // 받아온 값을 출력한다.
                                                    System.out.println(surveyClass);

                                                    // ApiInterface 인터페이스 - 정의한 Call<> call_* 을 구현한다.
                                                    // create메서드에 의해 ApiInterface 인터페이스를 Class형태로 가져오고, implements_ 한 call_* 을 구현한다.
                                                    ApiInterface service = client.create(ApiInterface.class);

                                                    // Arguments are positional and must follow the
                                                    // parameter order of updateAngelSurvey: the stored
                                                    // answer id from the check reply, survey id, today's
                                                    // date, user id, surveyClass, then answers 1 through
                                                    // 10.
                                                    Call<survey_a_data> call = service.updateAngelSurvey(surveyAId, surveyList.get(0).survey_id, getTime, user_id, surveyClass, detail_survey_a01_value, detail_survey_a02_value, detail_survey_a03_value, detail_survey_a04_value, detail_survey_a05_value, detail_survey_a06_value, detail_survey_a07_value, detail_survey_a08_value, detail_survey_a09_value, detail_survey_a10_value);

                                                    // 값을 불러왔을 때
                                                    call.enqueue(new Callback<survey_a_data>() {
                                                        // Runs on the main thread, as the outer callback
                                                        // does, so the result dialogs can be shown directly.
                                                        @Override
                                                        public void onResponse(Call<survey_a_data>call, Response<survey_a_data> response) {

                                                            final survey_a_data repo = response.body();
                                                            String rst = repo == null || repo.rst == null ? "f" : repo.rst;

                                                            // The server reports "s" for saved and "f" for
                                                            // failed; a reply with no body or no rst counts
                                                            // as failed. Any other rst value shows no message
                                                            // and leaves the screen as it is.
                                                            if (rst.equals("s")) { // 저장하였습니다
                                                                // On success the OK button opens survey_list and
                                                                // finishes this activity, so back from the list does
                                                                // not return to the edited form.
                                                                AlertDialog.Builder alert = new AlertDialog.Builder(survey_list_detail_view.this);

                                                                alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {

                                                                        Intent intent = new Intent(getApplicationContext(), survey_list.class);
                                                                        startActivity(intent);
                                                                        finish();
                                                                    }
                                                                });


                                                                alert.setMessage("저장하였습니다.");
                                                                alert.show();
                                                            } else if (rst.equals("f")) { // 실패

                                                                // On failure the dialog only closes; the inputs keep
                                                                // their edited text and the submit listener stays in
                                                                // place, so the user can tap submit again.
                                                                AlertDialog.Builder alert = new AlertDialog.Builder(survey_list_detail_view.this);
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

                                                        // Called when the request cannot be sent or its
                                                        // reply cannot be read; only a toast is shown and
                                                        // the form stays open for another try.
                                                        @Override
                                                        public void onFailure(Call<survey_a_data> call, Throwable t) {
                                                            System.out.println("===============onFailure()=============" + t.getMessage());
                                                            Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    })

                            .setNegativeButton("취소",
                                    new DialogInterface.OnClickListener() {
                                        // Cancel closes the dialog and the whole screen, so no
                                        // update request can be made from this visit.
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.cancel();
                                            finish();
                                        }
                                    });
                    // The dialog is shown only after a non-empty check reply, once per opening of
                    // this screen.
                    AlertDialog check_servey = builder.create();
                    check_servey.show();
                }
            }

            // If the check request fails, no answers are filled in, no dialog appears and the
            // submit button is never wired; the user can only leave the screen.
            @Override
            public void onFailure(Call<List<survey_a_data>> call, Throwable t) {
                System.out.println("===============onFailure()=============" + t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The home item is the up arrow enabled in onCreate; it finishes this screen without saving,
     * and every other item goes to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
