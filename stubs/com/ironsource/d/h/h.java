// Stand-in for ironSource's h (the rewarded video listener: the interstitial events plus the reward): a plain replacement so the adapters run without the real SDK.
package com.ironsource.d.h;

public interface h extends g {
    // User earned the reward.
    void e(String instanceId);
}
