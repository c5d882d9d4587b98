package com.unity3d.mediation.mediationadapter.interstitial;

import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;

/**
 * Told the events of an interstitial ad show.
 */
public interface IMediationInterstitialShowListener extends IMediationAdShowListener {
}
