/*
 * Shows a list of codes fetched from the server and hands the tapped code back to the activity
 * that started this one. onCreate builds the list and adapter, then get_wide_gija queues the
 * request. Its callback fills the adapter and only then attaches it to the ListView, so the list
 * stays empty until a successful reply. A tap reads the code at that position and returns it under
 * "re_code".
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

public class get_gija extends AppCompatActivity {


    private ListView mListView = null;
    /**
     * Shared by onCreate, the network callback and the click listener. The click handler indexes
     * its backing list directly, so list positions must equal adapter positions.
     */
    private ListViewAdapter mAdapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_gija_layout);

        mListView = (ListView) findViewById(R.id.get_gija_view_layout);
        mAdapter = new ListViewAdapter(this);
        // The request is only queued here. The adapter is attached later, in the callback, so no
        // rows exist to be tapped before data arrives.
        get_wide_gija();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                v.setBackgroundColor(Color.BLUE);
                // The position indexes mListData directly; for example, tapping the third row
                // reads mListData.get(2).
                String re_code = mAdapter.mListData.get(position).getCode();


                Intent data = new Intent();
                data.putExtra("re_code", re_code);
                // The result must be set before finish() so the caller's onActivityResult receives
                // RESULT_OK together with the code.
                setResult(RESULT_OK, data);

                finish();


            }
        });
    }

    public void get_wide_gija() {


        // The cast assumes the application object is App_G_v, which holds the server base URL.
        App_G_v app_g_v = ((App_G_v) getApplicationContext());
        String urlString = app_g_v.getGlobalString();


        Retrofit client = new Retrofit.Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface service = client.create(ApiInterface.class);

        Call<List<Gija_ListData>> call = service.getGijaList();
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so views can be updated in them.
        call.enqueue(new Callback<List<Gija_ListData>>() {
            @Override
            public void onResponse(Call<List<Gija_ListData>> call, Response<List<Gija_ListData>> response) {
                // Only a 2xx reply fills the list. Any other status prints a message and leaves
                // the list as it was.
                if (response.isSuccessful()) {


                    List<Gija_ListData> list = response.body();

                    for (int i = 0; i < (list.size()); i++) {

                        // Rows are appended, so a second call would add to the earlier rows rather
                        // than replace them.
                        mAdapter.addItem(list.get(i).getCode(), list.get(i).getGijaGroup());


                    }
                    // Setting the adapter after the loop makes the ListView read getCount and
                    // getView over the full list.
                    mListView.setAdapter(mAdapter);

                    return;
                } else {
                    System.out.println("정보가 없습니다.");

                }
            }

            @Override
            public void onFailure(Call<List<Gija_ListData>> call, Throwable t) {
                System.out.println("===============onFailure()=============" + t.getMessage());
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Backs the ListView with an in-memory list; each row shows one code in a view inflated from
     * get_gija_detail_layout.
     */
    private class ListViewAdapter extends BaseAdapter {
        private Context mContext = null;
        private ArrayList<Gija_ListData_Item> mListData = new ArrayList<Gija_ListData_Item>();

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
            // The position doubles as the row id.
            return position;
        }

        public void addItem(String code, String gijagroup) {

            Gija_ListData_Item addInfo = new Gija_ListData_Item();
            addInfo.code = code;

            mListData.add(addInfo);

        }

        public void remove(int position) {
            mListData.remove(position);
            dataChange();
        }

        /**
         * Notifies through the activity's mAdapter field, which is this adapter once onCreate has
         * run.
         */
        public void dataChange() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int pos = position;
            ViewHolder holder;

            // A row is inflated, and its TextView cached in the tag, only when the ListView offers
            // no recycled view. A recycled view reuses its tag and skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.get_gija_detail_layout, null);

                holder.code = (TextView) convertView.findViewById(R.id.code_detail);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Gija_ListData_Item mData = mListData.get(pos);


            holder.code.setText(mData.code);

            return convertView;
        }

    }

    private class ViewHolder {

        public TextView code;
    }

}
