/*
 * Lets the user pick and save a location for a care record on a TMap map. onCreate reads the
 * record key, name and stored coordinates from the Intent, builds the map view in tmapinit and
 * starts GPS tracking that feeds onLocationChange. It also installs two listeners. A map press
 * stores the pressed latitude and longitude in lat_p and lon_p, shows them and places a marker
 * there. The save button sends those values, with the record key and the user code, to
 * ApiInterface.updateCareInfoMap and reports the reply in a dialog.
 */
package com.zalleren.www.ajav20190703;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.skt.Tmap.TMapGpsManager;
import com.skt.Tmap.TMapMarkerItem;
import com.skt.Tmap.TMapPoint;
import com.skt.Tmap.TMapView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements onLocationChangedCallback so that the TMapGpsManager created in onCreate with this
 * activity can deliver location fixes to onLocationChange.
 */
public class tmap extends AppCompatActivity implements TMapGpsManager.onLocationChangedCallback{

    private static int mMarkerID;
    /**
     * Key handed to setSKTMapApiKey in tmapinit.
     */
    private static String mApiKey = "YOUR_TMAP_API_KEY"; // 발급받은 appKey

    private Context mContext = null;
    /**
     * Starts true and this class never changes it, so each GPS fix moves the map's location point.
     */
    private Boolean m_bTrackingMode = true;

    private TMapGpsManager tMapGpsManager = null;
    private TMapView tMapView = null;
    private ArrayList<TMapPoint> m_tmapPoint = new ArrayList<TMapPoint>();
    private ArrayList<String> m_arrayMarkerID = new ArrayList<String>();
    private ArrayList<MapPoint> m_mapPoint = new ArrayList<MapPoint>();

    //지도에서 클릭한 위도 경도
    private Double lat_p;
    /**
     * The coordinates are boxed so that null can mean no press yet; the save button tests lat_p
     * for this.
     */
    private Double lon_p;

    /**
     * Values from the launching Intent. addrLat and addrLon are shown at start and take the
     * pressed values after a successful save.
     */
    private String position_name;
    private String addrLat;
    private String addrLon;
    /*
    *이전 엑티비티에서 가져온 변수*/
    @Override
    public void onLocationChange(Location location) {
        // setLocationPoint takes longitude before latitude.
        if (m_bTrackingMode) {
            tMapView.setLocationPoint(location.getLongitude(), location.getLatitude());
        }
    }
    /*gps 시작*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        //쿼리 파라미터 없는경우 default = null
        String careInfoKey =getIntent().getStringExtra("care_info_key");
        // A missing extra leaves its field null; position_name then shows as the text null in the
        // title, since Java string concatenation writes a null reference as "null".
        position_name = getIntent().getStringExtra("care_name");
        addrLat = getIntent().getStringExtra("addrLat");
        addrLon = getIntent().getStringExtra("addrLon");


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(position_name + " 어르신 집 위치");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmap_layout);

        mContext = this;

        final TextView lat_textview =  findViewById(R.id.lat_title_value);
        final TextView lon_textview =  findViewById(R.id.lon_title_value);


        final TextView infi_textView =  findViewById(R.id.infi_textView);
        final Button save_button_map =  findViewById(R.id.button_map);
        // The coordinate labels first show the coordinates from the Intent; a map press overwrites
        // them.
        lat_textview.setText(addrLat);
        lon_textview.setText(addrLon);





        // TMapView를 생성하고 API Key를 설정한다.
        tmapinit();

        infi_textView.setText("저장된 위치가 없습니다. \n지도를 이동하여 위치를 정하고 확인버튼을 클릭합니다.");


        // gps 설정하고 태워주기

        tMapGpsManager = new TMapGpsManager(this);
        // This activity is both the Context and the location callback for the manager; OpenGps
        // starts the updates that reach onLocationChange.
        tMapGpsManager.setMinTime(1000);
        tMapGpsManager.setMinDistance(5);
        tMapGpsManager.setProvider("network");//망 위치정보 수신
        tMapGpsManager.setProvider("gps");//GPS 위치정보 수신
        tMapGpsManager.OpenGps();

        LinearLayout linearLayoutTmap = (LinearLayout) findViewById(R.id.linearLayoutTmap);
        // tMapView was created in tmapinit above; it has to exist before it is added here and
        // before the tracking and click settings below.
        linearLayoutTmap.addView(tMapView);

        tMapView.setTrackingMode(true);
        tMapView.setSightVisible(true);

        // The callback captures the final label views. Each press sets the shared lat_p and lon_p,
        // updates the labels, and moves a marker and the map center to the pressed point.
        tMapView.setOnClickListenerCallBack(new TMapView.OnClickListenerCallback() { //클릭 값 받아오위해 좌표값
            @Override
            public boolean onPressEvent(ArrayList arrayList, ArrayList arrayList1, TMapPoint tMapPoint, PointF pointF) {
                // Each tap replaces lat_p and lon_p. Before the first tap both are null, and the
                // save button then asks for a tap instead of sending them.
                lat_p = tMapPoint.getLatitude();
                //위도 좌표값
                lon_p = tMapPoint.getLongitude();
                //경도 좌표값

                lat_textview.setText(String.valueOf(lat_p));
                lon_textview.setText(String.valueOf(lon_p));
                //클릭 좌표값 text로 보여주기


                TMapMarkerItem click_marker = new TMapMarkerItem(); //클릭 마커 생성


                // The marker icon bitmap is decoded again on every press.
                Bitmap click_p = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_position);
                click_marker.setIcon(click_p); // 마커 아이콘 지정


                // Anchor (0.5, 1.0) puts the middle of the icon's bottom edge on the point.
                click_marker.setPosition(0.5f, 1.0f); // 마커 아이콘의 기준점 지정
                // Every press adds the marker under the same id.
                tMapView.addMarkerItem("저장위치",click_marker); //생성된 마커 지도에 추가
                // setCenterPoint also takes longitude first.
                tMapView.setCenterPoint(lon_p.doubleValue(),lat_p.doubleValue(),false);

                //클릭한 지점의 좌표
                click_marker.setTMapPoint(tMapPoint);
                //클릭 지점으로 설정
                click_marker.setVisible(2); //마커 보임



                return false;
            }

            @Override
            public boolean onPressUpEvent(ArrayList arrayList, ArrayList arrayList1, TMapPoint tMapPoint, PointF pointF) {
                return false;
            }
        });//setOnClickListenerCallBack

        save_button_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking lat_p alone is enough because the press handler always sets lat_p and
                // lon_p together.
                if (lat_p == null) {
                    Toast.makeText(getApplicationContext(), "지도에서 위치를 선택하세요.", Toast.LENGTH_LONG).show();
                    return;
                }

                /* 서버 연결 */
                final App_G_v app_g_v = (App_G_v)getApplicationContext();
                String urlString = app_g_v.getGlobalString();
                Retrofit retrofitClient = new Retrofit.Builder().baseUrl(urlString)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();


