/*
 * Shows one care recipient's phone calls and visits over a date range as two lists of rows, one
 * list visible at a time. onCreate reads the name, key and dates from the launching Intent and
 * builds a Retrofit client on the application's global base URL. It then starts two independent
 * asynchronous requests. Each callback fills its own ListViewAdapter, or adds a "none" footer when
 * its result is empty, and only then attaches that adapter to its list. Two tab TextViews restyle
 * themselves and swap which list is visible. Both adapters store rows as
 * care_list_phone_call_detail and render them through the same getView.
 */
package com.zalleren.www.ajav20190703;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class care_list_detail extends AppCompatActivity {


    /**
     * Refers to the same view as mListViewP (phone_call_detail_list), so the footer and adapter
     * set on mListView in the call callback land on the phone list.
     */
    private ListView mListView = null;
    private ListView mListViewP = null;
    private ListView mListViewV = null;
    /**
     * Each list gets its own adapter instance, so call rows and visit rows never share an
     * mListData.
     */
    private ListViewAdapter mAdapterP = null;
    private ListViewAdapter mAdapterV = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getStringExtra returns null for a missing extra; a null name shows as "null" in the
        // title and null keys or dates are passed to the service as is.
        String care_name         = getIntent().getStringExtra("care_name");
        String careInfoKey          = getIntent().getStringExtra("care_careInfoKey") ;

        String start_date = getIntent().getStringExtra("start_date");
        String end_date = getIntent().getStringExtra("end_date");


        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_call_detail_list_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(care_name+" 어르신 돌봄현황");

        mListView = findViewById(R.id.phone_call_detail_list);
        mListViewP = findViewById(R.id.phone_call_detail_list);
        mListViewV = findViewById(R.id.visit_detail_list);
        // One footer instance per list, shown in place of rows when its result is empty.
        final View footer = getLayoutInflater().inflate(R.layout.care_list_none_layout, null, false);
        final View footerV = getLayoutInflater().inflate(R.layout.care_list_none_layout, null, false);
        mAdapterP = new ListViewAdapter(this) ;
        mAdapterV = new ListViewAdapter(this) ;
        //글로벌변수 가져옴
        App_G_v app_g_v = (App_G_v) getApplicationContext();
        String urlString = app_g_v.getGlobalString();

        // Retrofit.Builder.baseUrl rejects a URL whose path does not end in '/', so the global
        // string must keep its trailing slash.
        Retrofit client = new Retrofit.Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create()) // 데이터가 gson 확장인 gsonconverter를 사용하도록 설정
                .build();
//        2. 서비스 객체 생성 (인터페이스 ApiInterface.java의 구현체를 만듦)
        ApiInterface service = client.create(ApiInterface.class);

//        3. 요청
        Call<List<PhoneCallVO>> call = service.selectCareCallListMobile(start_date, end_date, careInfoKey);
        // The two calls are enqueued separately and may complete in either order. Each callback
        // touches only its own list, adapter and footer, so neither depends on the other.
        Call<List<VisitInfoVO>> call1 = service.selectCareVisitListMobile(start_date, end_date, careInfoKey);


