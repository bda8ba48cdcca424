/*
 * Shows the login screen. A tap on the login button sends the typed ID and password through
 * Retrofit to the base URL held in App_G_v, then acts on the Repo reply. For an approved login it
 * copies the user's profile into App_G_v. It then sends the user to an upgrade page when this
 * app's version is below the server's. Otherwise it saves the ID and URL and opens home for a
 * result when the auth code is "A". Other replies show dialogs or toasts and clear the fields, and
 * any return from home closes this screen.
 */
package com.zalleren.www.ajav20190703;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity {
    private Button home_url;
    private Button service_call;
    private EditText edit_id = null;
    private EditText edit_pw = null;           //로그인 ID,PW를 위한 Editfield
    /**
     * Request code passed to requestPermissions so the grant result for this batch can be told
     * apart.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1001;
    /**
     * Request code for home; onActivityResult finishes this screen whatever code comes back.
     */
    private final int REQUEST_CODE_HOME = 100;
    /**
     * Filled in onCreate from the "moinuri_autoLogin" preferences; each is null when its key was
     * never stored.
     */
    String   loginId,loginPwd, autoLogin;
    /**
     * ID is overwritten with the typed ID on every login tap.
     */
    private String userPassword,ID;
    private String app_verT;
    private static final String TAG = "MainActivity";

    String strText = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Lets this screen show over the lock screen and turn the display on when the activity
        // starts.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        App_G_v app_g_v = (App_G_v)getApplicationContext();

        // Read once here and captured by the click listener, so every later tap uses this base URL
        // even if App_G_v changes after onCreate.
        final String urlString = app_g_v.getGlobalString();
        app_verT = app_g_v.getAppver_this();


        TextView app_ver = findViewById(R.id.app_ver);
        Button button =  (Button)findViewById(R.id.login_Button);

        //마시멜로 이상이면 퍼미션을 얻어와야한다.
        if(Build.VERSION.SDK_INT >= 23){
            Log.d(TAG,"Permission Checking");
            // When a permission is missing this returns false after starting the request; the
            // request is asynchronous, so setup below continues either way.
            if(checkAndRequestPermissions()){
                Log.d(TAG,"Permission Pass");
            }
        }

        SharedPreferences moinuri_autoLogin = getSharedPreferences("moinuri_autoLogin", MODE_PRIVATE);
        autoLogin = moinuri_autoLogin.getString("autoLogin",null);
        loginId = moinuri_autoLogin.getString("inputId",null);
        loginPwd = moinuri_autoLogin.getString("inputPwd",null);
        app_ver.setText("ver. "+app_verT);
        // Pans the window rather than resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are looked up on each tap and kept in fields because the dialog
                // listeners below clear them through edit_id and edit_pw.
                edit_id = (EditText) findViewById(R.id.idInput);
                final String input_id = edit_id.getText().toString();
                edit_id.setNextFocusDownId(R.id.passwordInput);
                ID=edit_id.getText().toString();

                edit_pw = (EditText) findViewById(R.id.passwordInput);
                final String input_pw = edit_pw.getText().toString();
                Log.d("MAIN","Login Clicked +++++++++++++++++++++++++++++++++");
                // A new Retrofit client and service are built on every tap; Gson maps the reply
                // JSON onto Repo.
                Retrofit client = new Retrofit.Builder().baseUrl(urlString).addConverterFactory(GsonConverterFactory.create()).build();
                ApiInterface service = client.create(ApiInterface.class);
                // Repo 데이터를 갖고올 수 있는 콜을 만들어 줍니다.
                Call<Repo> call = service.getUserrepo(input_id,input_pw);
                // enqueue runs the request in the background and, on Android, delivers onResponse
                // or onFailure on the main thread, so the callbacks can touch views directly.
                call.enqueue(new Callback<Repo>() {
                    @Override
                    public void onResponse(Call<Repo> call, Response<Repo> response) {
                        // body() is null for an unsuccessful response, so repo is read only inside
                        // the isSuccessful branch.
                        Repo repo = response.body();
                        if (response.isSuccessful()) {
                            System.out.println("repo.auth = " + repo.auth);
                            System.out.println("repo.rst = " + repo.rst);
                            System.out.println("repo.cnt = " + repo.cnt);
                            System.out.println("!repo.auth.equals(A) = " + !repo.auth.equals("A"));
                            System.out.println("==============URL:"+ urlString);
                            System.out.println("app_ver = "+repo.appver);
                            System.out.println("app_realver ="+repo.realAppver);
                            System.out.println("notiCnt = "+repo.notiCnt);
                            System.out.println("surveyCnt = "+repo.surveyCnt);
                            // Branches are tried in order: approved and found ("T" with cnt not
                            // "0"), then not approved ("F"), then no such user (cnt "0"). For
                            // example apprYn "T" with cnt "0" reaches the third branch, while
                            // apprYn "X" with cnt "2" matches none and shows nothing.
                            if( (repo.apprYn.equals("T")) && (!repo.cnt.equals("0")) )//로그인 ID 사용확인, ID있는지 없는지 확인
                            {
                                // Versions are compared part by part as whole numbers, so "1.10"
                                // is newer than "1.9" and "1.9.1" is newer than "1.9".
                                String app_ver = ((App_G_v)getApplicationContext()).getAppver_this();
                                // The profile is stored in App_G_v before the version check, so it
                                // is set even when the user is sent to the upgrade page instead of
                                // home.
                                String app_realver = repo.realAppver;

                                ((App_G_v)getApplicationContext()).setU_id(input_id); //ID 세팅
                                ((App_G_v)getApplicationContext()).setU_name(repo.name);
                                ((App_G_v)getApplicationContext()).setU_gijaName(repo.gijaName);
                                ((App_G_v)getApplicationContext()).setU_angelCode(repo.angelCode);
                                ((App_G_v)getApplicationContext()).setU_auth(repo.auth);
                                ((App_G_v)getApplicationContext()).setU_gijaCode(repo.gijaCode);
                                ((App_G_v)getApplicationContext()).setU_useYn(repo.apprYn);
                                ((App_G_v)getApplicationContext()).setU_bokjiName(repo.bokgiName);
                                ((App_G_v)getApplicationContext()).setU_appVer(repo.appver);
                                ((App_G_v)getApplicationContext()).setRealAppver(repo.realAppver);
                                ((App_G_v)getApplicationContext()).setU_userCode(repo.userCode);

                                // For example isOlder("1.2", "1.3.0") is true at the second part,
                                // so the upgrade dialog shows; equal versions such as "2.0" and
                                // "2" give false and go on to the role check.
                                if(isOlder(app_ver, app_realver)){//새 앱 버전이 있으면 업그레이드 안내
                                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);

                                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            edit_id.setText(null);
                                            edit_pw.setText(null);
                                            Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.upgrade.example"));
                                            startActivity(intent);
                                            // Finishing after launching the upgrade page ends the
                                            // login attempt; the fields were cleared first.
                                            finish();
                                        }
                                    });

                                    alert.setMessage("새 버전의 앱이 있습니다.\n" +
                                            "업그레이드 해야합니다.\n" +
                                            "업그레이드 페이지로 이동합니다.");
                                    alert.show();
                                }
                                else {
                                    if (repo.auth.equals("A")) { // 사용자 권한 확인 A == 생활관리사
                                        // Called before the fields are cleared, so the saved ID is
                                        // the one just typed.
                                        setShareDataForClickr(edit_id.getText().toString(), urlString);
                                        Intent intent = new Intent(getApplicationContext(), home.class);
                                        edit_id.setText(null);
                                        edit_pw.setText(null);
                                        // Started for a result so that onActivityResult closes
                                        // this screen when home returns.
                                        startActivityForResult(intent, REQUEST_CODE_HOME);
                                    } else {
                                        //생활관리사 외의 권한은 접근 막음
                                        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                                        // Stays empty when auth is none of "S", "K" or "G", and
                                        // the message then names no role.
                                        String auth = "";

                                        alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                edit_id.setText(null);
                                                edit_pw.setText(null);
                                                edit_id.requestFocus();
                                            }
                                        });

                                        if (repo.auth.equals("S")) auth = "총괄관리자";
                                        else if (repo.auth.equals("K")) auth = "거점관리자";
                                        else if (repo.auth.equals("G")) auth = "수행기관관리자";

                                        alert.setTitle("생활관리사 전용앱입니다.");
                                        alert.setIcon(R.drawable.ic_action_loginerror);
                                        alert.setMessage("귀하의 권한은 " + auth + "입니다.\n" +
                                                "생활관리사만 이용할수 있습니다.");
                                        // show() does not wait for the button, so the fields are
                                        // cleared and focused here at once and cleared again when
                                        // the button is pressed.
                                        alert.show();
                                        edit_id.setText(null);
                                        edit_pw.setText(null);
                                        edit_id.requestFocus(); //로그인 실패시 접근 허용하지 않고 초기화함
                                    }
                                }
                            }
                            else if(repo.apprYn.equals("F")) //로그인 허용하지 않음
                            {
                                AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                                alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        edit_id.setText(null);
                                        edit_pw.setText(null);
                                    }
                                });

                                alert.setMessage("승인이 필요합니다.\n" +
                                        "관리자에게 연락 바랍니다.");

                                alert.show();
                            }
                            else if((repo.cnt.equals("0")))//사용자 정보가 없음
                            {

                                Toast.makeText(getApplicationContext(),"ID와 비밀번호를 확인해주세요",Toast.LENGTH_LONG).show();
                                Log.v(TAG,"------------------------->>>>>>>>>>>repo.cnt>>>>>>>>>>>>>>>"+repo.cnt);
                                edit_id.setText(null);
                                edit_pw.setText(null);
                                edit_id.requestFocus();
                            }
                        }
                        else {
                            System.out.println("===============Failed to connect()=============Response errorBody");
                            // Reached for HTTP error status codes; failures to connect or to parse
                            // the reply go to onFailure instead.
                            Toast.makeText(getApplicationContext(),"서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요",Toast.LENGTH_LONG).show();
                        }
                    } //onResponse
                    @Override
                    public void onFailure(Call<Repo> call, Throwable t) {
                        System.out.println("===============onFailure()============="+t.getMessage());
                        // Called when the request cannot complete or the reply cannot be
                        // converted; the typed fields are left as they are.
                        Toast.makeText(getApplicationContext(),"서버에 접속할수 없습니다.",Toast.LENGTH_LONG).show();
                    }
                }); //call
            } //onclick
        });

        Button john_button = (Button)findViewById(R.id.join_Button);

        john_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens join_agree_view on top of this screen without finishing it.
                Intent intent =new Intent(getApplicationContext(),join_agree_view.class);
                startActivity(intent);
            }
        });

    }//oncreate

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TEST===================================]]]]]","Returned");
        // Whatever result or request code comes back, this login screen finishes.
        finish();
    }

    //전화권한및 위치 권한요청하는 함수
    private  boolean checkAndRequestPermissions(){
        // Checks three permissions and asks, in one request, for only those not yet granted.
        int permissionCall = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        int readPhoneState = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        int accessLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);


        Log.d(TAG, "Permission status :" + permissionCall + " "+readPhoneState+" "+accessLocation);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if(permissionCall != PackageManager.PERMISSION_GRANTED){
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if(readPhoneState != PackageManager.PERMISSION_GRANTED){
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if(accessLocation != PackageManager.PERMISSION_GRANTED){
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if(!listPermissionsNeeded.isEmpty()){
            ActivityCompat.requestPermissions(this,listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            Log.d(TAG,"Permission false");
            // False means a request was just started, not that it was refused; the user's answer
            // arrives later.
            return false;
        }
        Log.d(TAG,"Permission true");
        return true;
    }

    // True when the dotted version is below the latest one; a missing part counts as 0.
    private static boolean isOlder(String version, String latest) {
        // split takes a regex, so the dot is escaped. Each part must be decimal digits, or
        // Integer.parseInt throws NumberFormatException. A null argument throws before any split.
        String[] have = version.split("\\."), want = latest.split("\\.");
        for (int i = 0; i < Math.max(have.length, want.length); i++) {
            int a = i < have.length ? Integer.parseInt(have[i]) : 0;
            int b = i < want.length ? Integer.parseInt(want[i]) : 0;
            // The first part that differs decides the result.
            if (a != b) return a < b;
        }
        // Every part matched once the shorter version was padded with 0, so the versions are
        // equal.
        return false;
    }

    /**
     * Stores the login ID and base URL in the "clickrSetting" preferences under "moinuriLoginID"
     * and "moinuriUrlString", replacing any earlier values.
     */
    private void setShareDataForClickr(String id,String url){
        // commit() writes synchronously, so the values are on disk before home is launched.
        SharedPreferences setting = getSharedPreferences("clickrSetting", MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();

        Log.d("************* login ID",id);

        editor.putString("moinuriLoginID", id);
        editor.putString("moinuriUrlString", url);
        editor.commit();
    }
}//main
