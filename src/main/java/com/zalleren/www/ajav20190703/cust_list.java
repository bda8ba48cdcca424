/*
 * Shows a list of care records for the current user, fetched asynchronously from a server, and
 * opens a detail screen for the tapped record. onCreate builds a Retrofit client from the
 * application object's base URL and requests the records for its user code. The response callback
 * copies each record into the private adapter's backing list and only then attaches the adapter to
 * the ListView. A click listener, registered up front, reads from that same backing list, copies
 * the chosen row and hands it to cust_list_detail_view through an Intent extra. The adapter
 * recycles row views with a ViewHolder that caches child view lookups.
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity that owns the list screen; its state is the ListView and the adapter that together hold
 * every record received from the server.
 */
public class cust_list extends AppCompatActivity {
    /**
     * Bound in onCreate; it gets its adapter only after the server responds.
     */
    private ListView mListView = null;
    /**
     * Created empty in onCreate and filled by the network callback; the click listener reads its
     * mListData directly by position.
     */
    private ListViewAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_list_layout);

        // getSupportActionBar assumes the theme provides an action bar; the up arrow it enables is
        // handled in onOptionsItemSelected by closing the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("어르신 정보현황입니다.");

        // The view id and layout name do not follow the class name, so both must be kept in step
        // with the layout resources.
        mListView = (ListView)findViewById(R.id.suvey_list_layout);
        mAdapter = new ListViewAdapter(this);


        // The cast works only if the manifest declares App_G_v as the application class; otherwise
        // it throws ClassCastException at startup.
        App_G_v app_g_v = (App_G_v) getApplicationContext();
        // The global string is used as the Retrofit base URL, so it must be a full URL, and
        // Retrofit's builder rejects a base URL whose path does not end in a slash.
        String urlString = app_g_v.getGlobalString();

        // A new client is built on every onCreate, so rotating the screen re-creates the activity
        // and fetches the list again.
        Retrofit client = new Retrofit
                .Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        ApiInterface service = client.create(ApiInterface.class);
        // The user code stored on the application object selects whose records the server returns.
        Call<List<CareVO>> call = service.selectCareMngMobile(app_g_v.getU_userCode());

        // enqueue runs the request off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so they may touch views directly.
        call.enqueue(new retrofit2.Callback<List<CareVO>>() {
            @Override
            public void onResponse(Call<List<CareVO>> call, Response<List<CareVO>> response) {
                // Gson maps the JSON array to CareVO objects; a response with an empty array
                // yields an empty list and an empty screen.
                List<CareVO> get_care_data =  response.body();

                // an unsuccessful response has no body
                if (get_care_data != null) {
                // Records keep the server's order, so list position i matches the i-th element of
                // the response.
                for(int i=0; i<get_care_data.size(); i++){
                    // Each CareVO getter maps one to one onto an addItem parameter in the same
                    // order; because all parameters are Strings, swapping two arguments compiles
                    // silently, so the order must match addItem exactly.
                    mAdapter.addItem(
                            get_care_data.get(i).getCareInfoKey()           //care_info_key
                            , get_care_data.get(i).getName()               //name
                            , get_care_data.get(i).getTel()                //tel
                            , get_care_data.get(i).getCell()               //cell
                            , get_care_data.get(i).getAddr()               //addr
                            , get_care_data.get(i).getGender()             //gender
                            , get_care_data.get(i).getBirth()              //birth
                            , get_care_data.get(i).getConrect1N()          //conrect1_n
                            , get_care_data.get(i).getConrect1R()          //conrect1_r
                            , get_care_data.get(i).getConrect1()   	       //conrect1
                            , get_care_data.get(i).getConrect2N()          //conrect2_n
                            , get_care_data.get(i).getConrect2R()          //conrect2_r
                            , get_care_data.get(i).getConrect2()   	       //conrect2
                            , get_care_data.get(i).getConrect3N()          //conrect3_n
                            , get_care_data.get(i).getConrect3R()          //conrect3_r
                            , get_care_data.get(i).getConrect3()           //conrect3
                            , get_care_data.get(i).getEmail()              //email
                            , get_care_data.get(i).getManageNo()           //manage_no
                            , get_care_data.get(i).getAct()                //act
                            , get_care_data.get(i).getDayCheck()           //dayCheck
                            , get_care_data.get(i).getBeacon()             //beacon
                            , get_care_data.get(i).getBeaconOut()          //beaconOut
                            , get_care_data.get(i).getBeaconCustPhone()    //beaconCustPhone
                            , get_care_data.get(i).getBeaconVisit()        //beaconVisit
                            , get_care_data.get(i).getBeaconSsid()         //beaconSsid
                            , get_care_data.get(i).getBeaconOutSsid()      //beaconOutSsid
                            , get_care_data.get(i).getBeaconCustPhoneSsid()//beaconCustPhoneSsid
                            , get_care_data.get(i).getBeaconVisitSsid()    //beaconVisitSsid
                            , get_care_data.get(i).getAngel()              //angel
                            , get_care_data.get(i).getRegDate()            //regDate
                            , get_care_data.get(i).getRegId()              //regId
                            , get_care_data.get(i).getModDate() 	       //modDate
                            , get_care_data.get(i).getModId()              //modId
                            , get_care_data.get(i).getAddrLat()            //addrLat
                            , get_care_data.get(i).getAddrLon() 	       //addrLon
                            );                                      //서버에서 받은 정보를 adapter 에 적용
                }
                }
                // The adapter is attached even when the body was null, giving an empty list;
                // attaching it only after the loop means no notifyDataSetChanged call is needed
                // for the first draw.
                mListView.setAdapter(mAdapter);
            }

            // Called for network or conversion errors, not for HTTP error codes, which arrive in
            // onResponse with a null body.
            @Override
            public void onFailure(Call<List<CareVO>> call, Throwable t) {
                System.out.println("===============onFailure()============="+t.getMessage());
                // The application context is used because the anonymous callback has no direct
                // Context of its own; the message tells the user the server could not be reached.
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });

        // Registered before the data arrives, but rows only exist once the adapter is set, so a
        // click always finds its position in mListData.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                //get data of selected item
                cust_list_item mData = mAdapter.mListData.get(position);

                // The detail screen expects a list under the extra name, so the single selected
                // record is wrapped in a one-element ArrayList.
                ArrayList<cust_list_item> arrayList = new ArrayList<>();
                // A fresh object is filled instead of passing mData, so the extra carries its own
                // copy of the row.
                cust_list_item custListItem_detailView = new cust_list_item();

                // Every field of cust_list_item is copied by hand; a field added to the item class
                // must also be added here or the detail screen will see it as null.
                custListItem_detailView.care_info_key = mData.care_info_key;
                custListItem_detailView.name = mData.name;
                custListItem_detailView.tel = mData.tel;
                custListItem_detailView.cell = mData.cell;
                custListItem_detailView.addr = mData.addr;
                custListItem_detailView.gender = mData.gender;
                custListItem_detailView.birth = mData.birth;
                custListItem_detailView.conrect1_n = mData.conrect1_n;
                custListItem_detailView.conrect1_r = mData.conrect1_r;
                custListItem_detailView.conrect1 = mData.conrect1;
                custListItem_detailView.conrect2_n = mData.conrect2_n;
                custListItem_detailView.conrect2_r = mData.conrect2_r;
                custListItem_detailView.conrect2 = mData.conrect2;
                custListItem_detailView.conrect3_n = mData.conrect3_n;
                custListItem_detailView.conrect3_r = mData.conrect3_r;
                custListItem_detailView.conrect3 = mData.conrect3;
                custListItem_detailView.email = mData.email;
                custListItem_detailView.manage_no = mData.manage_no;
                custListItem_detailView.act= mData.act;
                custListItem_detailView.day_check = mData.day_check;
                custListItem_detailView.beacon = mData.beacon;
                custListItem_detailView.beacon_out = mData.beacon_out;
                custListItem_detailView.beacon_cust_phone = mData.beacon_cust_phone;
                custListItem_detailView.beacon_visit = mData.beacon_visit;
                custListItem_detailView.beacon_ssid = mData.beacon_ssid;
                custListItem_detailView.beacon_out_ssid = mData.beacon_out_ssid;
                custListItem_detailView.beacon_cust_phone_ssid = mData.beacon_cust_phone_ssid;
                custListItem_detailView.beacon_visit_ssid = mData.beacon_visit_ssid;
                custListItem_detailView.angel = mData.angel;
                custListItem_detailView.reg_date = mData.reg_date;
                custListItem_detailView.reg_id = mData.reg_id;
                custListItem_detailView.mod_date = mData.mod_date;
                custListItem_detailView.mod_id = mData.mod_id;
                custListItem_detailView.addrLat = mData.addrLat;
                custListItem_detailView.addrLon = mData.addrLon;

                // The list ends up with exactly one element, the copy of the clicked row.
                arrayList.add(custListItem_detailView);

                Intent intent = new Intent(getApplicationContext(), cust_list_detail_view.class);
                // ArrayList goes through the Serializable overload of putExtra, so cust_list_item
                // must stay serializable for the intent to be marshalled and delivered.
                intent.putExtra("arrayList", arrayList);

                // The list activity stays on the back stack, so returning from the detail screen
                // shows the already loaded list without fetching again.
                startActivity(intent);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's home button is handled here; any other item falls through to the
        // default handling.
        switch(item.getItemId()) {
            case android.R.id.home:
                // Closing the activity mirrors the system back action for the up arrow enabled in
                // onCreate.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Backs the ListView with an in-memory list; being an inner class, it reaches the outer
     * activity's resources and its mAdapter field.
     */
    private class ListViewAdapter extends BaseAdapter {
        /**
         * Used only to obtain the layout inflater in getView.
         */
        private Context mContext = null;
        /**
         * Index in this list equals the row position in the ListView, which the click handler and
         * getView both rely on.
         */
        private ArrayList<cust_list_item> mListData = new ArrayList<cust_list_item>();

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

        /**
         * The row id is just the position, so ids change when rows are removed.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Appends one row and does not notify the ListView; callers that add after the adapter is
         * attached must call dataChange themselves, as remove does.
         */
        public void addItem(
                  String care_info_key            //care_info_key
                , String name                     //name
                , String tel                      //tel
                , String cell                     //cell
                , String addr                     //addr
                , String gender                   //gender
                , String birth                    //birth
                , String conrect1_n               //conrect1_n
                , String conrect1_r               //conrect1_r
                , String conrect1 	              //conrect1
                , String conrect2_n               //conrect2_n
                , String conrect2_r               //conrect2_r
                , String conrect2 	              //conrect2
                , String conrect3_n               //conrect3_n
                , String conrect3_r               //conrect3_r
                , String conrect3                 //conrect3
                , String email                    //email
                , String manage_no                //manage_no
                , String act                      //act
                , String day_check                //dayCheck
                , String beacon                   //beacon
                , String beacon_out               //beaconOut
                , String beacon_cust_phone        //beaconCustPhone
                , String beacon_visit             //beaconVisit
                , String beacon_ssid              //beaconSsid
                , String beacon_out_ssid          //beaconOutSsid
                , String beacon_cust_phone_ssid   //beaconCustPhoneSsid
                , String beacon_visit_ssid        //beaconVisitSsid
                , String angel                    //angel
                , String reg_date                 //regDate
                , String reg_id                   //regId
                , String mod_date 	              //modDate
                , String mod_id                   //modId
                , String addrLat                  //addrLat
                , String addrLon 	){               //addrLon

            // A null argument is stored as null; getView shows null name, birth or number as empty
            // text and falls back to tel when cell is null.
            cust_list_item addInfo = new cust_list_item();
            addInfo.care_info_key = care_info_key;                  //care_info_key
            addInfo.name = name;                                    //name
            addInfo.tel = tel;                                      //tel
            addInfo.cell = cell;                                    //cell
            addInfo.addr = addr;                                    //addr
            addInfo.gender = gender;                                //gender
            addInfo.birth = birth;                                  //birth
            addInfo.conrect1_n = conrect1_n;                        //conrect1_n
            addInfo.conrect1_r = conrect1_r;                        //conrect1_r
            addInfo.conrect1 = conrect1;                            //conrect1
            addInfo.conrect2_n = conrect2_n;                        //conrect2_n
            addInfo.conrect2_r = conrect2_r;                        //conrect2_r
            addInfo.conrect2 = conrect2;                            //conrect2
            addInfo.conrect3_n = conrect3_n;                        //conrect3_n
            addInfo.conrect3_r = conrect3_r;                        //conrect3_r
            addInfo.conrect3 = conrect3;                            //conrect3
            addInfo.email = email;                                  //email
            addInfo.manage_no = manage_no;                          //manage_no
            addInfo.act = act;                                      //act
            addInfo.day_check = day_check;                          //dayCheck
            addInfo.beacon = beacon;                                //beacon
            addInfo.beacon_out = beacon_out;                        //beaconOut
            addInfo.beacon_cust_phone = beacon_cust_phone;          //beaconCustPhone
            addInfo.beacon_visit = beacon_visit;                    //beaconVisit
            addInfo.beacon_ssid = beacon_ssid;                      //beaconSsid
            addInfo.beacon_out_ssid = beacon_out_ssid;              //beaconOutSsid
            addInfo.beacon_cust_phone_ssid = beacon_cust_phone_ssid;//beaconCustPhoneSsid
            addInfo.beacon_visit_ssid = beacon_visit_ssid;          //beaconVisitSsid
            addInfo.angel = angel;                                  //angel
            addInfo.reg_date = reg_date;                            //regDate
            addInfo.reg_id = reg_id;                                //regId
            addInfo.mod_date = mod_date;                            //modDate
            addInfo.mod_id = mod_id;                                //modId
            addInfo.addrLat = addrLat;                              //addrLat
            addInfo.addrLon = addrLon;                              //addrLon

            // Rows are appended at the end, so repeated records from the server appear twice.
            mListData.add(addInfo);
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus 1; later
         * rows shift down by one, e.g. removing 0 from three rows makes the old row 1 the new row
         * 0.
         */
        public void remove(int position){
            mListData.remove(position);
            dataChange();
        }

        public void dataChange(){
            // This goes through the outer activity's mAdapter field, which is this same adapter
            // once onCreate has run.
            mAdapter.notifyDataSetChanged();
        }

        /**
         * Fills one row view, recycling convertView when the ListView supplies one so scrolling
         * does not inflate a new layout per row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A null convertView means no recycled row is available, so the layout is inflated and
            // its child views are looked up once and cached in the holder.
            if (convertView == null) {
                holder = new ViewHolder();

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.cust_list_view_item_layout, null);
                holder.viewholder_cust_pic = (ImageView)convertView.findViewById(R.id.viewholder_cust_pic);
                holder.viewholder_cust_Name = (TextView)convertView.findViewById(R.id.viewholder_cust_Name);
                holder.viewholder_cust_birth = (TextView)convertView.findViewById(R.id.viewholder_cust_Birth);
                holder.viewholder_cust_Cell_number = (TextView)convertView.findViewById(R.id.viewholder_cust_Cell_number);
                holder.viewholder_cust_manage_No = (TextView)convertView.findViewById(R.id.viewholder_cust_Manage_NO);

                // Stores the holder on the view so a later recycled call can skip findViewById.
                convertView.setTag(holder);
            }
            else {
                // A recycled view still shows the previous row's data, so every field below is set
                // again on each call.
                holder = (ViewHolder) convertView.getTag();
            }

            cust_list_item list_item_data = mListData.get(position);

            // Visibility is reset because a recycled row could carry state from another row.
            holder.viewholder_cust_pic.setVisibility(View.VISIBLE);

            // Only "M" selects the man image; "G", null and any other value all fall through to
            // the woman image, so for example a gender of "F" also shows the woman image.
            if("M".equals(list_item_data.gender)){
                holder.viewholder_cust_pic.setImageDrawable(getResources().getDrawable(R.drawable.man));
            }else if("G".equals(list_item_data.gender)){
                holder.viewholder_cust_pic.setImageDrawable(getResources().getDrawable(R.drawable.woman));
            }else{
                holder.viewholder_cust_pic.setImageDrawable(getResources().getDrawable(R.drawable.woman));
            }

            holder.viewholder_cust_Name.setText(list_item_data.name);
            holder.viewholder_cust_birth.setText(list_item_data.birth);
            holder.viewholder_cust_manage_No.setText(list_item_data.manage_no);

            // The cell number is preferred; a record with cell "" and tel set shows the tel value,
            // and if both are null the text is empty.
            if(list_item_data.cell == null || list_item_data.cell.equals("")){
                holder.viewholder_cust_Cell_number.setText(list_item_data.tel);
            }else{
                holder.viewholder_cust_Cell_number.setText(list_item_data.cell);
            }
            // The returned view is the one the ListView displays and may later hand back as
            // convertView.
            return convertView;
        }
    }

    /**
     * Per-row cache of the five child views, attached as the row view's tag so recycled rows reuse
     * the lookups.
     */
    private class ViewHolder {
        public ImageView viewholder_cust_pic;
        public TextView viewholder_cust_Name;
        public TextView viewholder_cust_birth;
        public TextView viewholder_cust_Cell_number;
        public TextView viewholder_cust_manage_No;
    }
}
