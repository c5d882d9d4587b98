// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (receives the reward of a shown rewarded ad): a plain replacement so the adapters run without the real SDK.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
