/*
 * Implements every initialization, token, load and show listener in one class, so a test can pass
 * the same object to each adapter call and then compare the ordered event strings. Each success
 * appends a fixed word, or the token or reward. Each failure goes through failed, which appends
 * the enum constant's name to events and the message to messages. Because only failures add to
 * messages, its indexes do not line up with those of events.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import java.util.ArrayList;
import java.util.List;

/** The tests' listener for every adapter callback: each event in order, a failure by its error, and its message. */
public class Recorder implements IMediationInitializationListener, IHeaderBiddingTokenFetchListener,
        IMediationInterstitialLoadListener, IMediationInterstitialShowListener, IMediationRewardedLoadListener,
        IMediationRewardedShowListener {
    public final List<String> events;
    public final List<String> messages = new ArrayList<>();

    public Recorder() {
        this(new ArrayList<>());
    }

    /**
     * Takes the caller's list so that several recorders can append to one shared log, as the
     * AppLovin test does for its initialization chain.
     */
    public Recorder(List<String> events) {
        this.events = events;
    }

    @Override public void onInitialized() { events.add("initialized"); }
    @Override public void onFailed(AdapterInitializationError error, String message) { failed(error, message); }
    @Override public void onHeaderBiddingTokenReceived(String token) { events.add("token " + token); }
    @Override public void onHeaderBiddingTokenFailed(HeaderBiddingTokenError error, String message) { failed(error, message); }
    @Override public void onLoaded() { events.add("loaded"); }
    @Override public void onFailed(AdapterLoadError error, String message) { failed(error, message); }
    @Override public void onShown() { events.add("shown"); }
    @Override public void onImpression() { events.add("impression"); }
    @Override public void onClicked() { events.add("clicked"); }
    @Override public void onClosed() { events.add("closed"); }
    @Override public void onFailed(ShowError error, String message) { failed(error, message); }
    /**
     * The reward becomes "reward <amount> <type>", so an empty type leaves a trailing space, which
     * is what the AdColony test's pattern expects.
     */
    @Override public void onUserRewarded(IMediationReward reward) { events.add("reward " + reward.getAmount() + " " + reward.getType()); }

    private void failed(Enum<?> error, String message) {
        events.add(error.name());
        messages.add(message);
    }
}
