package com.unity3d.mediation.adcolonyadapter

import android.content.Context
import com.adcolony.sdk.b_2
import com.adcolony.sdk.j
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.ad.IMediationAd
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener

/**
 * Creates AdColony rewarded ads, which pass on the rewards AdColony grants for their zone.
 */
class AdColonyRewardedAdapter : IMediationRewardedAdapter {
    override fun createAd(context: Context, configuration: MediationAdapterConfiguration): IMediationAd {
        return object : AdColonyAd(configuration), IMediationRewardedAd {
            override fun beforeShow() {
                // b_2.a(j) sets the SDK's reward listener; k.a is the rewarding zone, k.b the amount.
                b_2.a(j { reward ->
                    if (reward.a() == adSourceInstance) {
                        (showListener as IMediationRewardedShowListener).onUserRewarded(object : IMediationReward {
                            override fun getAmount() = reward.b().toString()
                            override fun getType() = ""
                        })
                    }
                })
            }
        }
    }
}
