/*
 * Wraps an AppLovin interstitial dialog and acts as its load, display and click listener. Each SDK
 * event is forwarded to the mediation listener registered most recently. loadAd asks the ad
 * service for the next ad of a zone, which arrives in adReceived, and showAd renders that stored
 * ad in the dialog. Showing does not clear the stored ad; only another adReceived replaces it.
 */
package com.unity3d.mediation.applovinadapter.ads;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class AppLovinInterstitialAdapter implements
        InterstitialAdapter,
        AppLovinAdDisplayListener,
        AppLovinAdClickListener,
        AppLovinAdLoadListener {

    private final AppLovinInterstitialAdDialog dialog;
    private final AppLovinSdk sdk;

    /**
     * Last received ad, null until adReceived runs.
     */
    private AppLovinAd ad;

    private IMediationInterstitialLoadListener loadListener;
    private IMediationInterstitialShowListener showListener;

    /**
     * The dialog is created once per adapter and wired to this object, so all display and click
     * events arrive here.
     */
    public AppLovinInterstitialAdapter(Context context, AppLovinSdk sdk) {
        this.sdk = sdk;
        this.dialog = AppLovinInterstitialAd.create(sdk, context);
        this.dialog.setAdDisplayListener(this);
        this.dialog.setAdClickListener(this);
    }

    @Override
    public void loadAd(String zoneId, IMediationInterstitialLoadListener listener) {
        this.loadListener = listener;
        this.sdk.getAdService().loadNextAdForZoneId(zoneId, this);
    }

    @Override
    public void showAd(IMediationInterstitialShowListener listener) {
        this.showListener = listener;
        // Without a received ad, the failure goes to the show listener instead of throwing.
        if (this.ad != null) this.dialog.showAndRender(this.ad);
        else {
            listener.onFailed(ShowError.AD_NOT_LOADED,"AppLovin experienced a show error: Ad is null");
        }
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        this.ad = ad;

        // The null checks cover SDK callbacks that arrive before any listener was registered.
        if (this.loadListener != null) {
            this.loadListener.onLoaded();
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (this.loadListener != null) {
            this.loadListener.onFailed(AppLovinErrors.toAdapterLoadError(errorCode), AppLovinErrors.errorMessage(errorCode));
        }
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        // One SDK display event yields both onShown and onImpression, in that order.
        if (this.showListener != null) {
            this.showListener.onShown();
            this.showListener.onImpression();
        }
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        if (this.showListener != null) {
            this.showListener.onClosed();
        }
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        if (this.showListener != null) {
            this.showListener.onClicked();
        }
    }
}
