/*
 * Supplies a fixed reward to the mediation layer: the amount is always the string "1.0" and the
 * type is a constant string, whatever the ad itself reports.
 */
package com.unity3d.mediation.facebookadapter.core;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

public class DefaultReward implements IMediationReward {

    private static final String FACEBOOK_REWARD_AMOUNT = "1.0";
    private static final String FACEBOOK_REWARD_TYPE = "";

    @Override
    public String getAmount() {
        return FACEBOOK_REWARD_AMOUNT;
    }

    @Override
    public String getType() {
        return FACEBOOK_REWARD_TYPE;
    }
}
