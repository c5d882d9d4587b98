package com.unity3d.mediation.ironsourceadapter.internal;

import android.content.Context;

import com.ironsource.d.ag;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * An implementation of {@link IronSourceSdk} to initialize ironSource and create ad instances.
 */
public class IronSourceSdkImpl implements IronSourceSdk {
    /**
     * The single wrapper shared by every adapter built with its default constructor.
     */
    public static final IronSourceSdk instance = new IronSourceSdkImpl();

    /**
     * Indicates whether the SDK has been initialized. It will be set to true when the
     * initialize method is called.
     */
    private volatile boolean initialized = false;

    /**
     * Initializes ironSource's SDK.
     *
     * @param context The Android Context.
     * @param adConfig The ad configuration to use during initialization.
     * @param listener The initialization listener. It is notified of success once the SDK
     *     initialization has been started.
     */
    @Override
    public synchronized void initialize(
        Context context, AdConfig adConfig, IMediationInitializationListener listener) {

        // Privacy values are sent before the app-key call. If that call throws, initialized stays
        // false and the listener is not notified.
        applyPrivacySettings(adConfig);
        ag.a(context, adConfig.getAppKey(), ag.a_2.INTERSTITIAL, ag.a_2.REWARDED_VIDEO);
        // The method is synchronized, so concurrent calls run one after another; each later call
        // repeats every step.
        initialized = true;
        // The listener is called on the caller's thread before initialize returns, and this
        // implementation never calls onFailed.
        listener.onInitialized();
    }

    /**
     * Determines if the SDK has been initialized.
     *
     * @return True if the SDK has been initialized, false otherwise.
     */
    @Override
    public boolean isInitialized() {
        return initialized;
    }

    private void applyPrivacySettings(AdConfig adConfig) {
        if (adConfig.getGdprConsent() != null) {
            // parseBoolean maps "true" to true and anything else to false. The CCPA consent is
            // passed on inverted as do_not_sell, the string "false" when given and "true" when denied.
            ag.a(Boolean.parseBoolean(adConfig.getGdprConsent()));
        }
        if (adConfig.getCcpaConsent() != null) {
            ag.a(
                    "do_not_sell",
                    String.valueOf(!Boolean.parseBoolean(adConfig.getCcpaConsent())));
        }
    }

    /**
     * Creates an instance wrapping an ironSource ad instance of the specified instance identifier.
     *
     * @param instanceId The instance identifier of the ad to create.
     * @return An {@link InterstitialInstance} to be used to interface with this ad instance.
     */
    @Override
    public InterstitialInstance createInterstitial(String instanceId) {
        return new InterstitialInstanceImpl(instanceId);
    }

    /**
     * Creates an instance wrapping an ironSource ad instance of the specified instance identifier.
     *
     * @param instanceId The instance identifier of the ad to create.
     * @return An {@link RewardedInstance} to be used to interface with this ad instance.
     */
    @Override
    public RewardedInstance createRewarded(String instanceId) {
        return new RewardedInstanceImpl(instanceId);
    }

}
