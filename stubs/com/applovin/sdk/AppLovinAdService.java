// Stand-in for AppLovin's AppLovinAdService (loads ads for a zone): a plain replacement so the adapters run without the real SDK.
package com.applovin.sdk;

public class AppLovinAdService {

    AppLovinAdService() {
    }

    /** Fills at once with an ad of the zone, unless a test set the next load error code. */
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        Integer errorCode = AppLovinSdk.takeNextLoadErrorCode();
        if (listener == null) {
            return;
        }
        if (errorCode != null) {
            listener.failedToReceiveAd(errorCode);
        } else {
            listener.adReceived(new AppLovinAd(zoneId));
        }
    }
}
