/*
 * Creates AdColony interstitial ads, each a new AdColonyAd for the configuration's "zoneId".
 */
package com.unity3d.mediation.adcolonyadapter

import android.content.Context
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.ad.IMediationAd
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter

/**
 * Creates AdColony interstitial ads.
 */
class AdColonyInterstitialAdapter : IMediationInterstitialAdapter {
    override fun createAd(context: Context, configuration: MediationAdapterConfiguration): IMediationAd {
        // beforeShow stays empty here, so no reward listener is set before a show.
        return object : AdColonyAd(configuration), IMediationInterstitialAd {}
    }
}
