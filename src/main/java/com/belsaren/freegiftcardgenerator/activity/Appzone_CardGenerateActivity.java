package com.belsaren.freegiftcardgenerator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Timer;
import java.util.TimerTask;

public class Appzone_CardGenerateActivity extends AppCompatActivity implements View.OnClickListener, OnProgressBarListener {
    TextView pointView, titleView, codeView, coinView, dollarView, cardTitleView;
    ImageView cardImageView;
    InterstitialAd interstitialAd;
    private NumberProgressBar progressBar;
    private Timer timer;
    String[] statusMessages = {
            "Connection to server.. ",
            "Obtaining to server..",
            "Generating please wait..",
            "Getting code..",
            "Validation code..",
            "Completed."};


    private void initViews() {
        pointView = (TextView) findViewById(R.id.tv_point);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("Free Gift Card Generator");
        codeView = (TextView) findViewById(R.id.tv_code);
        coinView = (TextView) findViewById(R.id.tv_coin);
        dollarView = (TextView) findViewById(R.id.tv_dollar);
        cardTitleView = (TextView) findViewById(R.id.tv_card);
        coinView.setText(getIntent().getStringExtra(AppConstants.CARD_COIN) + "\nCoins");
        dollarView.setText("" + getIntent().getStringExtra(AppConstants.CARD_DOLLAR));
        cardImageView = (ImageView) findViewById(R.id.iv_card);
        progressBar = (NumberProgressBar) findViewById(R.id.numberbar1);
        progressBar.setOnProgressBarListener(this);
        if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 1) {
            cardImageView.setImageResource(R.drawable.ic_amazongiftcode);
            cardTitleView.setText("Amazon Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 2) {
            cardImageView.setImageResource(R.drawable.ic_ebaygiftcode);
            cardTitleView.setText("Ebay Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 3) {
            cardImageView.setImageResource(R.drawable.ic_gamestopgiftcode);
            cardTitleView.setText("Game Stop Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 4) {
            cardImageView.setImageResource(R.drawable.ic_gametwistgiftcode);
            cardTitleView.setText("Game Twist Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 5) {
            cardImageView.setImageResource(R.drawable.ic_googleplaygiftcode);
            cardTitleView.setText("Google Play Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 6) {
            cardImageView.setImageResource(R.drawable.ic_itunesgiftcode);
            cardTitleView.setText("Itune Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 7) {
            cardImageView.setImageResource(R.drawable.ic_netflixgiftcode);
            cardTitleView.setText("Netflix Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 8) {
            cardImageView.setImageResource(R.drawable.ic_paypalgiftcode);
            cardTitleView.setText("Pay Pal Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 9) {
            cardImageView.setImageResource(R.drawable.ic_playstationgiftcode);
            cardTitleView.setText("Play Station Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 10) {
            cardImageView.setImageResource(R.drawable.ic_steamwalletgiftcode);
            cardTitleView.setText("Steam Wallet Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 11) {
            cardImageView.setImageResource(R.drawable.ic_spotifygiftcode);
            cardTitleView.setText("Spotify Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 12) {
            cardImageView.setImageResource(R.drawable.ic_targetgiftcode);
            cardTitleView.setText("Target Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 13) {
            cardImageView.setImageResource(R.drawable.ic_wallmartgiftcode);
            cardTitleView.setText("Walmart Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 14) {
            cardImageView.setImageResource(R.drawable.ic_xboxgiftcode);
            cardTitleView.setText("Xbox Gift Card");

        }
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inters_ads));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);

        // shows the interstitial from the listener callback
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appzone_activity_card_generate);
        initViews();
        loadInterstitialAd();
        startProgressTimer();
        NativeExpressAdView nativeExpressAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        nativeExpressAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }


    public void startProgressTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.incrementProgressBy(1);
                    }
                });
            }

        }, 1600, 100);
    }


    @Override
    protected void onResume() {
        super.onResume();
        pointView.setText("" + PrefsHelper.getString(this, AppConstants.POINTS, "0"));
    }

    @Override
    public void onProgressChange(int current, int max) {
        if (current == max) {
            timer.cancel();
            Intent intent = new Intent(this, Appzone_CompleteGenerateCode.class);
            intent.putExtra(AppConstants.CARD_TYPE, getIntent().getIntExtra(AppConstants.CARD_TYPE, 0));
            intent.putExtra(AppConstants.CARD_COIN, getIntent().getStringExtra(AppConstants.CARD_COIN));
            intent.putExtra(AppConstants.CARD_DOLLAR, getIntent().getStringExtra(AppConstants.CARD_DOLLAR));
            startActivity(intent);
            finish();
        }
        if (current == 10) {
            codeView.setText(statusMessages[0]);
        } else if (current == 30) {
            codeView.setText(statusMessages[1]);
        } else if (current == 50) {
            codeView.setText(statusMessages[2]);
        } else if (current == 70) {
            codeView.setText(statusMessages[3]);
        } else if (current == 90) {
            codeView.setText(statusMessages[4]);
        } else if (current == 100) {
            codeView.setText(statusMessages[5]);
        }

    }


}
