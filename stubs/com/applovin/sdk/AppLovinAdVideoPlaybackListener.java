// Stand-in for AppLovin's AppLovinAdVideoPlaybackListener (told when an ad's video starts and ends): a plain replacement so the adapters run without the real SDK.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {

    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
