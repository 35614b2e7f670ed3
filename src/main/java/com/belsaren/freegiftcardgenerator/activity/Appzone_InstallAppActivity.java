/*
 * Loads the offers for the OFFER_TYPE extra from a bundled JSON asset and shows each one as a
 * two-line row. A tap turns the offer into a pending task: three preference strings and one alarm.
 * These are written before the store page opens, so they are in place when the user comes back.
 * The adapter and the click listener share the one offers list, so a row position always indexes
 * the offer it shows.
 */
package com.belsaren.freegiftcardgenerator.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.model.AppItem;
import com.belsaren.freegiftcardgenerator.model.AppListResponse;
import com.belsaren.freegiftcardgenerator.receiver.Appzone_AlarmReceiver;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the install offers of one OFFER_TYPE, read from the asset of that name. Tapping an offer
 * stores it as the current task, schedules its expiry a day later and opens its store page;
 * Appzone_AppListener credits the task when the app is installed.
 */
public class Appzone_InstallAppActivity extends AppCompatActivity {

    List<AppItem> offers = new ArrayList<>();

    /**
     * Reads "<offerType>.json" as UTF-8 and lets Gson map it to AppListResponse, then returns its
     * data list. A missing or unreadable asset raises IOException, which is logged and turned into
     * an empty list, so the screen shows no rows instead of failing.
     */
    private List<AppItem> loadOffers(String offerType) {
        // Try-with-resources closes the reader, and with it the asset stream, whether parsing
        // succeeds or throws.
        try (Reader reader = new InputStreamReader(getAssets().open(offerType + ".json"), "UTF-8")) {
            return new Gson().fromJson(reader, AppListResponse.class).getData();
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private void startTask(AppItem offer) {
        PrefsHelper.setPreference(this, AppConstants.TASK_PACKAGE, offer.getPackageName());
        PrefsHelper.setPreference(this, AppConstants.POINTS_PER_TASK, offer.getExtra1());
        PrefsHelper.setPreference(this, AppConstants.TASK_DONE, "false");

        Intent expire = new Intent(this, Appzone_AlarmReceiver.class);
        // Each tap builds the same PendingIntent, since the request code is 0 and the intent is
        // the same explicit one. AlarmManager replaces an alarm set with an equal PendingIntent,
        // so only the latest task's expiry stays scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, expire, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Wall-clock time plus INTERVAL_DAY (86,400,000 ms), so a tap at 10:00 expires at 10:00
        // the next day.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offer.getAppURL())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appzone_activity_install_app);
        ((TextView) findViewById(R.id.tv_title)).setText("Install and earn");
        // If the extra is missing, getStringExtra returns null and the concatenation looks for
        // "null.json", which ends in the empty list.
        offers = loadOffers(getIntent().getStringExtra(AppConstants.OFFER_TYPE));

        ListView offerList = (ListView) findViewById(R.id.lv_offers);
        // The base getView writes toString into text1, and the override below then overwrites it.
        offerList.setAdapter(new ArrayAdapter<AppItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1, offers) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // For an offer named Notes with extra1 50, the first line reads "Notes  +50 point"
                // and the second shows its description.
                AppItem offer = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(offer.getAppName() + "  +" + offer.getExtra1() + " point");
                ((TextView) view.findViewById(android.R.id.text2)).setText(offer.getDescription());
                return view;
            }
        });
        offerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startTask(offers.get(position));
            }
        });
    }
}
