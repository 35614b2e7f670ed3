package com.belsaren.freegiftcardgenerator.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class Appzone_CompleteGenerateCode extends AppCompatActivity implements View.OnClickListener {
    TextView pointView, titleView;
    ImageView cardImageView;
    TextView coinView, dollarView, cardTaskView, descView, requestButton;
    InterstitialAd interstitialAd;

    private void initViews() {
        pointView = (TextView) findViewById(R.id.tv_point);
        requestButton = (TextView) findViewById(R.id.tv_request);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("Free Gift Card Generator");
        coinView = (TextView) findViewById(R.id.tv_coin);
        dollarView = (TextView) findViewById(R.id.tv_dollar);
        cardTaskView = (TextView) findViewById(R.id.tv_task);
        descView = (TextView) findViewById(R.id.tv_desc);
        requestButton.setOnClickListener(this);
        coinView.setText(getIntent().getStringExtra(AppConstants.CARD_COIN) + "\nCoins");
        dollarView.setText("" + getIntent().getStringExtra(AppConstants.CARD_DOLLAR));
        cardImageView = (ImageView) findViewById(R.id.iv_card);
        if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 1) {
            cardImageView.setImageResource(R.drawable.ic_amazongiftcode);
            cardTaskView.setText("Amazon Gift Card");
        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 2) {
            cardImageView.setImageResource(R.drawable.ic_ebaygiftcode);
            cardTaskView.setText("Ebay Gift Card");
        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 3) {
            cardImageView.setImageResource(R.drawable.ic_gamestopgiftcode);
            cardTaskView.setText("Game Stop Gift Card");
        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 4) {
            cardImageView.setImageResource(R.drawable.ic_gametwistgiftcode);
            cardTaskView.setText("Game Twist Gift Card");
        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 5) {
            cardImageView.setImageResource(R.drawable.ic_googleplaygiftcode);
            cardTaskView.setText("Google Play Gift Card");
        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 6) {
            cardImageView.setImageResource(R.drawable.ic_itunesgiftcode);
            cardTaskView.setText("Itune Gift Card");
        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 7) {
            cardImageView.setImageResource(R.drawable.ic_netflixgiftcode);
            cardTaskView.setText("Netflix Gift Card");
        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 8) {
            cardImageView.setImageResource(R.drawable.ic_paypalgiftcode);
            cardTaskView.setText("Pay Pal Gift Card");
        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 9) {
            cardImageView.setImageResource(R.drawable.ic_playstationgiftcode);
            cardTaskView.setText("Play Station Gift Card");
        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 10) {
            cardImageView.setImageResource(R.drawable.ic_steamwalletgiftcode);
            cardTaskView.setText("Steam Wallet Gift Card");
        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 11) {
            cardImageView.setImageResource(R.drawable.ic_spotifygiftcode);
            cardTaskView.setText("Spotify Gift Card");
        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 12) {
            cardImageView.setImageResource(R.drawable.ic_targetgiftcode);
            cardTaskView.setText("Target Gift Card");

        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 13) {
            cardImageView.setImageResource(R.drawable.ic_wallmartgiftcode);
            cardTaskView.setText("Walmart Gift Card");
        } else if (getIntent().getIntExtra(AppConstants.CARD_TYPE, 0) == 14) {
            cardImageView.setImageResource(R.drawable.ic_xboxgiftcode);
            cardTaskView.setText("Xbox Gift Card");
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

    // deducts the card's coin price from the saved points when enough are available
    public void generateCode() {
        int point = Integer.parseInt(PrefsHelper.getString(this, AppConstants.POINTS, "0"));
        int cardCoin = Integer.parseInt(getIntent().getStringExtra(AppConstants.CARD_COIN));
        if (point >= cardCoin) {
            showSuccessDialog();
            PrefsHelper.setString(this, AppConstants.POINTS, "" + (point - cardCoin));
            onResume();
        } else {
            showFailDialog();
        }
    }

    public void showSuccessDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.appzone_dialog_generate_card);
        TextView rateUs = (TextView) dialog.findViewById(R.id.tv_rate_us);

        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String appPackageName = "" + getApplicationContext().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        dialog.show();
    }

    public void showFailDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.appzone_dialog_generate_faild);
        TextView moreCoin = (TextView) dialog.findViewById(R.id.tv_morecoin);
        moreCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Appzone_CompleteGenerateCode.this, Appzone_OfferwallTaskActivity.class);
                startActivity(intent);
                finish();
            }
        });
        TextView rateUs = (TextView) dialog.findViewById(R.id.tv_rate_us);
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String appPackageName = "" + getApplicationContext().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_request:
                generateCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appzone_activity_complete_generate_code);
        initViews();
        NativeExpressAdView nativeExpressAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        nativeExpressAdView.loadAd(adRequest);
        loadInterstitialAd();
    }


    @Override
    protected void onResume() {
        super.onResume();
        pointView.setText("" + PrefsHelper.getString(this, AppConstants.POINTS, "0"));
    }
}
