/*
 * Shows one care recipient's record and wires each button on the screen to a follow-up screen. The
 * record is the first element of a serialized list passed in the launching intent. For each phone
 * number, the email, the map coordinates and the four beacon fields, a null or empty value swaps
 * the icon, hides the row or relabels the button, while a present value highlights the button in
 * blue. Every click handler captures the same list and copies fields from its first item into
 * intent extras, so the extra keys here must match what each target activity reads.
 */
package com.zalleren.www.ajav20190703;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class cust_list_detail_view extends AppCompatActivity {

        @Override
            public boolean onOptionsItemSelected(MenuItem item) {

            // Only the action bar's up arrow is handled here, by closing this screen; every other
            // item falls through to the default handling and its result is returned unchanged.
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
    @Override
    protected void onCreate(Bundle outState) {

        // The list is final because the click listeners below capture it. Only element 0 is ever
        // read, so the caller must put a non-empty list of cust_list_item under the key
        // "arrayList", otherwise get(0) throws.
        final ArrayList<cust_list_item> str = (ArrayList<cust_list_item>) getIntent().getSerializableExtra("arrayList");
        setTitle(str.get(0).name + " 어르신 정보현황");
        System.out.println("0. str.get(0).care_info_key"+ str.get(0).care_info_key);
        // Shows the up arrow whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        super.onCreate(outState);
        // The layout has to be inflated before the findViewById calls below, since they look the
        // views up in it.
        setContentView(R.layout.cust_list_detail_view_layout);

        TextView cld_layout_manage_no = (TextView) findViewById(R.id.cld_layout_manage_no);
        TextView cld_layout_name = (TextView) findViewById(R.id.cld_layout_name);
        TextView cld_layout_birth = (TextView) findViewById(R.id.cld_layout_birth);
        TextView cld_layout_cell = (TextView) findViewById(R.id.cld_layout_cell);
        TextView cld_layout_tel = (TextView) findViewById(R.id.cld_layout_tel);
        ImageView home_call = (ImageView) findViewById(R.id.home_call);
        ImageView cell_call = (ImageView) findViewById(R.id.cell_call);
        ImageView cId_pic = (ImageView) findViewById(R.id.imageView);
        LinearLayout bar_email = (LinearLayout) findViewById(R.id.bar_email);



        cld_layout_manage_no.setText((str.get(0).manage_no));
        cld_layout_name.setText(str.get(0).name);
        cld_layout_birth.setText((str.get(0).birth));

        // Only "M" selects the man picture; "G" and any other value fall back to the woman
        // picture. Gender must not be null, because equals is called on it.
        if (str.get(0).gender.equals("G")) {
            cId_pic.setImageResource(R.drawable.woman);
        } else if (str.get(0).gender.equals("M")) {
            cId_pic.setImageResource(R.drawable.man);
        } else {
            cId_pic.setImageResource(R.drawable.woman);
        }

        cld_layout_tel.setText((str.get(0).tel));
        // 전화번호가 없으면 아이콘을 '번호 없음'으로 바꾼다
        if (str.get(0).tel == null || str.get(0).tel.equals("")) {
            home_call.setImageResource(R.drawable.ic_action_nocallnumber);
        }


        // The click handler repeats the null-or-empty test at click time. With a number it opens
        // phone_manual_input; without one it shows a single-button dialog instead.
        home_call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //전화번호가 있으면 입력하고 콜 넘어간다

                if (str.get(0).tel != null && !str.get(0).tel.equals("")) {

                    Intent intent = new Intent(getApplicationContext(), phone_manual_input.class);

                    // call_number tells the next screen which field was chosen, "tel" here and
                    // "cell" in the mobile handler. get_cell carries that chosen number even
                    // though its key says cell.
                    intent.putExtra("call_number", "tel");
                    intent.putExtra("get_careinforkey", str.get(0).care_info_key);
                    intent.putExtra("get_name", str.get(0).name);
                    intent.putExtra("get_cell", str.get(0).tel);


                    // All five stored numbers are passed whichever icon was tapped, so the next
                    // screen gets the same set from both handlers.
                    intent.putExtra("tel_P",str.get(0).tel);
                    intent.putExtra("cell_P",str.get(0).cell);
                    intent.putExtra("connect1_P",str.get(0).conrect1);
                    intent.putExtra("connect2_P",str.get(0).conrect2);
                    intent.putExtra("connect3_P",str.get(0).conrect3);

                    startActivity(intent);
                    //전화번호가 없으면 없다고 표현한다.
                } else {
                    // The dialog is built on the activity rather than the application context,
                    // because a dialog needs an activity window to attach to.
                    AlertDialog.Builder alert = new AlertDialog.Builder(cust_list_detail_view.this);
                    // positive 버튼을 만들어줌
                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.setMessage("등록된 전화번호가 없습니다.");
                    alert.show();
                }
            }
        });


        // The mobile number gets the same treatment as the home number: an empty value swaps the
        // icon and blocks the call screen.
        cld_layout_cell.setText((str.get(0).cell));
        if (str.get(0).cell == null || str.get(0).cell.equals("")) {
            cell_call.setImageResource(R.drawable.ic_action_nocallnumber);
        }


        // Mirrors the home-phone handler for the mobile number. The only differences are the
        // "cell" value in call_number and the number sent as get_cell.
        cell_call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (str.get(0).cell != null && !str.get(0).cell.equals("")) {
                    Intent intent = new Intent(getApplicationContext(), phone_manual_input.class);

                    intent.putExtra("call_number", "cell");
                    intent.putExtra("get_careinforkey", str.get(0).care_info_key);
                    intent.putExtra("get_name", str.get(0).name);
                    intent.putExtra("get_cell", str.get(0).cell);

                    intent.putExtra("tel_P",str.get(0).tel);
                    intent.putExtra("cell_P",str.get(0).cell);
                    intent.putExtra("connect1_P",str.get(0).conrect1);
                    intent.putExtra("connect2_P",str.get(0).conrect2);
                    intent.putExtra("connect3_P",str.get(0).conrect3);

                    startActivity(intent);
                    //전화번호가 없으면 없다고 표현한다.
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(cust_list_detail_view.this);
                    // positive 버튼을 만들어줌
                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.setMessage("등록된 전화번호가 없습니다.");
                    alert.show();
                }
            }
        });
        // Without an email the whole email row is set to GONE, so it takes no space instead of
        // showing blank.
        if ( str.get(0).email == null || str.get(0).email.equals("")) {
            bar_email.setVisibility(View.GONE);
        }


        Button addr_map = (Button) findViewById(R.id.button_map);
        // Only addrLat decides the branch; addrLon is passed along but never checked. With a
        // latitude the button is highlighted and opens tmap_view. Otherwise it keeps its layout
        // styling and opens tmap. Both branches send the same four extras, so tmap may receive
        // null or empty coordinates.
        if ( str.get(0).addrLat != null && !str.get(0).addrLat.equals("")) {
            addr_map.setBackgroundColor(getResources().getColor(R.color.blue));
            addr_map.setTextColor(getResources().getColor(R.color.white));
            addr_map.setText("어르신집 지도보기");

            addr_map.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), tmap_view.class);
                    System.out.println("str.get(0).care_info_key = " + str.get(0).care_info_key);
                    intent.putExtra("care_info_key", str.get(0).care_info_key);
                    intent.putExtra("care_name", str.get(0).name);
                    intent.putExtra("addrLat", str.get(0).addrLat);
                    intent.putExtra("addrLon", str.get(0).addrLon);

                    startActivity(intent);
                }
            });
        } else {
            addr_map.setText("지도정보 추가");
            addr_map.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), tmap.class);
                    System.out.println("str.get(0).care_info_key = " + str.get(0).care_info_key);
                    intent.putExtra("care_info_key", str.get(0).care_info_key);
                    intent.putExtra("care_name", str.get(0).name);
                    intent.putExtra("addrLat", str.get(0).addrLat);
                    intent.putExtra("addrLon", str.get(0).addrLon);

                    startActivity(intent);
                }
            });

        }

        Button indoor_beacon = (Button) findViewById(R.id.button_indoor_beacon);
        // The beacon value changes only the button's colour and label. The listener below is
        // attached in both cases and opens find_beam with the same extras, so that screen receives
        // beacon and beacon_ssid whether or not they are empty.
        if (str.get(0).beacon != null && !str.get(0).beacon.equals("")) {
            indoor_beacon.setBackgroundColor(getResources().getColor(R.color.blue));
            indoor_beacon.setTextColor(getResources().getColor(R.color.white));
            indoor_beacon.setText("집안 비콘 정보보기");
        } else {
            indoor_beacon.setText("집안 비콘정보 추가");

        }

        indoor_beacon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), find_beam.class);
                intent.putExtra("care_info_key", str.get(0).care_info_key);
                intent.putExtra("beacon", str.get(0).beacon);
                intent.putExtra("beacon_ssid", str.get(0).beacon_ssid);
                startActivity(intent);
            }
        });

        // 여기가 아웃도어 버튼 입니다.
        Button outdoor_beacon = (Button) findViewById(R.id.button_outdoor_beacon);
        // Same pattern as the indoor beacon, using beacon_out and beacon_out_ssid and opening
        // find_beam_outdoor in either case.
        if (str.get(0).beacon_out != null && !str.get(0).beacon_out.equals("")) {
            outdoor_beacon.setBackgroundColor(getResources().getColor(R.color.blue));
            outdoor_beacon.setTextColor(getResources().getColor(R.color.white));
            outdoor_beacon.setText("집 근처 비콘 정보보기");
        } else {
            outdoor_beacon.setText("집 근처 비콘정보 추가");

        }

        outdoor_beacon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), find_beam_outdoor.class);
                intent.putExtra("care_info_key", str.get(0).care_info_key);
                intent.putExtra("beacon_out", str.get(0).beacon_out);
                intent.putExtra("beacon_out_ssid", str.get(0).beacon_out_ssid);
                startActivity(intent);
            }
        });

        // 여기가 어르신 폰용 실내 베콘 버튼 입니다.
        Button custphone_beacon = (Button) findViewById(R.id.button_custphone_beacon);
        // Same pattern for beacon_cust_phone and its ssid, opening find_beam_CustPhone whether or
        // not a value exists.
        if (str.get(0).beacon_cust_phone != null && !str.get(0).beacon_cust_phone.equals("")) {
            custphone_beacon.setBackgroundColor(getResources().getColor(R.color.blue));
            custphone_beacon.setTextColor(getResources().getColor(R.color.white));
            custphone_beacon.setText("어르신 비콘 정보보기");
        } else {
            custphone_beacon.setText("어르신 비콘정보 추가");
        }

        custphone_beacon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), find_beam_CustPhone.class);
            intent.putExtra("care_info_key", str.get(0).care_info_key);
            intent.putExtra("beacon_cust_phone", str.get(0).beacon_cust_phone);
            intent.putExtra("beacon_cust_phone_ssid", str.get(0).beacon_cust_phone_ssid);
            startActivity(intent);
        }
    });

        // 여기가 어르신 방문지용 베콘 버튼 입니다.
        Button visit_beacon = (Button) findViewById(R.id.button_visit_beacon);
        // Same pattern for beacon_visit and its ssid, opening find_beam_Visit whether or not a
        // value exists.
        if (str.get(0).beacon_visit != null && !str.get(0).beacon_visit.equals("")) {
            visit_beacon.setBackgroundColor(getResources().getColor(R.color.blue));
            visit_beacon.setTextColor(getResources().getColor(R.color.white));
            visit_beacon.setText("어르신 방문지 비콘 정보보기");
        } else {
            visit_beacon.setText("어르신 방문지 비콘정보 추가");
        }

        visit_beacon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), find_beam_Visit.class);
                intent.putExtra("care_info_key", str.get(0).care_info_key);
                intent.putExtra("beacon_visit", str.get(0).beacon_visit);
                intent.putExtra("beacon_visit_ssid", str.get(0).beacon_visit_ssid);
                startActivity(intent);
            }
        });

    }
}
