// Stand-in for Unity Ads's IUnityAdsInitializationListener (the result of SDK initialization): a plain replacement so the adapters run without the real SDK.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {

    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
