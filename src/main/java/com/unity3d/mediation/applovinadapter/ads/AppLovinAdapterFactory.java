/*
 * Declares AppLovin SDK startup with settings and a listener, and an initialized check. It also
 * declares creation of interstitial adapters per context and rewarded adapters per zone id.
 */
package com.unity3d.mediation.applovinadapter.ads;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public interface AppLovinAdapterFactory {

    void initialize(Context context, AppLovinSettings settings, IMediationInitializationListener listener);

    boolean isInitialized();

    InterstitialAdapter createInterstitialAdapter(Context context);

    RewardedAdapter createRewardedAdapter(String zoneId);
}
