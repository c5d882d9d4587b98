// Stand-in for the Google Mobile Ads SDK's MobileAds (SDK initialization and the test hook for load outcomes): a plain replacement so the adapters run without the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static LoadAdError nextLoadError;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }

    /** Test hook: the next interstitial or rewarded load fails with this error, once. */
    public static synchronized void setNextLoadError(LoadAdError error) {
        nextLoadError = error;
    }

    /** Used by the stand-in loads: returns the pending load error (or null) and clears it. */
    public static synchronized LoadAdError takeNextLoadError() {
        LoadAdError error = nextLoadError;
        nextLoadError = null;
        return error;
    }
}
