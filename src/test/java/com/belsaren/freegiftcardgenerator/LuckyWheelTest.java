/*
 * Drives the lucky wheel under Robolectric, moving the paused main looper's clock forward with
 * idle. The prize is read from the angle at which the wheel view stops. The first test spends the
 * three free tries, checking the balance, the earn dialog and the tries count after each spin. It
 * then runs the 30-minute cool-down of the timer service until the tries reset, a congratulation
 * dialog and a notification appear, and the wheel spins again. The second test checks that leaving
 * right after the third spin brings up no timer dialog.
 */
package com.belsaren.freegiftcardgenerator;

import static com.belsaren.freegiftcardgenerator.GiftCardFlowTest.text;
import static com.belsaren.freegiftcardgenerator.StartFlowTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.belsaren.freegiftcardgenerator.activity.Appzone_LuckyWheelActivity;
import com.belsaren.freegiftcardgenerator.activity.Appzone_MainActivity;
import com.belsaren.freegiftcardgenerator.service.Appzone_Timer_Service;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {

    /**
     * Prizes in sector order: index 0 sits at the top at rest, and eight sectors make 45 degrees
     * each.
     */
    private static final int[] PRIZES = {5, 10, 15, 20, 30, 50, 75, 100};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advancing the looper clock runs every animation frame and delayed message due within that
     * time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static String balance() {
        return PrefsHelper.getPreference(RuntimeEnvironment.getApplication(), AppConstants.POINTS, "0");
    }

    /** Spins and returns the prize in the sector that stops under the pointer at the top. */
    private static int spin(Appzone_LuckyWheelActivity wheel) {
        wheel.findViewById(R.id.tv_play).performClick();
        // 4500 ms is past the 4000 ms spin, so the animation's end listener has already reported
        // the prize.
        idle(4500);
        float rotation = wheel.findViewById(R.id.luckyWheel).getRotation() % 360f;
        // The wheel turns by whole rounds plus (360 - index × 45) % 360. For index 3 it stops at
        // 225, and (360 - 225) / 45 = 3 gives prize 20. For index 0, a rotation just above 0 gives
        // 359.99 / 45, which rounds to 8, and % 8 brings it back to 0.
        return PRIZES[Math.round((360f - rotation) % 360f / 45f) % PRIZES.length];
    }

    @Test
    public void threeSpinsEarnTheirPrizesThenTheCoolDownRunsOut() {
        Appzone_MainActivity main = Robolectric.buildActivity(Appzone_MainActivity.class).setup().get();
        Intent toWheel = click(main, R.id.ll_lucky_wheel);
        Appzone_LuckyWheelActivity wheel = Robolectric.buildActivity(Appzone_LuckyWheelActivity.class, toWheel).setup().get();
        // Robolectric starts each test with empty preferences, so the wheel opens with all three
        // tries.
        assertEquals("FREE TRIES :3", text(wheel, R.id.tv_count));
        int total = 0;
        // tries is the count expected after each spin: 2, then 1, then 0.
        for (int tries = 2; tries >= 0; tries--) {
            int prize = spin(wheel);
            total += prize;
            assertEquals("" + total, balance());
            assertEquals("" + total, text(wheel, R.id.tv_point));
            assertEquals("You have earn +" + prize + " point", dialogText(R.id.tv_earn_point));
            assertEquals("FREE TRIES :" + tries, text(wheel, R.id.tv_count));
            // The earn dialog is closed only after the first two spins. After the third it stays
            // up, which the cool-down steps below depend on.
            if (tries > 0) {
                if (tries == 1) {
                    // The second video fails to load offline: its waiting dialog still closes.
                    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
                }
                // Tapping okay closes the earn dialog; 100 ms later even the offline attempt's
                // waiting dialog must be gone.
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_okay).performClick();
                idle(100);
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }

        // The third spin starts the cool-down service; the system creates it at once.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Appzone_Timer_Service.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(Appzone_Timer_Service.class, started).create();
        idle(100);
        // Play, tapped before the timer dialog replaces the earn dialog, starts a timer too.
        wheel.findViewById(R.id.tv_play).performClick();
        // 60.5 s is enough for the service to count down more than a minute, which the bound below
        // checks.
        idle(60500);

        // Coming back to the wheel while it cools down shows the service's remaining time.
        wheel = Robolectric.buildActivity(Appzone_LuckyWheelActivity.class, toWheel).setup().get();
        TextView play = (TextView) wheel.findViewById(R.id.tv_play);
        assertFalse(play.isEnabled());
        // The timer text is a space followed by two-digit minutes and seconds. " 28:59" is 28 × 60
        // + 59 = 1739 seconds.
        Matcher shown = Pattern.compile(" (\\d\\d):(\\d\\d)").matcher(dialogText(R.id.tv_timer));
        assertTrue(shown.matches());
        long shownSeconds = Long.parseLong(shown.group(1)) * 60 + Long.parseLong(shown.group(2));
        // The service stores its remaining time in TIMER_MILLIS as millisecond text.
        long serviceSeconds = Long.parseLong(PrefsHelper.getPreference(app, AppConstants.TIMER_MILLIS, "")) / 1000;
        // Screen and service must agree within 2 s. Under 1741 s left means at least 59 s of the
        // 1800 s cool-down have passed.
        assertTrue(shownSeconds + " vs " + serviceSeconds, Math.abs(shownSeconds - serviceSeconds) <= 2 && serviceSeconds < 1800 - 59);

        // Advancing a full TIMER_DURATION ends the cool-down however much of it had already
        // elapsed.
        idle(AppConstants.TIMER_DURATION);
        // At the end the count is back to "0", the timer flag is "false", three tries show and
        // Play is enabled again.
        assertEquals("0", PrefsHelper.getPreference(app, AppConstants.SPIN_COUNT, ""));
        assertEquals("false", PrefsHelper.getPreference(app, AppConstants.TIMER_ACTIVE, ""));
        assertEquals("FREE TRIES :3", text(wheel, R.id.tv_count));
        assertTrue(play.isEnabled());
        Dialog congratulation = ShadowDialog.getLatestDialog();
        assertTrue(congratulation.isShowing());
        // One congratulation on each wheel screen: the first screen's earlier timer was cancelled.
        int congratulations = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs are matched by the start of their visible text.
            if (shadowOf(dialog.getWindow().getDecorView()).innerText().startsWith("Congratulation")) {
                congratulations++;
            }
        }
        assertEquals(2, congratulations);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is titled Congratulation, and tapping it opens the main
        // menu.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Congratulation", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Appzone_MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        congratulation.findViewById(R.id.tv_okay).performClick();
        // With the dialog closed, the wheel spins normally again and uses the first of the fresh
        // tries.
        total += spin(wheel);
        assertEquals("" + total, balance());
        assertEquals("FREE TRIES :2", text(wheel, R.id.tv_count));
    }

    @Test
    public void leavingRightAfterTheThirdSpinShowsNoTimer() {
        // Two spins are already counted, so the next spin is the third and starts the cool-down.
        PrefsHelper.setPreference(app, AppConstants.SPIN_COUNT, "2");
        ActivityController<Appzone_LuckyWheelActivity> controller = Robolectric.buildActivity(Appzone_LuckyWheelActivity.class).setup();
        spin(controller.get());
        Dialog earned = ShadowDialog.getLatestDialog();
        // The screen is torn down at once, before anything the third spin scheduled has run.
        controller.pause().stop().destroy();
        idle(1000);
        // A full second later the earn dialog is still the latest one, so no timer dialog appeared
        // after the screen left.
        assertEquals(earned, ShadowDialog.getLatestDialog());
    }
}
