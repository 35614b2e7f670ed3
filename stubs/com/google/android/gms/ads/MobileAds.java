/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds: hands out the one rewarded video ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd();

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        rewardedVideoAd.setContext(context.getApplicationContext());
        return rewardedVideoAd;
    }
}
