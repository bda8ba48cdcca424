/*
 * Shows one notice handed over by the calling screen and lets the user confirm they have read it.
 * onCreate takes a serialized list of notice items from the launching Intent, fills the text views
 * from its first element only, and keeps that element's key in notiKey for the later server call.
 * The read button opens a confirmation dialog whose positive button sends the key and the global
 * user code to the server through Retrofit. The asynchronous reply then either returns to the
 * notice list or lets the user try again. The cancel button, the dialog's negative button and the
 * up arrow all close the screen.
 */
package com.zalleren.www.ajav20190703;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class noti_list_detail_view extends AppCompatActivity {
    private WebView webView;

    /**
     * Set from the first notice in onCreate and read later inside the confirmation dialog's
     * callback; it stays null until onCreate has run.
     */
    public String notiKey = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // The extra must hold a list of noti_list_item under the key "arrayList". A missing extra
        // or an empty list makes the get(0) calls below throw, and any items after the first are
        // ignored.
        final ArrayList<noti_list_item> notiList = (ArrayList<noti_list_item>)intent.getSerializableExtra("arrayList");
        setTitle("공지 내용");
        // 액션바 아이콘을 업 네비게이션 형태로 표시합니다.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noti_list_detail_layout);


        // item 값 셋팅.

        notiKey = notiList.get(0).notiKey;

        TextView view_notiTitle = (TextView) findViewById(R.id.view_notiTitle);
        view_notiTitle.setText(notiList.get(0).notiTitle);
        TextView view_notiRegUserName = (TextView) findViewById(R.id.view_notiRegUserName);
        view_notiRegUserName.setText(notiList.get(0).notiRegUserName + " / " +notiList.get(0).notiRegUser);
        TextView view_notiRegdate = (TextView) findViewById(R.id.view_notiRegdate);
        // This view shows a period: a registration date and an expiry date become "reg ~ expire",
        // while the view named for the expiry date below gets the modification date.
        view_notiRegdate.setText(notiList.get(0).notiRegdate + " ~ " +notiList.get(0).notiExpiredate);
        TextView view_notiExpiredate = (TextView) findViewById(R.id.view_notiExpiredate);
        view_notiExpiredate.setText(notiList.get(0).notiModdate);
        TextView view_notiTarget = (TextView) findViewById(R.id.view_notiTarget);
        view_notiTarget.setText(notiList.get(0).notiTarget);
        TextView view_notiContent = (TextView) findViewById(R.id.view_notiContent);
        view_notiContent.setText(notiList.get(0).notiContent);
        // Lets long notice text scroll inside its TextView.
        view_notiContent.setMovementMethod(new ScrollingMovementMethod());
        TextView notiFile1Orgname = (TextView) findViewById(R.id.notiFile1Orgname);
        notiFile1Orgname.setText(notiList.get(0).notiFile1Orgname);
        TextView notiFile2Orgname = (TextView) findViewById(R.id.notiFile2Orgname);
        notiFile2Orgname.setText(notiList.get(0).notiFile2Orgname);
        TextView notiFile3Orgname = (TextView) findViewById(R.id.notiFile3Orgname);
        notiFile3Orgname.setText(notiList.get(0).notiFile3Orgname);

        TextView view_notireaddate = (TextView) findViewById(R.id.view_notireaddate);
        // An empty read date means the user has not confirmed this notice yet; the click check and
        // the colour change below both test this same field.
        view_notireaddate.setText(notiList.get(0).notireaddate);



        //읽음버튼
        final Button read = (Button)findViewById(R.id.read);
        read.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A notice that already has a read date is not sent again; the user only gets a
                // toast.
                if(!TextUtils.isEmpty(notiList.get(0).notireaddate)){
                    Toast.makeText(getApplicationContext(), "이미 읽음확인 했습니다.", Toast.LENGTH_LONG).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(noti_list_detail_view.this);
                builder.setTitle("공지사항 읽음확인")
                        .setMessage("공지사항 읽음확인 정보를 \n저장하시겠습니까?")
                        .setCancelable(false)
                        .setPositiveButton("확인",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        App_G_v app_g_v = ((App_G_v) getApplicationContext());
                                        String  urlString  = app_g_v.getGlobalString();

                                        System.out.println("app_g_v.u_userCode : " + app_g_v.u_userCode);

                                        // Retrofit is rebuilt on every confirmation from the base
                                        // URL held in the application-wide App_G_v object, so that
                                        // object must already hold a usable URL when this runs.
                                        Retrofit retrofit = new Retrofit.Builder().baseUrl(urlString).addConverterFactory(GsonConverterFactory.create()).build();
                                        ApiInterface service = retrofit.create(ApiInterface.class);
                                        // Sends this notice's key and the logged-in user's code.
                                        // enqueue runs the request off the main thread and hands
                                        // the result to one of the two callbacks below.
                                        Call<NotiVO> call = service.notiReadMobile(notiKey, app_g_v.u_userCode);
                                        call.enqueue(new retrofit2.Callback<NotiVO>() {
                                            @Override
                                            public void onResponse(Call<NotiVO> call, Response<NotiVO> response) {



                                                // body() is null for a non-success HTTP status or an
                                                // empty reply.
                                                NotiVO repo = response.body();
                                                String rst = repo == null ? "실패" : repo.getRst();

                                                // Only the result strings "성공" and "실패" are handled;
                                                // a reply with no body counts as "실패". Any other
                                                // value shows nothing.
                                                if( "성공".equals(rst)){
                                                    AlertDialog.Builder alert = new AlertDialog.Builder(noti_list_detail_view.this);

                                                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // On success a new noti_list screen is started and
                                                            // this one finished; the local item's read date is
                                                            // not updated here.
                                                            Intent intent = new Intent(getApplicationContext(), noti_list.class);
                                                            startActivity(intent);
                                                            finish();

                                                        }
                                                    });
                                                    alert.setMessage("저장하였습니다.");
                                                    alert.show();
                                                }
                                                else if("실패".equals(rst)){
                                                    AlertDialog.Builder alert = new AlertDialog.Builder(noti_list_detail_view.this);

                                                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // After a failure the user stays on this screen and
                                                            // can press the read button again.
                                                            dialog.dismiss();

                                                        }
                                                    });
                                                    alert.setMessage("저장에 실패하였습니다.\n다시 시도해 주세요");
                                                    alert.show();
                                                }


                                            }
                                            public void onFailure(Call<NotiVO> call, Throwable t) {
                                                // Reached when no HTTP reply arrives at all, such as
                                                // with no network or an unreachable host. A reply
                                                // with an error status goes to onResponse instead.
                                                System.out.println("===============onFailure()=============" + t.getMessage());

                                                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();

                                            }
                                        });


                                        // The confirmation dialog closes as soon as the request is
                                        // queued, without waiting for the reply; the result
                                        // appears later in a separate dialog.
                                        dialog.cancel();
                                        dialog.dismiss();
                                    }
                                }) .setNegativeButton("취소",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();

                                        // Declining the confirmation closes the whole detail
                                        // screen, not just the dialog.
                                        finish();

                                    }
                                });

                //Creating dialog box
                AlertDialog check_mod = builder.create();
                // Because setCancelable(false) is set above, this dialog closes only through one
                // of its two buttons.
                check_mod.show();
            }
        });

        //읽음이 있는 경우는 버튼 글자색 변경
        if(!TextUtils.isEmpty(notiList.get(0).notireaddate)){
            // Recolours the read button for an already-read notice; the button stays clickable,
            // and a click only shows the toast from the check above.
            read.setTextColor(getResources().getColor(R.color.Dg ));

        }


        //취소버튼
        Button cancel = (Button)findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "취소 합니다.", Toast.LENGTH_LONG).show();

                finish();

            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate just finishes this activity; other items fall
            // through to the default handling.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
