/*
 * Reward built from the parameter map that the SDK passes on verification, read on each getter
 * call.
 */
package com.unity3d.mediation.applovinadapter.ads;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

import java.util.Map;

public class AppLovinReward implements IMediationReward {

    private final Map<String, String> params;

    public AppLovinReward(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String getType() {
        String type = this.params.get("currency");
        return type == null ? "" : type;
    }

    @Override
    public String getAmount() {
        String amount = this.params.get("amount");
        // With no "amount" entry the amount defaults to "1.0". A missing "currency" gives an empty
        // type.
        return amount == null ? "1.0" : amount;
    }
}
