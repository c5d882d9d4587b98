// Stand-in for AppLovin's AppLovinAd (a loaded ad of a zone): a plain replacement so the adapters run without the real SDK.
package com.applovin.sdk;

public class AppLovinAd {

    private final String zoneId;

    AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
