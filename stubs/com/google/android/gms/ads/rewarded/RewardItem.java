// Stand-in for the Google Mobile Ads SDK's RewardItem (the type and amount of an earned reward): a plain replacement so the adapters run without the real SDK.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final String type;
    private final int amount;

    RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
