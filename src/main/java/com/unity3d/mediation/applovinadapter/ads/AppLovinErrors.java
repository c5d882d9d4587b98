/*
 * Maps AppLovin integer error codes to mediation load errors and builds a message string for any
 * code.
 */
package com.unity3d.mediation.applovinadapter.ads;

import com.applovin.sdk.AppLovinErrorCodes;
import com.unity3d.mediation.errors.AdapterLoadError;

public class AppLovinErrors {
    /**
     * Only NO_FILL becomes a no-fill error. Every other code, including unknown ones, becomes
     * ADAPTER_AD_NETWORK_ERROR.
     */
    public static AdapterLoadError toAdapterLoadError(int errorCode) {
        switch (errorCode) {
            case AppLovinErrorCodes.NO_FILL:
                return AdapterLoadError.NO_FILL;
            default:
                return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
        }
    }

    /**
     * The text varies only in the embedded numeric code, and the rest is fixed.
     */
    public static String errorMessage(int errorCode) {
        return "AppLovin error with code (" + errorCode + ") and message (" + "Information on AppLovin error codes can be found here: https://monetization-support.applovin.com/hc/en-us/articles/115000420408-What-are-the-Android-error-codes-and-what-do-they-mean-" + ")";
    }
}
