// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback (told how a rewarded load ended): a plain replacement so the adapters run without the real SDK.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
