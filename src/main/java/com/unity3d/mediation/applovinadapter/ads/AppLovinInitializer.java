/*
 * Shared singleton that starts the AppLovin SDK and lets callers arriving during startup wait in a
 * queue. When the SDK reports completion, or when no SDK could be obtained, the queue is drained
 * and each listener is told the outcome. The factory methods hand out the stored SDK instance,
 * which stays null until initialize has run.
 */
package com.unity3d.mediation.applovinadapter.ads;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public class AppLovinInitializer implements AppLovinAdapterFactory {

    /**
     * Single shared instance, so the flags and queue are shared by every caller.
     */
    public static final AppLovinInitializer INSTANCE = new AppLovinInitializer();

    /**
     * Both flags start as null, which the getters read as false.
     */
    private final AtomicReference<Boolean> initializing = new AtomicReference<>();
    private final AtomicReference<Boolean> initialized = new AtomicReference<>();
    private final ConcurrentLinkedQueue<IMediationInitializationListener> pendingListeners = new ConcurrentLinkedQueue<>();

    private AppLovinSdk sdk;

    @Override
    public void initialize(Context context, AppLovinSettings settings, IMediationInitializationListener listener) {
        if (this.isInitialized()) {
            listener.onInitialized();
            return;
        }

        // The listener is queued before the in-progress check, so a caller arriving during startup
        // is reached by the drain after completion.
        this.pendingListeners.add(listener);

        if(this.isInitializing()) {
            return;
        }
        this.initializing.set(true);

        // Privacy flags are applied after the SDK is obtained and before initializeSdk is called.
        this.sdk = AppLovinSdkProvider.getSdk(context, settings.getSdkKey());
        this.applyPrivacySettings(context, settings);

        if (this.sdk != null) {
            this.sdk.initializeSdk(this::onSdkInitialized);
        } else {
            // No SDK key in settings or manifest: queued listeners fail and initializing is reset,
            // so a later initialize call tries again.
            this.notifyPendingFailed();
        }
    }

    private void onSdkInitialized(AppLovinSdkConfiguration config) {
        // Initialized is set before the drain, so callers arriving from now on are answered
        // directly by the first check in initialize.
        this.initialized.set(true);
        this.notifyPendingInitialized();
    }

    private boolean isInitializing() {
        Boolean init = this.initializing.get();
        return init != null && init;
    }

    private void notifyPendingInitialized() {
        // Reset before the drain, so a listener queued before the reset is notified by this loop
        // and one queued after it starts its own initialization. poll can still return null if
        // another thread emptied the queue first, hence the null check.
        this.initializing.set(false);
        while(!this.pendingListeners.isEmpty()) {
            IMediationInitializationListener listener = this.pendingListeners.poll();
            if (listener != null) {
                listener.onInitialized();
            }
        }
    }

    private void notifyPendingFailed() {
        this.initializing.set(false);
        while(!this.pendingListeners.isEmpty()) {
            IMediationInitializationListener listener = this.pendingListeners.poll();
            if (listener != null) {
                listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "SDK key not found or is missing in the manifest");
            }
        }
    }

    private void applyPrivacySettings(Context context, AppLovinSettings settings) {
        // Each value is optional. A non-null string goes through Boolean.parseBoolean, so "TRUE"
        // sets true and "yes" sets false.
        if (settings.getUserConsent() != null) AppLovinPrivacySettings.setHasUserConsent(Boolean.parseBoolean(settings.getUserConsent()), context);
        if (settings.getAgeRestrictedUser() != null) AppLovinPrivacySettings.setIsAgeRestrictedUser(Boolean.parseBoolean(settings.getAgeRestrictedUser()), context);
        if (settings.getDoNotSell() != null) AppLovinPrivacySettings.setDoNotSell(Boolean.parseBoolean(settings.getDoNotSell()), context);
    }

    @Override
    public boolean isInitialized() {
        Boolean init = this.initialized.get();
        return init != null && init;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(Context context) {
        return new AppLovinInterstitialAdapter(context, this.sdk);
    }

    @Override
    public RewardedAdapter createRewardedAdapter(String zoneId) {
        return new AppLovinRewardedAdapter(this.sdk, zoneId);
    }
}
