package com.unity3d.mediation.mediationadapter.interstitial;

import com.unity3d.mediation.mediationadapter.ad.IMediationAd;

/**
 * An interstitial ad; its load and show listeners are interstitial listeners.
 */
public interface IMediationInterstitialAd extends IMediationAd {
}
