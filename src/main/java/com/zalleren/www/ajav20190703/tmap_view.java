/*
 * Shows a care recipient's home on a TMap map. The name, latitude and longitude arrive as intent
 * extras; the coordinates are shown in text views, and a marker with a callout is placed at that
 * point, with the map centered there. The edit button passes the same extras to the tmap activity
 * and finishes this one, and the action-bar home button also finishes it.
 */
package com.zalleren.www.ajav20190703;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.skt.Tmap.TMapMarkerItem;
import com.skt.Tmap.TMapPoint;
import com.skt.Tmap.TMapView;

public class tmap_view extends AppCompatActivity
{
    private static String mApiKey = "YOUR_TMAP_API_KEY"; // 티맵 api키
    private Context mContext = null;
    private TMapView tMapView = null;
    private static int mMarkerID; //티맵 마크아이디
    private Double lat_p; //위도 더블형
    private Double lon_p;

    private String addrLat, addrLon; // 주소 위도경도
    private String position_name; //어르신 이름
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String careInfoKey;
        // careInfoKey is not shown here; it is only forwarded by the edit button.
        careInfoKey = getIntent().getStringExtra("care_info_key");//전 액티비티 부터 넘어옴.
        position_name = getIntent().getStringExtra("care_name");
        addrLat = getIntent().getStringExtra("addrLat");
        addrLon = getIntent().getStringExtra("addrLon");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 액션바 뒤로가기 버튼 표시
        setTitle(position_name+" 어르신 집 위치");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmap_layout);
        mContext = this;

        TextView lat_textview = findViewById(R.id.lat_title_value); //위도
        TextView lon_textview = findViewById(R.id.lon_title_value); //경도
        TextView infi_textView = findViewById(R.id.infi_textView);
        Button save_button_map = findViewById(R.id.button_map); //편집 버튼
        lat_textview.setText(addrLat);
        lon_textview.setText(addrLon);
        infi_textView.setText("정보를 변경하려면 편집을 클릭하세요");
        save_button_map.setText("편집");
        tmapinit();

        TMapMarkerItem careP = new TMapMarkerItem();
        // addrLat and addrLon must be decimal numbers; Double.valueOf throws NumberFormatException
        // for bad text and NullPointerException for a missing extra.
        TMapPoint m_point = new TMapPoint(Double.valueOf(addrLat), Double.valueOf(addrLon));//type객체만 가능
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.poi_dot_b);//지도 아이콘 이미지
        careP.setIcon(b); //마커 아이콘 지정
        careP.setTMapPoint(m_point); //마커의 좌표 지정
        careP.setPosition(0.5f, 1.0f); //마커의 중심점을 중앙, 하단으로 설정
        careP.setCalloutTitle(position_name+" 어르신"); //풍선뷰 말풍선 타이틀
        careP.setCanShowCallout(true); //풍선뷰 사용
        careP.setAutoCalloutVisible(true); //마커클릭시 풍선뷰가 보일 수 있도록.
        careP.setName("hjjh");
        tMapView.addMarkerItem("1", careP); //메모리에 마커 객체 추가 시도
        // Longitude is passed before latitude here, the reverse of the TMapPoint constructor
        // above.
        tMapView.setCenterPoint(Double.valueOf(addrLon),Double.valueOf(addrLat),false); // 지도 중심점 설정
        LinearLayout linearLayoutTmap = findViewById(R.id.linearLayoutTmap);
        // tMapView is created by tmapinit(), so that call must come before the marker and layout
        // steps.
        linearLayoutTmap.addView(tMapView);

        save_button_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), tmap.class);
                intent.putExtra("care_info_key", careInfoKey); // 케어정보 키
                intent.putExtra("care_name", position_name); // 어르신 이름
                intent.putExtra("addrLat",addrLat);
                intent.putExtra("addrLon",addrLon);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so returning from the editor
                // does not show stale coordinates.
                finish();
            }
        });
    }

    /**
     * Builds the map view at zoom level 15 with compass mode and icons on; the API key is
     * registered before any settings.
     */
    protected void tmapinit()
    {
        tMapView = new TMapView(this);
        tMapView.setSKTMapApiKey(mApiKey); // 여기 api key등록한것.
        tMapView.setZoomLevel(15);
        tMapView.setCompassMode(true);
        tMapView.setIconVisibility(true);
        tMapView.setMapType(0);
        tMapView.setLanguage(0);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 액션바의 좌측 상단 버튼을 눌렀을 때
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
