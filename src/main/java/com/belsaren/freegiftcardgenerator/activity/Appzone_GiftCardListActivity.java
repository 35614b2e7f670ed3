/*
 * Shows a two-column grid of six fixed card tiers for the card type chosen on the previous screen.
 * Tapping a tier forwards its type, points and price to the generate screen and closes this one.
 * onCreate binds the points label and starts an interstitial that is shown as soon as it finishes
 * loading. It then builds the adapter and grid, fills the shared giftCards list and loads a native
 * express ad. Both the adapter and the click handler read giftCards, so a grid position indexes
 * directly into it. onResume refreshes the stored point total.
 */
package com.belsaren.freegiftcardgenerator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.adapter.GiftCardAdapter;
import com.belsaren.freegiftcardgenerator.adapter.RecyclerItemClickListener;
import com.belsaren.freegiftcardgenerator.model.Record;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.List;

public class Appzone_GiftCardListActivity extends AppCompatActivity {

    GiftCardAdapter adapter;

    private RecyclerView recyclerView;

    TextView pointsText;

    /**
     * The adapter receives this list in setupRecyclerView. loadGiftCards later appends to it and
     * then calls notifyDataSetChanged so the grid redraws.
     */
    private List<Record> giftCards = new ArrayList<>();

    private void loadGiftCards() {

        // When the extra is missing, the default makes every record type 0.
        int type = getIntent().getIntExtra(AppConstants.CARD_TYPE, 0);
        // Adds six records with rising points and price, from 5000 points for $5.00 up to 250000
        // points for $500.00, all stored as strings. The list is not cleared first, so each call
        // appends six more.
        Record record = new Record();
        record.setType(type);
        record.setPoints("5000");
        record.setPrice("$5.00");
        giftCards.add(record);

        record = new Record();
        record.setType(type);
        record.setPoints("20000");
        record.setPrice("$25.00");
        giftCards.add(record);

        record = new Record();
        record.setType(type);
        record.setPoints("45000");
        record.setPrice("$50.00");
        giftCards.add(record);

        record = new Record();
        record.setType(type);
        record.setPoints("80000");
        record.setPrice("$100.00");
        giftCards.add(record);

        record = new Record();
        record.setType(type);
        record.setPoints("150000");
        record.setPrice("$250.00");
        giftCards.add(record);

        record = new Record();
        record.setType(type);
        record.setPoints("250000");
        record.setPrice("$500.00");
        giftCards.add(record);
        adapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        adapter = new GiftCardAdapter(giftCards,this);

        // A span of 2 lays the six records out as three rows of two.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // This first notify runs on an empty list. loadGiftCards notifies again after adding the
        // records.
        adapter.notifyDataSetChanged();


        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                Intent intent = new Intent(Appzone_GiftCardListActivity.this, Appzone_CardGenerateActivity.class);
                // The type is passed as an int, while points and price are passed as the same
                // strings stored in the Record.
                intent.putExtra(AppConstants.CARD_TYPE, giftCards.get(position).getType());
                intent.putExtra(AppConstants.CARD_COIN, giftCards.get(position).getPoints());
                intent.putExtra(AppConstants.CARD_DOLLAR, giftCards.get(position).getPrice());
                startActivity(intent);
                // finish removes this screen from the back stack, so pressing back on the generate
                // screen skips past it.
                finish();

            }


            @Override public void onItemLongClick(View view, int position) {
                //Do Nothing
            }
        }));
    }

    /**
     * Used only by setupInterstitialAd and its listener. Nothing else in this class reads it.
     */
    InterstitialAd interstitialAd;

    private void initViews(){
        pointsText = (TextView) findViewById(R.id.tv_point);
    }

    public void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.inters_ads));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("21480A2EE7E40456A86CCD1CBD56B398")
                .build();

        interstitialAd.loadAd(adRequest);
        // onAdLoaded calls show, so the ad appears as soon as loading ends, without any tap from
        // the user.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appzone_activity_gift_card_list);
        initViews();
        setupInterstitialAd();
        // Order matters: setupRecyclerView creates adapter, and loadGiftCards calls
        // adapter.notifyDataSetChanged(), which would throw on a null adapter.
        setupRecyclerView();
        loadGiftCards();
        // The ad view is held only in a local variable, and nothing else in the class refers to it
        // after loadAd.
        NativeExpressAdView adView = (NativeExpressAdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As on the brand screen, a missing saved value shows as 0.
        pointsText.setText("" + PrefsHelper.getString(this, AppConstants.POINTS, "0"));
    }

}
