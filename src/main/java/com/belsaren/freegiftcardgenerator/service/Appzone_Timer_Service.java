/*
 * Runs one countdown of AppConstants.TIMER_DURATION when the service is created, writing the
 * remaining time to preferences as text once a second. When the countdown ends it stops the
 * service, resets the spin count to zero, clears the active-timer flag and posts a notification
 * that spinning is available again. It cannot be bound, only started.
 */
package com.belsaren.freegiftcardgenerator.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.activity.Appzone_MainActivity;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Appzone_Timer_Service extends Service {

    /**
     * Builds the end-of-countdown notification; tapping opens the main activity, and id 0 replaces
     * any earlier notification this app posted with that id.
     */
    public void showCongratulationNotification() {

        PendingIntent pendingIntent;

        Intent intent = new Intent(Appzone_Timer_Service.this, Appzone_MainActivity.class);
        pendingIntent = PendingIntent.getActivity(Appzone_Timer_Service.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder builder = new android.support.v7.app.NotificationCompat.Builder(Appzone_Timer_Service.this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(icon)
                .setContentTitle("Congratulation")
                .setContentText("Now you can ic_spin again and get more coins")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        builder.setVibrate(new long[]{1000, 1000});

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, builder.build());

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The timer is created in onCreate, not onStartCommand, so further start requests to a
        // running service do not begin a second countdown.
        CountDownTimer timer = new CountDownTimer(AppConstants.TIMER_DURATION, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Minutes are taken modulo 60, so whole hours are dropped: 3,725,000 ms is 62
                // minutes, saved as "02".
                String minutes = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1));
                // Seconds within the current minute, zero-padded: 125,000 ms is 125 s, 125 % 60 =
                // 5, saved as "05".
                String seconds = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                Log.e("Appzone_Timer_Service ", "Mint :" + minutes + " Second :" + seconds + " Millis :" + millisUntilFinished);
                PrefsHelper.saveString(Appzone_Timer_Service.this, AppConstants.TIMER_SECOND_TEXT, seconds);
                PrefsHelper.saveString(Appzone_Timer_Service.this, AppConstants.TIMER_MINUTE_TEXT, minutes);
                // The raw remaining milliseconds are stored as well, since the padded minute and
                // second text alone loses hours and sub-second precision.
                PrefsHelper.saveString(Appzone_Timer_Service.this, AppConstants.TIMER_MILLIS, "" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                Appzone_Timer_Service.this.stopSelf();
                // Resetting the spin count to 0 and the active flag to "false" ends the waiting
                // period recorded in preferences.
                PrefsHelper.saveString(Appzone_Timer_Service.this, AppConstants.SPIN_COUNT, "" + 0);
                PrefsHelper.saveString(Appzone_Timer_Service.this, AppConstants.TIMER_ACTIVE, "false");
                Log.e("Service", "onFinish");
                showCongratulationNotification();
            }
        };
        timer.start();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the process, the service is not recreated, so an unfinished
        // countdown does not resume by itself.
        return START_NOT_STICKY;
    }


}
