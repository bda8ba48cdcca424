package com.meltezo.simpleclickr;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.os.IBinder;

public class BluetoothHandler extends Service {
    public static Ringtone currentPlaying = null;
    public static int playingCount = 0;
    private static BluetoothHandler instance = null;

    public static BluetoothHandler getInstance(Context context) {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