                ApiInterface apiInterface = retrofitClient.create(ApiInterface.class);
                // Coordinates are sent as decimal strings from String.valueOf; for example, a
                // press at latitude 37.5 sends "37.5". careInfoKey is null if the Intent had no
                // care_info_key.
                Call<CareVO> call = apiInterface.updateCareInfoMap(careInfoKey,String.valueOf(lat_p),String.valueOf(lon_p), app_g_v.getU_userCode());
                call.enqueue(new Callback<CareVO>() {
                    @Override
                    public void onResponse(Call<CareVO> call, Response<CareVO> response) {
                        CareVO repo = response.body();
                        String rst = repo == null || repo.getRst() == null ? "실패" : repo.getRst();
                        // rst is compared with "성공" and "실패"; a reply with no body or no rst
                        // counts as "실패". Any other value shows nothing and keeps addrLat and
                        // addrLon unchanged.
                        if(rst.equals("성공")){
                            AlertDialog.Builder alert = new AlertDialog.Builder(tmap.this);
                            alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });
                            alert.setMessage("저장하였습니다.");
                            alert.show();
                            // addrLat and addrLon take the saved values only after a "성공" reply.
                            // The dialog button just dismisses it, so the screen stays open for
                            // another pick.
                            addrLat=String.valueOf(lat_p);
                            addrLon=String.valueOf(lon_p);

                        }else if(rst.equals("실패")){
                            AlertDialog.Builder alert = new AlertDialog.Builder(tmap.this);
                            alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alert.setMessage("저장에 실패하였습니다.\n다시 시도해 주세요");
                            alert.show();
                        }

                    }

                    @Override
                    public void onFailure(Call<CareVO> call, Throwable t) {
                        // On a network or parse failure nothing changes locally and lat_p and
                        // lon_p are kept, so pressing save again resends the same point.
                        System.out.println("===============onFailure()=============" + t.getMessage());
                        Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.",Toast.LENGTH_LONG).show();
                    }
                });




            }
        });

    }




    /**
     * Creates and configures the map view; onCreate must call it before any other use of tMapView.
     * Zoom level 15 sets the starting scale.
     */
    protected void tmapinit() {
        tMapView = new TMapView(this);
        tMapView.setSKTMapApiKey(mApiKey);
        tMapView.setZoomLevel(15);
        tMapView.setCompassMode(true);
        tMapView.setIconVisibility(true);
        tMapView.setMapType(0); // 0:일반지도 / 1:위성지도
        tMapView.setLanguage(0); // 0:한국어 / 1:영어

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate closes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
