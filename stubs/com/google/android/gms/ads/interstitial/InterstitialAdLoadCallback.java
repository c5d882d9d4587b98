// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (told how an interstitial load ended): a plain replacement so the adapters run without the real SDK.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
