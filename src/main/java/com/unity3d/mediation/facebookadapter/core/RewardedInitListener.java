/*
 * Defers a rewarded video load until Audience Network finishes initializing. It holds the ad, its
 * load config and the mediation load listener, and on the init callback either starts the load or
 * reports an initialization error; load results after that are not delivered through this class.
 */
package com.unity3d.mediation.facebookadapter.core;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

public class RewardedInitListener implements AudienceNetworkAds.InitListener {

    private final RewardedVideoAd rewardedAd;
    private final RewardedVideoAd.RewardedVideoLoadAdConfig loadConfig;
    private final IMediationRewardedLoadListener listener;

    public RewardedInitListener(RewardedVideoAd rewardedAd, RewardedVideoAd.RewardedVideoLoadAdConfig loadConfig, IMediationRewardedLoadListener listener) {
        this.rewardedAd = rewardedAd;
        this.loadConfig = loadConfig;
        this.listener = listener;
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // A failed init ends the flow here: the ad is never loaded, and the SDK's message is
        // appended to the reported error text.
        if (!initResult.isSuccess()) {
            listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "Facebook Rewarded Initialization Failed: " + initResult.getMessage());
            return;
        }

        // Runs only after a successful init, using the config captured at construction.
        rewardedAd.loadAd(loadConfig);
    }
}
