// Stand-in for Unity Ads's UnityAdsLoadOptions (options for an ad load): a plain replacement so the adapters run without the real SDK.
package com.unity3d.ads;

public class UnityAdsLoadOptions {
}
