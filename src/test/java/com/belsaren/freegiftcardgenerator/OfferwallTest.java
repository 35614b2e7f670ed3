/*
 * Robolectric tests of the offerwall's two ways to earn points, which are stored as strings in
 * preferences. The first two tests cover rewarded videos: one that plays adds VIDEO_POINTS, and
 * one that fails to load for lack of a network adds nothing. The third covers the install flow.
 * Picking an offer stores the task's package and points, opens the store page and schedules an
 * alarm about a day out. The package-added receiver then records the install, credits the points
 * and posts a notification, and firing the alarm clears the task.
 */
package com.belsaren.freegiftcardgenerator;

import static com.belsaren.freegiftcardgenerator.GiftCardFlowTest.text;
import static com.belsaren.freegiftcardgenerator.StartFlowTest.click;
import static com.belsaren.freegiftcardgenerator.StartFlowTest.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.belsaren.freegiftcardgenerator.activity.Appzone_InstallAppActivity;
import com.belsaren.freegiftcardgenerator.activity.Appzone_MainActivity;
import com.belsaren.freegiftcardgenerator.activity.Appzone_OfferwallTaskActivity;
import com.belsaren.freegiftcardgenerator.database.InstalledAppsDatabase;
import com.belsaren.freegiftcardgenerator.receiver.Appzone_AlarmReceiver;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferwallTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the tasks queued on the main looper, such as an ad load the app posts there; without it
     * the load's success or failure callback never runs inside the test.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An unset key reads as "", which is how the tests check that no points were ever written.
     */
    private String pref(String key) {
        return PrefsHelper.getPreference(app, key, "");
    }

    /**
     * Reaches the offerwall by clicking its tile on the main screen and reusing the started
     * intent, so the offerwall gets whatever extras main puts on it.
     */
    private static Appzone_OfferwallTaskActivity openOfferwall() {
        Appzone_MainActivity main = Robolectric.buildActivity(Appzone_MainActivity.class).setup().get();
        return Robolectric.buildActivity(Appzone_OfferwallTaskActivity.class, click(main, R.id.ll_offerwall)).setup().get();
    }

    /**
     * The most recently created dialog; after a click this is the dialog that click opened.
     */
    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void watchedVideoAddsVideoPoints() {
        // A nonzero starting balance shows the reward is added to it, not written over it: 40 plus
        // VIDEO_POINTS is expected both in preferences and on screen.
        PrefsHelper.setPreference(app, AppConstants.POINTS, "40");
        Appzone_OfferwallTaskActivity offerwall = openOfferwall();
        offerwall.findViewById(R.id.ll_best_video).performClick();
        // Okay in the watch dialog starts the ad load; idle() then lets the load succeed, and with
        // network present the video plays and rewards.
        latest().findViewById(R.id.tv_okay).performClick();
        idle();
        String earned = "" + (40 + AppConstants.VIDEO_POINTS);
        assertEquals(earned, pref(AppConstants.POINTS));
        assertEquals(earned, text(offerwall, R.id.tv_point));
        // After the reward, the latest dialog is the earn dialog, not the watch dialog.
        assertEquals("You have earn +" + AppConstants.VIDEO_POINTS + " point",
                ((TextView) latest().findViewById(R.id.tv_earn_point)).getText().toString());
    }

    @Test
    public void withoutNetworkVideosAreRefused() {
        Appzone_OfferwallTaskActivity offerwall = openOfferwall();
        offerwall.findViewById(R.id.ll_great_video).performClick();
        // Kept so its okay button can still be pressed after the network goes away.
        Dialog watch = latest();

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the ad load and the app's own check see as no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        offerwall.findViewById(R.id.ll_epic_videos).performClick();
        // With no connection, a video tile opens an alert dialog instead of a watch dialog.
        assertTrue(latest() instanceof AlertDialog && latest().isShowing());

        // The connection drops while the video loads: the load fails and nothing is earned.
        watch.findViewById(R.id.tv_okay).performClick();
        // The queued load now finds no connection and reports a network error, which the app shows
        // as the toast below.
        idle();
        assertEquals("Sorry video is not loading plz try again.", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref(AppConstants.POINTS));
    }

    @Test
    public void installedOfferIsCreditedAndTheTaskExpires() throws Exception {
        Appzone_OfferwallTaskActivity offerwall = openOfferwall();
        Intent toOffers = click(offerwall, R.id.ll_super_offers);
        assertEquals("superoffers", toOffers.getStringExtra(AppConstants.OFFER_TYPE));

        Appzone_InstallAppActivity offers = Robolectric.buildActivity(Appzone_InstallAppActivity.class, toOffers).setup().get();
        ListView list = (ListView) offers.findViewById(R.id.lv_offers);
        // The offer list holds two rows, and the first one's description is read from the standard
        // text2 view.
        assertEquals(2, list.getAdapter().getCount());
        TextView description = (TextView) list.getChildAt(0).findViewById(android.R.id.text2);
        assertEquals("Install, open and finish the first puzzle.", description.getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);

        String pkg = "com.example.wordgarden";
        assertEquals(pkg, pref(AppConstants.TASK_PACKAGE));
        assertEquals("150", pref(AppConstants.POINTS_PER_TASK));
        assertEquals("false", pref(AppConstants.TASK_DONE));
        // Choosing the offer opens the store's details page for that package.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg),
                shadowOf(offers).getNextStartedActivity().getData());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm must fire about a day after now; the one-minute slack allows for time spent
        // between scheduling and this check.
        assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() > AlarmManager.INTERVAL_DAY - 60000);
        // The alarm's pending intent is aimed at the alarm receiver, which later clears the task.
        assertEquals(Appzone_AlarmReceiver.class.getName(), target(shadowOf(alarm.operation).getSavedIntent()));

        // A package with a label, so the receiver can read the app name "Word Garden" from the
        // package manager.
        PackageInfo installed = new PackageInfo();
        installed.packageName = pkg;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = pkg;
        installed.applicationInfo.nonLocalizedLabel = "Word Garden";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // Robolectric's broadcasts ignore a manifest filter's data scheme, so the receiver the
        // package manager resolves for the broadcast is handed it directly.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        // get(0) fails unless the manifest declares a receiver for package-added; that receiver is
        // built by reflection from its class name and called directly.
        ResolveInfo listener = app.getPackageManager().queryBroadcastReceivers(added, 0).get(0);
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(listener.activityInfo.name).newInstance();
        receiver.onReceive(app, added);
        // Try-with-resources closes the cursor; the first row of the installed-apps table must
        // hold the new app's name and package.
        try (Cursor rows = new InstalledAppsDatabase(app).getReadableDatabase().query(
                InstalledAppsDatabase.TABLE_INSTALLED_APPS, new String[]{"app_name", "package"}, null, null, null, null, null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("Word Garden", rows.getString(0));
            assertEquals(pkg, rows.getString(1));
        }
        assertEquals("true", pref(AppConstants.TASK_DONE));
        // The balance starts unset, so the task's 150 points are the whole of it.
        assertEquals("150", pref(AppConstants.POINTS));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Earn Point", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You have earn +150 point", notification.extras.getString(Notification.EXTRA_TEXT));
        // Another app's install is recorded but earns nothing.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        // Still 150: only the package stored as the task earns points.
        assertEquals("150", pref(AppConstants.POINTS));

        // Firing the alarm's pending intent and idling delivers its broadcast, which resets the
        // task to not done and empties the stored package.
        alarm.operation.send();
        idle();
        assertEquals("false", pref(AppConstants.TASK_DONE));
        assertEquals("", pref(AppConstants.TASK_PACKAGE));
    }
}
