// Stand-in for Audience Network's AdError (an error code with its message): a plain replacement so the adapters run without the real SDK.
package com.facebook.ads;

public class AdError {

    public static final int NO_FILL_ERROR_CODE = 1;
    public static final int LOAD_TOO_FREQUENTLY_ERROR_CODE = 2;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
