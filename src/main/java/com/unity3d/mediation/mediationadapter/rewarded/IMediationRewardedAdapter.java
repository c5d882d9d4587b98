/*
 * Declares the factory an ad network implements to build a rewarded IMediationAd from a context
 * and the adapter configuration.
 */
package com.unity3d.mediation.mediationadapter.rewarded;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;

/**
 * Creates an ad network's rewarded ads.
 */
public interface IMediationRewardedAdapter {
    IMediationAd createAd(Context context, MediationAdapterConfiguration configuration);
}
