/*
 * Gives the mediation layer the IronSource network id, the IronSource SDK version, a fixed adapter
 * version and a new adapter object on each getter call.
 */
package com.unity3d.mediation.ironsourceadapter

import com.ironsource.d.l.m
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter

/**
 * IronSourceProvider is the entry point to get the IronSource adapters.
 */
class IronSourceProvider : MediationAdaptersProvider() {
    override fun getAdNetwork(): AdNetwork {
        return adNetwork
    }

    override fun getAdNetworkSdkVersion(): String {
        // Read from the IronSource library at each call rather than stored here.
        return m.d()
    }

    override fun getInitializationAdapter(): IMediationInitializationAdapter {
        // No instance is cached, so each caller gets its own initialization adapter.
        return InitializationAdapter()
    }

    override fun getInterstitialAdAdapter(): IMediationInterstitialAdapter {
        return InterstitialAdapter()
    }

    override fun getRewardAdAdapter(): IMediationRewardedAdapter {
        return RewardedAdapter()
    }

    override fun getAdapterVersion(): String {
        return "0.4.0"
    }

    companion object {
        /**
         * Held in the companion so the same network value is available without a provider
         * instance.
         */
        val adNetwork = AdNetwork.IRONSOURCE
    }
}
