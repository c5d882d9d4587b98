// Stand-in for AdColony's interstitial listener (fill and show events of a requested ad): a plain replacement so the adapters run without the real SDK.
package com.adcolony.sdk;

public abstract class h {
    /** The request was filled with the ad. */
    public abstract void a(g ad);

    /** The request for the zone was not filled. */
    public abstract void b(String zoneId);

    /** The ad opened. */
    public abstract void c(g ad);

    /** The ad closed. */
    public abstract void d(g ad);
}
