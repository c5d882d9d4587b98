package com.unity3d.mediation.mediationadapter.rewarded;

/**
 * A reward the user earned by watching a rewarded ad.
 */
public interface IMediationReward {
    String getAmount();

    String getType();
}
