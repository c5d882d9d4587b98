// Stand-in for Unity Ads's UnityAds (SDK initialization, ad load and show): a plain replacement so the adapters run without the real SDK.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    private static volatile boolean initialized;
    private static volatile UnityAdsInitializationError nextInitError;
    private static volatile String nextInitMessage;
    private static final Set<String> readyPlacements = Collections.synchronizedSet(new HashSet<String>());

    /** Completes at once on the calling thread. */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        UnityAdsInitializationError error = nextInitError;
        String message = nextInitMessage;
        nextInitError = null;
        nextInitMessage = null;
        if (error != null) {
            listener.onInitializationFailed(error, message);
            return;
        }
        initialized = true;
        listener.onInitializationComplete();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, UnityAdsLoadOptions loadOptions, IUnityAdsLoadListener listener) {
        if (!initialized) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Not initialized");
            return;
        }
        readyPlacements.add(placementId);
        listener.onUnityAdsAdLoaded(placementId);
    }

    /** A loaded placement is shown once; it must be loaded again before the next show. */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions, IUnityAdsShowListener listener) {
        if (!readyPlacements.remove(placementId)) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not loaded");
            return;
        }
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId);
    }

    /** Test hook: the next initialize fails with this error and message; used once. */
    public static void setNextInitFailure(UnityAdsInitializationError error, String message) {
        nextInitError = error;
        nextInitMessage = message;
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsLoadError {
        NO_FILL,
        INITIALIZE_FAILED,
        INTERNAL_ERROR
    }

    public enum UnityAdsShowError {
        NOT_READY,
        INTERNAL_ERROR
    }
}
