// Stand-in for AdColony's reward listener: a plain replacement so the adapters run without the real SDK.
package com.adcolony.sdk;

public interface j {
    /** The user earned the reward. */
    void a(k reward);
}
