// Stand-in for the Google Mobile Ads SDK's LoadAdError (the error a failed ad load reports): a plain replacement so the adapters run without the real SDK.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
