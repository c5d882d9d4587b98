package com.unity3d.mediation.mediationadapter.ad;

import android.content.Context;

/**
 * One ad of an ad network, loaded and then shown.
 */
public interface IMediationAd {
    void load(IMediationAdLoadListener listener);

    void show(Context context, IMediationAdShowListener listener);

    /**
     * @return The ad network's identifier of the source this ad is loaded from.
     */
    String getAdSourceInstance();
}
