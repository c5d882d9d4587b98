/*
 * Translates AdMob load and show errors into the mediation error enums and message strings. Both
 * no-fill codes map to a no-fill style error, and every other code maps to a generic network
 * error.
 */
package com.unity3d.mediation.admobadapter.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;

public class AdMobErrors {

    /**
     * Example: ERROR_CODE_MEDIATION_NO_FILL becomes NO_FILL, while any other code, such as an
     * internal error, becomes ADAPTER_AD_NETWORK_ERROR.
     */
    public static AdapterLoadError toAdapterLoadError(LoadAdError error) {
        switch (error.getCode()) {
            case AdRequest.ERROR_CODE_NO_FILL:
            case AdRequest.ERROR_CODE_MEDIATION_NO_FILL:
                return AdapterLoadError.NO_FILL;
            default:
                return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
        }
    }

    /**
     * At show time the same no-fill codes are reported as AD_NOT_LOADED.
     */
    public static ShowError toShowError(AdError error) {
        switch (error.getCode()) {
            case AdRequest.ERROR_CODE_NO_FILL:
            case AdRequest.ERROR_CODE_MEDIATION_NO_FILL:
                return ShowError.AD_NOT_LOADED;
            default:
                return ShowError.AD_NETWORK_ERROR;
        }
    }

    /**
     * Both message builders produce identical text from the SDK code and message.
     */
    public static String loadErrorMessage(LoadAdError error) {
        return "AdMob error with code (" + error.getCode() + ") and message (" + error.getMessage() + ")";
    }

    public static String showErrorMessage(AdError error) {
        return "AdMob error with code (" + error.getCode() + ") and message (" + error.getMessage() + ")";
    }
}
