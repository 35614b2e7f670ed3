/*
 * One click handler serves all three tiles and starts the screen that matches the tapped tile's
 * id. The balance text is refreshed from the POINTS preference each time the screen comes to the
 * foreground, so points earned elsewhere show on return.
 */
package com.belsaren.freegiftcardgenerator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;

/**
 * Main menu: the balance and the gift-card, lucky-wheel and offerwall tiles.
 */
public class Appzone_MainActivity extends AppCompatActivity implements View.OnClickListener {

    TextView pointsText;
    LinearLayout giftCardLayout, luckyWheelLayout, offerwallLayout;

    private void initViews() {
        pointsText = (TextView) findViewById(R.id.tv_point);
        giftCardLayout = (LinearLayout) findViewById(R.id.ll_gift_card);
        luckyWheelLayout = (LinearLayout) findViewById(R.id.ll_lucky_wheel);
        offerwallLayout = (LinearLayout) findViewById(R.id.ll_offerwall);

        // All three tiles share this activity's onClick, which tells them apart by view id.
        giftCardLayout.setOnClickListener(this);
        luckyWheelLayout.setOnClickListener(this);
        offerwallLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An if/else chain on ids: a view with any other id starts nothing.
        if (R.id.ll_gift_card == view.getId()) {
            startActivity(new Intent(this, Appzone_GiftCardActivity.class));
        } else if (R.id.ll_lucky_wheel == view.getId()) {
            startActivity(new Intent(this, Appzone_LuckyWheelActivity.class));
        } else if (R.id.ll_offerwall == view.getId()) {
            startActivity(new Intent(this, Appzone_OfferwallTaskActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appzone_activity_main);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so the value changes after another screen spends
        // or earns points. Before anything is stored it shows "0".
        pointsText.setText("" + PrefsHelper.getPreference(this, AppConstants.POINTS, "0"));
    }
}
