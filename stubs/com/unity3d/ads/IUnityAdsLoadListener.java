// Stand-in for Unity Ads's IUnityAdsLoadListener (the result of an ad load): a plain replacement so the adapters run without the real SDK.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {

    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
