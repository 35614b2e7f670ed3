/*
 * Shows a full-screen start menu with a banner ad and four tiles. The start tile routes to login
 * or to the main screen, depending on whether a user is stored in preferences. The rate tile opens
 * the store listing, share sends a text through a chooser, and more-apps opens a store page. The
 * banner is paused, resumed and destroyed with the activity lifecycle.
 */
package com.belsaren.freegiftcardgenerator.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Appzone_StartActivity extends AppCompatActivity{

    LinearLayout startLayout,rateUsLayout, shareLayout, moreAppsLayout;
    private AdView adView;

    /**
     * Attaches an anonymous listener to each tile; must run after setContentView, or the lookups
     * return null.
     */
    private void initViews() {
        startLayout=(LinearLayout)findViewById(R.id.ll_start);
        rateUsLayout=(LinearLayout)findViewById(R.id.ll_rateus);
        shareLayout=(LinearLayout)findViewById(R.id.ll_share);
        moreAppsLayout=(LinearLayout)findViewById(R.id.ll_moreapps);

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing login (default "") or an empty stored value sends the user to login;
                // any non-empty value goes straight to the main screen.
                if (PrefsHelper.getPreference(Appzone_StartActivity.this, AppConstants.LOGIN_USER, "").equalsIgnoreCase("")) {
                    Intent intent = new Intent(Appzone_StartActivity.this, Appzone_LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Appzone_StartActivity.this, Appzone_MainActivity.class);
                    startActivity(intent);
                }
            }
        });

        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String appName = ""+getApplicationContext().getPackageName();
                try {
                    // The market URI opens the store app; without a handler,
                    // ActivityNotFoundException falls back to the web page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message ends with a store URL built from this package's name, so it always
                // points to the installed app's own listing.
                String shareBody = "Get Free Gift or Promo Code of Amazon GameStop SteamWallet Spotify GooglePlay GameTwist PlayStation Ebay iTunes \n "+
                        "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "#Promo #Code");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick the receiving app instead of relying on a
                // default.
                startActivity(Intent.createChooser(sharingIntent, "Share via..."));
            }
        });

        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes straight to an https store page, with no market-URI attempt first.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.appzone_activity_start);
        initViews();

        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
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
    }
}
