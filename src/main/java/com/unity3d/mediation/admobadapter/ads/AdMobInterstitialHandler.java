/*
 * Contract for AdMob interstitial adapters: load with a context, request config and listener, then
 * show on an activity. showAd may throw IllegalStateException when no ad is ready.
 */
package com.unity3d.mediation.admobadapter.ads;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public interface AdMobInterstitialHandler {
    void loadAd(Context context, AdMobRequestConfig config, IMediationInterstitialLoadListener listener);

    void showAd(Activity activity, IMediationInterstitialShowListener listener) throws IllegalStateException;
}
