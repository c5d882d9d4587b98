// Stand-in for Audience Network's AudienceNetworkAds (SDK initialization): a plain replacement so the adapters run without the real SDK.
package com.facebook.ads;

import android.content.Context;

/**
 * Mimics Audience Network initialization, ignoring the context: a builder collects the listener
 * and mediation service, initialize() reports success or a one-time preset failure, and only
 * success sets the flag isInitialized returns.
 */
public class AudienceNetworkAds {

    private static volatile boolean initialized;
    private static volatile String nextInitFailure;

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    /** Test hook: the next initialize() fails with this message; used once. */
    public static void setNextInitFailure(String message) {
        nextInitFailure = message;
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;
        private String mediationService;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public InitSettingsBuilder withMediationService(String mediationService) {
            this.mediationService = mediationService;
            return this;
        }

        /** Completes at once on the calling thread. */
        public void initialize() {
            String failure = nextInitFailure;
            nextInitFailure = null;
            InitResult result;
            if (failure != null) {
                result = new InitResult(false, failure);
            } else {
                initialized = true;
                result = new InitResult(true, "Initialized for mediation service " + mediationService);
            }
            listener.onInitialized(result);
        }
    }
}
