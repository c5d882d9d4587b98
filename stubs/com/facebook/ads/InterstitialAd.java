// Stand-in for Audience Network's InterstitialAd (an interstitial ad for one placement): a plain replacement so the adapters run without the real SDK.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    private volatile boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadConfigBuilder();
    }

    /** Always fills. */
    public void loadAd(InterstitialLoadAdConfig config) {
        adLoaded = true;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public static class InterstitialLoadAdConfig {
    }

    public static class InterstitialLoadConfigBuilder {
        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig();
        }
    }
}
