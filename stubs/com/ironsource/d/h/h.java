// Stand-in for ironSource's h (the rewarded video listener): a plain replacement so the adapters run without the real SDK.
package com.ironsource.d.h;

import com.ironsource.d.e.c;

public interface h {
    // Ad loaded for the instance.
    void a(String instanceId);

    // Load failed for the instance.
    void a(String instanceId, c error);

    // Ad opened.
    void b(String instanceId);

    // Ad closed.
    void c(String instanceId);

    // Show failed.
    void b(String instanceId, c error);

    // Ad clicked.
    void d(String instanceId);

    // User earned the reward.
    void e(String instanceId);
}
