package com.unity3d.mediation.adcolonyadapter.config;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * Configures the AdColony SDK with the app, its zones and the privacy values.
 */
public interface AdColonyInitializer {
    /**
     * Configures the SDK, telling the listener the outcome when one is given.
     */
    void preInitialize(Context context, AdColonyBaseSettings settings, IMediationInitializationListener listener);

    void initialize(Context context, AdColonyBaseSettings settings, IMediationInitializationListener listener);
}
