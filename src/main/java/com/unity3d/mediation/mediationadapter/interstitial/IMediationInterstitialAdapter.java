/*
 * Declares the factory an ad network implements to build an interstitial IMediationAd from a
 * context and the adapter configuration.
 */
package com.unity3d.mediation.mediationadapter.interstitial;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;

/**
 * Creates an ad network's interstitial ads.
 */
public interface IMediationInterstitialAdapter {
    IMediationAd createAd(Context context, MediationAdapterConfiguration configuration);
}
