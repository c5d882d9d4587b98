package com.unity3d.mediation.applovinadapter.ads;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public interface RewardedAdapter {

    /**
     * Loads an ad of the zone the adapter was created for, and reports the result to the listener.
     */
    void loadAd(IMediationRewardedLoadListener listener);

    /**
     * Without a loaded ad, the show fails through the listener rather than by throwing.
     */
    void showAd(Context context, IMediationRewardedShowListener listener);
}
