/*
 * Shows, month by month, the care recipients linked to the signed-in user, each with a visit total
 * and a phone-call total fetched from a server. onCreate sets up the list and its header, builds
 * the current month's first and last day as yyyyMMdd strings, and calls get_list_data. The
 * previous and next arrows shift i_y and i_m, rebuild those strings, clear the adapter and fetch
 * again. get_list_data sends the range through Retrofit and, on reply, fills the inner adapter and
 * attaches it to the list. Tapping a row opens a detail screen for that recipient with the same
 * date range.
 */
package com.zalleren.www.ajav20190703;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class care_list extends AppCompatActivity{

    /**
     * Year and month being displayed; i_m runs 1 to 12, unlike Calendar's 0-based months.
     */
    int i_y;
    int i_m;
    int i_d;
    int curr_y;
    int curr_m;
    int curr_d;


    /**
     * Inclusive yyyyMMdd bounds of the displayed month, sent as query values and passed on to the
     * detail screen.
     */
    String start_date_getTime;
    String end_date_getTime;
    String title_date_getTime;
    /**
     * Empty-state view, attached as a footer only while the month returns no rows.
     */
    View footer;
    View header;
    private ListView mListView = null;
    private ListViewAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.careact_list_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mListView = findViewById(R.id.careact_list_layout);
        header = getLayoutInflater().inflate(R.layout.care_list_header_layout, null, false);
        footer = getLayoutInflater().inflate(R.layout.care_list_none_layout, null, false);
        // The header takes list position 0, so data rows start at position 1; passing false keeps
        // the header from being clicked.
        mListView.addHeaderView(header, mAdapter, false);

        mAdapter = new ListViewAdapter(this);

        setTitle(" 어르신 돌봄활동 현황");

        final Calendar cal = Calendar.getInstance();

        i_y = cal.get(cal.YEAR);
        // Calendar.MONTH is 0-based, so July reads as 6 and becomes 7 here.
        i_m = cal.get(cal.MONTH)+1;
        i_d = cal.get(cal.DAY_OF_MONTH);

        title_date_getTime = String.format("%4d년%02d월",i_y, i_m);
        final TextView currmonth = findViewById(R.id.currmonth);
        currmonth.setText(title_date_getTime);


        // The minimum day of month is 1 and getActualMaximum gives the current month's length, so
        // a 30-day month yields strings ending in 01 and 30.
        start_date_getTime = String.format("%4d%02d%02d", i_y, i_m,cal.getMinimum(cal.DAY_OF_MONTH));
        end_date_getTime = String.format("%4d%02d%02d", i_y, i_m,cal.getActualMaximum(cal.DATE));


        get_list_data();
        final ImageView premomth = findViewById(R.id.premomth);
        final ImageView nxtmomth = findViewById(R.id.nxtmomth);

        premomth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back from January wraps to December of the previous year.
                if(i_m == 1){
                    i_y = i_y - 1;
                    i_m = 12;
                }
                else{
                    i_m = i_m - 1;
                }

                title_date_getTime = String.format("%4d년%02d월",i_y, i_m);
                currmonth.setText(title_date_getTime);

                start_date_getTime = String.format("%4d%02d%02d", i_y, i_m,1);

                final Calendar cal_end = Calendar.getInstance();

                // first day, so the date cannot roll over into the next month
                cal_end.set(i_y, i_m -1 , 1);

                // Calendar wants a 0-based month, hence i_m - 1; a leap-year February gives 29, so
                // the string ends in 0229.
                end_date_getTime = String.format("%4d%02d%02d", i_y, i_m,cal_end.getActualMaximum(cal_end.DATE));
                Log.d("Care_lst(End_date_getTime(---))",end_date_getTime);
                // Old rows are cleared before the fetch so the new month's rows are not appended
                // to them.
                mAdapter.allclear();
                get_list_data();
            }
        });
        nxtmomth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going forward from December wraps to January of the next year.
                if(i_m == 12){
                    i_y = i_y + 1;
                    i_m = 1;
                }
                else{
                    i_m = i_m + 1;
                }

                title_date_getTime = String.format("%4d년%02d월",i_y, i_m);
                currmonth.setText(title_date_getTime);

                start_date_getTime = String.format("%4d%02d%02d", i_y, i_m,1);


                final Calendar cal_end = Calendar.getInstance();

                // first day, so the date cannot roll over into the next month
                cal_end.set(i_y, i_m -1 , 1);

                end_date_getTime = String.format("%4d%02d%02d", i_y, i_m,cal_end.getActualMaximum(cal_end.DATE));
                Log.d("Care_lst(End_date_getTime(+++))",end_date_getTime);
                mAdapter.allclear();
                get_list_data();
            }
        });


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // position 0 is the header view
                care_list_item mData = mAdapter.mListData.get(position-1);

                Intent intent = new Intent(getApplicationContext(), care_visit_list_detail.class);
                intent.putExtra("care_name",mData.care_name);
                intent.putExtra("care_careInfoKey",mData.care_careInfoKey);
                // The detail screen gets the displayed month's range, so its data covers the same
                // period as this list.
                intent.putExtra("start_date",start_date_getTime);
                intent.putExtra("end_date",end_date_getTime);
                startActivity(intent);

            }
        });
    }

    public void get_list_data() {


        // The cast throws ClassCastException unless the application class is App_G_v; it supplies
        // the base URL and the user code.
        App_G_v appVariable = (App_G_v)getApplicationContext();
        String urlString = appVariable.getGlobalString() ;

        System.out.println("start_date_getTime :" + start_date_getTime);
        System.out.println("end_date_getTime   :" + end_date_getTime);

        // A new Retrofit client is built on every fetch; Retrofit rejects a base URL that does not
        // end in a slash.
        Retrofit client =
                new Retrofit.Builder()
                        .baseUrl(urlString)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

        ApiInterface service = client.create(ApiInterface.class);

        // The user code limits the result to recipients belonging to the signed-in user.
        Call<List<CareListVO1>> call = service.selectManagerByCareSumListMobile(start_date_getTime, end_date_getTime, appVariable.getU_userCode());

        // The request runs in the background, and on Android Retrofit delivers these callbacks on
        // the main thread, so they may touch views directly.
        call.enqueue(new Callback<List<CareListVO1>>() {
            @Override
            public void onResponse(Call<List<CareListVO1>> call, Response<List<CareListVO1>> response) {

                // A reply for a month that is no longer shown is dropped.
                if (!start_date_getTime.equals(call.request().url().queryParameter("start_date"))) return;
                List<CareListVO1> care_list_data = response.body();
                // The body is null for a non-success HTTP status or an empty reply; the user sees
                // a toast and the list keeps whatever it held.
                if (care_list_data == null) {
                    Toast.makeText(getApplicationContext(), "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요", Toast.LENGTH_LONG).show();
                    return;
                }

                // The empty-state footer shows only while the month has no rows.
                mListView.removeFooterView(footer);
                if(care_list_data.isEmpty())
                {
                    // False makes the empty-state footer not clickable.
                    mListView.addFooterView(footer, mAdapter, false);
                }

                // Translate into AdapterItem
                for(int i = 0; i < care_list_data.size(); i++){
                    mAdapter.addItem(care_list_data.get(i).getName(), care_list_data.get(i).getAngel(), care_list_data.get(i).getCareInfoKey(),care_list_data.get(i).getGender(), care_list_data.get(i).getVisitSum(), care_list_data.get(i).getPhoneCallSum());
                }

                // addItem does not notify the list, so attaching the adapter again here is what
                // makes the new rows appear.
                mListView.setAdapter(mAdapter);

            }

            @Override
            public void onFailure(Call<List<CareListVO1>> call, Throwable t) {
                // Reached on network errors or when the reply cannot be converted into a list;
                // nothing is retried.
                System.out.println("===============onFailure()=============" + t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.\n잠시후 다시 시도해주세요", Toast.LENGTH_LONG).show();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up arrow closes this screen and returns to the previous one.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Caches a row's child views in its tag so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        public ImageView viewholder_care_pic;
        public TextView viewholder_care_name;
        public TextView viewholder_care_visitSum;
        public TextView viewholder_care_phoneCallSum;
    }

    /**
     * Holds one care_list_item per recipient; its positions count data rows only, because the
     * ListView handles the header offset itself.
     */
    private class ListViewAdapter extends BaseAdapter {
        private Context mContext = null;
        private ArrayList<care_list_item> mListData = new ArrayList<>();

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
            return position;
        }

        /**
         * Only appends to the list; the caller must notify the list or reattach the adapter before
         * the row shows.
         */
        public void addItem(String care_name,String care_angel,String care_careInfoKey,String care_gender, String care_visitSum, String care_phoneCallSum) {
            care_list_item addInfo = new care_list_item();

            addInfo.care_name = care_name;
            addInfo.care_angel = care_angel;
            addInfo.care_careInfoKey = care_careInfoKey;
            addInfo.care_gender = care_gender;
            addInfo.care_visitSum = care_visitSum;
            addInfo.care_phoneCallSum = care_phoneCallSum;


            mListData.add(addInfo);
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the data, then redraws the list.
         */
        public void remove(int position){
            mListData.remove(position);
            dataChange();
        }

        public void allclear(){
            mListData.clear();
            dataChange();
        }
        /**
         * Notifies through the outer mAdapter field, which points to this adapter once onCreate
         * has run.
         */
        public void dataChange(){
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;

            // A null convertView means no row is available for reuse, so one is inflated and its
            // holder stored as the tag.
            if (convertView == null) {

                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.care_list_layout, null);

                holder.viewholder_care_pic = (ImageView) convertView.findViewById(R.id.viewholder_care_pic);
                holder.viewholder_care_name = (TextView) convertView.findViewById(R.id.viewholder_care_Name);
                // The visit total goes into the view with id viewholder_care_Code, and the
                // phone-call total into viewholder_care_Cell_number.
                holder.viewholder_care_visitSum = (TextView) convertView.findViewById(R.id.viewholder_care_Code);
                holder.viewholder_care_phoneCallSum = (TextView) convertView.findViewById(R.id.viewholder_care_Cell_number);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            care_list_item list_item_data = mListData.get(position);


            holder.viewholder_care_pic.setVisibility(View.VISIBLE);

            // Only "M" gets the man image; null and every other gender value end up with the woman
            // image.
            if(list_item_data.care_gender != null){
                if(list_item_data.care_gender.equals("M")){
                    holder.viewholder_care_pic.setImageDrawable(getResources().getDrawable(R.drawable.man));
                }
                else if(list_item_data.care_gender == "G"){
                    holder.viewholder_care_pic.setImageDrawable(getResources().getDrawable(R.drawable.woman));
                }
                else{
                    holder.viewholder_care_pic.setImageDrawable(getResources().getDrawable(R.drawable.woman));
                }
            }
            else{
                holder.viewholder_care_pic.setImageDrawable(getResources().getDrawable(R.drawable.woman));
            }
            holder.viewholder_care_name.setText(list_item_data.care_name);
            holder.viewholder_care_visitSum.setText(list_item_data.care_visitSum);
            holder.viewholder_care_phoneCallSum.setText(list_item_data.care_phoneCallSum);

            return convertView;
        }
    }
}
