/*
 * Lets the user pick a care record for the logged-in user and returns its key, name, home phone,
 * mobile phone and three contact fields to the caller. onCreate first saves the "call_number"
 * extra. It then creates an empty adapter and starts an asynchronous Retrofit request keyed by the
 * user code from the application object. The callback copies every field of each returned record
 * into the adapter and then attaches the adapter to the ListView, so a row position always matches
 * an index in the adapter's backing list. Each row shows the record's name and its mobile number,
 * with no fallback to the home number.
 */
package com.zalleren.www.ajav20190703;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class get_care_dateset_homecall extends AppCompatActivity {

    private ListView mListView = null;
    private ListViewAdapter mAdapter = null;
    /**
     * Starts as an empty string and is replaced in onCreate by the "call_number" extra, which is
     * null if the launching Intent did not set it.
     */
    public String call_number = "";
    protected void onCreate(Bundle savedInstanceState){
        // getIntent works before super.onCreate because the launching Intent is attached to the
        // activity before onCreate is called.
        call_number = getIntent().getStringExtra("call_number");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.get_gija_layout);

        mListView=(ListView)findViewById(R.id.get_gija_view_layout);

        //데이터 준비
        mAdapter = new ListViewAdapter(this);

        // Replaces the title of the shared list layout with this screen's heading.
        TextView get_care_tv_sele_title = (TextView) findViewById(R.id.list_title);
        get_care_tv_sele_title.setText("돌봄 어르신 검색");

        // Enqueues the request; the list stays empty with no adapter until the response arrives.
        get_care_list();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                v.setBackgroundColor(Color.BLUE);
                // All seven values come from the same cust_list_item, found by the tapped row's
                // position.
                String sele_careinforkey = mAdapter.mListData.get(position).care_info_key;
                String sele_carename = mAdapter.mListData.get(position).name;
                String sele_caretell = mAdapter.mListData.get(position).tel;
                String sele_carecell = mAdapter.mListData.get(position).cell;
                String sele_careconrect1 = mAdapter.mListData.get(position).conrect1;
                String sele_careconrect2 = mAdapter.mListData.get(position).conrect2;
                String sele_careconrect3 = mAdapter.mListData.get(position).conrect3;
                Intent data = new Intent();
                data.putExtra("get_careinforkey",sele_careinforkey);
                data.putExtra("get_name",sele_carename);
                // The home phone number goes under "get_tell", and the three contact values go
                // under "get_conrect1" to "get_conrect3".
                data.putExtra("get_tell",sele_caretell);
                data.putExtra("get_cell",sele_carecell);
                data.putExtra("get_conrect1",sele_careconrect1);
                data.putExtra("get_conrect2",sele_careconrect2);
                data.putExtra("get_conrect3",sele_careconrect3);
                // The caller receives these extras with RESULT_OK; leaving with Back instead gives
                // the caller no data.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
    /**
     * Creates a Retrofit client from the application's base URL and requests the records for the
     * current user code.
     */
    public void get_care_list() {
        App_G_v app = (App_G_v) getApplicationContext();
        String urlString = app.getGlobalString();

        // retrofit 빌더를 통해 인스턴스 생성
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(urlString) // baseUrl 등록
                .addConverterFactory(GsonConverterFactory.create()) // gson 빌더를 기반으로한 컨버터 팩토리 호출
                .build();

        ApiInterface service = retrofit.create(ApiInterface.class);
        // The user code stored in the application object decides which records the server returns.
        Call<List<CareVO>> call = service.selectCareMngMobile(app.getU_userCode());
        call.enqueue(new Callback<List<CareVO>>(){

            // 응답 성공시
            @Override
            public void onResponse(Call<List<CareVO>> call, Response<List<CareVO>> response) {
                // 응답을 잘 받은 경우
                if (response.isSuccessful()) {
                    List<CareVO> list = response.body();
                    for(int i=0;i<list.size();i++) {
                        // Positional String arguments: their order must match addItem's parameter
                        // list, since a swap would compile but store values in the wrong fields.
                        mAdapter.addItem(list.get(i).getCareInfoKey(),list.get(i).getName(),list.get(i).getTel(),list.get(i).getCell(),list.get(i).getAddr(),list.get(i).getGender()
                                ,list.get(i).getBirth(),list.get(i).getConrect1N(),list.get(i).getConrect1R(),list.get(i).getConrect1(),list.get(i).getConrect2N()
                                ,list.get(i).getConrect2R(),list.get(i).getConrect2(),list.get(i).getConrect3N(),list.get(i).getConrect3R(),list.get(i).getConrect3()
                                ,list.get(i).getEmail(),list.get(i).getManageNo(),list.get(i).getAct(),list.get(i).getDayCheck(),list.get(i).getBeacon(),list.get(i).getBeaconOut()
                                ,list.get(i).getBeaconCustPhone(),list.get(i).getBeaconVisit(),list.get(i).getAngel(),list.get(i).getRegDate(),list.get(i).getRegId()
                                ,list.get(i).getModDate(),list.get(i).getModId(),list.get(i).getAddrLat(),list.get(i).getAddrLon());
                    }
                    // The adapter is attached only after all records are added, which draws the
                    // whole list without a notify call.
                    mListView.setAdapter(mAdapter);

                    // 그렇지 않은 경우
                } else {
                    // Only logs a non-2xx response; the screen keeps an empty list.
                    System.out.println("정보가 없습니다.");
                }

            }

            // 응답 실패시
            @Override
            public void onFailure(Call<List<CareVO>> call, Throwable t) {
                // The toast uses the application context because this callback belongs to the
                // request, not to a view.
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Caches the two text views of a row so recycled rows skip findViewById.
     */
    private class ViewHolder {
        public TextView care_name;
        public TextView care_cell;
    }

    private class ListViewAdapter extends BaseAdapter {
        private Context mContext = null;
        /**
         * The backing list shared by getView and the activity's click handler.
         */
        private ArrayList<cust_list_item> mListData = new ArrayList();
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
            // The position is returned as the item id, so ids change if an item is removed.
            return position;
        }
        /**
         * Stores every field of the record, including the contact fields that the click handler
         * later returns.
         */
        public void addItem(String care_info_key, String name, String tel, String cell, String addr, String gender
                ,String birth,String conrect1_n,String conrect1_r,String conrect1,String conrect2_n
                ,String conrect2_r,String conrect2,String conrect3_n,String conrect3_r,String conrect3
                ,String email,String manage_no,String act,String day_check,String beacon,String beacon_out
                ,String beacon_cust_phone,String beacon_visit,String angel,String reg_date,String reg_id
                ,String mod_date,String mod_id,String addrLat,String addrLon){
            cust_list_item addInfo = new cust_list_item();
            addInfo.care_info_key=care_info_key;
            addInfo.name=name;
            addInfo.tel=tel;
            addInfo.cell=cell;
            addInfo.addr=addr;
            addInfo.gender=gender;
            addInfo.birth=birth;
            addInfo.conrect1_n=conrect1_n;
            addInfo.conrect1_r=conrect1_r;
            addInfo.conrect1=conrect1;
            addInfo.conrect2_n=conrect2_n;
            addInfo.conrect2_r=conrect2_r;
            addInfo.conrect2=conrect2;
            addInfo.conrect3_n=conrect3_n;
            addInfo.conrect3_r=conrect3_r;
            addInfo.conrect3=conrect3;
            addInfo.email=email;
            addInfo.manage_no=manage_no;
            addInfo.act=act;
            addInfo.day_check=day_check;
            addInfo.beacon=beacon;
            addInfo.beacon_out=beacon_out;
            addInfo.beacon_cust_phone=beacon_cust_phone;
            addInfo.beacon_visit=beacon_visit;
            addInfo.angel=angel;
            addInfo.reg_date=reg_date;
            addInfo.reg_id=reg_id;
            addInfo.mod_date=mod_date;
            addInfo.mod_id=mod_id;
            addInfo.addrLat=addrLat;
            addInfo.addrLon=addrLon;

            // Appends without notifying, so the caller must attach the adapter or call dataChange
            // afterward.
            mListData.add(addInfo);

        }
        public void remove(int position){
            mListData.remove(position);
            // Removing shifts later positions down by one, and dataChange makes the list redraw
            // them.
            dataChange();
        }
        public void dataChange(){
            // Notifies through the activity's mAdapter field, which refers to this same adapter.
            mAdapter.notifyDataSetChanged();
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The row layout's code_detail view receives the name and its name_detail view
                // receives the mobile number.
                convertView = inflater.inflate(R.layout.get_bokji_detail_layout, null);

                holder.care_name = (TextView)convertView.findViewById(R.id.code_detail);
                holder.care_cell = (TextView)convertView.findViewById(R.id.name_detail);


                // Storing the holder as the view's tag lets the else branch reuse the cached
                // views.
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            cust_list_item mData=mListData.get(position);

            holder.care_name.setText(mData.name);
            // Unlike get_care_dateset, there is no fallback to tel here, so a record with an empty
            // cell shows a blank phone line.
            holder.care_cell.setText(mData.cell);



            return convertView;
        }
    }
}
