// Stand-in for Unity Ads's IUnityAdsShowListener (the events of an ad show): a plain replacement so the adapters run without the real SDK.
package com.unity3d.ads;

public interface IUnityAdsShowListener {

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowComplete(String placementId);

    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);
}
