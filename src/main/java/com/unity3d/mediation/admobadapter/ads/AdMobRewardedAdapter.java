/*
 * Rewarded counterpart of the interstitial adapter. It loads one AdMob rewarded ad, keeps it until
 * shown, and forwards full-screen and reward callbacks to the mediation listener. A successful
 * loadAd must come before showAd, and the stored ad is cleared once displayed. Rewards reach the
 * listener as a small private IMediationReward value whose amount is a string.
 */
package com.unity3d.mediation.admobadapter.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public class AdMobRewardedAdapter implements AdMobRewardedHandler {
    /**
     * Holds the last loaded ad. It is null before a successful load and again after display, and
     * showAd turns that null into an exception.
     */
    private RewardedAd rewardedAd;

    @Override
    public void loadAd(Context context, AdMobRequestConfig config, IMediationRewardedLoadListener listener) {
        String adUnitId = config.getAdUnitId();

        // An empty id comes from a configuration without adUnitId, so the load is refused without
        // contacting the SDK.
        if (adUnitId.isEmpty()) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Admob load failure. AdUnit is empty.");
            return;
        }

        AdRequest adRequest = config.buildAdRequest();

        RewardedAd.load(context.getApplicationContext(), adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                // The ad is stored before onLoaded so that the listener may call showAd right
                // away.
                AdMobRewardedAdapter.this.rewardedAd = rewardedAd;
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
    public void showAd(Activity activity, IMediationRewardedShowListener listener) throws IllegalStateException {
        // With no loaded ad the caller gets an IllegalStateException, not a listener failure.
        if (this.rewardedAd == null) {
            throw new IllegalStateException();
        }

        this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                listener.onFailed(AdMobErrors.toShowError(adError), AdMobErrors.showErrorMessage(adError));
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Clearing the ad here means a second showAd throws until another load finishes.
                AdMobRewardedAdapter.this.rewardedAd = null;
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

        // The reward callback passed to show is separate from the full-screen callback above. It
        // fires when the SDK grants the reward, and it is forwarded as onUserRewarded.
        this.rewardedAd.show(activity, item -> notifyUserRewarded(listener, item));
    }

    private static void notifyUserRewarded(IMediationRewardedShowListener listener, RewardItem rewardItem) {
        // Example: a RewardItem of type "coins" with amount 5 is reported as type "coins" and
        // amount "5".
        listener.onUserRewarded(new RewardData(rewardItem.getType(), String.valueOf(rewardItem.getAmount())));
    }

    /**
     * Immutable reward value handed to the mediation listener, with both fields held as strings.
     */
    private static class RewardData implements IMediationReward {
        private final String type;
        private final String amount;

        private RewardData(String type, String amount) {
            this.type = type;
            this.amount = amount;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public String getAmount() {
            return amount;
        }
    }
}
