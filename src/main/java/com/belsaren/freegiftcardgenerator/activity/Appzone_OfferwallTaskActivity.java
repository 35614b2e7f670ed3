/*
 * Shows a screen of video and offer tiles that earn points kept as a string in preferences. When
 * the network is available, a video tile opens a prompt dialog whose OK button loads a rewarded
 * video. The video's listener shows the ad once it loads, and on reward adds the fixed video
 * points to the stored total, refreshes the label and shows a confirmation dialog whose OK loads
 * an interstitial. Offer tiles open the install-app screen with an offer-type key, and the rate
 * tile opens the store listing. Lifecycle methods pause, resume and destroy the banner and the
 * rewarded ad, and onResume refreshes the points label.
 */
package com.belsaren.freegiftcardgenerator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class Appzone_OfferwallTaskActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout superOffersLayout,rateUsLayout,bestVideoLayout,epicVideosLayout;
    LinearLayout topOffersLayout,amazingOfferLayout,greatVideoLayout,brilliantLayout;
    TextView pointsText;
    TextView titleText;
    InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    private AdView adView;
    /**
     * Starts false and is flipped each time OK is tapped in the watch-video dialog.
     */
    boolean videoRewardPending = false;

    /**
     * Binds the points and title labels and the eight tiles, then makes this activity the click
     * listener for all eight so onClick can dispatch by view id. Must run after setContentView, or
     * findViewById returns null and the setOnClickListener calls throw.
     */
    private void initViews() {
        pointsText = (TextView) findViewById(R.id.tv_point);
        titleText=(TextView)findViewById(R.id.tv_title);
        titleText.setText("Offerwall Task");
        superOffersLayout=(LinearLayout)findViewById(R.id.ll_super_offers);
        rateUsLayout=(LinearLayout)findViewById(R.id.ll_rate_us);
        bestVideoLayout=(LinearLayout)findViewById(R.id.ll_best_video);
        epicVideosLayout=(LinearLayout)findViewById(R.id.ll_epic_videos);
        topOffersLayout=(LinearLayout)findViewById(R.id.ll_top_offers);
        amazingOfferLayout=(LinearLayout)findViewById(R.id.ll_amazing_offer);
        greatVideoLayout=(LinearLayout)findViewById(R.id.ll_great_video);
        brilliantLayout=(LinearLayout)findViewById(R.id.ll_brilliant);

        superOffersLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        bestVideoLayout.setOnClickListener(this);
        epicVideosLayout.setOnClickListener(this);
        topOffersLayout.setOnClickListener(this);
        amazingOfferLayout.setOnClickListener(this);
        greatVideoLayout.setOnClickListener(this);
        brilliantLayout.setOnClickListener(this);
    }

    private void loadRewardedVideo() {

        // The progress dialog stays up until the loaded or failed-to-load callback dismisses it.
        PrefsHelper.showProgressDialog(this, "Please wait video is loading.....");
        // Each call fetches the instance again and registers a fresh listener, replacing the one
        // set on an earlier tap.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.loadAd("" + getResources().getString(R.string.reward_video),
                new AdRequest.Builder().build());

        // The listener drives the whole video flow: a load shows the ad at once, a failure shows a
        // toast, and a reward credits points through rewardUser.
        rewardedVideoAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("Video", "onRewardedVideoAdLoaded");
                PrefsHelper.dismissProgressDialog();
                // Shown as soon as it loads, so the user needs no second tap after the prompt.
                rewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.e("Video", "onRewardedVideoAdFailedToLoad");
                PrefsHelper.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "Sorry video is not loading plz try again.", Toast.LENGTH_LONG).show();
            }


            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.e("Video", "onRewarded");
                // Points are added only here, when the ad SDK reports a completed reward, not when
                // the video merely opens or closes.
                rewardUser();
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
            public void onRewardedVideoAdLeftApplication() {
                Log.e("Video", "onRewardedVideoAdLeftApplication");
                // Leaving the app from the ad shows the video-failed dialog.
                showVideoFailedDialog();
            }
        });
    }

    /**
     * Passes the offer key under AppConstants.OFFER_TYPE; onClick uses one of four fixed keys, for
     * example "topoffers" for the top-offers tile.
     */
    public void openInstallApp(String app){
        Intent i = new Intent(this, Appzone_InstallAppActivity.class);
        i.putExtra(AppConstants.OFFER_TYPE, app);
        startActivity(i);
    }

    /**
     * Builds a new interstitial on every call and shows it as soon as it loads. Called from
     * onCreate and again after the earned-points dialog is dismissed.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inters_ads));
        // The request registers one test device id.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("210BB1C5AA938C04CF0A0E5410D44A80")
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new  com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
    }

    /**
     * Shows an untitled dialog with a transparent background that states the reward; dismissing it
     * through OK is what starts the rewarded-video load.
     */
    public void showWatchVideoDialog()
    {
        final Dialog dialog = new Dialog(Appzone_OfferwallTaskActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.appzone_dialog_watch_video);

        TextView titleText = (TextView)dialog.findViewById(R.id.tv_earn_point);
        // With VIDEO_POINTS at 5, the text reads "Watch video completed and earn +5 point".
        titleText.setText("Watch video completed and earn +"+ AppConstants.VIDEO_POINTS+" point");

        TextView okText = (TextView)dialog.findViewById(R.id.tv_okay);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(videoRewardPending)
                {
                    loadRewardedVideo();
                    videoRewardPending = false;
                }
                else {
                    loadRewardedVideo();
                    videoRewardPending =true;
                }
            }
        });
        dialog.show();
    }

    /**
     * Informational only; its OK button just dismisses it.
     */
    public void showVideoFailedDialog()
    {
        final Dialog dialog = new Dialog(Appzone_OfferwallTaskActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.appzone_dialog_video_ad_faild);

        TextView okText = (TextView)dialog.findViewById(R.id.tv_okay);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Reads the stored total (default "0"), parses it, adds VIDEO_POINTS and writes it back as a
     * string; for example, "20" plus 5 stores "25". A stored value that is not an integer makes
     * parseInt throw NumberFormatException.
     */
    public void rewardUser()
    {
        int point = Integer.parseInt(PrefsHelper.getPreference(this, AppConstants.POINTS,"0")) + AppConstants.VIDEO_POINTS;
        PrefsHelper.setPreference(this,AppConstants.POINTS,""+point);
        // The label is read back from preferences, so it shows exactly what was stored.
        pointsText.setText(""+ PrefsHelper.getPreference(this, AppConstants.POINTS, "0"));

        final Dialog dialog = new Dialog(Appzone_OfferwallTaskActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.appzone_dialog_earn_points);

        TextView titleText = (TextView)dialog.findViewById(R.id.tv_earn_point);
        titleText.setText("You have earn +"+ AppConstants.VIDEO_POINTS+" point");

        TextView okText = (TextView)dialog.findViewById(R.id.tv_okay);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dismissing the earned-points dialog requests an interstitial, which appears once
                // it loads.
                loadInterstitialAd();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {

        if(R.id.ll_best_video == view.getId())
        {
            if(PrefsHelper.isNetworkAvailable(this)) {
                showWatchVideoDialog();
            }
            else {
                PrefsHelper.showNoInternetDialog(this);
            }
        }
        else if(R.id.ll_epic_videos == view.getId())
        {
            if(PrefsHelper.isNetworkAvailable(this)) {
                showWatchVideoDialog();
            }
            else {
                PrefsHelper.showNoInternetDialog(this);
            }
        }
        else if(R.id.ll_great_video == view.getId())
        {
            if(PrefsHelper.isNetworkAvailable(this)) {
                showWatchVideoDialog();
            }
            else {
                PrefsHelper.showNoInternetDialog(this);
            }
        }
        else if(R.id.ll_super_offers == view.getId())
        {
            if(PrefsHelper.isNetworkAvailable(this)) {
                openInstallApp("superoffers");
            }
            else {
                PrefsHelper.showNoInternetDialog(this);
            }
        }
        else if(R.id.ll_top_offers == view.getId())
        {
            if(PrefsHelper.isNetworkAvailable(this)) {
                openInstallApp("topoffers");
            }
            else {
                PrefsHelper.showNoInternetDialog(this);
            }
        }
        else if(R.id.ll_amazing_offer == view.getId())
        {
            if(PrefsHelper.isNetworkAvailable(this)) {
                openInstallApp("amazing");
            }
            else {
                PrefsHelper.showNoInternetDialog(this);
            }
        }
        else if(R.id.ll_brilliant == view.getId())
        {
            if(PrefsHelper.isNetworkAvailable(this)) {
                openInstallApp("brilliant");
            }
            else {
                PrefsHelper.showNoInternetDialog(this);
            }
        }

        else if(R.id.ll_rate_us == view.getId())
        {
            String appName = ""+ getApplicationContext().getPackageName();
            try {
                // Tries the store app's market URI first; if no activity handles it,
                // ActivityNotFoundException falls back to the https store page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appzone_activity_offerwall_task);
        initViews();

        loadInterstitialAd();

        // banner admob ad
        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if(rewardedVideoAd != null)
        {
            rewardedVideoAd.resume();
        }
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        pointsText.setText(""+ PrefsHelper.getPreference(this, AppConstants.POINTS, "0"));
    }
}
