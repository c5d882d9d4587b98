/*
 * Converts Unity Ads load and show error enums into mediation error values, and builds readable
 * messages from an error code, its text and, for loads, the placement.
 */
package com.unity3d.mediation.unityadsadapter.sdk;

import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;

public class ErrorMapper
{
    public static AdapterLoadError mapLoadError(UnityAds.UnityAdsLoadError adapterError)
    {
        switch (adapterError)
        {
            case NO_FILL:
                return AdapterLoadError.NO_FILL;
            case INITIALIZE_FAILED:
                return AdapterLoadError.INITIALIZATION_ERROR;
            // Any load error besides no fill or failed initialization becomes a generic ad network
            // error.
            default:
                return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
        }
    }

    public static ShowError mapShowError(UnityAds.UnityAdsShowError adapterError)
    {
        switch (adapterError)
        {
            case NOT_READY:
                return ShowError.AD_NOT_LOADED;
            // Only a not-ready show error means the ad was not loaded; every other one becomes a
            // network error.
            default:
                return ShowError.AD_NETWORK_ERROR;
        }
    }

    public static String loadErrorMessage(UnityAds.UnityAdsLoadError loadError, String message, String placementId)
    {
        // Values are joined by string concatenation, so a null message or placement prints as
        // null.
        return "UnityAds load error with code (" + loadError + ") and message (" + message + ") for placementId (" + placementId + ")";
    }

    public static String showErrorMessage(UnityAds.UnityAdsShowError error, String message)
    {
        return "UnityAds show error with code (" + error + ") and message (" + message + ")";
    }
}
