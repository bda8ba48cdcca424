/*
 * Shows the logged-in user's registration details, read from the App_G_v fields that login fills
 * in. A toggle reads and writes the WiFi auto-registration flag kept in App_G_v. The action bar's
 * up arrow closes the screen.
 */
package com.zalleren.www.ajav20190703;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

public class Myinfo extends AppCompatActivity {

    private static final String TAG = "Myinfo";
    String loginId,loginPwd, autoLogin;
    Switch wifi_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo_layout);
        // The up arrow is handled as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("내 등록정보");

        final App_G_v app_g_v = (App_G_v)getApplicationContext();

        TextView gija = (TextView)findViewById(R.id.wide_input_textView);
        TextView bokji = (TextView)findViewById(R.id.bokji_input_textView);
        TextView bokji_code = (TextView)findViewById(R.id.bokji_input_code_textView);
        TextView m_no = (TextView)findViewById(R.id.care_manage_no_input);
        TextView name = (TextView)findViewById(R.id.care_name_input);
        TextView au= (TextView)findViewById(R.id.care_pass1_input);

        gija.setText(app_g_v.getU_gijaName());
        bokji.setText(app_g_v.getU_bokjiName());
        bokji_code.setText(app_g_v.getU_gijaCode());
        m_no.setText(app_g_v.getU_angelCode());
        name.setText(app_g_v.getU_name());

        // getU_auth() must not be null here; any code other than "S", "K" or "G", including the
        // "A" that login accepts, gets the last label.
        if(app_g_v.getU_auth().equals("S")) au.setText("총괄관리자");
        else if(app_g_v.getU_auth().equals("K")) au.setText("거점관리자");
        else if(app_g_v.getU_auth().equals("G")) au.setText("복지관관리자");
        else au.setText("생활관리사");

        // The toggle starts from the flag held in app_g_v. Each change writes the flag to
        // app_g_v and shows a toast.
        final ToggleButton toggleButton_wifi_auto = (ToggleButton)findViewById(R.id.toggleButton_wifi_auto);
        // The saved state is set before the listener is attached, so it triggers no toast.
        toggleButton_wifi_auto.setChecked(app_g_v.toggleButton_wifi_auto_value);
        toggleButton_wifi_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads isChecked() instead of the b argument; both hold the new state, so exactly
                // one branch runs on each change.
                if(toggleButton_wifi_auto.isChecked()){
                    app_g_v.toggleButton_wifi_auto_value = true;
                    Toast.makeText(getApplicationContext(),"WiFI 자동 등록기능을 사용합니다.",Toast.LENGTH_LONG).show();
                }else if(toggleButton_wifi_auto.isChecked()==false){
                    app_g_v.toggleButton_wifi_auto_value = false;
                    Toast.makeText(getApplicationContext(),"WiFI 자동 등록기능을 해제합니다.",Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every other item goes to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:{
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
