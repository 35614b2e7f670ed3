/*
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAd. A load finishes later on the main
 * thread: it fails with a network error when the device has no connection, else the ad is
 * loaded. Showing a loaded ad plays no video; it opens, starts, rewards and closes at once.
 * Pausing and resuming have no video to act on; destroying drops the listener.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                loaded = info != null && info.isConnected();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Drops the listener, and with it the screen that set it, and any loaded ad. */
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
