// Stand-in for AppLovin's AppLovinInterstitialAd (creates interstitial dialogs): a plain replacement so the adapters run without the real SDK.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new Dialog();
    }

    private static class Dialog implements AppLovinInterstitialAdDialog {

        private AppLovinAdDisplayListener displayListener;

        @Override
        public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            this.displayListener = listener;
        }

        /** No one clicks the stand-in's ad, so the click listener is never needed. */
        @Override
        public void setAdClickListener(AppLovinAdClickListener listener) {
        }

        @Override
        public void showAndRender(AppLovinAd ad) {
            if (displayListener != null) {
                displayListener.adDisplayed(ad);
                displayListener.adHidden(ad);
            }
        }
    }
}
