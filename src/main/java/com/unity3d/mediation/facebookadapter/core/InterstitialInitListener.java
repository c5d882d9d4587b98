/*
 * Defers an interstitial load until Audience Network finishes initializing. It holds the ad, its
 * load config and the mediation load listener, and on the init callback either starts the load or
 * reports an initialization error; load results after that are not delivered through this class.
 */
package com.unity3d.mediation.facebookadapter.core;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

public class InterstitialInitListener implements AudienceNetworkAds.InitListener {

    private final InterstitialAd interstitialAd;
    private final InterstitialAd.InterstitialLoadAdConfig loadConfig;
    private final IMediationInterstitialLoadListener listener;

    public InterstitialInitListener(InterstitialAd interstitialAd, InterstitialAd.InterstitialLoadAdConfig loadConfig, IMediationInterstitialLoadListener listener) {
        this.interstitialAd = interstitialAd;
        this.loadConfig = loadConfig;
        this.listener = listener;
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // A failed init ends the flow here: the ad is never loaded, and the SDK's message is
        // appended to the reported error text.
        if (!initResult.isSuccess()) {
            listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "Facebook Interstitial Initialization Failed: " + initResult.getMessage());
            return;
        }

        // Runs only after a successful init, using the config captured at construction.
        interstitialAd.loadAd(loadConfig);
    }
}
