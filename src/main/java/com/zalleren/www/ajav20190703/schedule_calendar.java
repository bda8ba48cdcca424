/*
 * Shows a month calendar for the user code stored in App_G_v and lists the care records returned
 * for a chosen date range below it. onCreate sets up the calendar and requests records from the
 * first of the current month through today with Retrofit. That response fills a ListViewAdapter
 * and hands its visit dates to ApiSimulator, which marks those days on the calendar after a short
 * delay. Tapping a day or paging to another month builds a yyyyMMdd range and calls
 * get_month_data, which swaps in a new mAdapter and reloads the list. Both paths share mAdapter,
 * mListView, result and angel_code, and calendar markers come only from the first load.
 */
package com.zalleren.www.ajav20190703;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalleren.www.ajav20190703.decorators.OneDayDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class schedule_calendar extends AppCompatActivity {
    MaterialCalendarView materialCalendarView;
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
    Cursor cursor;
    private ArrayList<VisitPhonecallInfoMobileVO> getdata;

    private ListViewAdapter mAdapter;
    private ListView mListView;
    /**
     * Scratch string shared by both calendar listeners; each rebuilds it as yyyyMM and may append
     * a padding zero before the day, so it holds nothing worth reading between calls.
     */
    String get_month_data;

    Context context;
    String time;
    String menu;
    String kcal;

    /**
     * Sent as the first argument of selectCareVistAllInfoMobile; it is re-read from App_G_v before
     * every request.
     */
    public String angel_code = null;

    /**
     * Visit date strings from the most recent response. The list is cleared before each refill,
     * and after the first load it becomes the array that ApiSimulator parses.
     */
    List<String> result = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_calendar_layout);
        mListView = (ListView) findViewById(R.id.visit_phonecal_list_layout);

        ActionBar actionBar = getSupportActionBar(); // get the actionbar
        if (getSupportActionBar() != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); //백버튼 생성
        }

        App_G_v app_g_v = (App_G_v) getApplicationContext();
        angel_code = app_g_v.u_userCode;

        setTitle("월별 어르신 돌봄현황");
        materialCalendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
        // Weeks start on Sunday and navigation stops at 1 January 2017 and 31 December 2030.
        // CalendarDay months are zero-based here, so 0 is January and 11 is December.
        materialCalendarView.state().edit()
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setMinimumDate(CalendarDay.from(2017, 0, 1))
                .setMaximumDate(CalendarDay.from(2030, 11, 31))
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();

        // Event markers are not among these; ApiSimulator adds them after the first response
        // arrives.
        materialCalendarView.addDecorators(
                new SundayDecorator(),
                new SaturdayDecorator(),
                oneDayDecorator
        );

        // The month header is drawn with this year-and-month pattern instead of the library's
        // default title.
        DateFormat calendar_date = new SimpleDateFormat("yyyy년 MM월", Locale.getDefault());
        materialCalendarView.setTitleFormatter(new DateFormatTitleFormatter(calendar_date));

        SimpleDateFormat simpleDateFormat_start = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        SimpleDateFormat simpleDateFormat_end = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        SimpleDateFormat simpleDateFormat_end_view = new SimpleDateFormat("MM월 dd일", Locale.getDefault());
        SimpleDateFormat simpleDateFormat_start_view2 = new SimpleDateFormat("yyyy년 MM월", Locale.getDefault());
        // The first range runs from the first of the current month to today. For example, on 15
        // July 2019 startDD_s is "201907" + "01" = "20190701" and endDD_s is "20190715"; the other
        // strings only build the range label.
        long now = System.currentTimeMillis();
        Date today = new Date(now);
        String startDD_s = simpleDateFormat_start.format(today) + "01";
        String endDD_s = simpleDateFormat_end.format(today);
        String endDD_s1 = simpleDateFormat_end_view.format(today);
        String startDD_s2 = simpleDateFormat_start_view2.format(today);
        String startDD_s3 = " 01일 ~ ";

        TextView startnend = (TextView) findViewById(R.id.startnend);
        startnend.setText("리스트 구간 : " + startDD_s2 + startDD_s3 + endDD_s1);

        // Created before the request so the callback can fill it; the list shows it only once
        // onResponse attaches it.
        mAdapter = new ListViewAdapter(context);

        // The base URL comes from App_G_v, and a fresh Retrofit client and service are built here
        // and again on every get_month_data call.
        String urlString = app_g_v.getGlobalString();
        Retrofit client = new Retrofit.Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface service = client.create(ApiInterface.class);
        Call<List<VisitPhonecallInfoMobileVO>> call = service.selectCareVistAllInfoMobile(angel_code, startDD_s, endDD_s);

        // enqueue runs the request off the main thread, and on Android Retrofit delivers these
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new retrofit2.Callback<List<VisitPhonecallInfoMobileVO>>() {

            @Override
            public void onResponse(Call<List<VisitPhonecallInfoMobileVO>> call, Response<List<VisitPhonecallInfoMobileVO>> response) { //Server Response
                List<VisitPhonecallInfoMobileVO> list_data = response.body();
                // Retrofit returns a null body for an unsuccessful reply, so that case shows a
                // toast and leaves both the list and the calendar untouched.
                if (list_data == null) {
                    Toast.makeText(getApplicationContext(), "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요", Toast.LENGTH_LONG).show();
                    return;
                }

                // result and the adapter are filled in the same loop, so result holds one date per
                // list row in server order.
                result.clear();
                for (int i = 0; i < list_data.size(); i++) {
                    result.add(list_data.get(i).getVisitDate());
                    mAdapter.addItem(
                            list_data.get(i).getId(),
                            list_data.get(i).getCareInfoKey(),
                            list_data.get(i).getName(),
                            list_data.get(i).getVisitDate(),
                            list_data.get(i).getStartTime(),
                            list_data.get(i).getEndTime(),
                            list_data.get(i).getVisitAuto(),
                            list_data.get(i).getGubun());
                }
                // The adapter is attached after the loop, so the ListView reads the complete list
                // in one pass.
                mListView.setAdapter(mAdapter);
                // The days with records are marked once their dates have arrived.
                String [] simpleArray = result.toArray(new String[result.size()]);
                (new ApiSimulator(simpleArray)).executeOnExecutor(Executors.newSingleThreadExecutor());
            }

            // Called when no HTTP response arrives, such as on a network error; the list and the
            // calendar keep their current contents.
            @Override
            public void onFailure(Call<List<VisitPhonecallInfoMobileVO>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });

        materialCalendarView.setSelectionColor(Color.parseColor("#00BCD4"));
        // 날짜 클릭시 변경하는 함수
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // A tap only chooses the range to load, so the highlight is cleared at once and no
                // day stays selected.
                materialCalendarView.clearSelection();


                // Builds a one-day yyyyMMdd key, adding 1 because getMonth() is zero-based. For 3
                // July 2019, month 6 + 1 = 7 is below 10, giving "201907"; day 3 is also below 10,
                // so "0" is appended, and adding "3" gives "20190703".
                if (date.getMonth() + 1 < 10) {
                    get_month_data = String.valueOf(date.getYear()) + "0" + String.valueOf(date.getMonth() + 1);
                } else {
                    get_month_data = String.valueOf(date.getYear()) + String.valueOf(date.getMonth() + 1);
                }
                if (date.getDay()<10) {
                    get_month_data += "0" ;
                }
                String get_month_data_start = get_month_data + String.valueOf(date.getDay());

                // Start and end are the same string, so the request covers only that day.
                get_month_data(get_month_data_start, get_month_data_start);
                // get_month_data has already put a new, empty adapter in mAdapter, so this
                // notifies that adapter; the rows arrive later through onResponse.
                mAdapter.dataChange();
            }
        });

        // 월 클릭시
        materialCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

                // monthCal takes the reported date so that getActualMaximum and getActualMinimum
                // reflect the length of that month.
                Calendar monthCal = Calendar.getInstance();
                monthCal.set(date.getYear(), date.getMonth(), date.getDay());
                monthCal.getActualMaximum(Calendar.DAY_OF_MONTH);

                if (date.getMonth() + 1 < 10) {
                    get_month_data = String.valueOf(date.getYear()) + "0" + String.valueOf(date.getMonth() + 1);
                } else {
                    get_month_data = String.valueOf(date.getYear()) + String.valueOf(date.getMonth() + 1);
                }
                // Order matters here: the end key takes get_month_data before the padding zero
                // below is appended. For July 2019 this gives "201907" + "31" = "20190731".
                String get_month_data_end = get_month_data + String.valueOf(monthCal.getActualMaximum(Calendar.DAY_OF_MONTH));

                // For July 2019 the actual minimum is 1, which is below 10, so "0" is appended and
                // the start becomes "20190701".
                if (monthCal.getActualMinimum(Calendar.DAY_OF_MONTH)<10) {
                    get_month_data += "0" ;
                }
                String get_month_data_start = get_month_data + String.valueOf(monthCal.getActualMinimum(Calendar.DAY_OF_MONTH));
                // Loads the whole month, from its first day through its last.
                get_month_data(get_month_data_start, get_month_data_end);
                mAdapter.dataChange();

            }
        });
    }

    /**
     * Reloads the list for an inclusive yyyyMMdd range: it updates the range label, puts a new
     * empty adapter in mAdapter and requests the records. The ListView keeps the previous adapter
     * until onResponse attaches the new one, and no calendar markers are added on this path. Both
     * arguments need at least eight characters, or substring throws.
     */
    public void get_month_data(String get_month_data_start, String get_month_data_end) {

        App_G_v app_g_v = (App_G_v) getApplicationContext();
        angel_code = app_g_v.u_userCode;

        // Slices yyyyMMdd at 0-4, 4-6 and 6-8 into year, month and day. For example, "20190701"
        // gives 2019, 07 and 01.
        String view_start = get_month_data_start.substring(0, 4) + "년 " + get_month_data_start.substring(4, 6) + "월 " + get_month_data_start.substring(6, 8) + "일" ;
        String view_end = get_month_data_end.substring(0, 4) + "년 " + get_month_data_end.substring(4, 6) + "월 " + get_month_data_end.substring(6, 8) + "일" ;

        TextView startnend = (TextView) findViewById(R.id.startnend);
        startnend.setText("리스트 구간 : " + view_start + " ~ " + view_end);

        // The field is replaced at once, so the caller's dataChange() right after this method and
        // the later addItem calls all work on this new instance.
        mAdapter = new ListViewAdapter(context);

        String urlString = app_g_v.getGlobalString();
        Retrofit client = new Retrofit.Builder()
                .baseUrl(urlString)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface service = client.create(ApiInterface.class);
        Call<List<VisitPhonecallInfoMobileVO>> call = service.selectCareVistAllInfoMobile(angel_code, get_month_data_start, get_month_data_end);

        call.enqueue(new retrofit2.Callback<List<VisitPhonecallInfoMobileVO>>() {

            @Override
            public void onResponse(Call<List<VisitPhonecallInfoMobileVO>> call, Response<List<VisitPhonecallInfoMobileVO>> response) { //Server Response
                List<VisitPhonecallInfoMobileVO> list_data = response.body();
                if (list_data == null) {
                    Toast.makeText(getApplicationContext(), "서버의 응답이 올바르지 않습니다. 잠시후 다시 시도하세요", Toast.LENGTH_LONG).show();
                    return;
                }
                // An empty result still falls through, so the empty adapter is attached and the
                // previous rows disappear.
                if (list_data.isEmpty()){
                    Toast.makeText(getApplicationContext(), "조회된 자료가 없습니다.", Toast.LENGTH_LONG).show();
                }
                result.clear();
                for (int i = 0; i < list_data.size(); i++) {
                    result.add(list_data.get(i).getVisitDate());
                    mAdapter.addItem(
                            list_data.get(i).getId(),
                            list_data.get(i).getCareInfoKey(),
                            list_data.get(i).getName(),
                            list_data.get(i).getVisitDate(),
                            list_data.get(i).getStartTime(),
                            list_data.get(i).getEndTime(),
                            list_data.get(i).getVisitAuto(),
                            list_data.get(i).getGubun());
                }
                mListView.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(Call<List<VisitPhonecallInfoMobileVO>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
            }
        });


    }



    /**
     * Holds a row's four child views in the row's tag, so getView looks them up only when the row
     * is first inflated.
     */
    private class ViewHolder {
        private ImageView viewholder_vp_gubun;
        private TextView viewholder_vp_name;
        private TextView viewholder_vp_visitDate;
        private ImageView viewholder_vp_visitAuto;
    }

    /**
     * Backs the visit list with mListData. addItem appends rows, and getView draws them with the
     * enclosing activity's inflater and resources.
     */
    private class ListViewAdapter extends BaseAdapter {
        private Context mContext = null;
        private ArrayList<visit_phonecall_list_detail> mListData = new ArrayList<>();
        private ArrayList<visit_phonecall_list_detail> filteredmListData = mListData;

        Filter listfilter;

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
         * Positions double as ids, so an id refers to a different record after a reload or
         * removal.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds one row object from the eight strings and appends it. It does not notify the
         * view, so callers must attach or notify the adapter afterwards.
         */
        public void addItem(
                String addItem_id,
                String addItem_careInfoKey,
                String addItem_name,
                String addItem_visitDate,
                String addItem_startTime,
                String addItem_endTime,
                String addItem_visitAuto,
                String addItem_gubun) {
            visit_phonecall_list_detail addInfo = new visit_phonecall_list_detail();
            addInfo.visit_phonecall_list_detail_id = addItem_id;
            addInfo.visit_phonecall_list_detail_careInfoKey = addItem_careInfoKey;
            addInfo.visit_phonecall_list_detail_name = addItem_name;
            addInfo.visit_phonecall_list_detail_visitDate = addItem_visitDate;
            addInfo.visit_phonecall_list_detail_startTime = addItem_startTime;
            addInfo.visit_phonecall_list_detail_endTime = addItem_endTime;
            addInfo.visit_phonecall_list_detail_visitAuto = addItem_visitAuto;
            addInfo.visit_phonecall_list_detail_gubun = addItem_gubun;

            mListData.add(addInfo);
        }

        /**
         * Removes the row at this index, which throws IndexOutOfBoundsException when position is
         * out of range, and then notifies.
         */
        public void remove(int position) {
            mListData.remove(position);
            dataChange();
        }

        /**
         * Notifies whatever adapter the activity's mAdapter field holds at that moment; that is
         * this instance only until get_month_data replaces it.
         */
        public void dataChange() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means there is no recycled row, so a new one is inflated and its
            // views cached; otherwise the cached holder is reused.
            if (convertView == null) {
                holder = new ViewHolder();

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.vistt_phonecall_list_item_layout, null);
                holder.viewholder_vp_gubun = (ImageView) convertView.findViewById(R.id.viewholder_vp_gubun);
                holder.viewholder_vp_name = (TextView) convertView.findViewById(R.id.viewholder_vp_name);
                holder.viewholder_vp_visitDate = (TextView) convertView.findViewById(R.id.viewholder_vp_visitDate);
                holder.viewholder_vp_visitAuto = (ImageView) convertView.findViewById(R.id.viewholder_vp_visitAuto);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            visit_phonecall_list_detail list_item_data = mListData.get(position);

            // Visibility and both images are set on every call, because a recycled row still shows
            // whatever its previous item left there.
            holder.viewholder_vp_gubun.setVisibility(View.VISIBLE);
            // A gubun equal to the call label gets the call icon, and any other value gets the
            // visit icon; a null gubun makes equals throw.
            if (list_item_data.visit_phonecall_list_detail_gubun.equals("전화")) {
                holder.viewholder_vp_gubun.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_call));
            } else {
                holder.viewholder_vp_gubun.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_visit));
            }
            holder.viewholder_vp_visitAuto.setVisibility(View.VISIBLE);
            // Only the exact value "T" shows the auto icon; every other value shows the manual
            // icon.
            if (list_item_data.visit_phonecall_list_detail_visitAuto.equals("T")) {
                holder.viewholder_vp_visitAuto.setImageDrawable(getResources().getDrawable(R.drawable.ic_get_auto));
            } else {
                holder.viewholder_vp_visitAuto.setImageDrawable(getResources().getDrawable(R.drawable.ic_get_manual));
            }

            // Keeps characters 11 to 15 of endTime, so "2019-07-03 14:30:00" gives "14:30". An
            // endTime shorter than 16 characters makes substring throw.
            String endTimeHm = list_item_data.visit_phonecall_list_detail_endTime.substring(11, 16);

            holder.viewholder_vp_name.setText(list_item_data.visit_phonecall_list_detail_name);
            // The row shows the full startTime followed by only the hour and minute of endTime.
            String view_string = list_item_data.visit_phonecall_list_detail_startTime + " ~ " + endTimeHm;
            holder.viewholder_vp_visitDate.setText(view_string);
            return convertView;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the up arrow enabled in onCreate, and it closes this screen; other
        // items go to the superclass.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Turns visit date strings into CalendarDay values on a background thread, then marks them on
     * the calendar. onCreate starts it on a single-thread executor after the first response.
     */
    private class ApiSimulator extends AsyncTask<Void, Void, List<CalendarDay>> {
        String[] Time_Result;

        ApiSimulator(String[] Time_Result) {
            this.Time_Result = Time_Result;
        }

        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                // Waits 800 ms before parsing. If the wait is interrupted, it only prints the
                // stack trace and parsing continues.
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // One Calendar instance is reset and reused for every entry.
            Calendar calendar = Calendar.getInstance();
            ArrayList<CalendarDay> dates = new ArrayList<>();

            // Each string is split on "-" and its first three parts are read as year, month and
            // day. For example, "2019-07-03" sets the calendar to 2019, 6, 3 because Calendar
            // months are zero-based. A part that is not a plain integer makes parseInt throw
            // NumberFormatException.
            for (int i = 0; i < Time_Result.length; i++) {
                String[] time = Time_Result[i].split("-");
                int year = Integer.parseInt(time[0]);
                int month = Integer.parseInt(time[1]);
                int dayy = Integer.parseInt(time[2]);
                calendar.set(year, month - 1, dayy);
                CalendarDay day = CalendarDay.from(calendar);
                dates.add(day);
            }

            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            // Runs on the main thread after the delay; if the activity is finishing by then, the
            // markers are skipped.
            if (isFinishing()) {
                return;
            }

            // Each run adds one more decorator, and every date in the list is marked in blue.
            materialCalendarView.addDecorator(new EventDecorator(Color.BLUE, calendarDays, schedule_calendar.this));
        }

    }
}
