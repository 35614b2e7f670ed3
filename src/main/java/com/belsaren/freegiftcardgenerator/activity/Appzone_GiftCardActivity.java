/*
 * Shows a grid of fourteen brand images along with the user's saved point total. Tapping an image
 * either shows an interstitial ad or opens the card list screen with a fixed card type from 1 to
 * 14. onCreate inflates the layout and wires the images through initViews. It then starts loading
 * one interstitial and loads a banner, and the lifecycle methods pass pause, resume and destroy on
 * to that banner. The interstitial field is shared by setupInterstitialAd and onClick, so it must
 * be set up before any click is handled. onResume rereads the point total each time the screen
 * returns to the front, so a value saved by another screen shows here.
 */
package com.belsaren.freegiftcardgenerator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Appzone_GiftCardActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Created and loaded once in setupInterstitialAd. onClick reads isLoaded on it, so a click
     * arriving before onCreate has assigned it would throw a NullPointerException.
     */
    InterstitialAd interstitialAd;


    /**
     * Holds the stored point balance. It is filled in onResume rather than in onCreate, so it
     * updates whenever the user comes back to this screen.
     */
    TextView pointsText;
    /**
     * One image per brand. Each one's view id maps to a fixed card type number in onClick.
     */
    ImageView amazonView, ebayView, gameStopView, gameTwistView, googlePlayView, iTunesView, netflixView, payPalView, playStationView, steamWalletView, spotifyView, targetView, walmartView, xboxView;

    private AdView adView;

    /**
     * Must run after setContentView in onCreate. Before that, findViewById returns null and the
     * setOnClickListener calls below would throw.
     */
    private void initViews(){
        pointsText = (TextView) findViewById(R.id.tv_point);
        amazonView =(ImageView) findViewById(R.id.iv_amazon);
        ebayView =(ImageView) findViewById(R.id.iv_ebay);
        gameStopView =(ImageView) findViewById(R.id.iv_gamestop);
        gameTwistView =(ImageView) findViewById(R.id.iv_gametwist);
        googlePlayView =(ImageView) findViewById(R.id.iv_googleplay);
        iTunesView =(ImageView) findViewById(R.id.iv_itunes);
        netflixView =(ImageView) findViewById(R.id.iv_netflix);
        payPalView =(ImageView) findViewById(R.id.iv_paypal);
        playStationView =(ImageView) findViewById(R.id.iv_playstation);
        steamWalletView =(ImageView) findViewById(R.id.iv_steamwallet);
        spotifyView =(ImageView) findViewById(R.id.iv_stopify);
        targetView =(ImageView) findViewById(R.id.iv_target);
        walmartView =(ImageView) findViewById(R.id.iv_walmart);
        xboxView =(ImageView) findViewById(R.id.iv_xbox);

        // Every image uses this activity as its listener, so all taps land in the single onClick
        // method, which tells them apart only by view id.
        amazonView.setOnClickListener(this);
        ebayView.setOnClickListener(this);
        gameStopView.setOnClickListener(this);
        gameTwistView.setOnClickListener(this);
        googlePlayView.setOnClickListener(this);
        iTunesView.setOnClickListener(this);
        netflixView.setOnClickListener(this);
        payPalView.setOnClickListener(this);
        playStationView.setOnClickListener(this);
        steamWalletView.setOnClickListener(this);
        spotifyView.setOnClickListener(this);
        targetView.setOnClickListener(this);
        walmartView.setOnClickListener(this);
        xboxView.setOnClickListener(this);
    }
    /**
     * Loading is asynchronous, and isLoaded stays false until the ad arrives. Clicks made before
     * then go straight to the list screen.
     */
    public void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inters_ads));

        // The request carries one test device id and nothing else before build.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("21480A2EE7E40456A86CCD1CBD56B398")
                .build();

        interstitialAd.loadAd(adRequest);
    }

    // Shows the interstitial if it is ready, otherwise opens the card list for the chosen brand.
    @Override
    public void onClick(View v) {
        // In every branch the list opens only when interstitialAd.isLoaded() returns false. When
        // it returns true, show() is called instead and that click starts no activity.
        if(R.id.iv_amazon == v.getId()){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                // CARD_TYPE carries the brand number, which follows the order of the view
                // declarations. The list screen reads it with getIntExtra, with 0 as the default,
                // and copies it into every record it builds.
                intent.putExtra(AppConstants.CARD_TYPE, 1);
                startActivity(intent);
            }
        }else
        if(R.id.iv_ebay == v.getId()){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                // Same pattern as the first branch with type 2. Each following branch adds one,
                // ending at 14.
                intent.putExtra(AppConstants.CARD_TYPE, 2);
                startActivity(intent);
            }
        }else
        if(R.id.iv_gamestop == v.getId()){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                intent.putExtra(AppConstants.CARD_TYPE, 3);
                startActivity(intent);
            }
        }else
        if(R.id.iv_gametwist == v.getId()){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                intent.putExtra(AppConstants.CARD_TYPE, 4);
                startActivity(intent);
            }
        }else
        if(R.id.iv_googleplay == v.getId()){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                intent.putExtra(AppConstants.CARD_TYPE, 5);
                startActivity(intent);
            }
        }else
        if(R.id.iv_itunes == v.getId()){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                intent.putExtra(AppConstants.CARD_TYPE, 6);
                startActivity(intent);
            }
        }else
        if(R.id.iv_netflix == v.getId()){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                intent.putExtra(AppConstants.CARD_TYPE, 7);
                startActivity(intent);
            }
        }else
        if(R.id.iv_paypal == v.getId()){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                intent.putExtra(AppConstants.CARD_TYPE, 8);
                startActivity(intent);
            }
        }else
        if(R.id.iv_playstation == v.getId()){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                intent.putExtra(AppConstants.CARD_TYPE, 9);
                startActivity(intent);
            }
        }else
        if(R.id.iv_steamwallet == v.getId()){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                intent.putExtra(AppConstants.CARD_TYPE, 10);
                startActivity(intent);
            }
        }else
        if(R.id.iv_stopify == v.getId()){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                intent.putExtra(AppConstants.CARD_TYPE, 11);
                startActivity(intent);
            }
        }else
        if(R.id.iv_target == v.getId()){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                intent.putExtra(AppConstants.CARD_TYPE, 12);
                startActivity(intent);
            }
        }else
        if(R.id.iv_walmart == v.getId()){

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                intent.putExtra(AppConstants.CARD_TYPE, 13);
                startActivity(intent);
            }
        }else
        if(R.id.iv_xbox == v.getId()){
            // Last branch of the chain. A click whose id matches none of the fourteen images falls
            // through every test and does nothing.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, Appzone_GiftCardListActivity.class);
                intent.putExtra(AppConstants.CARD_TYPE, 14);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, because both initViews and the banner lookup below search
        // it by id.
        setContentView(R.layout.appzone_gift_card_activity);
        initViews();
        setupInterstitialAd();
        // The banner is bound here rather than in initViews. It loads with a plain request that
        // has no test device.
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // The null check covers an adView that was never assigned, which can happen if onCreate
        // failed before reaching the findViewById call.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before super.onPause and resumed after super.onResume,
            // mirroring the lifecycle order.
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
        // PrefsHelper.getString falls back to "0", so with no saved points the label shows 0. The
        // empty-string prefix only ensures a String is passed to setText.
        pointsText.setText(""+ PrefsHelper.getString(this, AppConstants.POINTS, "0"));
    }
}
