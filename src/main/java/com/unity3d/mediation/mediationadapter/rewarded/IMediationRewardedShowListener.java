package com.unity3d.mediation.mediationadapter.rewarded;

import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;

/**
 * Told the events of a rewarded ad show, the user's reward among them.
 */
public interface IMediationRewardedShowListener extends IMediationAdShowListener {
    void onUserRewarded(IMediationReward reward);
}
