/*
 * Wraps an AppLovin incentivized interstitial for one zone and serves as its load, display, click,
 * playback and reward listener. loadAd preloads an ad that arrives in adReceived. showAd plays
 * that ad with this object registered in all four show-time listener roles. A reward reaches the
 * mediation listener only after both reward verification and a fully watched video have been seen
 * during the current show, in either order.
 */
package com.unity3d.mediation.applovinadapter.ads;

import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import java.util.Map;

public class AppLovinRewardedAdapter implements
        RewardedAdapter,
        AppLovinAdDisplayListener,
        AppLovinAdClickListener,
        AppLovinAdLoadListener,
        AppLovinAdVideoPlaybackListener,
        AppLovinAdRewardListener {

    /**
     * Created once per adapter for the zone given to the constructor.
     */
    private final AppLovinIncentivizedInterstitial incentivized;

    /**
     * Per-show gates for reward delivery, both reset by showAd.
     */
    private boolean videoCompleted = false;
    private AppLovinReward reward = null;

    private AppLovinAd ad;
    private IMediationRewardedLoadListener loadListener;
    private IMediationRewardedShowListener showListener;

    public AppLovinRewardedAdapter(AppLovinSdk sdk, String zoneId) {
        this.incentivized = AppLovinIncentivizedInterstitial.create(zoneId, sdk);
    }

    @Override
    public void loadAd(IMediationRewardedLoadListener listener) {
        this.loadListener = listener;
        this.incentivized.preload(this);
    }

    @Override
    public void showAd(Context context, IMediationRewardedShowListener listener) {
        this.showListener = listener;
        // Each show waits for its own full playback and verified reward.
        this.videoCompleted = false;
        this.reward = null;
        if (this.ad != null) {
            this.incentivized.show(
                    this.ad,
                    context,
                    this,
                    this,
                    this,
                    this
            );
        } else {
            // Without a received ad the listener gets AD_NOT_LOADED, and the gates just reset stay
            // cleared.
            listener.onFailed(ShowError.AD_NOT_LOADED,"AppLovin experienced a show error: Ad is null");
        }
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        this.ad = ad;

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
    public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
        // The verified reward is stored and delivery is attempted. If the video has not ended yet,
        // delivery waits for videoPlaybackEnded.
        this.reward = new AppLovinReward(map);

        notifyRewardIfReady();
    }

    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
        // Over-quota, rejected and failed-validation outcomes are only logged. They store no
        // reward, so onUserRewarded is not called for that show.
        Logger.warning("Rewarded video request did exceed quota of the day with response " + map);
    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
        Logger.warning("Rewarded video request was rejected with response: " + map);
    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
        Logger.warning("Rewarded video validationRequestFailed with error code(" + errorCode + ") for ad zoneId("+appLovinAd.getZoneId()+")");
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        if (this.showListener != null) {
            // One SDK display event yields both onShown and onImpression, in that order.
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

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        // Only fullyWatched counts. Example: 60 percent viewed with fullyWatched false leaves the
        // gate closed, so no reward is delivered even after verification.
        this.videoCompleted = fullyWatched;

        notifyRewardIfReady();
    }

    // The reward is delivered once both the video has fully played and the reward has been verified
    private synchronized void notifyRewardIfReady() {
        // Both the reward and playback callbacks call this check, and whichever arrives second
        // finds both conditions true.
        if (this.videoCompleted && this.reward != null) {
            this.showListener.onUserRewarded(this.reward);
        }
    }
}
