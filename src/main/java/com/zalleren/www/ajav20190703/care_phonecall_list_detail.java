/*
 * Shows one person's phone-call care records for the date range and key passed in the launching
 * intent. onCreate reads the extras, wires the list and the visit button, and starts
 * get_phonecall_data. That method fetches the records asynchronously through Retrofit and fills
 * the inner ListViewAdapter. Only after the response arrives does it attach the adapter to the
 * ListView. The item-click listener reads the adapter's mListData directly and sends the chosen
 * row to the detail screen. The visit button replaces this screen with the visit list for the same
 * person and range.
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
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class care_phonecall_list_detail extends AppCompatActivity {
    private ListView mListView = null;
    private ListViewAdapter mAdapter = null;
    /**
     * These four values come from the launching intent and are passed on unchanged to the visit
     * list; care_name also goes to the detail screen. Each is null if its extra is absent.
     */
    private String care_name = null;
    private String careInfoKey = null;
    private String start_date = null;
    private String end_date = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These reads touch only the launching intent, so running them before super.onCreate still
        // works.
        care_name = getIntent().getStringExtra("care_name");
        careInfoKey = getIntent().getStringExtra("care_careInfoKey");
        start_date = getIntent().getStringExtra("start_date");
        end_date = getIntent().getStringExtra("end_date");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.phone_call_detail_list_layout);
        // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(care_name + " 어르신 돌봄현황");

        mListView = (ListView) findViewById(R.id.phone_call_detail_list);
        // The adapter starts empty and is not attached here; get_phonecall_data attaches it after
        // the rows have been added.
        mAdapter = new ListViewAdapter(this);

        // Returns at once; rows appear later, when the Retrofit callback runs on the main thread.
        get_phonecall_data();

        TextView visit_button = (TextView) findViewById(R.id.visit_button);
        visit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), care_visit_list_detail.class);
                // The same four extras go on so the visit list covers the same person and date
                // range; finish() then drops this screen, so Back from the visit list skips it.
                intent.putExtra("care_name", care_name);
                intent.putExtra("care_careInfoKey", careInfoKey);
                intent.putExtra("start_date", start_date);
                intent.putExtra("end_date", end_date);
                startActivity(intent);
                finish();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mListData directly, since rows start at 0. The footer is
                // only added when there are no rows, and it is added as not selectable, so it
                // never produces a click.
                care_list_phone_call_detail mData = mAdapter.mListData.get(position);

                // The row is copied into a new object inside a one-element list. The detail screen
                // reads element 0 for its title date and its call id. The ArrayList goes through
                // the Serializable putExtra, matching getSerializableExtra on the other side.
                ArrayList<care_list_phone_call_detail> arrayList = new ArrayList<>();
                care_list_phone_call_detail list_detail_view = new care_list_phone_call_detail();
                list_detail_view.phoneCallId = mData.phoneCallId;
                list_detail_view.bokgiCode = mData.bokgiCode;
                list_detail_view.userCode = mData.userCode;
                list_detail_view.careInfoKey = mData.careInfoKey;
                list_detail_view.etc = mData.etc;
                list_detail_view.callDate = mData.callDate;
                list_detail_view.startTime = mData.startTime;
                list_detail_view.endTime = mData.endTime;
                list_detail_view.stayTime = mData.stayTime;
                list_detail_view.regDate = mData.regDate;
                arrayList.add(list_detail_view);
                Intent intent = new Intent(getApplicationContext(), care_phonecall_list_detail_view.class);
                intent.putExtra("arrayList",arrayList);
                intent.putExtra("care_name", care_name);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a Retrofit client on the base URL held by the application object and requests this
     * person's calls between start_date and end_date. It returns before the response arrives.
     */
    public void get_phonecall_data() {
        App_G_v   app_g_v    = (App_G_v) getApplicationContext();
        String urlString = app_g_v.getGlobalString();
        Retrofit client = new Retrofit.Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = client.create(ApiInterface.class);
        Call<List<PhoneCallVO>> call = service.selectCareCallListMobile(start_date,end_date, careInfoKey);
        // The footer is inflated before enqueueing so the callback can add it. It is added with
        // mAdapter as its data and as not selectable.
        final View footer = getLayoutInflater().inflate(R.layout.care_list_none_layout, null, false);
        call.enqueue(new retrofit2.Callback<List<PhoneCallVO>>() {
            @Override
            public void onResponse(Call<List<PhoneCallVO>> call, Response<List<PhoneCallVO>> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses; in that case a toast
                // shows and the adapter is never attached, so the list stays blank.
                List<PhoneCallVO> care_list_phonecall_data = response.body();
                if (care_list_phonecall_data == null) {
                    Toast.makeText(getApplicationContext(), "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요", Toast.LENGTH_LONG).show();
                    return;
                }
                // An empty list shows the "none" footer instead of rows.
                if(care_list_phonecall_data.isEmpty()){
                    mListView.addFooterView(footer, mAdapter, false);
                }

                for (int i = 0; i < care_list_phonecall_data.size(); i++) {
                    // substring(11) keeps everything after the first 11 characters. A time shaped
                    // like yyyy-MM-dd HH:mm loses yyyy-MM-dd and the space, leaving HH:mm for the
                    // list and for the stayTime calculation. A time shorter than 11 characters
                    // throws here.
                    mAdapter.addItem(care_list_phonecall_data.get(i).getPhoneCallId(),care_list_phonecall_data.get(i).getBokgiCode(),
                            care_list_phonecall_data.get(i).getUserCode(),care_list_phonecall_data.get(i).getCareInfoKey(),
                            care_list_phonecall_data.get(i).getEtc(),care_list_phonecall_data.get(i).getCallDate(),care_list_phonecall_data.get(i).getStartTime().substring(11),
                            care_list_phonecall_data.get(i).getEndTime().substring(11),care_list_phonecall_data.get(i).getRegDate());
                }
                // Attaching after the loop also covers the empty case, where the footer added
                // above is the only thing shown.
                mListView.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(Call<List<PhoneCallVO>> call, Throwable t) {
                // This runs on network errors or when the body cannot be converted; the adapter is
                // never attached.
                System.out.println("===============onFailure()============="+ t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home : {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Holds a row's child views so getView looks them up once per inflated row and reuses them
     * when the row is recycled.
     */
    private class ViewHolder {
        private ImageView viewholder_care_method;
        private TextView  viewholder_care_date;
        private TextView  viewholder_care_start_time;
        private TextView  viewholder_care_end_time;
        private TextView  viewholder_care_stay_time;
        private ImageView viewholder_care_more_info;
    }

    /**
     * Keeps rows in mListData, which the activity's click listener also reads by position. addItem
     * does not notify, so items added after setAdapter need dataChange.
     */
    private class ListViewAdapter extends BaseAdapter {
        private Context mContext = null;
        private ArrayList<care_list_phone_call_detail> mListData = new ArrayList<care_list_phone_call_detail>();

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
            // The id is just the position, with no stable ids.
            return position;
        }
        /**
         * Copies the fields into a new row object and derives stayTime from the HH:mm start and
         * end times.
         */
        public void addItem(String  care_phoneCallId, String  care_bokgiCode, String  care_userCode, String  care_careInfoKey, String  care_etc, String  care_callDate, String  care_startTime
                , String care_endTime,  String care_regDate) {
            care_list_phone_call_detail addInfo = new care_list_phone_call_detail();
            addInfo.phoneCallId  = care_phoneCallId;
            addInfo.bokgiCode    = care_bokgiCode;
            addInfo.userCode     = care_userCode;
            addInfo.careInfoKey  = care_careInfoKey;
            addInfo.etc          = care_etc;
            addInfo.callDate     = care_callDate;
            addInfo.startTime    = care_startTime;
            addInfo.endTime      = care_endTime;

            // Duration between start and end, shifted back by the 9-hour zone offset that formatting adds
            try{
                // Both times parse as that time on 1970-01-01 in the default zone. For example,
                // 14:05 to 15:35 gives 5,400,000 ms, and minus 32,400,000 gives -27,000,000.
                // Formatted in a UTC+9 zone, that reads "01:30". If either time fails to parse,
                // stayTime stays null.
                Date start_date = new SimpleDateFormat("HH:mm").parse(care_startTime);
                Date end_date = new SimpleDateFormat("HH:mm").parse(care_endTime);
                long gap = end_date.getTime() - start_date.getTime() - 32400000;
                // DateFormat.format(Object) accepts the boxed long as epoch milliseconds and
                // renders it in the default zone.
                addInfo.stayTime = new SimpleDateFormat("HH:mm").format(gap);
            }catch(Exception e){}

            addInfo.regDate      = care_regDate;
            mListData.add(addInfo);
        }
        /**
         * Removes the row and refreshes the list through dataChange.
         */
        public void remove(int position){
            mListData.remove(position);
            dataChange();
        }
        public void dataChange(){
            // This notifies the activity's mAdapter field, which is this same adapter as created
            // in onCreate.
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates its layout and stores its views in the tag; a recycled row takes
            // them back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.care_list_detail_layout, null);

                holder.viewholder_care_method     = (ImageView) convertView.findViewById(R.id.viewholder_care_pic_cp);
                holder.viewholder_care_date       = (TextView)  convertView.findViewById(R.id.viewholder_care_date);
                holder.viewholder_care_start_time = (TextView)  convertView.findViewById(R.id.viewholder_care_start);
                holder.viewholder_care_end_time   = (TextView)  convertView.findViewById(R.id.viewholder_care_end);
                holder.viewholder_care_stay_time  = (TextView)  convertView.findViewById(R.id.viewholder_care_stay);
                holder.viewholder_care_more_info  = (ImageView) convertView.findViewById(R.id.viewholder_care_dataYN);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            care_list_phone_call_detail list_item_data = mListData.get(position);
            // The icon is reset on every call because recycled rows keep whatever they showed
            // before.
            holder.viewholder_care_method.setVisibility(View.VISIBLE);
            holder.viewholder_care_method.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_call));

            // callDate must be at least 8 characters in the form yyyyMMdd and is shown as
            // yyyy-MM-dd; a shorter value throws StringIndexOutOfBoundsException.
            String y = list_item_data.callDate.substring(0,4);
            String m = list_item_data.callDate.substring(4,6);
            String d = list_item_data.callDate.substring(6,8);
            String yyyy_MM_dd = y+"-"+m+"-"+d ;
            holder.viewholder_care_date.setText(yyyy_MM_dd);

            holder.viewholder_care_start_time.setText(list_item_data.startTime);

            holder.viewholder_care_end_time.setText(list_item_data.endTime);

            // A stayTime left null by a parse failure shows as empty text.
            holder.viewholder_care_stay_time.setText(list_item_data.stayTime);

            holder.viewholder_care_more_info.setImageDrawable(getResources().getDrawable(R.drawable.ic_survey_done));

            return convertView;
        }

    }
}
