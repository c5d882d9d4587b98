// Stand-in for AdColony's signals listener (the bidding token's outcome): a plain replacement so the adapters run without the real SDK.
package com.adcolony.sdk;

public abstract class o {
    /** The signals were collected. */
    public abstract void a(String signals);

    /** The signals could not be collected. */
    public abstract void a();
}
