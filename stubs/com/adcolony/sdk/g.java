// Stand-in for AdColony's interstitial ad (one filled ad of a zone): a plain replacement so the adapters run without the real SDK.
package com.adcolony.sdk;

public class g {
    private final String zoneId;
    private final h listener;

    g(String zoneId, h listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    /** Shows the ad; its request's listener is told it opened, then closed. */
    public void a() {
        b_2.show(this, listener);
    }

    /** The ad's zone id. */
    public String b() {
        return zoneId;
    }
}
