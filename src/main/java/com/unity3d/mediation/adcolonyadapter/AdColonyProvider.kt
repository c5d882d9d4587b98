/*
 * Gives the mediation layer the AdColony network id, the SDK version, a fixed adapter version and
 * a new adapter object on each getter call.
 */
package com.unity3d.mediation.adcolonyadapter

import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter

/**
 * AdColonyProvider is the entry point to get the AdColony adapters.
 */
class AdColonyProvider : MediationAdaptersProvider() {
    override fun getAdNetwork(): AdNetwork {
        return adNetwork
    }

    override fun getAdNetworkSdkVersion(): String {
        // Read from the AdColony library at call time, unlike getAdapterVersion, which returns a
        // fixed string for this adapter.
        return com.adcolony.sdk.b_2.d()
    }

    override fun getInitializationAdapter(): IMediationInitializationAdapter {
        // Each call creates a new instance, but those instances still share the last request
        // settings held in AdColonyInitializationAdapter's companion.
        return AdColonyInitializationAdapter()
    }

    override fun getInterstitialAdAdapter(): IMediationInterstitialAdapter {
        return AdColonyInterstitialAdapter()
    }

    override fun getRewardAdAdapter(): IMediationRewardedAdapter {
        return AdColonyRewardedAdapter()
    }

    override fun getAdapterVersion(): String {
        return "0.4.0"
    }

    companion object {
        val adNetwork = AdNetwork.ADCOLONY
    }
}
