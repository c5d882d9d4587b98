/*
 * Loads one AdMob interstitial and shows it, relaying SDK callbacks to the mediation listeners.
 * loadAd stores the ad that the SDK delivers, and showAd needs that stored ad, so a load must
 * succeed before a show. The stored ad is cleared once it is on screen. After that, another show
 * throws until a new load completes.
 */
package com.unity3d.mediation.admobadapter.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class AdMobInterstitialAdapter implements AdMobInterstitialHandler {
    /**
     * Holds the last loaded ad. It is null before a successful load and again after the ad has
     * been shown.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void loadAd(Context context, AdMobRequestConfig config, IMediationInterstitialLoadListener listener) {
        String adUnitId = config.getAdUnitId();

        // An empty id means the configuration had no adUnitId, because AdMobRequestConfig turns
        // null into an empty string. The listener gets a parameter failure and no request is sent.
        if (adUnitId.isEmpty()) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Admob load failure. AdUnit is empty.");
            return;
        }

        AdRequest adRequest = config.buildAdRequest();
        // Loading is asynchronous, so the outcome arrives only through this callback, using the
        // application context.
        InterstitialAd.load(context.getApplicationContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // The field is set before the listener fires, so a show called from inside
                // onLoaded finds the ad.
                AdMobInterstitialAdapter.this.interstitialAd = interstitialAd;
                listener.onLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                listener.onFailed(AdMobErrors.toAdapterLoadError(loadAdError), AdMobErrors.loadErrorMessage(loadAdError));
            }
        });
    }

    @Override
    public void showAd(Activity activity, IMediationInterstitialShowListener listener) throws IllegalStateException {
        // A show before any completed load, or after the ad was already displayed, throws instead
        // of notifying the listener.
        if (this.interstitialAd == null) {
            throw new IllegalStateException();
        }

        // The callback is attached before show() so that no full-screen event is missed.
        this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                listener.onFailed(AdMobErrors.toShowError(adError), AdMobErrors.showErrorMessage(adError));
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Clearing the ad here makes it unusable for a second show, so a fresh loadAd is
                // required.
                AdMobInterstitialAdapter.this.interstitialAd = null;
                listener.onShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                listener.onClosed();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                listener.onImpression();
            }
        });

        this.interstitialAd.show(activity);
    }
}
