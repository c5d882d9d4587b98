/*
 * Contract for AdMob rewarded adapters, shaped like the interstitial handler but with rewarded
 * listeners. showAd may throw IllegalStateException when nothing is loaded.
 */
package com.unity3d.mediation.admobadapter.ads;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public interface AdMobRewardedHandler {
    void loadAd(Context context, AdMobRequestConfig config, IMediationRewardedLoadListener listener);

    void showAd(Activity activity, IMediationRewardedShowListener listener) throws IllegalStateException;
}
