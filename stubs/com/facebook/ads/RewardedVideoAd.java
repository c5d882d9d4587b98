// Stand-in for Audience Network's RewardedVideoAd (a rewarded video ad for one placement): a plain replacement so the adapters run without the real SDK.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd {

    private volatile boolean adLoaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoLoadConfigBuilder();
    }

    /** Always fills. */
    public void loadAd(RewardedVideoLoadAdConfig config) {
        adLoaded = true;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public static class RewardedVideoLoadAdConfig {
    }

    public static class RewardedVideoLoadConfigBuilder {
        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig();
        }
    }
}
