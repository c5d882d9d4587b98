package com.unity3d.mediation.mediationadapter.rewarded;

import com.unity3d.mediation.mediationadapter.ad.IMediationAd;

/**
 * A rewarded ad; its load and show listeners are rewarded listeners.
 */
public interface IMediationRewardedAd extends IMediationAd {
}
