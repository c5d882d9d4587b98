// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (told when initialization is done): a plain replacement so the adapters run without the real SDK.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
