package com.unity3d.mediation.mediationadapter.interstitial;

import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;

/**
 * Told the outcome of an interstitial ad load.
 */
public interface IMediationInterstitialLoadListener extends IMediationAdLoadListener {
}
