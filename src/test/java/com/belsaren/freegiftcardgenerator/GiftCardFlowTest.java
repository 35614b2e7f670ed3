/*
 * Drives the gift-card screens under Robolectric. Each screen is built from the Intent the
 * previous screen started, captured from its shadow. The tests share no fields; the state they
 * depend on is the POINTS preference, which they seed before a flow and check after it. The text
 * helper here is also used by LuckyWheelTest.
 */
package com.belsaren.freegiftcardgenerator;

import static com.belsaren.freegiftcardgenerator.StartFlowTest.click;
import static com.belsaren.freegiftcardgenerator.StartFlowTest.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaren.freegiftcardgenerator.activity.Appzone_CardGenerateActivity;
import com.belsaren.freegiftcardgenerator.activity.Appzone_CompleteGenerateCode;
import com.belsaren.freegiftcardgenerator.activity.Appzone_GiftCardActivity;
import com.belsaren.freegiftcardgenerator.activity.Appzone_GiftCardListActivity;
import com.belsaren.freegiftcardgenerator.activity.Appzone_MainActivity;
import com.belsaren.freegiftcardgenerator.activity.Appzone_OfferwallTaskActivity;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftCardFlowTest {

    /**
     * PrefsHelper opens its file by name, so values written through this context are the ones the
     * activities read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getLeft and getTop are relative to the RecyclerView, so the point is the cell's centre in
     * the coordinates findChildViewUnder uses. The up event comes 50 ms after the down, well short
     * of a long press, and both go through dispatchTouchEvent so any item touch listener sees a
     * tap.
     */
    private static void tap(RecyclerView recyclerView, View cell) {
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void googlePlayCardIsPickedGeneratedAndRedeemed() throws Exception {
        // 30000 is seeded so that spending the 20000-coin card leaves exactly 10000 for the checks
        // at the end.
        PrefsHelper.setPreference(app, AppConstants.POINTS, "30000");
        // setup runs the activity through create, start and resume, so the balance from onResume
        // is already on screen.
        Appzone_MainActivity main = Robolectric.buildActivity(Appzone_MainActivity.class).setup().get();
        Intent toBrands = click(main, R.id.ll_gift_card);
        Appzone_GiftCardActivity brands = Robolectric.buildActivity(Appzone_GiftCardActivity.class, toBrands).setup().get();
        assertEquals("30000", text(brands, R.id.tv_point));

        // The interstitial loaded with the screen takes the first tap; the next opens the list.
        assertNull(click(brands, R.id.iv_googleplay));
        Intent toList = click(brands, R.id.iv_googleplay);
        // Google Play is card type 5, its place in the brand order of the next test.
        assertEquals(5, toList.getIntExtra(AppConstants.CARD_TYPE, 0));

        Appzone_GiftCardListActivity list = Robolectric.buildActivity(Appzone_GiftCardListActivity.class, toList).setup().get();
        RecyclerView grid = (RecyclerView) list.findViewById(R.id.recycler_view);
        // Six cards in two columns; position 1 is the first row's right-hand cell.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The holder exists because setup has already laid out the grid.
        View cell = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("$25.00", ((TextView) cell.findViewById(R.id.tv_price)).getText().toString());
        tap(grid, cell);
        Intent toGenerator = shadowOf(list).getNextStartedActivity();
        assertEquals(Appzone_CardGenerateActivity.class.getName(), target(toGenerator));
        // The list finishes after starting the generator, so Back from the generator skips it.
        assertTrue(list.isFinishing());

        Appzone_CardGenerateActivity generator = Robolectric.buildActivity(Appzone_CardGenerateActivity.class, toGenerator).setup().get();
        assertEquals("Google Play Gift Card", text(generator, R.id.tv_card));
        assertEquals("20000\nCoins", text(generator, R.id.tv_coin));
        assertEquals("$25.00", text(generator, R.id.tv_dollar));
        ImageView image = (ImageView) generator.findViewById(R.id.iv_card);
        // getCreatedFromResId checks which drawable resource the card image was loaded from.
        assertEquals(R.drawable.ic_googleplaygiftcode, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The progress timer runs in real time: 1.6 s, then one step every 100 ms.
        List<String> messages = new ArrayList<>();
        // Polls every 20 ms of real time and runs the main looper's due messages each time. 20 ms
        // is below the 100 ms step, so no status text is missed. The 30 s deadline ends a flow
        // that never finishes.
        long deadline = System.currentTimeMillis() + 30000;
        while (!generator.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            String message = text(generator, R.id.tv_code);
            // Keeping only the first sighting of each non-empty text records the order in which
            // the messages appear.
            if (!message.isEmpty() && !messages.contains(message)) {
                messages.add(message);
            }
        }
        // A missing, extra or reordered message fails this comparison.
        assertEquals(Arrays.asList("Connection to server.. ", "Obtaining to server..", "Generating please wait..",
                "Getting code..", "Validation code..", "Completed."), messages);

        Intent toRedeem = shadowOf(generator).getNextStartedActivity();
        assertEquals(Appzone_CompleteGenerateCode.class.getName(), target(toRedeem));
        // The coin string is passed as plain "20000", without the "\nCoins" shown on screen.
        assertEquals(5, toRedeem.getIntExtra(AppConstants.CARD_TYPE, 0));
        assertEquals("20000", toRedeem.getStringExtra(AppConstants.CARD_COIN));
        assertEquals("$25.00", toRedeem.getStringExtra(AppConstants.CARD_DOLLAR));

        Appzone_CompleteGenerateCode redeem = Robolectric.buildActivity(Appzone_CompleteGenerateCode.class, toRedeem).setup().get();
        assertEquals("Google Play Gift Card", text(redeem, R.id.tv_task));
        redeem.findViewById(R.id.tv_request).performClick();
        // 30000 minus the card's 20000 leaves 10000, both stored and shown.
        assertEquals("10000", PrefsHelper.getPreference(app, AppConstants.POINTS, ""));
        assertEquals("10000", text(redeem, R.id.tv_point));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        // The success dialog has no more-coin button; the short-balance dialog in the last test
        // does.
        assertNull(success.findViewById(R.id.tv_morecoin));
    }

    @Test
    public void eachBrandOpensTheListWithItsCardType() {
        // The order matters: the brand at index i must open the list with card type i + 1, from
        // amazon as 1 to xbox as 14.
        int[] brands = {R.id.iv_amazon, R.id.iv_ebay, R.id.iv_gamestop, R.id.iv_gametwist, R.id.iv_googleplay,
                R.id.iv_itunes, R.id.iv_netflix, R.id.iv_paypal, R.id.iv_playstation, R.id.iv_steamwallet,
                R.id.iv_stopify, R.id.iv_target, R.id.iv_walmart, R.id.iv_xbox};
        Appzone_GiftCardActivity screen = Robolectric.buildActivity(Appzone_GiftCardActivity.class).setup().get();
        // The first click is the one the interstitial absorbs, so its result is dropped before the
        // loop.
        click(screen, R.id.iv_amazon);
        for (int i = 0; i < brands.length; i++) {
            Intent toList = click(screen, brands[i]);
            assertEquals(Appzone_GiftCardListActivity.class.getName(), target(toList));
            assertEquals(i + 1, toList.getIntExtra(AppConstants.CARD_TYPE, 0));
        }
    }

    @Test
    public void redeemingWithoutEnoughCoinsSendsToTheOfferwall() {
        // 4999 is one coin short of the 5000-coin card, so the request must leave the balance
        // untouched.
        PrefsHelper.setPreference(app, AppConstants.POINTS, "4999");
        Intent intent = new Intent(app, Appzone_CompleteGenerateCode.class)
                .putExtra(AppConstants.CARD_TYPE, 1)
                .putExtra(AppConstants.CARD_COIN, "5000")
                .putExtra(AppConstants.CARD_DOLLAR, "$5.00");
        Appzone_CompleteGenerateCode redeem = Robolectric.buildActivity(Appzone_CompleteGenerateCode.class, intent).setup().get();
        redeem.findViewById(R.id.tv_request).performClick();
        assertEquals("4999", PrefsHelper.getPreference(app, AppConstants.POINTS, ""));

        // The short-balance dialog's more-coin button opens the offerwall and finishes the redeem
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_morecoin).performClick();
        assertEquals(Appzone_OfferwallTaskActivity.class.getName(), target(shadowOf(redeem).getNextStartedActivity()));
        assertTrue(redeem.isFinishing());
    }
}
