/*
 * Runs a prize wheel that awards points, limits free spins and falls back to a countdown and ads
 * once the spins run out. Points, the spin count and the timer flag and remaining time all live as
 * strings in PrefsHelper preferences, so each handler re-reads them instead of trusting fields. A
 * tap on play starts a spin; the wheel's selection callback adds the prize's points, bumps the
 * spin count and may start Appzone_Timer_Service. The points dialog then chains to an ad or to the
 * timer dialog, and the timer's end shows a congratulation dialog that re-enables play.
 */
package com.belsaren.freegiftcardgenerator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.model.Item;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;
import com.belsaren.freegiftcardgenerator.lukcywheel.LuckyWheelView;
import com.belsaren.freegiftcardgenerator.service.Appzone_Timer_Service;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Appzone_LuckyWheelActivity extends AppCompatActivity {

    TextView pointsText;
    TextView triesText;
    TextView playButton;
    LuckyWheelView luckyWheelView;
    /**
     * Prize order is the order passed to the wheel, so the selection callback's index maps back
     * into this list.
     */
    List<Item> prizes = new ArrayList<>();
    /**
     * Scratch copy of the stored spin count; the preference value is always re-read before it is
     * incremented.
     */
    int tryCount = 0;
    private AdView adView;


    /**
     * Run once from onCreate after the views and prizes exist, so a timer still marked active from
     * an earlier session locks play and reopens the countdown.
     */
    private void refreshPlayState() {
        if (PrefsHelper.getPreference(this, AppConstants.TIMER_ACTIVE, "").equalsIgnoreCase("true")) {
            showTimerDialog();
            playButton.setEnabled(false);
            playButton.setTextColor(Color.GRAY);
        } else {
            playButton.setEnabled(true);
        }
    }

    /**
     * Initialize views
     */

    private void initViews() {
        pointsText = (TextView) findViewById(R.id.tv_point);
        triesText = (TextView) findViewById(R.id.tv_count);
        // Remaining tries are 3 minus the stored spin count, e.g. a stored "1" shows "FREE TRIES
        // :2"; the default "0" shows 3.
        triesText.setText("FREE TRIES :" + (3 - Integer.parseInt(PrefsHelper.getPreference(Appzone_LuckyWheelActivity.this, AppConstants.SPIN_COUNT, "0"))));
        luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void onLuckyRoundItemSelected(int index) {
                if (!isFinishing()) {
                    // Checked before the count is incremented, so the spin made while the stored
                    // count is 2 (the third) is the one that sets the timer flag and starts the
                    // service.
                    if (Integer.parseInt(PrefsHelper.getPreference(Appzone_LuckyWheelActivity.this, AppConstants.SPIN_COUNT, "0")) >= 2) {
                        PrefsHelper.setPreference(Appzone_LuckyWheelActivity.this, AppConstants.TIMER_ACTIVE, "true");
                        Intent intent = new Intent(Appzone_LuckyWheelActivity.this, Appzone_Timer_Service.class);
                        startService(intent);
                    }
                    // An index whose predecessor is a valid position awards prizes.get(index - 1);
                    // otherwise the index itself is used, e.g. an index of 0 fails the check and
                    // awards prizes.get(0).
                    if (prizes != null && (index - 1 >= 0) && (index - 1) < prizes.size()) {
                        // Each prize's text is parsed as the points to add, so every prize text
                        // must be a plain integer or parseInt throws.
                        addPoints(Integer.parseInt(prizes.get(index - 1).text));
                        tryCount = Integer.parseInt(PrefsHelper.getPreference(Appzone_LuckyWheelActivity.this, AppConstants.SPIN_COUNT, "0"));
                        tryCount = tryCount + 1;
                        PrefsHelper.setPreference(Appzone_LuckyWheelActivity.this, AppConstants.SPIN_COUNT, tryCount + "");
                        triesText.setText("FREE TRIES :" + (3 - Integer.parseInt(PrefsHelper.getPreference(Appzone_LuckyWheelActivity.this, AppConstants.SPIN_COUNT, "0"))));
                        Log.e("Count :", "" + tryCount);
                    } else {
                        addPoints(Integer.parseInt(prizes.get(index).text));
                        tryCount = Integer.parseInt(PrefsHelper.getPreference(Appzone_LuckyWheelActivity.this, AppConstants.SPIN_COUNT, "0"));
                        tryCount = tryCount + 1;
                        PrefsHelper.setPreference(Appzone_LuckyWheelActivity.this, AppConstants.SPIN_COUNT, tryCount + "");
                        triesText.setText("FREE TRIES :" + (3 - Integer.parseInt(PrefsHelper.getPreference(Appzone_LuckyWheelActivity.this, AppConstants.SPIN_COUNT, "0"))));
                        Log.e("Count :", "" + tryCount);
                    }
                }
            }
        });
        playButton = (TextView) findViewById(R.id.tv_play);
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The index is drawn even when the timer blocks the spin, in which case it is
                // discarded.
                int index = pickRandomIndex();
                if (PrefsHelper.getPreference(Appzone_LuckyWheelActivity.this, AppConstants.TIMER_ACTIVE, "").equalsIgnoreCase("true")) {
                    showTimerDialog();
                } else {
                    luckyWheelView.startSpin(index);
                }
            }
        });
    }

    private RewardedVideoAd rewardedAd;
    /**
     * Shows a progress dialog that is dismissed only when the rewarded video loads or fails, and
     * the video plays as soon as it has loaded.
     */
    private void loadRewardedAd() {
        PrefsHelper.showProgressDialog(Appzone_LuckyWheelActivity.this, "Please wait");
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.loadAd("" + getResources().getString(R.string.reward_video),
                new AdRequest.Builder().build());
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("Video", "onRewardedVideoAdLoaded");
                PrefsHelper.dismissProgressDialog();
                rewardedAd.show();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.e("Video", "onRewardedVideoAdFailedToLoad");
                PrefsHelper.dismissProgressDialog();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.e("Video", "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.e("Video", "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e("Video", "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.e("Video", "onRewarded");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e("Video", "onRewardedVideoAdLeftApplication");
            }

        });
    }

    /**
     * Builds eight prizes worth 5 to 100 points, each with its own segment colour, then hands the
     * list and a random number of rounds to the wheel.
     */
    private void loadPrizes() {
        Item game1 = new Item();
        game1.text = "5";
        game1.color = 0xffdf0073;
        prizes.add(game1);

        Item game2 = new Item();
        game2.text = "10";
        game2.color = 0xff092b84;
        prizes.add(game2);

        Item game3 = new Item();
        game3.text = "15";
        game3.color = 0xff146acd;
        prizes.add(game3);

        Item game4 = new Item();
        game4.text = "20";
        game4.color = 0xff15903f;
        prizes.add(game4);

        Item game5 = new Item();
        game5.text = "30";
        game5.color = 0xff90c132;
        prizes.add(game5);

        Item game6 = new Item();
        game6.text = "50";
        game6.color = 0xfffeee36;
        prizes.add(game6);

        Item game7 = new Item();
        game7.text = "75";
        game7.color = 0xfff49625;
        prizes.add(game7);

        Item game8 = new Item();
        game8.text = "100";
        game8.color = 0xffef5e1f;
        prizes.add(game8);
        luckyWheelView.setData(prizes);
        luckyWheelView.setRound(randomRound());
    }

    /**
     * Returns an index from 0 to size - 2, e.g. 0 to 6 for eight prizes; the list needs at least
     * two entries or nextInt throws.
     */
    private int pickRandomIndex() {
        Random rand = new Random();
        return rand.nextInt(prizes.size() - 1);
    }

    /**
     * Yields 5 to 14 inclusive, since nextInt(10) gives 0 to 9.
     */
    private int randomRound() {
        Random rand = new Random();
        return rand.nextInt(10) + 5;
    }




    /**
     * Adds the points to the stored total, refreshes both counters on screen and shows the
     * earned-points dialog whose button decides the next ad.
     */
    public void addPoints(int point) {
        int previousPoint = Integer.parseInt(PrefsHelper.getPreference(this, AppConstants.POINTS, "0"));
        previousPoint = previousPoint + point;
        PrefsHelper.setPreference(this, AppConstants.POINTS, "" + previousPoint);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.appzone_dialog_earn_points);

        TextView textView = (TextView) dialog.findViewById(R.id.tv_earn_point);
        textView.setText("You have earn +" + point + " point");
        pointsText.setText("" + PrefsHelper.getPreference(this, AppConstants.POINTS, "0"));

        triesText.setText("FREE TRIES :" + (3 - Integer.parseInt(PrefsHelper.getPreference(Appzone_LuckyWheelActivity.this, AppConstants.SPIN_COUNT, "0"))));


        TextView okayText = (TextView) dialog.findViewById(R.id.tv_okay);
        okayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
               // Read after the callback has incremented the count, so after the first spin count
               // is 2 and after the second it is 1, and both load a rewarded video; after the
               // third it is 0 and no ad loads. A count of 3 means the stored spin count is 0 and
               // shows an interstitial instead.
               int count= 3 - Integer.parseInt(PrefsHelper.getPreference(Appzone_LuckyWheelActivity.this, AppConstants.SPIN_COUNT, "0"));
                if (count ==1){
                    loadRewardedAd();

                }
              else if (count ==2){
                    loadRewardedAd();

                }

               else if (count ==3){
                    loadInterstitialAd();

                }
            }
        });
        // On the spin that activates the timer, the points dialog stays up for delayMillis (one
        // second) and is then replaced by the countdown dialog.
        if (PrefsHelper.getPreference(Appzone_LuckyWheelActivity.this, AppConstants.TIMER_ACTIVE, "").equalsIgnoreCase("true")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    showTimerDialog();
                }
            }, delayMillis);
        }
        dialog.show();
    }

    /**
     * Posts run on the handler created here, and onDestroy clears them so a pending timer dialog
     * never opens after the activity is gone.
     */
    private final int delayMillis = 1000;
    private final Handler handler = new Handler();

    /**
     * Interstitial ad
     */
    InterstitialAd interstitialAd;

    /**
     * Builds a new interstitial on each call and shows it as soon as it has loaded.
     */
    public void loadInterstitialAd() {
        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inters_ads));
        //Test device id for interstitial ad
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
    }

    /**
     * spinTimer and timerDialog are always assigned together in showTimerDialog, so a non-null
     * timer implies a dialog to dismiss.
     */
    CountDownTimer spinTimer;
    Dialog timerDialog;
    /**
     * timerRunning and timeLeft mirror the countdown's last tick and are only written here and in
     * the lifecycle code.
     */
    boolean timerRunning = false;
    long timeLeft = 0L;

    /**
     * Replaces any running countdown and its dialog so only one timer ticks at a time, and greys
     * out the play button until the countdown finishes.
     */
    public void showTimerDialog() {
        if (spinTimer != null) {
            spinTimer.cancel();
            timerDialog.dismiss();
        }
        final Dialog dialog = new Dialog(this);
        timerDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.appzone_dialog_timer);
        dialog.setCancelable(true);
        final TextView tv_timer = (TextView) dialog.findViewById(R.id.tv_timer);
        TextView okayText = (TextView) dialog.findViewById(R.id.tv_okay);
        playButton.setEnabled(false);
        playButton.setTextColor(Color.GRAY);

        int millis = Integer.parseInt(PrefsHelper.getPreference(Appzone_LuckyWheelActivity.this, AppConstants.TIMER_MILLIS, "00"));

        // TIMER_MILLIS holds the timer service's remaining milliseconds. The default "00" parses
        // to 0, so the timer finishes at once and goes straight to the congratulation dialog.
        spinTimer = new CountDownTimer(millis, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Minutes are taken modulo 60, so hours are dropped from the display: 3,725,000 ms
                // is 62 min 5 s and shows " 02:05".
                String minutes = String.format(Locale.getDefault(), "%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60);
                String seconds = String.format(Locale.getDefault(), "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                tv_timer.setText(" " + minutes + ":" + seconds);
                timerRunning = true;
                timeLeft = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                timerRunning = false;
                Log.e("Timer", "onFinish");
                // The countdown dialog is closed before the congratulation dialog opens, so the
                // two never show together.
                dialog.dismiss();
                showCongratulationDialog();
            }

        };
        spinTimer.start();

        okayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Not cancelable, so it closes only through its own button; it re-enables play and restores
     * the button colour that showTimerDialog greyed out.
     */
    public void showCongratulationDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.appzone_dialog_congratulation);
        dialog.setCancelable(false);

        TextView okayText = (TextView) dialog.findViewById(R.id.tv_okay);
        okayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The tries text is recomputed from the stored spin count rather than from tryCount.
        triesText.setText("FREE TRIES :" + (3 - Integer.parseInt(PrefsHelper.getPreference(Appzone_LuckyWheelActivity.this, AppConstants.SPIN_COUNT, "0"))));
        playButton.setEnabled(true);
        playButton.setTextColor(getResources().getColor(R.color.colorBg));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appzone_activity_lucky_wheel);
        // initViews must run before loadPrizes and refreshPlayState, which use luckyWheelView and
        // playButton assigned there.
        initViews();
        // Loads an interstitial on every launch, shown as soon as it has loaded.
        loadInterstitialAd();
        loadPrizes();
        refreshPlayState();
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Starts the banner request; onPause, onResume and onDestroy then pause, resume and
        // destroy the same AdView.
        adView.loadAd(adRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and onFinish, which would otherwise open dialogs on a
        // destroyed activity.
        if (spinTimer != null)
            spinTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.destroy();
        }
        timerRunning = false;
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Points can change while the activity is in the background, so the label is refreshed
        // from preferences each time it returns.
        pointsText.setText("" + PrefsHelper.getPreference(this, AppConstants.POINTS, "0"));
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