//    4. 서버와 비동기 통신 시작
        call.enqueue(new retrofit2.Callback<List<PhoneCallVO>>() {
            @Override
            public void onResponse(Call<List<PhoneCallVO>> call, Response<List<PhoneCallVO>> response) {
//          response로 받은 데이터 PhoneCallVO 목록을 어댑터에 추가

                List<PhoneCallVO> care_list_phonecall_data = response.body();
                // A non-2xx response or an unparseable body leaves body() null; the list then gets
                // neither adapter nor footer.
                if (care_list_phonecall_data == null) {
                    Toast.makeText(getApplicationContext(), "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요", Toast.LENGTH_LONG).show();
                    return;
                }
                if (care_list_phonecall_data.isEmpty()) {
                    // Added before setAdapter in the same callback. With zero rows the list shows
                    // only this footer, marked not selectable.
                    mListView.addFooterView(footer, mAdapterP, false);
                }
                // startTime and endTime are cut with substring(11), which keeps what follows a
                // yyyy-MM-dd HH:mm prefix, e.g. HH:mm. A null or shorter value throws inside
                // onResponse before setAdapter runs.
                for (int i = 0; i < care_list_phonecall_data.size(); i++) {
                    mAdapterP.addItem(
                            care_list_phonecall_data.get(i).getPhoneCallId(),
                            care_list_phonecall_data.get(i).getBokgiCode(),
                            care_list_phonecall_data.get(i).getUserCode(),
                            care_list_phonecall_data.get(i).getCareInfoKey(),
                            care_list_phonecall_data.get(i).getEtc(),
                            care_list_phonecall_data.get(i).getCallDate(),
                            care_list_phonecall_data.get(i).getStartTime().substring(11),
                            care_list_phonecall_data.get(i).getEndTime().substring(11),
                            care_list_phonecall_data.get(i).getRegDate()
                    );
                }
                // setAdapter runs only after every row is added, so the list first draws with the
                // full set.
                mListView.setAdapter(mAdapterP);
            }
            @Override
            public void onFailure(Call<List<PhoneCallVO>> call, Throwable t) {
//          서버와 통신이 실패한 경우 출력되는 부분

                System.out.println("===============onFailure()============="+t.getMessage());
                // Reached on network failure or when the response cannot be processed; the call
                // list stays without an adapter.
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });

        call1.enqueue(new retrofit2.Callback<List<VisitInfoVO>>() {
            @Override
            public void onResponse(Call<List<VisitInfoVO>> call1, Response<List<VisitInfoVO>> response) {
//          response로 받은 데이터 VisitInfoVO 목록을 어댑터에 추가
                List<VisitInfoVO> care_list_visit_data= response.body();
                // Same handling as the call callback: a missing body leaves the visit list empty,
                // with no footer.
                if (care_list_visit_data == null) {
                    Toast.makeText(getApplicationContext(), "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요", Toast.LENGTH_LONG).show();
                    return;
                }
                if (care_list_visit_data.isEmpty()) {
                    mListViewV.addFooterView(footerV, mAdapterV, false);
                }
                for (int i = 0; i < care_list_visit_data.size(); i++) {
                    // Visit rows go through addVisitItem into the same row type. visitId lands in
                    // phoneCallId and visitDate in callDate, which getView reads.
                    mAdapterV.addVisitItem(
                            care_list_visit_data.get(i).getVisitId(),
                            care_list_visit_data.get(i).getBokgiCode(),
                            care_list_visit_data.get(i).getUserCode(),
                            care_list_visit_data.get(i).getCareInfoKey(),
                            care_list_visit_data.get(i).getEtc(),
                            care_list_visit_data.get(i).getVisitDate(),
                            care_list_visit_data.get(i).getStartTime().substring(11),
                            care_list_visit_data.get(i).getEndTime().substring(11),
                            care_list_visit_data.get(i).getRegDate()
                    );
                }
                // Attached to the visit list, which stays hidden until the visit tab is tapped.
                mListViewV.setAdapter(mAdapterV);
            }

            @Override
            public void onFailure(Call<List<VisitInfoVO>>call1, Throwable t) {
//          서버와 통신이 실패한 경우 출력되는 부분
                System.out.println("===============onFailure()============="+t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });



        // These lookups return the same views as mListViewP and mListViewV; they are final so the
        // anonymous listeners below can capture them.
        final LinearLayout phonecallheader = (LinearLayout) findViewById(R.id.phonecallheader);
        final ListView phone_call_detail_list  = (ListView) findViewById(R.id.phone_call_detail_list);
        final ListView visit_detail_list = (ListView) findViewById(R.id.visit_detail_list);

        final TextView phone_button = (TextView) findViewById(R.id.phone_button);
        final TextView visit_button = (TextView) findViewById(R.id.visit_button);

        phonecallheader.setVisibility(View.VISIBLE);

        // Logged while onCreate is still running; the adapters are set only in the callbacks, so
        // these counts come before any data arrives.
        System.out.println("mListViewP.getCount() = "+mListViewP.getCount());
        System.out.println("mListViewV.getCount() = "+mListViewV.getCount());

        // Restyles both tabs and shows the call list in place of the visit list.
        phone_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_button.setBackground(getResources().getDrawable(R.drawable.upround_corner));
                visit_button.setBackground(getResources().getDrawable(R.drawable.upround_corner1));
                phone_button.setTextColor(getResources().getColor(R.color.input_textcolor));
                visit_button.setTextColor(getResources().getColor(R.color.Dg));
                phone_call_detail_list.setVisibility(View.VISIBLE);
                visit_detail_list.setVisibility(View.GONE);
            }
        });

        // Ignores position and row data; it only shows a toast and prints fixed text.
        mListViewP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Toast.makeText(getApplicationContext(), "서버", Toast.LENGTH_LONG).show();

                System.out.println("2. mData.care_careInfoKey = ");

                System.out.println("mData.care_careInfoKey = ");
            }
        });

        // Mirror of the phone tab listener: swaps the two backgrounds and text colours and shows
        // the visit list instead of the call list.
        visit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_button.setBackground(getResources().getDrawable(R.drawable.upround_corner1));
                visit_button.setBackground(getResources().getDrawable(R.drawable.upround_corner));

                phone_button.setTextColor(getResources().getColor(R.color.Dg));
                visit_button.setTextColor(getResources().getColor(R.color.input_textcolor));

                phone_call_detail_list.setVisibility(View.GONE);
                visit_detail_list.setVisibility(View.VISIBLE);
            }
        });

        // A ListView holds one item-click listener, so this registration replaces the one set on
        // mListViewP above; both do the same thing.
        mListViewP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Toast.makeText(getApplicationContext(), "서버", Toast.LENGTH_LONG).show();

                System.out.println("2. mData.care_careInfoKey = ");

                System.out.println("mData.care_careInfoKey = ");
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the up arrow enabled with setDisplayHomeAsUpEnabled in onCreate.
        int id = item.getItemId();

        //업버튼
        if (id == android.R.id.home) {
            // Closes this screen and returns to the previous activity on the back stack.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Backs one ListView with an in-memory list of rows built from server data. getCount, getItem
     * and getView all index mListData by position.
     */
    private class ListViewAdapter extends BaseAdapter {
        private Context mContext = null ;
        /**
         * Rows in insertion order, which is the server's order since the callbacks add them in a
         * loop.
         */
        private ArrayList<care_list_phone_call_detail> mListData = new ArrayList<care_list_phone_call_detail>() ;
        public ListViewAdapter(Context mContext) {
            super() ;
            this.mContext = mContext;
        }
        @Override
        public int getCount() {
            return mListData.size() ;
        }
        @Override
        public Object getItem(int position) {
            return mListData.get(position) ;
        }
        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable when a row is removed.
            return position ;
        }
        /**
         * Builds one row from HH:mm start and end strings and derives stayTime as the time between
         * them.
         */
        public void addItem(

                            String care_phoneCallId,
                            String care_bokgiCode,
                            String care_userCode,
                            String care_careInfoKey,
                            String care_etc,
                            String care_callDate,
                            String care_startTime,
                            String care_endTime,
                            String care_regDate
                            ) {
            care_list_phone_call_detail addInfo = new care_list_phone_call_detail();
            addInfo.phoneCallId = care_phoneCallId   ;
            addInfo.bokgiCode = care_bokgiCode    ;
            addInfo.userCode = care_userCode   ;
            addInfo.careInfoKey = care_careInfoKey   ;
            addInfo.etc         = care_etc           ;
            addInfo.callDate    = care_callDate      ;
            addInfo.startTime   = care_startTime     ;
            addInfo.endTime     = care_endTime       ;
            // Any parse failure is swallowed and leaves stayTime null. The row is still added.
            try {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                Date date1 = format.parse(care_startTime);

                Date date2 = format.parse(care_endTime);

                // Both times are parsed in the default zone on the same epoch day, so the zone
                // offset cancels in the difference. E.g. 09:15 to 10:40 gives 5,100,000 ms.
                long gap = date2.getTime() - date1.getTime();
                // 경과 시간은 시간대 보정 없이 표시
                SimpleDateFormat stayFormat = new SimpleDateFormat("HH:mm");
                // Formatting the millisecond gap as a UTC instant adds no local offset: 5,100,000
                // ms prints as 01:25. A negative gap wraps back a day, so 23:00 to 01:00 gives -22
                // h and prints as 02:00.
                stayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                addInfo.stayTime = stayFormat.format(gap);

            }catch (Exception e){

            }
            addInfo.regDate     = care_regDate       ;
            // Logs "null" whenever parsing failed and stayTime was left unset.
            Log.d("StayTime********", String.valueOf(addInfo.stayTime));
            mListData.add(addInfo) ;
        }


        /**
         * Runs exactly the same steps as addItem with the same parameters, so visit rows share the
         * row type and the stayTime arithmetic. A change to one method needs the same change in
         * the other.
         */
        public void addVisitItem(

                String care_phoneCallId,
                String care_bokgiCode,
                String care_userCode,
                String care_careInfoKey,
                String care_etc,
                String care_callDate,
                String care_startTime,
                String care_endTime,
                String care_regDate
        ) {
            care_list_phone_call_detail addInfo = new care_list_phone_call_detail();
            addInfo.phoneCallId = care_phoneCallId   ;
            addInfo.bokgiCode = care_bokgiCode    ;
            addInfo.userCode = care_userCode   ;
            addInfo.careInfoKey = care_careInfoKey   ;
            addInfo.etc         = care_etc           ;
            addInfo.callDate    = care_callDate      ;
            addInfo.startTime   = care_startTime     ;
            addInfo.endTime     = care_endTime       ;
            try {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                Date date1 = format.parse(care_startTime);

                Date date2 = format.parse(care_endTime);

                long gap = date2.getTime() - date1.getTime();
                // 경과 시간은 시간대 보정 없이 표시
                SimpleDateFormat stayFormat = new SimpleDateFormat("HH:mm");
                stayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                addInfo.stayTime = stayFormat.format(gap);

            }catch (Exception e){

            }
            addInfo.regDate     = care_regDate       ;
            Log.d("StayTime********", String.valueOf(addInfo.stayTime));
            mListData.add(addInfo) ;
        }

        //해당 인덱스 값들 지워주는 녀석
        public void remove(int position){
            // Positions outside 0 to size-1 make ArrayList throw IndexOutOfBoundsException before
            // any refresh happens.
            mListData.remove(position);
            dataChange() ;
        }
        //어탭터에서 변경이 생겼다고 바로 알려줘버리는 녀석
        public void dataChange(){
            // Notifies both outer adapters, not only this instance, so a change in either list
            // redraws both.
            mAdapterP.notifyDataSetChanged();
            mAdapterV.notifyDataSetChanged();
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A new row view is inflated only when the ListView has none to recycle. Its subviews
            // are looked up once and cached in a ViewHolder stored as the view's tag.
            if (convertView == null) {
                holder = new ViewHolder() ;
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
                convertView = inflater.inflate(R.layout.care_list_detail_layout, null);

                holder.viewholder_care_method    = (ImageView) convertView.findViewById(R.id.viewholder_care_pic_cp);
                holder.viewholder_care_date   = (TextView) convertView.findViewById(R.id.viewholder_care_date);
                holder.viewholder_care_start_time    = (TextView) convertView.findViewById(R.id.viewholder_care_start);
                holder.viewholder_care_end_time       = (TextView) convertView.findViewById(R.id.viewholder_care_end);
                holder.viewholder_care_stay_time       = (TextView) convertView.findViewById(R.id.viewholder_care_stay);
                holder.viewholder_care_more_info       = (ImageView) convertView.findViewById(R.id.viewholder_care_dataYN);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag() ;
            }
            // Rows are indexed directly by position, so the footer never reaches getView.
            care_list_phone_call_detail list_item_data = mListData.get(position) ;

            // Set on every bind, because a recycled row view keeps whatever visibility it had
            // before.
            holder.viewholder_care_method.setVisibility(View.VISIBLE);

            // callDate must be at least eight characters shaped yyyyMMdd; it is split and rejoined
            // as yyyy-MM-dd. A shorter value throws here.
            String y = list_item_data.callDate.substring(0,4);
            String m = list_item_data.callDate.substring(4,6);
            String d = list_item_data.callDate.substring(6,8);
            String yyyy_MM_dd = y+"-"+m+"-"+d;
            holder.viewholder_care_date.setText(yyyy_MM_dd);
            holder.viewholder_care_start_time.setText(list_item_data.startTime);
            holder.viewholder_care_end_time.setText(list_item_data.endTime);
            // stayTime is null for rows whose times could not be parsed.
            holder.viewholder_care_stay_time.setText(list_item_data.stayTime);
            // Every row gets the same icon, whatever its data.
            holder.viewholder_care_more_info.setImageDrawable(getResources().getDrawable(R.drawable.ic_survey_done));

            return  convertView ;
        }
    }

    /**
     * Caches the six subviews of one row so getView looks them up once per inflated view rather
     * than on every bind.
     */
    private class ViewHolder {

        public ImageView viewholder_care_method;
        public TextView viewholder_care_date;
        public TextView viewholder_care_start_time;
        public TextView viewholder_care_end_time;
        public TextView viewholder_care_stay_time;
        public ImageView viewholder_care_more_info;
    }

}
