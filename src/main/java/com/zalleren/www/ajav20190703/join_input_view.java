/*
 * Collects sign-up data for a new account and sends it to the server. Two pickers run in order
 * through startActivityForResult: request 10 returns a base code, and request 20, allowed only
 * once that code is set, returns a welfare-center code and name, which onActivityResult stores in
 * fields and shows on screen. The submit button checks the text inputs one by one, stopping at the
 * first empty one, then builds a Retrofit client from the global base URL and sends the join
 * request. The reply's cnt code picks one toast, and success opens MainActivity.
 */
package com.zalleren.www.ajav20190703;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class join_input_view extends AppCompatActivity {

    /**
     * Filled by onActivityResult; while the base code is empty, the welfare-center button shows a
     * toast instead of opening its picker.
     */
    public String get_gija_code = "";           //거점 코드
    public String get_bokji_code = "";          //복지관 코드
    public String get_bokji_name = "";          //복지관 명칭
    public String get_angel_code = "";          //사회복지사 코드 or 담당자코드
    /**
     * Reply code of the latest join call; each branch in onResponse clears it to empty after
     * handling it.
     */
    public String cnt = "";
    /**
     * Set to "-1" when a known code (2, 1 or 0) is handled, so the last check in onResponse does
     * not also show the general error toast.
     */
    public String fail_check = "";

    private EditText edit_id = null;
    private EditText edit_manage_no = null;
    private EditText edit_name = null;
    private EditText edit_pw = null;
    private EditText edit_pw2 = null;
    private EditText edit_phone_no = null;
    private EditText edit_email_no = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_input_view_layout);

        // 복지관 명칭을 전역 변수에 저장
        final App_G_v app_g_v = (App_G_v) getApplicationContext();
        // Runs before any pick, so it stores the field's initial value; onActivityResult stores
        // the real name once request 20 returns.
        app_g_v.setU_bokjiName(get_bokji_name);

        //거점기관 1. selected
        Button sel_gija = findViewById(R.id.bikji_button);
        sel_gija.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), get_gija.class);
                System.out.println("1");
                // Request code 10 is what onActivityResult matches to read the base code.
                startActivityForResult(intent, 10);
            }
        });

        //2. 복지관
        Button sel_bokji = findViewById(R.id.bikji_button3);
        sel_bokji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //거점 미선택 체크
                if (get_gija_code.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "거점을 먼저 선택하세요", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent2 = new Intent(getApplicationContext(), get_bokji.class);
                    intent2.putExtra("bokji", get_gija_code);
                    System.out.println("2");
                    // Request code 20 routes the result to the welfare-center branch of
                    // onActivityResult.
                    startActivityForResult(intent2, 20);
                }
            }
        });

        //서버전송 버튼 3.
        Button submit = findViewById(R.id.button_ok);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Views are looked up on every click; the checks below run in the order id, manage
                // number, name, password, repeat, and return at the first empty field with focus
                // moved there.
                edit_id = findViewById(R.id.care_id_input);
                edit_manage_no = findViewById(R.id.care_manage_no_input);
                edit_name = findViewById(R.id.care_name_input);
                edit_pw = findViewById(R.id.care_pass1_input);
                edit_pw2 = findViewById(R.id.care_pass2_input);


                String get_id = edit_id.getText().toString();
                if (TextUtils.isEmpty(edit_id.getText())) {
                    Toast.makeText(getApplicationContext(), "ID를 입력하세요", Toast.LENGTH_LONG).show();
                    edit_id.requestFocus();
                    return;
                }
                //사례관리번호
                String get_manage_no = edit_manage_no.getText().toString();
                app_g_v.setU_angelCode(get_manage_no);          //사례관리번호를 전역 변수에 저장

                if (TextUtils.isEmpty(edit_manage_no.getText())) {
                    Toast.makeText(getApplicationContext(), "관리번호를 입력하세요", Toast.LENGTH_LONG).show();
                    edit_manage_no.requestFocus();
                    return;
                }

                String get_name = edit_name.getText().toString();
                //이름확인
                if (TextUtils.isEmpty(edit_name.getText())) {
                    Toast.makeText(getApplicationContext(), "이름을 입력하세요", Toast.LENGTH_LONG).show();
                    edit_name.requestFocus();
                    return;
                }

                String get_pw = edit_pw.getText().toString();
                if (TextUtils.isEmpty(edit_pw.getText())) {
                    Toast.makeText(getApplicationContext(), "비밀번호를 입력하세요", Toast.LENGTH_LONG).show();
                    edit_pw.requestFocus();
                    return;
                }
                String get_pw2 = edit_pw2.getText().toString();
                //비밀번호2 확인
                if (TextUtils.isEmpty(edit_pw2.getText())) {
                    Toast.makeText(getApplicationContext(), "비밀번호를 다시 1입력하세요", Toast.LENGTH_LONG).show();
                    edit_pw2.requestFocus();
                    return;
                }
                //비밀번호 일치 확인
                if (!get_pw.equals(get_pw2)) {
                    Toast.makeText(getApplicationContext(), "비밀번호가 일치하지 않습니다.", Toast.LENGTH_LONG).show();
                    edit_pw.setText(null);
                    edit_pw2.setText(null);
                    edit_pw.setFocusable(true);
                    edit_pw.requestFocus();
                    return;
                }

                final App_G_v app_g_v = (App_G_v) getApplicationContext();
                String urlString = app_g_v.getGlobalString();
                // A new client is built on each submit from the URL held in the global application
                // object.
                Retrofit client = new Retrofit.Builder().baseUrl(urlString)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                ApiInterface service = client.create(ApiInterface.class);
                // The center code comes from the request-20 result; the last two arguments are
                // sent as empty strings.
                Call<john_angel> call = service.putJoin(get_id, get_pw, get_name, get_bokji_code, get_manage_no, "", "");

                call.enqueue(new retrofit2.Callback<john_angel>() {
                    @Override
                    public void onResponse(Call<john_angel> call, Response<john_angel> response) {

                        john_angel repo = response.body();

                        // cnt codes handled below: "2" is a bad manage number, "1" is an ID
                        // already taken, "0" is success. "-1" or any other value falls to the
                        // error branch, as does a reply with no body or no cnt.
                        cnt = repo == null || repo.cnt == null ? "-1" : repo.cnt;

                        //관리번호 오류
                        if (cnt.equals("2")) {
                            Toast.makeText(getApplicationContext(), "생활관리사 관리번호 오류입니다.", Toast.LENGTH_LONG).show();
                            cnt = "";
                            fail_check = "-1";
                            onRestart();
                        }

                        //ID 중복
                        if (cnt.equals("1")) {
                            Toast.makeText(getApplicationContext(), "이미 가입된 ID 입니다.", Toast.LENGTH_LONG).show();
                            cnt = "";
                            fail_check = "-1";
                            onRestart();
                        }

                        //회원가입 모든절차잘됨.
                        if (cnt.equals("0")) {
                            Toast.makeText(getApplicationContext(), "회원가입이 완료되었습니다.", Toast.LENGTH_LONG).show();
                            cnt = "";
                            fail_check = "-1";

                            Intent goto_home = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(goto_home);

                        }

                        // A cnt of "-1" always reaches this branch, because none of the three
                        // branches above matches it and the first test here is true.
                        if (cnt.equals("-1") || !fail_check.equals("-1")) {
                            Toast.makeText(getApplicationContext(), "가입처리중 오류가 발생했습니다.", Toast.LENGTH_LONG).show();
                            cnt = "";
                            onRestart();
                        }
                    }

                    @Override
                    public void onFailure(Call<john_angel> call, Throwable t) {
                        // Runs on network or conversion errors; no field is changed, so the user
                        // can press submit again.
                        System.out.println("===============onFailure()=============" + t.getMessage());
                        Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
                    }
                });


            }
        });
        //정보입력창 끝.


    }

    @Override
    protected void onActivityResult(int requestcode, int resultcode,
                                    Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        //거점
        if (requestcode == 10) {
            if (resultcode == RESULT_OK) {
                get_gija_code = data.getStringExtra("re_code").toString();
                TextView gija_code_view = findViewById(R.id.wide_input_value);
                gija_code_view.setText(get_gija_code);
            }
        }
        //복지관
        else if (requestcode == 20) {
            if (resultcode == RESULT_OK) {
                // The code is sent with the join call, and the name goes both on screen and to the
                // global application object.
                get_bokji_code = data.getStringExtra("bokji_code").toString();
                get_bokji_name = data.getStringExtra("bokji_name").toString();
                ((App_G_v) getApplicationContext()).setU_bokjiName(get_bokji_name);
                TextView bokji_name_view = findViewById(R.id.bokji_input_textView);
                bokji_name_view.setText(get_bokji_name);

            }
        }
    }

}
