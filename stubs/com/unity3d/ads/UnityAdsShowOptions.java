// Stand-in for Unity Ads's UnityAdsShowOptions (options for an ad show): a plain replacement so the adapters run without the real SDK.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
