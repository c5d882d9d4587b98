package com.unity3d.mediation.ironsourceadapter.internal;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

/**
 * A default implementation of {@link IMediationReward} for ironSource networks. The reward
 * provided from ironSource is considered to have an amount of "1.0", and the type is an empty
 * string.
 */
public class DefaultReward implements IMediationReward {

    /**
     * Every reward reports amount "1.0" and an empty type, whatever ironSource delivered.
     */
    @Override
    public String getAmount() {
        return "1.0";
    }

    @Override
    public String getType() {
        return "";
    }
}
