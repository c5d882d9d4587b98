// Stand-in for AppLovin's AppLovinAdDisplayListener (told when an ad is displayed and hidden): a plain replacement so the adapters run without the real SDK.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
