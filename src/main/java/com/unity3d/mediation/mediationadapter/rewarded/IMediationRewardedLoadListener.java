package com.unity3d.mediation.mediationadapter.rewarded;

import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;

/**
 * Told the outcome of a rewarded ad load.
 */
public interface IMediationRewardedLoadListener extends IMediationAdLoadListener {
}
