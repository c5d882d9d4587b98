/*
 * AppLovin interstitial contract: the zone id comes with each loadAd call, while rewarded adapters
 * get theirs at creation.
 */
package com.unity3d.mediation.applovinadapter.ads;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public interface InterstitialAdapter {

    void loadAd(String zoneId, IMediationInterstitialLoadListener listener);

    void showAd(IMediationInterstitialShowListener listener);
}
