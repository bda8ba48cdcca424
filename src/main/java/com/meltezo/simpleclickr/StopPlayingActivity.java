/*
 * Stops the alarm sound held in BluetoothHandler.currentPlaying if one is playing, shows a toast
 * saying whether anything was stopped, and finishes at once without setting a content view.
 */
package com.meltezo.simpleclickr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

public class StopPlayingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("StopPlayingActivity", "onCreated");
        if (BluetoothHandler.currentPlaying != null){
            if (BluetoothHandler.currentPlaying.isPlaying()){
                BluetoothHandler.playingCount = BluetoothHandler.SIREN_REPEATS;
                BluetoothHandler.currentPlaying.stop();
                Toast.makeText(this, "송출중인 경보음을 중지합니다", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(this, "송출중인 경보음이 없습니다", Toast.LENGTH_LONG).show();
            }
        }
        else{
            // A null currentPlaying and one that is not playing both give this same no-alarm
            // toast.
            Toast.makeText(this, "송출중인 경보음이 없습니다", Toast.LENGTH_LONG).show();
        }
        finish();
    }

}
