/*
 * Default factory. It starts the Mobile Ads SDK and builds a new interstitial or rewarded adapter
 * on each call, and each adapter holds its own loaded ad.
 */
package com.unity3d.mediation.admobadapter.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdMobAdapterFactoryImpl implements AdMobAdapterFactory {
    @Override
    public void initialize(Context context, OnInitializationCompleteListener listener) {
        // The application context is passed instead of the given one, so the SDK does not keep a
        // reference to an activity.
        MobileAds.initialize(context.getApplicationContext(), listener);
    }

    @Override
    public AdMobInterstitialHandler createInterstitialAdapter() {
        return new AdMobInterstitialAdapter();
    }

    @Override
    public AdMobRewardedHandler createRewardedAdapter() {
        return new AdMobRewardedAdapter();
    }
}
