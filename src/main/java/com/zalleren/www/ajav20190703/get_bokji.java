/*
 * Lets the user choose one entry from a list fetched from the server and returns that entry's code
 * and group name to the calling activity. onCreate binds the ListView and creates an empty
 * adapter, then starts an asynchronous Retrofit request. That request's callback fills the adapter
 * and only then attaches it to the ListView. A tap looks up the tapped position in the adapter's
 * backing list, puts that entry's code and group name into a result Intent and finishes with
 * RESULT_OK, so rows on screen and entries in the list must stay in the same order.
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

public class get_bokji extends AppCompatActivity {

    /**
     * Bound once in onCreate; the network callback later attaches the adapter to it.
     */
    private ListView mListView = null;
    /**
     * Shared by the click handler and the network callback, which both index its backing list by
     * row position.
     */
    private ListViewAdapter mAdapter = null;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);


        // The layout supplies the list view and the title view that are looked up below.
        setContentView(R.layout.get_gija_layout);

        mListView=(ListView)findViewById(R.id.get_gija_view_layout);

        //데이터 준비
        mAdapter = new ListViewAdapter(this);

        TextView get_bokji_tv_sele_title = (TextView) findViewById(R.id.list_title);
        get_bokji_tv_sele_title.setText("복지관 선택");

        // The request runs asynchronously, so the list is still empty and has no adapter when the
        // click listener is set just below.
        get_bokji_list();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                v.setBackgroundColor(Color.BLUE);
                // A position is always valid here because the adapter is attached only after every
                // item has been added, so ListView positions map one to one onto mListData
                // indexes.
                String re_code = mAdapter.mListData.get(position).getCode();
                String re_gijagroup = mAdapter.mListData.get(position).getGijaGroup();
                Intent data = new Intent();
                data.putExtra("bokji_code",re_code);
                data.putExtra("bokji_name",re_gijagroup);

                // The caller reads the two extras "bokji_code" and "bokji_name" from this Intent
                // when it receives the result.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
    /**
     * Builds a Retrofit client from the base URL held by the application object; Retrofit requires
     * that URL to end with a slash, or build() throws.
     */
    public void get_bokji_list() {
        App_G_v app = (App_G_v) getApplicationContext();
        String urlString = app.getGlobalString();

        // retrofit 빌더를 통해 인스턴스 생성
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(urlString) // baseUrl 등록
                .addConverterFactory(GsonConverterFactory.create()) // gson 빌더를 기반으로한 컨버터 팩토리 호출
                .build();

        ApiInterface service = retrofit.create(ApiInterface.class);
        // The filter value comes from the "bokji" extra of the launching Intent and is passed
        // straight to the request.
        String bokji = getIntent().getStringExtra("bokji");
        Call<List<Gija_ListData>> call = service.getBokjiList(bokji);
        // Retrofit on Android runs these callbacks on the main thread, which is why they can touch
        // the adapter and the ListView directly.
        call.enqueue(new Callback<List<Gija_ListData>>(){

            // 응답 성공시
            @Override
            public void onResponse(Call<List<Gija_ListData>> call, Response<List<Gija_ListData>> response) {
                // 응답을 잘 받은 경우
                if (response.isSuccessful()) {
                    List<Gija_ListData> list = response.body();
                    // Adds items in the order the server returned them, and that order becomes the
                    // row order.
                    for(int i=0;i<list.size();i++) {
                        mAdapter.addItem(list.get(i).getCode(), list.get(i).getGijaGroup());
                    }
                    // Setting the adapter after the loop makes the list draw every item at once,
                    // because addItem does not notify.
                    mListView.setAdapter(mAdapter);

                    // 그렇지 않은 경우
                } else {
                    // On a non-2xx response nothing is added and no adapter is set, so the list
                    // stays blank.
                    System.out.println("정보가 없습니다.");
                }

            }

            // 응답 실패시
            @Override
            public void onFailure(Call<List<Gija_ListData>> call, Throwable t) {
                // Runs on network or conversion errors and tells the user that the server could
                // not be reached.
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Caches a row's two text views so recycled rows skip findViewById.
     */
    private class ViewHolder {
        public TextView code;
        public TextView name;
    }

    private class ListViewAdapter extends BaseAdapter {
        private Context mContext = null;
        /**
         * Backing list read by getView and by the activity's click handler.
         */
        private ArrayList<Gija_ListData_Item> mListData = new ArrayList();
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
            // The row position doubles as the item id.
            return position;
        }
        /**
         * Only appends to the list; the caller must attach the adapter or call dataChange before
         * the new row shows.
         */
        public void addItem(String code, String gijagroup){
            Gija_ListData_Item addInfo = new Gija_ListData_Item();
            addInfo.code=code;
            addInfo.name=gijagroup;
            mListData.add(addInfo);

        }
        public void remove(int position){
            mListData.remove(position);
            dataChange();
        }
        public void dataChange(){
            // Notifies through the activity's mAdapter field, which refers to this same adapter.
            mAdapter.notifyDataSetChanged();
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            // A null convertView means no recycled row is available, so a new row is inflated and
            // its views are cached in a holder.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.get_bokji_detail_layout, null);

                holder.code = (TextView)convertView.findViewById(R.id.code_detail);
                holder.name = (TextView)convertView.findViewById(R.id.name_detail);


                // Storing the holder as the view's tag lets the else branch get it back when the
                // row is reused.
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            Gija_ListData_Item mData=mListData.get(position);

            // The first text view shows the code and the second shows the group name.
            holder.code.setText(mData.code);
            holder.name.setText(mData.name);


            return convertView;
        }
    }
}
