/*
 * Robolectric tests of the entry screens. The start button leads to login until a non-blank name
 * is saved, and after that straight to main. Rate us, share and more apps each start a store
 * intent, and main shows the stored balance and opens the other screens. The click and target
 * helpers are shared with the offerwall test.
 */
package com.belsaren.freegiftcardgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.belsaren.freegiftcardgenerator.activity.Appzone_GiftCardActivity;
import com.belsaren.freegiftcardgenerator.activity.Appzone_LoginActivity;
import com.belsaren.freegiftcardgenerator.activity.Appzone_LuckyWheelActivity;
import com.belsaren.freegiftcardgenerator.activity.Appzone_MainActivity;
import com.belsaren.freegiftcardgenerator.activity.Appzone_OfferwallTaskActivity;
import com.belsaren.freegiftcardgenerator.activity.Appzone_StartActivity;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.belsaren.freegiftcardgenerator";

    /**
     * Clicks the view and returns the next activity the shadow recorded as started, or null if the
     * click started none; each call takes that intent off the queue.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Works only on explicit intents; an intent with no component would throw here.
     */
    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void startOpensLoginUntilANameIsSavedThenMain() {
        Appzone_StartActivity start = Robolectric.buildActivity(Appzone_StartActivity.class).setup().get();
        Intent toLogin = click(start, R.id.ll_start);
        assertEquals(Appzone_LoginActivity.class.getName(), target(toLogin));

        Appzone_LoginActivity login = Robolectric.buildActivity(Appzone_LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText("  ");
        assertNull(click(login, R.id.tv_login));
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        assertEquals("", PrefsHelper.getPreference(app, AppConstants.LOGIN_USER, ""));

        ((EditText) login.findViewById(R.id.et_name)).setText("Ann");
        assertEquals(Appzone_MainActivity.class.getName(), target(click(login, R.id.tv_login)));
        // Login finishes itself after saving, so going back does not return to it.
        assertTrue(login.isFinishing());
        assertEquals("Ann", PrefsHelper.getPreference(app, AppConstants.LOGIN_USER, ""));

        // The same start screen now skips login because a name is stored.
        assertEquals(Appzone_MainActivity.class.getName(), target(click(start, R.id.ll_start)));
    }

    @Test
    public void rateUsShareAndMoreAppsOpenTheStore() {
        Appzone_StartActivity start = Robolectric.buildActivity(Appzone_StartActivity.class).setup().get();
        // By default Robolectric starts intents without checking that anything resolves them, so
        // the market link is used as is.
        assertEquals(Uri.parse("market://details?id=com.belsaren.freegiftcardgenerator"), click(start, R.id.ll_rateus).getData());

        // Sharing is wrapped in a chooser, and the real share intent travels as its EXTRA_INTENT;
        // its text must end with the store page address.
        Intent chooser = click(start, R.id.ll_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        assertTrue(click(start, R.id.ll_moreapps).getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        // With no store app installed, rate us falls back to the store's web page.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(Uri.parse(STORE), click(start, R.id.ll_rateus).getData());
    }

    @Test
    public void mainShowsTheBalanceAndOpensEachScreen() {
        // The balance is set before the activity is built, so it is on screen as soon as setup
        // finishes.
        PrefsHelper.setPreference(app, AppConstants.POINTS, "120");
        Appzone_MainActivity main = Robolectric.buildActivity(Appzone_MainActivity.class).setup().get();
        assertEquals("120", ((TextView) main.findViewById(R.id.tv_point)).getText().toString());
        // Each tile's click starts an intent whose component is the screen named on the right.
        assertEquals(Appzone_GiftCardActivity.class.getName(), target(click(main, R.id.ll_gift_card)));
        assertEquals(Appzone_LuckyWheelActivity.class.getName(), target(click(main, R.id.ll_lucky_wheel)));
        assertEquals(Appzone_OfferwallTaskActivity.class.getName(), target(click(main, R.id.ll_offerwall)));
    }
}
