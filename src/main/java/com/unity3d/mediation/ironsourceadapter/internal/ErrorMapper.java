package com.unity3d.mediation.ironsourceadapter.internal;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;

/**
 * A wrapper class for mapping ironSource error to mediation error.
 */
public class ErrorMapper {

    /**
     * Maps ironSource error to mediation load error.
     * @param error ironSource error
     * @return mapped load error
     */
    public static AdapterLoadError toLoadError(com.ironsource.d.e.c error) {
        // Codes not listed map to ADAPTER_AD_NETWORK_ERROR. The 509 and 1023 pair is grouped the
        // same way in toShowError, so a change here should be matched there.
        switch (error.a()) {
            case 524:
            case 526:
                return AdapterLoadError.TOO_MANY_REQUESTS;
            case 509:
            case 1023:
                return AdapterLoadError.NO_FILL;
            case 508:
                return AdapterLoadError.INITIALIZATION_ERROR;
            default:
                return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
        }
    }

    /**
     * Maps ironSource error to mediation show error.
     * @param error ironSource error
     * @return mapped show error
     */
    public static ShowError toShowError(com.ironsource.d.e.c error) {
        // Any code other than 509 or 1023 becomes AD_NETWORK_ERROR.
        switch (error.a()) {
            case 509:
            case 1023:
                return ShowError.AD_NOT_LOADED;
            default:
                return ShowError.AD_NETWORK_ERROR;
        }
    }

    /**
     * Maps ironSource error to human readable message.
     * @param error ironSource error
     * @return error message
     */
    public static String toErrorMessage(com.ironsource.d.e.c error) {
        // For example, code 509 with message "x" gives "IronSource error with code (509) and
        // message (x)".
        return "IronSource error with code ("
            + error.a() + ") and message (" + error.b() + ")";
    }

}
