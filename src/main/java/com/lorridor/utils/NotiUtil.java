/*
 * Posts one notification per call on a single default-importance channel and opens the caller's
 * Intent when it is tapped. getInstance wraps the application context in a new helper on every
 * call. showSimpleNotification creates the channel, then the PendingIntent, then the notification,
 * and posts it.
 */
package com.lorridor.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts the push notifications.
 */
public class NotiUtil {

    public static final String CHANNEL_ID = "xsj_push";

    /**
     * Only the application context is kept, so a helper that is held longer does not keep an
     * activity alive.
     */
    private final Context context;

    private NotiUtil(Context context) {
        this.context = context;
    }

    public static NotiUtil getInstance(Context context) {
        return new NotiUtil(context.getApplicationContext());
    }

    /**
     * Shows a notification that opens intent when tapped; a later call with the same id replaces it.
     */
    public void showSimpleNotification(int notifyId, String title, String message, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every call; creating a channel whose id already exists does not change its
            // importance.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Using notifyId as the request code keeps the PendingIntents of different ids apart.
        // FLAG_UPDATE_CURRENT lets a repeat call with the same id replace the intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(notifyId, builder.build());
    }
}
