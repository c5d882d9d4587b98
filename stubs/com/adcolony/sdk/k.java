// Stand-in for AdColony's reward (its zone and amount): a plain replacement so the adapters run without the real SDK.
package com.adcolony.sdk;

public class k {
    private final String zoneId;
    private final int amount;

    k(String zoneId, int amount) {
        this.zoneId = zoneId;
        this.amount = amount;
    }

    /** The zone id of the ad that granted the reward. */
    public String a() {
        return zoneId;
    }

    /** The reward's amount. */
    public int b() {
        return amount;
    }
}
