// Stand-in for the Google Mobile Ads SDK's RewardedAd (loading and showing a rewarded ad): a plain replacement so the adapters run without the real SDK.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private int shows;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Fills at once, unless a test set the next load error through MobileAds. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        LoadAdError error = MobileAds.takeNextLoadError();
        if (error != null) {
            loadCallback.onAdFailedToLoad(error);
        } else {
            loadCallback.onAdLoaded(new RewardedAd(adUnitId));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /** The reward's type is the ad unit id and its amount the number of times this ad was shown. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        shows++;
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new RewardItem(adUnitId, shows));
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
