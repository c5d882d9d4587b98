// Stand-in for AppLovin's AppLovinAdLoadListener (told the outcome of an ad load): a plain replacement so the adapters run without the real SDK.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
