package com.unity3d.mediation.ironsourceadapter.internal;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * The interface for SDK wrapper to provide a means of abstracting the SDK implementation.
 */
public interface IronSourceSdk {

    /**
     * Initializes ironSource's SDK.
     *
     * @param context The Android Context.
     * @param adConfig The ad configuration to use during initialization.
     * @param listener An object which is to be notified of the result of the initialization
     *     attempt.
     */
    void initialize(Context context, AdConfig adConfig,
            IMediationInitializationListener listener);

    /**
     * Determines if the SDK has been initialized.
     *
     * @return True if the SDK has been initialized, false otherwise.
     */
    boolean isInitialized();

    /**
     * Creates an instance wrapping an ironSource interstitial ad instance.
     *
     * @param instanceId The instance identifier of the ad to create.
     * @return An {@link InterstitialInstance} to be used to interface with this ad instance.
     */
    InterstitialInstance createInterstitial(String instanceId);

    /**
     * Creates an instance wrapping an ironSource rewarded video ad instance.
     *
     * @param instanceId The instance identifier of the ad to create.
     * @return An {@link RewardedInstance} to be used to interface with this ad instance.
     */
    RewardedInstance createRewarded(String instanceId);

}
