/*
 * Reacts to a package broadcast by recording the package and its label in the installed-apps
 * database, then comparing it with the task package saved in preferences. On a match it marks the
 * task done, posts an "Earn Point" notification and adds the per-task points to the stored total.
 * Task state, task package and points are all kept as strings in preferences, which the alarm
 * receiver also resets.
 */
package com.belsaren.freegiftcardgenerator.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.activity.Appzone_MainActivity;
import com.belsaren.freegiftcardgenerator.database.InstalledAppsDatabase;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;

public class Appzone_AppListener extends BroadcastReceiver {

    /**
     * Returns the package's user-visible label, or an empty string when the package is not found,
     * so the database never receives null here.
     */
    private String getAppName(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return (String) (ai != null ? pm.getApplicationLabel(ai) : "");
    }

    public void showNotification(Context context) {

        PendingIntent pendingIntent;

        Intent intent = new Intent(context, Appzone_MainActivity.class);
        // Tapping opens the main activity; request code 0 with FLAG_UPDATE_CURRENT reuses a
        // matching pending intent instead of creating another.
        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder builder = new android.support.v7.app.NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(icon)
                .setContentTitle("Earn Point")
                .setContentText("You have earn +" + PrefsHelper.getString(context, AppConstants.POINTS_PER_TASK, "") + " point")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        builder.setVibrate(new long[]{1000, 1000});

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is also used by the timer service, so each notification replaces the other if it is
        // still shown.
        notificationManager.notify(0, builder.build());

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Uri data = intent.getData();

        // For a package broadcast the data URI looks like package:com.example.app, and its
        // scheme-specific part is com.example.app.
        String packageName = data.getEncodedSchemeSpecificPart();

        InstalledAppsDatabase database = new InstalledAppsDatabase(context);

        ContentValues values = new ContentValues();
        values.put("app_name", "" + getAppName(context, packageName));
        values.put("package", "" + packageName);
        database.insert(values);

        String taskPackage = PrefsHelper.getString(context, AppConstants.TASK_PACKAGE, "");
        // Case-insensitive match against the saved task package; each install is stored above
        // whether or not it matches.
        if (taskPackage.equalsIgnoreCase(packageName)) {
            Log.e("Save Record", "Success..");
            PrefsHelper.saveString(context, AppConstants.TASK_DONE, "true");
            showNotification(context);

            // Both values are parsed from text and summed, e.g. "40" and "10" give 50, saved back
            // as "50".
            int total = Integer.parseInt(PrefsHelper.getString(context, AppConstants.POINTS, "0")) + Integer.parseInt(PrefsHelper.getString(context, AppConstants.POINTS_PER_TASK, "0"));
            PrefsHelper.saveString(context, AppConstants.POINTS, "" + total);
        }

    }


}
