/*
 * Shows one care recipient's visit records for a date range as a list, using the name, care key
 * and range passed in by the launching Intent. onCreate reads those extras and then get_visit_data
 * requests the visits asynchronously through Retrofit. The callback fills ListViewAdapter and only
 * then attaches it to the ListView, so the list stays empty until the response arrives. Tapping a
 * row copies that record into a one-element list and opens care_visit_list_detail_view with it.
 * The phone button replaces this screen with the call list for the same recipient and range.
 */
package com.zalleren.www.ajav20190703;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class care_visit_list_detail extends AppCompatActivity {

    /**
     * The item click handler reads the adapter's rows directly, so a click position i maps
     * straight into mListData.
     */
    private ListView mListView = null;
    private ListViewAdapter mAdapter = null;

    /**
     * Intent extras are kept as fields so the click handlers and get_visit_data can reuse them; a
     * missing extra stays null and is passed on as null.
     */
    private String care_name = null;
    private String careInfoKey = null;
    private String start_date = null;
    private String end_date = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent() ;
        care_name = intent.getStringExtra("care_name");
        careInfoKey = intent.getStringExtra("care_careInfoKey");
        start_date = getIntent().getStringExtra("start_date");
        end_date = getIntent().getStringExtra("end_date");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_call_detail_list_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //backbutton

        // The title is the recipient's name followed by a fixed suffix; a missing care_name shows
        // the text "null".
        setTitle(care_name + " "+"어르신 돌봄현황");
        mListView = (ListView) findViewById(R.id.visit_detail_list);
        mAdapter = new ListViewAdapter(this);
        // Called after mAdapter exists, because the response callback adds rows to it and then
        // attaches it.
        get_visit_data();


        TextView phone_button = (TextView)findViewById(R.id.phone_button);

        phone_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getApplicationContext(),care_phonecall_list_detail.class);
                intent.putExtra("care_name",care_name);  //한 필드 정보를 제공하는
                intent.putExtra("care_careInfoKey",careInfoKey);  //한 필드 정보를 제공하는
                intent.putExtra("start_date",start_date);  //한 필드 정보를 제공하는
                intent.putExtra("end_date",end_date);  //한 필드 정보를 제공하는
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so going back from the
                // call list does not return to it.
                finish();
            }
        });
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's list directly; this holds because the only
                // footer is added when there are no rows at all.
                care_list_visit_detail mData = mAdapter.mListData.get(i);


                //선택한 방문기록 1개를 담아서 상세화면에 전송한다.
                ArrayList<care_list_visit_detail> arrayList = new ArrayList<>();

                // A fresh copy is sent rather than the adapter's own object; it carries every
                // field of the chosen row, including the computed stayTime.
                care_list_visit_detail list_detail_view = new care_list_visit_detail();

                list_detail_view.visitId = mData.visitId  ;
                list_detail_view.bokgiCode = mData.bokgiCode ;
                list_detail_view.userCode = mData.userCode  ;
                list_detail_view.careInfoKey = mData.careInfoKey ;
                list_detail_view.etc = mData.etc           ;
                list_detail_view.visitDate = mData.visitDate ;
                list_detail_view.startTime = mData.startTime ;
                list_detail_view.endTime = mData.endTime    ;
                list_detail_view.stayTime = mData.stayTime   ;
                list_detail_view.regDate = mData.regDate   ;

                arrayList.add(list_detail_view);

                Intent intent = new Intent(getApplicationContext(),care_visit_list_detail_view.class);
                // The detail screen reads element 0 of this list for its title and for its request
                // key.
                intent.putExtra("arrayList",arrayList);
                intent.putExtra("care_name", care_name); //한 필드 정보를 제공하는 putExtra('key','value')
                startActivity(intent);



            }
        });
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    }
    /**
     * Builds a Retrofit client on each call, using the base URL held by App_G_v, and queues one
     * request for careInfoKey's visits between start_date and end_date. The callback then fills
     * the adapter and attaches it.
     */
    public void get_visit_data() {
        App_G_v app_g_v = (App_G_v)getApplicationContext();
        String urlString = app_g_v.getGlobalString();

        Retrofit client = new Retrofit.Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface service = client.create(ApiInterface.class);

        Call<List<VisitInfoVO>> call = service.selectCareVisitListMobile(start_date ,
                end_date ,
                careInfoKey);
        //footer 추가
        final View footer = getLayoutInflater().inflate(R.layout.care_list_none_layout,null,false);

        call.enqueue(new Callback<List<VisitInfoVO>>() {
            @Override
            public void onResponse(Call<List<VisitInfoVO>> call, Response<List<VisitInfoVO>> response) {
                List<VisitInfoVO> care_visit_data = response.body();
                // A missing body ends here after a toast, and the adapter is never attached.
                if (care_visit_data == null) {
                    Toast.makeText(getApplicationContext(), "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요", Toast.LENGTH_LONG).show();
                    return;
                }
                if (care_visit_data.isEmpty()){
                    // Added before setAdapter below and marked not selectable, so an empty result
                    // shows this layout instead of a blank list.
                    mListView.addFooterView(footer,mAdapter,false);

                }
                for(int i = 0; i < care_visit_data.size(); i++) {

                    // substring(11) keeps everything after the first 11 characters, so a value
                    // shaped "yyyy-MM-dd HH:mm" becomes "HH:mm", the form addItem parses. Each
                    // time must therefore be non-null and at least 11 characters long.
                    mAdapter.addItem(care_visit_data.get(i).getVisitId()      ,
                            care_visit_data.get(i).getBokgiCode()    ,
                            care_visit_data.get(i).getUserCode()     ,
                            care_visit_data.get(i).getCareInfoKey()  ,
                            care_visit_data.get(i).getEtc()          ,
                            care_visit_data.get(i).getVisitDate()            ,
                            care_visit_data.get(i).getStartTime().substring(11),
                            care_visit_data.get(i).getEndTime().substring(11)  ,
                            care_visit_data.get(i).getRegDate());
                }
                // Attached once, after all rows are added, so getView sees the full list on its
                // first pass.
                mListView.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(Call<List<VisitInfoVO>> call, Throwable t) {
                // Logs the cause to stdout and tells the user; nothing is retried and the list
                // stays empty.
                System.out.println("===============onFailure()============="+t.getMessage());
                Toast.makeText(getApplicationContext(),"서버에 접속할수 없습니다.",Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate simply closes this screen.
        if ( item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } return super.onOptionsItemSelected(item);
    }

    //리스트 어레이

    private class ListViewAdapter extends BaseAdapter {
        /**
         * Used only to get the LayoutInflater in getView.
         */
        private Context mContext = null;
        /**
         * Rows in arrival order; filled through addItem and read by position in getView, getItem
         * and the activity's click handler.
         */
        private ArrayList<care_list_visit_detail> mListData = new ArrayList<>();

        public ListViewAdapter(Context mContext) {
            super();
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return mListData.size();
        }

        @Override
        public Object getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever rows before it change.
            return position;
        }

        /**
         * Builds one row and computes its stay time. An unparsable start or end leaves stayTime
         * null, so the row shows an empty stay time.
         */
        public void addItem(  String  care_visitId,
                              String  care_bokgiCode,
                              String  care_userCode,
                              String  care_careInfoKey,
                              String  care_etc,
                              String  care_callDate,
                              String  care_startTime,
                              String  care_endTime,
                              String  care_regDate
                            ){
            care_list_visit_detail addInfo = new care_list_visit_detail();

            addInfo.visitId = care_visitId;
            addInfo.bokgiCode = care_bokgiCode ;
            addInfo.userCode = care_userCode  ;
            addInfo.careInfoKey = care_careInfoKey ;
            addInfo.etc = care_etc           ;
            addInfo.visitDate = care_callDate ;
            addInfo.startTime = care_startTime ;
            addInfo.endTime = care_endTime    ;

            String stay=null; //체류시간

            // Both times are parsed as hours and minutes of the epoch day in the device time zone,
            // so subtracting them gives the plain gap in milliseconds. Formatting that gap as
            // HH:mm adds the zone offset back, and the nine-hour subtraction cancels it when the
            // device zone is nine hours ahead of UTC. Example: 09:00 to 10:30 is 5,400,000 ms;
            // minus 32,400,000 ms and formatted in such a zone, it reads 01:30.
            try{
                //HH:mm ==>실제데이터에는 24시간으로 나타나면 means 24hour(0~23) /hh means 12hour
                Date start_date = new SimpleDateFormat("HH:mm").parse(care_startTime);
                // These locals shadow the activity's start_date and end_date fields inside this
                // block.
                Date end_date = new SimpleDateFormat("HH:mm").parse(care_endTime);
                //milliseconds => getTime메소드로 Date객체에 설정된값을 '숫자형태'로 환산

                long difstartEnd = end_date.getTime() - start_date.getTime() - 9*60*60*1000; //체류시간(밀리세컨즈로 환산)
                //0부터 시작하기때문에 9시간빼줌 //밀리세컨즈~~~


                stay = new SimpleDateFormat("HH:mm").format(difstartEnd); //hour:minute

            }catch (Exception e)
            {

            }

            addInfo.stayTime = stay     ;
            addInfo.regDate = care_regDate   ;

            // Only appends and never notifies, so rows added after the adapter is attached appear
            // only after dataChange.
            mListData.add(addInfo);
        }

        public void remove(int position){
            mListData.remove(position);
            dataChange();
        }

        public void dataChange(){
            // Goes through the activity's mAdapter field, which onCreate points at this same
            // adapter.
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and its views are cached in a ViewHolder tag only when no recycled
            // view is offered; recycled rows reuse the cached views.
            if (convertView == null) {
                holder = new ViewHolder();

                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.care_list_detail_layout, null);

                holder.viewholder_care_method = (ImageView) convertView.findViewById(R.id.viewholder_care_pic_cp);
                holder.viewholder_care_date = (TextView) convertView.findViewById(R.id.viewholder_care_date);
                holder.viewholder_care_start_time = (TextView) convertView.findViewById(R.id.viewholder_care_start);
                holder.viewholder_care_end_time = (TextView) convertView.findViewById(R.id.viewholder_care_end);
                holder.viewholder_care_stay_time = (TextView) convertView.findViewById(R.id.viewholder_care_stay);
                holder.viewholder_care_more_info = (ImageView) convertView.findViewById(R.id.viewholder_care_dataYN);

                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            care_list_visit_detail list_item_data = mListData.get(position);

                // Both icons are set on every bind, so every row, new or recycled, shows the visit
                // icon and the done icon.
                holder.viewholder_care_method.setVisibility(View.VISIBLE);
                holder.viewholder_care_method.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_visit));

                //날짜 형식 바꿔주기

                String y = list_item_data.visitDate.substring(0,4);
                // visitDate must have at least eight characters shaped yyyyMMdd; those are split
                // into year, month and day and joined as yyyy-MM-dd.
                String m = list_item_data.visitDate.substring(4,6);
                String d = list_item_data.visitDate.substring(6,8);
                String yyyy_MM_dd = y +"-"+ m +"-"+ d;

            holder.viewholder_care_date.setText(yyyy_MM_dd);
            holder.viewholder_care_start_time.setText(list_item_data.startTime);
            holder.viewholder_care_end_time.setText(list_item_data.endTime);
            // A null stayTime from addItem shows as empty text.
            holder.viewholder_care_stay_time.setText(list_item_data.stayTime);
                holder.viewholder_care_more_info.setImageDrawable(getResources().getDrawable(R.drawable.ic_survey_done));

            return convertView;
        }
    }
    /**
     * Holds one row's views and is attached to the row as its tag, so getView avoids repeated
     * findViewById lookups.
     */
    private class ViewHolder{
        private ImageView viewholder_care_method ;
        private TextView viewholder_care_date ;
        private TextView viewholder_care_start_time ;
        private TextView viewholder_care_end_time ;
        private TextView viewholder_care_stay_time ;
        private ImageView viewholder_care_more_info ;
    }
}
