package com.unity3d.mediation.ironsourceadapter.internal;

import android.app.Activity;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * A wrapper class for an interstitial ad instance of the ironSource SDK.
 *
 * There would be an implementation of this class for each instanceId which the adapter creates.
 */
public interface InterstitialInstance {
    /**
     * Causes the ad instance to load an ad asynchronously.
     *
     * @param activity Used for load, required by ironSource.
     * @param listener An object which is to be notified of the result of the load operation.
     * @param adm An optional ad markup string; when empty, a regular load is performed.
     */
    void load(Activity activity, IMediationInterstitialLoadListener listener, String adm);

    /**
     * Causes the ad instance to display an ad.
     * @param listener An object which is to be notified of ad show events.
     */
    void show(IMediationInterstitialShowListener listener);
}
