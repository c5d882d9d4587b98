// Stand-in for AppLovin's AppLovinAdClickListener (told when an ad is clicked): a plain replacement so the adapters run without the real SDK.
package com.applovin.sdk;

public interface AppLovinAdClickListener {

    void adClicked(AppLovinAd ad);
}
