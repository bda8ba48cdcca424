/*
 * Fetches the current user's survey list from a server with Retrofit and shows one row per survey
 * in a ListView, with a status icon chosen from expiry time, survey type, survey class and answer
 * counts. onCreate creates the inner adapter before starting the asynchronous fetch, because the
 * response callback fills that adapter and attaches it to the list only after every record is
 * added. A tap checks expiry again against the current minute and then opens either a confirmation
 * dialog leading to the insert screen or the read-only detail screen. A long press skips every
 * check and opens a third screen. Both listeners read the adapter's backing list directly by row
 * position.
 */
package com.zalleren.www.ajav20190703;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class survey_list extends AppCompatActivity {
    /**
     * Bound in onCreate, but it has no adapter until the server response arrives, so the list
     * stays empty while the request is pending or after it fails.
     */
    private ListView mListView = null;
    /**
     * Created in onCreate and filled only by the response callback; the click listeners index its
     * mListData directly, so that list must stay in the same order as the rows on screen.
     */
    private ListViewAdapter mAdapter = null;
    /**
     * Set to true when a tapped survey is found past its expiry time.
     */
    private Boolean expire = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must run before setContentView and before any view lookups below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_list_layout);
        // Shows the up arrow in the action bar; onOptionsItemSelected handles android.R.id.home by
        // finishing this activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("설문/수요조사입니다.");
        // The list view is looked up by the id suvey_list_layout as spelled in the layout
        // resources.
        mListView = (ListView) findViewById(R.id.suvey_list_layout);

        // Must be created before survey_q_getdata, because its callback calls mAdapter.addItem and
        // would otherwise dereference a null field.
        mAdapter = new ListViewAdapter(this);   //ArrayList객체 생성-어댑터 생성
        // Returns at once; rows appear only when the enqueued request completes.
        survey_q_getdata();                     //survey_q_getdata();함수로 데이터 가져오기
        /*     아이템 클릭 Option설정        */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position maps one-to-one onto mListData because the adapter's getItem and
                // getCount read the same list.
                final survey_list_item mData = mAdapter.mListData.get(position);  //position 선택된 아이템 객체 데이터
                long now = System.currentTimeMillis();   //현재시간을 msec형태로 가져온다.
                Date date = new Date(now); // Date 객체 생성.
                // Uses the same pattern as the stored expiry strings, so both sides of the
                // comparison below have identical fixed-width, zero-padded fields.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");    // 날자형태 지정.
                String getTime = sdf.format(date);
                // Plain string comparison works as a time comparison only because both strings are
                // zero-padded fixed-width in year-to-minute order; minute "09" sorts before "10",
                // for example. Strictly greater means a survey that expires in the current minute
                // is still treated as open.
                if (getTime.compareTo(mData.survey_expira_date) > 0) {
                    expire = true;
                    Toast.makeText(survey_list.this, "조사가 마감되었습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    // The selection travels as a one-element ArrayList under the key "arrayList";
                    // an ArrayList goes through the Serializable overload of putExtra, so
                    // survey_list_item must be serializable when the intent is delivered.
                    final ArrayList<survey_list_item> arrayList = new ArrayList<>();
                    // Every field is copied by hand into a fresh item; a field added to
                    // survey_list_item must also be copied here, in the long-press copy and in
                    // addItem, or the next screens receive it as the default value.
                    survey_list_item list_detail_view = new survey_list_item();
                    list_detail_view.survey_id = mData.survey_id;
                    list_detail_view.survey_type = mData.survey_type;
                    list_detail_view.survey_title = mData.survey_title;
                    list_detail_view.name = mData.name;
                    list_detail_view.kcode = mData.kcode;
                    list_detail_view.survey_reg_date = mData.survey_reg_date;
                    list_detail_view.survey_expira_date = mData.survey_expira_date;
                    list_detail_view.survey_q01 = mData.survey_q01;
                    list_detail_view.survey_h01 = mData.survey_h01;
                    list_detail_view.survey_s01 = mData.survey_s01;
                    list_detail_view.survey_q02 = mData.survey_q02;
                    list_detail_view.survey_h02 = mData.survey_h02;
                    list_detail_view.survey_s02 = mData.survey_s02;
                    list_detail_view.survey_q03 = mData.survey_q03;
                    list_detail_view.survey_h03 = mData.survey_h03;
                    list_detail_view.survey_s03 = mData.survey_s03;
                    list_detail_view.survey_q04 = mData.survey_q04;
                    list_detail_view.survey_h04 = mData.survey_h04;
                    list_detail_view.survey_s04 = mData.survey_s04;
                    list_detail_view.survey_q05 = mData.survey_q05;
                    list_detail_view.survey_h05 = mData.survey_h05;
                    list_detail_view.survey_s05 = mData.survey_s05;
                    list_detail_view.survey_q06 = mData.survey_q06;
                    list_detail_view.survey_h06 = mData.survey_h06;
                    list_detail_view.survey_s06 = mData.survey_s06;
                    list_detail_view.survey_q07 = mData.survey_q07;
                    list_detail_view.survey_h07 = mData.survey_h07;
                    list_detail_view.survey_s07 = mData.survey_s07;
                    list_detail_view.survey_q08 = mData.survey_q08;
                    list_detail_view.survey_h08 = mData.survey_h08;
                    list_detail_view.survey_s08 = mData.survey_s08;
                    list_detail_view.survey_q09 = mData.survey_q09;
                    list_detail_view.survey_h09 = mData.survey_h09;
                    list_detail_view.survey_s09 = mData.survey_s09;
                    list_detail_view.survey_q10 = mData.survey_q10;
                    list_detail_view.survey_h10 = mData.survey_h10;
                    list_detail_view.survey_s10 = mData.survey_s10;
                    list_detail_view.surveyClass = mData.surveyClass;
                    list_detail_view.cntTotal = mData.cntTotal;
                    list_detail_view.cntDay = mData.cntDay;
                    arrayList.add(list_detail_view);

                    // survey_type is compared as the text "true" or "false", not as a boolean. A
                    // "true" survey always reaches the confirmation dialog here, whatever its
                    // class or counts.
                    if (mData.survey_type.equals("true")) {  // 수요조사이면
                        AlertDialog.Builder confirm = new AlertDialog.Builder(survey_list.this);
                        confirm.setTitle("수요조사 등록확인");
                        confirm.setMessage("수요조사를 등록하시겠습니까?");
                        // Only the positive button starts the insert screen; the negative handler
                        // is empty, so cancelling just dismisses the dialog and stays on the list.
                        confirm.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(getApplicationContext(), survey_list_detail_insert_view.class);
                                intent.putExtra("arrayList", arrayList);
                                startActivity(intent);
                            }
                        });
                        confirm.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }

                        });
                        confirm.show();
                    } else if (mData.survey_type.equals("false") && mData.surveyClass.equals("D") && mData.cntDay.equals("0")) {  //일간 설문이며 기간이 지나지 않은 설문인 경우
                        AlertDialog.Builder confirm = new AlertDialog.Builder(survey_list.this);
                        confirm.setTitle("설문 등록확인(메일 설문)");
                        confirm.setMessage("설문조사를 등록하시겠습니까?");
                        confirm.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(getApplicationContext(), survey_list_detail_insert_view.class);
                                intent.putExtra("arrayList", arrayList);
                                startActivity(intent);
                            }
                        });
                        confirm.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }

                        });
                        confirm.show();
                    } else if (mData.survey_type.equals("false") && mData.surveyClass.equals("T") && mData.cntTotal.equals("0")) {   //기간이 지나지 않은 설문인 경우
                        AlertDialog.Builder confirm = new AlertDialog.Builder(survey_list.this);
                        confirm.setTitle("설문 등록확인(기간 설문");
                        confirm.setMessage("설문조사를 등록하시겠습니까?");
                        confirm.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(getApplicationContext(), survey_list_detail_insert_view.class);
                                intent.putExtra("arrayList", arrayList);
                                startActivity(intent);
                            }
                        });
                        confirm.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }

                        });
                        confirm.show();
                    } else {   //이미 등록된 설문 상세보기로 보여줌
                        Intent intent = new Intent(getApplicationContext(), survey_list_detail_view.class);
                        intent.putExtra("arrayList", arrayList);
                        startActivity(intent);
                    }
                }
            }
        });
        /*   아이템 롱클릭시 Option설정  */
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Unlike the tap handler, this path checks neither expiry nor type, so expired
                // surveys can also be opened this way.
                final survey_list_item mData = mAdapter.mListData.get(i);  //position 선택된 아이템 객체 데이터

                    // Builds the same one-element copy as the tap handler, under the same
                    // "arrayList" key.
                    final ArrayList<survey_list_item> arrayList = new ArrayList<>();
                    survey_list_item list_detail_view = new survey_list_item();
                    list_detail_view.survey_id = mData.survey_id;
                    list_detail_view.survey_type = mData.survey_type;
                    list_detail_view.survey_title = mData.survey_title;
                    list_detail_view.name = mData.name;
                    list_detail_view.kcode = mData.kcode;
                    list_detail_view.survey_reg_date = mData.survey_reg_date;
                    list_detail_view.survey_expira_date = mData.survey_expira_date;
                    list_detail_view.survey_q01 = mData.survey_q01;
                    list_detail_view.survey_h01 = mData.survey_h01;
                    list_detail_view.survey_s01 = mData.survey_s01;
                    list_detail_view.survey_q02 = mData.survey_q02;
                    list_detail_view.survey_h02 = mData.survey_h02;
                    list_detail_view.survey_s02 = mData.survey_s02;
                    list_detail_view.survey_q03 = mData.survey_q03;
                    list_detail_view.survey_h03 = mData.survey_h03;
                    list_detail_view.survey_s03 = mData.survey_s03;
                    list_detail_view.survey_q04 = mData.survey_q04;
                    list_detail_view.survey_h04 = mData.survey_h04;
                    list_detail_view.survey_s04 = mData.survey_s04;
                    list_detail_view.survey_q05 = mData.survey_q05;
                    list_detail_view.survey_h05 = mData.survey_h05;
                    list_detail_view.survey_s05 = mData.survey_s05;
                    list_detail_view.survey_q06 = mData.survey_q06;
                    list_detail_view.survey_h06 = mData.survey_h06;
                    list_detail_view.survey_s06 = mData.survey_s06;
                    list_detail_view.survey_q07 = mData.survey_q07;
                    list_detail_view.survey_h07 = mData.survey_h07;
                    list_detail_view.survey_s07 = mData.survey_s07;
                    list_detail_view.survey_q08 = mData.survey_q08;
                    list_detail_view.survey_h08 = mData.survey_h08;
                    list_detail_view.survey_s08 = mData.survey_s08;
                    list_detail_view.survey_q09 = mData.survey_q09;
                    list_detail_view.survey_h09 = mData.survey_h09;
                    list_detail_view.survey_s09 = mData.survey_s09;
                    list_detail_view.survey_q10 = mData.survey_q10;
                    list_detail_view.survey_h10 = mData.survey_h10;
                    list_detail_view.survey_s10 = mData.survey_s10;
                    list_detail_view.surveyClass = mData.surveyClass;
                    list_detail_view.cntTotal = mData.cntTotal;
                    list_detail_view.cntDay = mData.cntDay;
                    arrayList.add(list_detail_view);
                        Intent intent = new Intent(getApplicationContext(), survey_list_detail_view_view.class);
                        intent.putExtra("arrayList", arrayList);
                        startActivity(intent);
                        // Returning true consumes the long press so the regular item click
                        // listener does not also fire for the same gesture.
                        return true;



            }
        });
    }

    /*      서버로부터 설문 데이터 가져오기        */
    public void survey_q_getdata() {
        // The cast succeeds only if App_G_v is the application class this app runs with; otherwise
        // it throws ClassCastException before any request is made.
        App_G_v app_g_v = (App_G_v) getApplicationContext();
        // The shared string is used as Retrofit's base URL, which Retrofit rejects with
        // IllegalArgumentException unless its path ends with a slash.
        String urlString = app_g_v.getGlobalString();  // URL 연결 설정
        // A new Retrofit instance and Gson converter are built on every call; the JSON array is
        // converted into a list of Survey_Q_Data.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        ApiInterface api = retrofit.create(ApiInterface.class);
        // The request is parameterised by the user id held in the application object, so the list
        // is specific to the logged-in user.
        Call<List<Survey_Q_Data>> call = api.getSurveyList(app_g_v.getU_id()); // 변수명을 넣어서 call객체를 생성한다.

        // enqueue runs the request off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, which is why they can touch the views and the adapter
        // directly.
        call.enqueue(new retrofit2.Callback<List<Survey_Q_Data>>() {
            @Override
            public void onResponse(Call<List<Survey_Q_Data>> call, Response<List<Survey_Q_Data>> response) {
                // body() is null for non-2xx responses and for an empty body; in that case the
                // method shows a long toast and returns without attaching the adapter.
                List<Survey_Q_Data> get_server_data = response.body();
                if (get_server_data == null) {
                    Toast.makeText(getApplicationContext(), "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요", Toast.LENGTH_LONG).show();
                    return;
                }
                // Adds one row per server record, in the order the server returned them.
                for (int i = 0; i < get_server_data.size(); i++) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");    // 날자형태 지정.
                    // The server sends the expiry as packed digits in yyyyMMddHHmm order; it is
                    // re-formatted into the dashed form that the list shows and that the expiry
                    // comparisons use.
                    SimpleDateFormat ss_sdf = new SimpleDateFormat("yyyyMMddHHmm");    // 날자형태 지정.
                    Date ep;
                    String epdatestring = "";
                    // If parsing or formatting throws, the exception is swallowed and the item is
                    // still added, carrying the initial value of epdatestring as its expiry.
                    try {
                        ep = ss_sdf.parse(get_server_data.get(i).getSurveyExpiraDate());
                        epdatestring = sdf.format(ep);
                    } catch (Exception e) {
                    }
                    // Arguments are matched to addItem by position only; since all are Strings the
                    // compiler cannot catch a swapped pair, so the order here must follow
                    // addItem's parameter list exactly.
                    mAdapter.addItem(
                            get_server_data.get(i).getSurveyId(), get_server_data.get(i).getSurveyType(), get_server_data.get(i).getSurveyTitle(), get_server_data.get(i).getName(), get_server_data.get(i).getkCode(), get_server_data.get(i).getSurveyRegDate(), epdatestring,
                            get_server_data.get(i).getSurveyQ01(), get_server_data.get(i).getSurveyH01(), get_server_data.get(i).getSurveyS01(), get_server_data.get(i).getSurveyQ02(), get_server_data.get(i).getSurveyH02(), get_server_data.get(i).getSurveyS02(), get_server_data.get(i).getSurveyQ03(), get_server_data.get(i).getSurveyH03(), get_server_data.get(i).getSurveyS03(), get_server_data.get(i).getSurveyQ04(), get_server_data.get(i).getSurveyH04(), get_server_data.get(i).getSurveyS04(), get_server_data.get(i).getSurveyQ05(), get_server_data.get(i).getSurveyH05(), get_server_data.get(i).getSurveyS05(), get_server_data.get(i).getSurveyQ06(), get_server_data.get(i).getSurveyH06(), get_server_data.get(i).getSurveyS06(), get_server_data.get(i).getSurveyQ07(), get_server_data.get(i).getSurveyH07(), get_server_data.get(i).getSurveyS07(), get_server_data.get(i).getSurveyQ08(), get_server_data.get(i).getSurveyH08(), get_server_data.get(i).getSurveyS08(), get_server_data.get(i).getSurveyQ09(), get_server_data.get(i).getSurveyH09(), get_server_data.get(i).getSurveyS09(), get_server_data.get(i).getSurveyQ10(), get_server_data.get(i).getSurveyH10(), get_server_data.get(i).getSurveyS10(), get_server_data.get(i).getSurveyClass(), get_server_data.get(i).getCntTotal(), get_server_data.get(i).getCntDay());
                }
                // Attached only after the loop, so the list shows all rows at once and addItem
                // never needs to notify the view.
                mListView.setAdapter(mAdapter); // 리스트뷰의 어댑터를 지정해준다.
            }

            @Override
            public void onFailure(Call<List<Survey_Q_Data>> call, Throwable t) {
                // onFailure covers network errors and failures to convert the response, as opposed
                // to HTTP error codes, which reach onResponse with a null body.
                System.out.println("===============onFailure()=============" + t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /*    홈 버튼 선택 시 화면 종료    */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled here; every other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /*  리스트 뷰와 실직저인 데이터를 묶어주는 어답터 클래스 정의 */
    private class ListViewAdapter extends BaseAdapter { //ListView에 데이터를 출력해주는 Adapter클래스 정의
        /**
         * Used only to obtain the LayoutInflater in getView.
         */
        private Context mContext = null;
        /**
         * Sole storage for the rows; the outer activity's click listeners read it directly, so
         * rows must be changed through this list for positions to stay aligned.
         */
        private ArrayList<survey_list_item> mListData = new ArrayList<>();

        public ListViewAdapter(Context mContext) {
            super();
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // Row count follows the list size, so an empty server result yields an empty list
            // rather than an error.
            return mListData.size();
        }

        @Override
        public Object getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position itself, so it does not follow an item if rows are removed
            // before it.
            return position;
        }

        /*     리스트뷰에 추가하는 함수      */
        public void addItem(String survey_id,
                            String survey_type,
                            String survey_title,
                            String name,
                            String kcode,
                            String survey_reg_date,
                            String survey_expira_date,
                            String survey_q01,
                            String survey_h01,
                            String survey_s01,
                            String survey_q02,
                            String survey_h02,
                            String survey_s02,
                            String survey_q03,
                            String survey_h03,
                            String survey_s03,
                            String survey_q04,
                            String survey_h04,
                            String survey_s04,
                            String survey_q05,
                            String survey_h05,
                            String survey_s05,
                            String survey_q06,
                            String survey_h06,
                            String survey_s06,
                            String survey_q07,
                            String survey_h07,
                            String survey_s07,
                            String survey_q08,
                            String survey_h08,
                            String survey_s08,
                            String survey_q09,
                            String survey_h09,
                            String survey_s09,
                            String survey_q10,
                            String survey_h10,
                            String survey_s10,
                            String surveyClass,
                            String cntTotal,
                            String cntDay
        ) {
            // Appends a new item without calling notifyDataSetChanged; the response callback
            // relies on setAdapter afterwards to display the rows.
            survey_list_item addInfo = new survey_list_item();
            addInfo.survey_id = survey_id;
            addInfo.survey_type = survey_type;
            addInfo.survey_title = survey_title;
            addInfo.name = name;
            addInfo.kcode = kcode;
            addInfo.survey_reg_date = survey_reg_date;
            addInfo.survey_expira_date = survey_expira_date;
            addInfo.survey_q01 = survey_q01;
            addInfo.survey_h01 = survey_h01;
            addInfo.survey_s01 = survey_s01;
            addInfo.survey_q02 = survey_q02;
            addInfo.survey_h02 = survey_h02;
            addInfo.survey_s02 = survey_s02;
            addInfo.survey_q03 = survey_q03;
            addInfo.survey_h03 = survey_h03;
            addInfo.survey_s03 = survey_s03;
            addInfo.survey_q04 = survey_q04;
            addInfo.survey_h04 = survey_h04;
            addInfo.survey_s04 = survey_s04;
            addInfo.survey_q05 = survey_q05;
            addInfo.survey_h05 = survey_h05;
            addInfo.survey_s05 = survey_s05;
            addInfo.survey_q06 = survey_q06;
            addInfo.survey_h06 = survey_h06;
            addInfo.survey_s06 = survey_s06;
            addInfo.survey_q07 = survey_q07;
            addInfo.survey_h07 = survey_h07;
            addInfo.survey_s07 = survey_s07;
            addInfo.survey_q08 = survey_q08;
            addInfo.survey_h08 = survey_h08;
            addInfo.survey_s08 = survey_s08;
            addInfo.survey_q09 = survey_q09;
            addInfo.survey_h09 = survey_h09;
            addInfo.survey_s09 = survey_s09;
            addInfo.survey_q10 = survey_q10;
            addInfo.survey_h10 = survey_h10;
            addInfo.survey_s10 = survey_s10;
            addInfo.surveyClass = surveyClass;
            addInfo.cntTotal = cntTotal;
            addInfo.cntDay = cntDay;
            mListData.add(addInfo);
        }

        /*    해당 위치의 아이템 삭제    */
        public void remove(int position) {
            // Removal shifts every later position down by one, and the notify that follows makes
            // the list redraw to match.
            mListData.remove(position);
            dataChange();
        }

        /*      리스트 아이템 갱신 메서드     */
        public void dataChange() {
            // Notifies through the activity's mAdapter field, which in the shown code is the
            // instance created in onCreate, that is this adapter.
            mAdapter.notifyDataSetChanged();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means no recycled row is available, so the row layout is inflated
            // once and its child views are cached in a ViewHolder stored as the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent means the root layout parameters declared in the
                // item layout are not applied.
                convertView = inflater.inflate(R.layout.survey_list_view_item_layout, null);
                holder.viewholder_stateIcon = (ImageView) convertView.findViewById(R.id.viewholder_stateIcon);
                holder.viewholder_survey_type = (TextView) convertView.findViewById(R.id.viewholder_survey_type);
                holder.viewholder_survey_title = (TextView) convertView.findViewById(R.id.viewholder_survey_title);
                holder.viewholder_expira_date = (TextView) convertView.findViewById(R.id.viewholder_expira_date);
                convertView.setTag(holder);
            } else {
                // A recycled row already carries its holder, so the findViewById lookups are
                // skipped; every holder field must therefore be reset below, or the row keeps data
                // from its earlier position.
                holder = (ViewHolder) convertView.getTag();
            }
            final survey_list_item list_item_data = mListData.get(position);
            // The icon is forced visible on every bind, so it stays visible on a recycled row.
            holder.viewholder_stateIcon.setVisibility(View.VISIBLE);// 상태아이콘 설정


            long now = System.currentTimeMillis();
            Date date = new Date(now); // Date 객체 생성.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");    // 날자형태 지정.
            // Time is read at bind time, so a row redrawn after its expiry minute switches to the
            // expired icon.
            String getTime = sdf.format(date);
            // 마감 여부, 설문/수요 구분, 조사 구분과 응답 수에 따라 상태 아이콘 선택
            if (getTime.compareTo(list_item_data.survey_expira_date) > 0) {  // 현재날자가 마감일자 보다 크면
                holder.viewholder_stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_survey_expire)); //설문이 마감일자가 지난 경우
            } else if (getTime.compareTo(list_item_data.survey_expira_date) > 0) {  // 현재날자가 마감일자 보다 크면
                holder.viewholder_stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_survey_expire)); //설문이 마감일자가 지난 경우
            } else if (list_item_data.survey_type.equals("false") && list_item_data.surveyClass.equals("D") && list_item_data.cntDay.equals("0")) {
                holder.viewholder_stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_survey_undone));
            } else if (list_item_data.survey_type.equals("false") && list_item_data.surveyClass.equals("T") && list_item_data.cntTotal.equals("0")) {
                holder.viewholder_stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_survey_undone));
            } else if (list_item_data.survey_type.equals("false") && list_item_data.surveyClass.equals("T") && !list_item_data.cntTotal.equals("0")) {
                holder.viewholder_stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_suvey_ing));
            } else if (list_item_data.survey_type.equals("false") && list_item_data.surveyClass.equals("D") && !list_item_data.cntDay.equals("0")) {
                holder.viewholder_stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_suvey_ing));
            } else if (list_item_data.survey_type.equals("true") && list_item_data.surveyClass.equals("D") && list_item_data.cntDay.equals("0")) {
                holder.viewholder_stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_suyo_none));
            } else if (list_item_data.survey_type.equals("true") && list_item_data.surveyClass.equals("T") && list_item_data.cntTotal.equals("0")) {
                holder.viewholder_stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_suyo_none));
            } else if (list_item_data.survey_type.equals("true") && list_item_data.surveyClass.equals("T") && !list_item_data.cntTotal.equals("0")) {
                holder.viewholder_stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_suyo_ok));
            } else if (list_item_data.survey_type.equals("true") && list_item_data.surveyClass.equals("D") && !list_item_data.cntDay.equals("0")) {
                holder.viewholder_stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_suyo_ok));
            } else if (list_item_data.survey_type.equals("false") && !list_item_data.cntDay.equals("0") && !list_item_data.cntTotal.equals("0")) {
                holder.viewholder_stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_survey_done));
            }
            // Constant-first equals sends a null survey_type to the else branch instead of
            // throwing. The label embeds both counts; for example cntDay "1" and cntTotal "5" give
            // the prefix text followed by "(1/5)".
            if ("true".equals(list_item_data.survey_type)) {
                holder.viewholder_survey_type.setText("수요(" + list_item_data.cntDay + "/" + list_item_data.cntTotal + ")");
                holder.viewholder_survey_type.setTextColor(getResources().getColor(R.color.blue));  //수요

            } else {    // 설문인 경우
                holder.viewholder_survey_type.setText("설문(" + list_item_data.cntDay + "/" + list_item_data.cntTotal + ")");
                holder.viewholder_survey_type.setTextColor(getResources().getColor(R.color.black));

            }
            holder.viewholder_survey_title.setText(list_item_data.survey_title);
            // Shows the re-formatted expiry string, the same value the icon and tap checks compare
            // against.
            holder.viewholder_expira_date.setText(list_item_data.survey_expira_date);
            return convertView;
        }
    }

    /*   리스트아이템 텍스트 정의   */
    private class ViewHolder {
        /**
         * Cached child views of one row, filled once at inflation and reused every time that row
         * view is recycled.
         */
        public ImageView viewholder_stateIcon;    //설문마감 및 대기 상태 아이콘
        /**
         * Receives the type label and a text colour on every bind.
         */
        public TextView viewholder_survey_type;
        /**
         * Set from survey_title on every bind.
         */
        public TextView viewholder_survey_title;
        /**
         * Set from survey_expira_date on every bind.
         */
        public TextView viewholder_expira_date;
    }
}
