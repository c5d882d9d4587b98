/*
 * Declares AdMob SDK startup plus factory methods that return the interstitial and rewarded
 * handler interfaces rather than concrete adapters.
 */
package com.unity3d.mediation.admobadapter.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public interface AdMobAdapterFactory {
    void initialize(Context context, OnInitializationCompleteListener listener);

    AdMobInterstitialHandler createInterstitialAdapter();

    AdMobRewardedHandler createRewardedAdapter();
}
