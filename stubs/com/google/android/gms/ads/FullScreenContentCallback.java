// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (events of a full-screen ad being shown): a plain replacement so the adapters run without the real SDK.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }
}
