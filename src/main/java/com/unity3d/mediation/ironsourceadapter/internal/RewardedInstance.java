package com.unity3d.mediation.ironsourceadapter.internal;

import android.app.Activity;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * A wrapper class for a rewarded video ad instance of the ironSource SDK.
 *
 * There would be an implementation of this class for each instanceId which the adapter creates.
 */
public interface RewardedInstance {
    /**
     * Causes the ad instance to load an ad asynchronously.
     *
     * @param activity Used for load, required by ironSource.
     * @param listener An object which is to be notified of the result of the load operation.
     * @param adm An optional ad markup string; when empty, a regular load is performed.
     */
    void load(Activity activity, IMediationRewardedLoadListener listener, String adm);

    /**
     * Causes the ad instance to display an ad.
     * @param listener An object which is to be notified of ad show events.
     */
    void show(IMediationRewardedShowListener listener);
}
