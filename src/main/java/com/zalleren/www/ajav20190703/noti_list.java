/*
 * Shows the current user's notices from the server in a list and opens a detail screen for a
 * tapped one. onCreate creates the adapter and starts an asynchronous Retrofit call with the
 * global user code. onResponse adds one noti_list_item per returned NotiVO, in reply order, and
 * only then attaches the adapter, so the list stays empty until the reply arrives. A tap compares
 * the current time with the item's expiry string: an expired notice only shows a toast, while any
 * other notice is copied field by field and sent to noti_list_detail_view as a one-element list
 * extra.
 */
package com.zalleren.www.ajav20190703;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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

public class noti_list extends AppCompatActivity {

    private ListView mListView = null;
    /**
     * Created once in onCreate; the adapter's own dataChange also notifies the list through this
     * field.
     */
    private ListViewAdapter mAdapter = null;

    private Boolean expire = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_list_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("공지사항 입니다.");


        mListView = findViewById(R.id.suvey_list_layout);
        mAdapter = new ListViewAdapter(this);

        // Returns at once; the rows appear later, when onResponse sets the adapter on the list.
        noti_getlist_data();

        //항목 클릭 시 상세화면으로 이동
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent , View v , int position , long id) {
                // getItem returns the noti_list_item at that row index, added in reply order by
                // addItem.
                noti_list_item mData = (noti_list_item) mAdapter.getItem(position);

                long now = System.currentTimeMillis();
                Date date = new Date(now);
                // Uses the device's default time zone and locale, and the formatted time has
                // minute precision like the pattern.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String getTime = sdf.format(date);


                // This is string order, not date parsing: the 24-hour pattern sorts like the
                // expiry date. Equal strings still open the notice.
                if (getTime.compareTo(mData.notiExpiredate) > 0){
                    expire = true;
                    Toast.makeText(noti_list.this , "기한이 만료된 공지사항입니다..",Toast.LENGTH_SHORT).show();
                }else {
                    ArrayList arrayList = new ArrayList();
                    // The copy carries every field the adapter stored, read date included, so a
                    // separate item with the same values is passed on.
                    noti_list_item list_detail_view = new noti_list_item();

                    list_detail_view.notiKey = mData.notiKey;
                    list_detail_view.notiTitle = mData.notiTitle;
                    list_detail_view.notiRegUser = mData.notiRegUser;
                    list_detail_view.notiRegUserName = mData.notiRegUserName;
                    list_detail_view.notiRegdate = mData.notiRegdate;
                    list_detail_view.notiExpiredate = mData.notiExpiredate;
                    list_detail_view.notiTarget = mData.notiTarget;
                    list_detail_view.notiTargetGroup = mData.notiTargetGroup;
                    list_detail_view.notiContent = mData.notiContent;
                    list_detail_view.notiFileExist = mData.notiFileExist;
                    list_detail_view.notiFile1Path = mData.notiFile1Path;
                    list_detail_view.notiFile1Name = mData.notiFile1Name;
                    list_detail_view.notiFile1Orgname = mData.notiFile1Orgname;
                    list_detail_view.notiFile2Path =mData.notiFile2Path;
                    list_detail_view.notiFile2Name = mData.notiFile2Name;
                    list_detail_view.notiFile2Orgname = mData.notiFile2Orgname;
                    list_detail_view.notiFile3Path = mData.notiFile3Path;
                    list_detail_view.notiFile3Name = mData.notiFile3Name;
                    list_detail_view.notiFile3Orgname = mData.notiFile3Orgname;
                    list_detail_view.notiModdate = mData.notiModdate;
                    list_detail_view.notireaddate = mData.notireaddate;

                    arrayList.add(list_detail_view);

                    //데이터넘기기
                    Intent intent = new Intent(getApplicationContext(),noti_list_detail_view.class);
                    // ArrayList is Serializable, so the list travels as a Serializable extra under
                    // the key "arrayList".
                    intent.putExtra("arrayList" , arrayList);
                    startActivity(intent);
                }
            }
        });
    }//onCreate끝


    public void noti_getlist_data(){
        final App_G_v app_g_v = (App_G_v) getApplicationContext();
        String urlString = app_g_v.getGlobalString();
        Retrofit client = new Retrofit.Builder().baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = client.create(ApiInterface.class);
        System.out.println(app_g_v.getU_userCode());
        // The request uses whatever user code the global application object holds at this moment.
        Call<List<NotiVO>> call = service.selectNotiMobile(app_g_v.getU_userCode());

        call.enqueue(new retrofit2.Callback<List<NotiVO>>() {
            @Override
            public void onResponse(Call<List<NotiVO>> call, Response<List<NotiVO>> response) {
                List<NotiVO> get_notilist_data = response.body();
                // Retrofit gives a null body for a non-success HTTP status; in that case no rows
                // are added and no adapter is attached.
                if (get_notilist_data == null) {
                    Toast.makeText(getApplicationContext(), "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요", Toast.LENGTH_LONG).show();
                    return;
                }
                // Each call appends to the same adapter list, since nothing clears it, so calling
                // this method again would add every notice a second time.
                for(int i = 0; i < get_notilist_data.size(); i++) {
                    mAdapter.addItem(get_notilist_data.get(i).getNotiKey(),get_notilist_data.get(i).getNotiTitle(),get_notilist_data.get(i).getNotiRegUser(),get_notilist_data.get(i).getNotiRegUserName(),get_notilist_data.get(i).getNotiRegdate()
                            ,get_notilist_data.get(i).getNotiExpiredate(),get_notilist_data.get(i).getNotiTarget(),get_notilist_data.get(i).getNotiTargetGroup()
                            ,get_notilist_data.get(i).getNotiContent(),get_notilist_data.get(i).getNotiFileExist(),get_notilist_data.get(i).getNotiFile1Path()
                            ,get_notilist_data.get(i).getNotiFile1Name(),get_notilist_data.get(i).getNotiFile1Orgname(),get_notilist_data.get(i).getNotiFile2Path()
                            ,get_notilist_data.get(i).getNotiFile2Name(),get_notilist_data.get(i).getNotiFile2Orgname(),get_notilist_data.get(i).getNotiFile3Path()
                            ,get_notilist_data.get(i).getNotiFile3Name(),get_notilist_data.get(i).getNotiFile3Orgname(),get_notilist_data.get(i).getNotiModdate()
                            ,get_notilist_data.get(i).getReaddate());

                    System.out.println(get_notilist_data.get(i).getNotiFileExist());
                }

                // Attaching the adapter here, after all addItem calls, is what makes the list read
                // the new rows, because addItem itself does not notify.
                mListView.setAdapter(mAdapter);

            }

            @Override
            public void onFailure(Call<List<NotiVO>> call, Throwable t) {
                // Network and conversion errors land here; the list keeps no rows and no retry is
                // made.
                System.out.println("===============onFailure()=============" + t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();

            }

        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow, enabled in onCreate, closes this screen and reports the event
        // as handled; any other item goes to the parent class.
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Holds the rows in insertion order; getItemId returns the position itself, so ids shift when
     * a row is removed.
     */
    private class ListViewAdapter extends BaseAdapter {
        private Context mContext = null;
        private ArrayList<noti_list_item> mListData = new ArrayList<noti_list_item>();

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

        public void addItem(String notiKey, String notiTitle, String notiRegUser, String notiRegUserName, String notiRegdate, String notiExpiredate,
                            String notiTarget, String notiTargetGroup, String notiContent, String notiFileExist, String notiFile1Path,
                            String notiFile1Name, String notiFile1Orgname, String notiFile2Path, String notiFile2Name, String notiFile2Orgname,
                            String notiFile3Path,String notiFile3Name, String notiFile3Orgname, String notiModdate, String notiReaddate) {
            // Builds one noti_list_item from the 21 arguments in their given order and appends it
            // without notifying the list, so callers must keep that order.
            noti_list_item addInfo = new noti_list_item();
            addInfo.notiKey = notiKey;
            addInfo.notiTitle = notiTitle;
            addInfo.notiRegUser = notiRegUser;
            addInfo.notiRegUserName = notiRegUserName;
            addInfo.notiRegdate = notiRegdate;
            addInfo.notiExpiredate = notiExpiredate;
            addInfo.notiTarget = notiTarget;
            addInfo.notiTargetGroup = notiTargetGroup;
            addInfo.notiContent = notiContent;
            addInfo.notiFileExist = notiFileExist;
            addInfo.notiFile1Path = notiFile1Path;
            addInfo.notiFile1Name = notiFile1Name;
            addInfo.notiFile1Orgname = notiFile1Orgname;
            addInfo.notiFile2Path = notiFile2Path;
            addInfo.notiFile2Name = notiFile2Name;
            addInfo.notiFile2Orgname = notiFile2Orgname;
            addInfo.notiFile3Path = notiFile3Path;
            addInfo.notiFile3Name = notiFile3Name;
            addInfo.notiFile3Orgname = notiFile3Orgname;
            addInfo.notiModdate = notiModdate;
            addInfo.notireaddate = notiReaddate;
            mListData.add(addInfo);
        }

        /**
         * Removing a row shifts every later row down by one before the list is told to redraw.
         */
        public void remove(int position) {
            mListData.remove(position);
            dataChange();
        }

        public void dataChange() {
            // Notifies through the outer mAdapter field, which in this class points at the single
            // adapter instance made in onCreate.
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row is inflated only when no recycled view is given; its child views are
            // cached in a ViewHolder stored as the tag, and recycled rows read them back from that
            // tag.
            if (convertView == null) {
                holder = new ViewHolder();

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.noti_list_view_item_layout, null);

                holder.viewholder_notiKey = convertView.findViewById(R.id.noti_id);
                holder.viewholder_notiTitle = convertView.findViewById(R.id.viewholder_notiTitle);
                holder.viewholder_notiRegUserName = convertView.findViewById(R.id.viewholder_notiRegUserName);
                holder.viewholder_notiExpiredate = convertView.findViewById(R.id.viewholder_notiExpiredate);
                holder.viewholder_notiFileExist = convertView.findViewById(R.id.viewholder_stateIcon);
                holder.viewholder_notiReaddate = convertView.findViewById(R.id.noti_read);



                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            noti_list_item list_item_data = mListData.get(position);
            holder.viewholder_notiKey.setText(list_item_data.notiKey);
            holder.viewholder_notiTitle.setText(list_item_data.notiTitle);
            holder.viewholder_notiRegUserName.setText(list_item_data.notiRegUserName);
            holder.viewholder_notiExpiredate.setText(list_item_data.notiExpiredate);
            // Made visible on every bind, so a recycled row shows the attachment icon whatever
            // state it was last left in.
            holder.viewholder_notiFileExist.setVisibility(View.VISIBLE);


            System.out.println("list_item_data.notireaddate"+ list_item_data.notireaddate);
            System.out.println("TextUtils.isEmpty(list_item_data.notireaddate)"+ TextUtils.isEmpty(list_item_data.notireaddate));

            try{
                // TextUtils.isEmpty is true for both null and "", so a notice with no read date
                // gets the not-read icon and any other value gets the read icon.
                if(TextUtils.isEmpty(list_item_data.notireaddate)){
                    holder.viewholder_notiReaddate.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_suyo_none));
                } else{
                    holder.viewholder_notiReaddate.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_suyo_ok));
                }
            } catch (NullPointerException noList){

            }

            // Only the exact string "0" selects the no-attachment icon; any other value, such as
            // "1", shows the attachment icon.
            if(list_item_data.notiFileExist.equals("0")){
                holder.viewholder_notiFileExist.setImageDrawable(getResources().getDrawable(R.drawable.ic_att_no));
            } else{
                holder.viewholder_notiFileExist.setImageDrawable(getResources().getDrawable(R.drawable.ic_att));
            }


            return convertView;
        }
    }

    /**
     * Cached child views of one row, kept in the row's tag by getView.
     */
    private class ViewHolder {

        public TextView viewholder_notiKey;
        public TextView viewholder_notiTitle;
        public TextView viewholder_notiRegUserName;
        public TextView viewholder_notiRegdate;
        public TextView viewholder_notiExpiredate;
        public TextView viewholder_notiModdate;
        public ImageView viewholder_notiFileExist;
        public ImageView viewholder_notiReaddate;



    }


}
