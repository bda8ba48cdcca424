/*
 * Acts as the main menu after login. On creation it reads the server base URL, app version and
 * user id from the application object and reports the version to the server. From the reply it may
 * show a dialog for pending surveys and another for notices. Each menu entry opens its screen, the
 * options menu opens the user info screen, and logout hands a result back before finishing.
 * care_list_get loads the user's care records into a list shared through the application object.
 */
package com.zalleren.www.ajav20190703;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class home extends AppCompatActivity {

    /**
     * The app version sent to the server along with ID when the screen is created.
     */
    private String app_verT;
    private  String ID;

    /**
     * Reads the shared values, queues the version update, then wires each menu TextView. The
     * listeners are set right away and do not wait for the server reply.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_layout);

        final App_G_v app_g_v = ((App_G_v) getApplicationContext());
        String urlString = app_g_v.getGlobalString();
        app_verT = app_g_v.getAppver_this();
        ID = app_g_v.getU_id();

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        // Reads the u_name field of the application object directly rather than through a getter.
        actionBar.setTitle(app_g_v.u_name + "님 환영합니다.");

        Retrofit client = new Retrofit.Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface service = client.create(ApiInterface.class);

        // Besides recording the version, the reply carries counts of pending surveys and notices.
        Call<Repo> call = service.updateAppver(ID, app_verT);
        call.enqueue(new Callback<Repo>() {
            @Override
            public void onResponse(Call<Repo> call, Response<Repo> response) {
                // A non-2xx status only shows a toast. A 2xx reply prints its fields and may open
                // up to two dialogs.
                if (response.isSuccessful()) {

                    Repo repo = response.body();
                    System.out.println("repo.getRealAppver() = " + repo.getRealAppver());
                    System.out.println("repo.getRst() = " + repo.getRst());
                    System.out.println("repo.notiCnt() = " + repo.getNotiCnt());
                    System.out.println("repo.surveyCnt() = " + repo.getSurveyCnt());

                    // A null count means the key was absent from the reply. Otherwise it is parsed
                    // as a decimal integer: "3" opens a dialog naming 3 items, while "0" opens
                    // none.
                    if(repo.surveyCnt != null){

                        if(Integer.parseInt(repo.getSurveyCnt()) > 0){
                            AlertDialog.Builder alert = new AlertDialog.Builder(home.this);
                            // The OK button has no action of its own; the dialog closes itself
                            // when a button is pressed.
                            alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            });

                            alert.setMessage("설문수요 " + repo.getSurveyCnt() + " 건이 있습니다. \n 확인 바랍니다");
                            alert.show();
                        }
                    }


                    // Checked independently of the survey count, so when both counts are above
                    // zero two dialogs open, the notice dialog last.
                    if(repo.notiCnt != null){

                        if(Integer.parseInt(repo.getNotiCnt()) > 0){
                            AlertDialog.Builder alert = new AlertDialog.Builder(home.this);
                            alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            });

                            alert.setMessage("공지사항 " + repo.getNotiCnt() + " 건이 있습니다. \n 확인 바랍니다");
                            alert.show();
                        }
                    }



                } else {
                    System.out.println("===============Failed to connect()=============Response errorBody");
                    Toast.makeText(getApplicationContext(),"서버의 응답이 이상합니다. 잠시후 다시 시도하세요", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<Repo> call, Throwable t) {
                // Network errors and replies that cannot be converted end here. Only a toast is
                // shown, and no dialogs appear.
                Toast.makeText(getApplicationContext(),"서버에 접속할수 없습니다.\n잠시후 다시 시도해주세요", Toast.LENGTH_LONG).show();
            }
        });



        // Each menu entry opens its screen with startActivity rather than startActivityForResult,
        // so none of them report back through onActivityResult.
        TextView care_list_menu = (TextView) findViewById(R.id.main_imageButton);
        care_list_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), care_list.class);
                startActivity(intent);


            }


        });

        TextView reg_call = (TextView) findViewById(R.id.reg_call);
        reg_call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), manual_input_P.class);
                startActivity(intent);


            }


        });


        TextView reg_visit = (TextView) findViewById(R.id.reg_visit);
        reg_visit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), manual_input.class);
                startActivity(intent);


            }


        });

        TextView cust_list_menu = (TextView) findViewById(R.id.device_on_map);

        cust_list_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "어르신 정보현황 업무로 이동합니다.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), cust_list.class);
                startActivity(intent);


            }


        });

        TextView safety_guard_menu = (TextView) findViewById(R.id.device_setting_info);

        safety_guard_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "안전지킴이 설정으로 이동합니다.", Toast.LENGTH_LONG).show();
                // This setup screen belongs to the com.meltezo.simpleclickr package, not to this
                // app's package.
                Intent intent = new Intent(getApplicationContext(), com.meltezo.simpleclickr.MainActivity.class);
                startActivity(intent);


            }


        });

        TextView schedule_menu = (TextView) findViewById(R.id.sms_push_msg);

        schedule_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "돌봄일정확인 업무로 이동합니다.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), schedule_calendar.class);
                startActivity(intent);


            }


        });

        TextView survey_menu = (TextView) findViewById(R.id.device_stat_info);

        survey_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "설문 수요조사 업무로 이동합니다.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), survey_list.class);
                startActivity(intent);


            }


        });

        TextView noti_menu = (TextView) findViewById(R.id.selp_check);

        noti_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "공지사항으로 이동합니다.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), noti_list.class);
                startActivity(intent);


            }


        });



        final TextView logout = (TextView) findViewById(R.id.logout_imageButton);
        logout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Logout asks for confirmation first. Cancel only closes the dialog.
                new AlertDialog.Builder(home.this)
                        .setTitle("로그아웃")
                        .setMessage("로그아웃 하시겠습니까?")
                        .setPositiveButton("로그아웃", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The intent is not started. It is handed back as this activity's
                                // result with "StringData_1" set to "home", and finish returns
                                // control to the activity that started this one.
                                Intent i = new Intent(home.this, MainActivity.class);
                                i.putExtra("StringData_1", "home");
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                setResult(RESULT_OK, i);
                                finish();

                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .show();


            }


        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Only myinfo_icon is handled here. Any other item goes to the superclass, so the
            // framework's default handling still applies.
            case R.id.myinfo_icon:

                Intent intent = new Intent(getApplicationContext(), Myinfo.class);
                startActivity(intent);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fetches the care records for the current user code and stores them in the application
     * object's care_list_get1, where other screens can read them.
     */
    protected void care_list_get() {
        final App_G_v app_g_v = ((App_G_v) getApplicationContext());
        String urlString = app_g_v.getGlobalString();


        Retrofit client = new Retrofit.Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface service = client.create(ApiInterface.class);

        Call<List<CareVO>> call = service.selectCareMngMobile(app_g_v.getU_userCode());
        call.enqueue(new Callback<List<CareVO>>() {
            @Override
            public void onResponse(Call<List<CareVO>> call, Response<List<CareVO>> response) {


                // response.body() is null for a reply that is not 2xx; the list is then kept.
                List<CareVO> get_care_data = response.body();
                // A null body means a non-2xx reply or empty content; the shared list is then left
                // untouched.
                if (get_care_data == null) {
                    Toast.makeText(getApplicationContext(), "서버의 응답이 이상합니다. 잠시후 다시 시도하세요", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!get_care_data.isEmpty()) {

                    app_g_v.care_list_get1.clear();
                }
                // Clearing before adding makes the shared list hold exactly the latest reply, and
                // an empty reply leaves it empty.
                app_g_v.care_list_get1.clear();
                    app_g_v.care_list_get1.addAll(get_care_data);


            }

            @Override
            public void onFailure(Call<List<CareVO>> call, Throwable t) {
                System.out.println("===============onFailure()=============" + t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }

        });


    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data){


        // Request codes 1 and 2 only log when the result is OK.
        if ( requestCode == 1 && resultCode == RESULT_OK) {
            Log.d( "HOME", "**********************");
        }


        if ( requestCode == 2 && resultCode == RESULT_OK) {
            Log.d( "HOME", "###################");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true displays the menu; its myinfo_icon entry is the one onOptionsItemSelected
        // handles.
        return true;
    }


}
