/*
 * Translates Audience Network AdError codes into the mediation SDK's load and show error enums,
 * and builds a readable message holding the raw code and text.
 */
package com.unity3d.mediation.facebookadapter.core;

import com.facebook.ads.AdError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;

public class FacebookErrorMapper {

    /**
     * No-fill and load-too-frequently codes get their own load errors; every other code, including
     * ones added later, becomes ADAPTER_AD_NETWORK_ERROR.
     */
    public static AdapterLoadError toAdapterLoadError(AdError error) {
        switch (error.getErrorCode()) {
            case AdError.NO_FILL_ERROR_CODE:
                return AdapterLoadError.NO_FILL;
            case AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE:
                return AdapterLoadError.TOO_MANY_REQUESTS;
            default:
                return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
        }
    }

    /**
     * At show time a no-fill code is reported as AD_NOT_LOADED; all other codes become
     * AD_NETWORK_ERROR.
     */
    public static ShowError toShowError(AdError error) {
        switch (error.getErrorCode()) {
            case AdError.NO_FILL_ERROR_CODE:
                return ShowError.AD_NOT_LOADED;
            default:
                return ShowError.AD_NETWORK_ERROR;
        }
    }

    public static String describeError(AdError error) {
        return "Facebook error with code (" + error.getErrorCode() + ") and message (" + error.getErrorMessage() + ")";
    }
}
