/*
 * Builds a notification in two forms, a support-library builder and a platform builder, keeping
 * each builder and its shared pieces in static fields so later calls return the same instance.
 * Each call first prepares the launcher intent that reopens MainActivity, the custom layout, and
 * the pending intent that opens StopPlayingActivity. On first use the builder is then created with
 * that layout, the tap intent and a stop action button. The class extends Activity, but all of its
 * members are static.
 */
package com.meltezo.simpleclickr;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

public class NotificationBuilder extends Activity {

    private static final int SERVICE_CHANNEL_OP = 1;
    private static final int BT_OFF_CHANNEL_OP = 2;
    private static final int BT_ON_CHANNEL_OP =3;
    private static final int DISCONNECT_CHANNEL_OP =4;
    private static final int CONNECTING_CHANNEL_OP =5;
    private static final int CONNECTED_CHANNEL_OP =6;

    static final int NOTIFICATION_SERVICE_ID = 1004;
    private static final int NOTIFICATION_CONN_ID = 1005;

    private static RemoteViews contentViews;
    private static PendingIntent pendingIntentStop;
    private static NotificationChannel channel;
    private static PendingIntent pendingIntent;
    private static Intent showTaskIntent;

    private static NotificationCompat.Builder notificationCompatBuilder;
    private static Notification.Builder notificationBuilder;


    /**
     * Rebuilt on every call; with request code 0 and FLAG_UPDATE_CURRENT, Android reuses the
     * existing pending intent for the same target instead of creating a new one. NEW_TASK plus
     * CLEAR_TASK start StopPlayingActivity in a fresh task, which is needed when starting it from
     * outside an activity.
     */
    private static void stopPlaying(Context context){
        Intent intentStop = new Intent(context.getApplicationContext(), StopPlayingActivity.class);
        intentStop.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);


        pendingIntentStop = PendingIntent.getActivity(context.getApplicationContext(), 0,
                intentStop, PendingIntent.FLAG_UPDATE_CURRENT);

    }

    /**
     * The launcher intent and the RemoteViews are created once, but the pending intent is fetched
     * again on each call; flags of 0 return the existing one when it already matches.
     */
    private static void initialize(Context context) {
        if (showTaskIntent == null) {
            showTaskIntent = new Intent(Intent.ACTION_MAIN);
            showTaskIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            showTaskIntent.setComponent(new ComponentName(context.getPackageName(), "com.meltezo.simpleclickr.MainActivity"));
            showTaskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        pendingIntent = PendingIntent.getActivity(
                context.getApplicationContext(), 0, showTaskIntent, 0);

        if (contentViews == null) {
            contentViews = new RemoteViews(context.getPackageName(),
                    R.layout.custom_notification);
        }
    }


    public static NotificationCompat.Builder getNotificationCompatBuilder(Context context){
            String CHANNEL_ID = "Clickr_Service";
            initialize(context);
            stopPlaying(context);

            // Once built, the cached builder keeps the channel, layout and action from its first
            // call; later calls only refresh the static pending intents, which Android matches to
            // the same ones.
            if (notificationCompatBuilder == null) {
                // On API 26 and later a channel must exist before notifications can be posted to
                // it; this one is created once, with no sound and no lights.
                if (channel == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channel = new NotificationChannel(
                            CHANNEL_ID, "Clickr Service",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setSound(null,null);
                    channel.enableLights(false);

                    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(channel);
                 }

                notificationCompatBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

                notificationCompatBuilder.setSmallIcon(R.drawable.ic_launcher_round)
                        .setContent(contentViews)
                        .addAction(R.drawable.ic_stop_play,"경보음 중지하기 ",pendingIntentStop)
                        .setContentIntent( pendingIntent);
            }

        return notificationCompatBuilder;
    }


    public static Notification.Builder getNotificationBuilder(Context context) {
            initialize(context);
            stopPlaying(context);

            // The platform builder is created from a context alone, so unlike the compat builder
            // it gets no channel ID.
            if (notificationBuilder == null) {
                notificationBuilder = new Notification.Builder(context);

                notificationBuilder.setSmallIcon(R.drawable.ic_launcher_round)
                        .setContent(contentViews)
                        .addAction(R.drawable.ic_stop_play,"안전지킴이 경보음 중지하기",pendingIntentStop)
                        .setContentIntent( pendingIntent);
            }

        return notificationBuilder;
    }


}
