/*
 * Bridges one ironSource rewarded instanceId to mediation listeners. Static maps keyed by
 * instanceId hold the pending load listener and the active show listener, so objects sharing an id
 * share those slots. One static callback object maps each event, including the reward event, back
 * to the listener by the id it receives. Load results and the end of a show remove their entries.
 */
package com.unity3d.mediation.ironsourceadapter.internal;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.d.ag;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * An implementation of {@link RewardedInstance} to wrap an ironSource ad instance.
 */
public class RewardedInstanceImpl implements RewardedInstance {
    /**
     * Presence of an entry means a load for that instanceId is in flight; a second load is refused
     * until the result callback removes it.
     */
    private final static ConcurrentHashMap<String, IMediationRewardedLoadListener> loadListeners =
        new ConcurrentHashMap<String, IMediationRewardedLoadListener>();
    /**
     * Filled by show after ag.b returns true, and kept through shown, click and reward events
     * until c or the two-argument b clears it.
     */
    private final static ConcurrentHashMap<String, IMediationRewardedShowListener> showListeners =
        new ConcurrentHashMap<String, IMediationRewardedShowListener>();
    /**
     * The callbacks hold no per-object state, so they only find listeners through the instanceId
     * passed in.
     */
    private final static com.ironsource.d.h.h ironSourceListener = new com.ironsource.d.h.h() {
            @Override
            public void a(String instanceId) {
                // Removal delivers the load result once and frees the id for a fresh load.
                IMediationRewardedLoadListener listener = loadListeners.remove(instanceId);
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void a(String instanceId, com.ironsource.d.e.c error) {
                // A load failure also clears the slot; ErrorMapper turns the error code into a
                // mediation load error and message.
                IMediationRewardedLoadListener listener = loadListeners.remove(instanceId);
                if (listener != null) {
                    listener.onFailed(ErrorMapper.toLoadError(error),
                        ErrorMapper.toErrorMessage(error));
                }
            }

            @Override
            public void b(String instanceId) {
                // Leaves the entry in place so click, reward and close can still reach the
                // listener; onShown is followed by onImpression.
                IMediationRewardedShowListener listener =
                    showListeners.get(instanceId);
                if (listener != null) {
                    listener.onShown();
                    listener.onImpression();
                }
            }

            @Override
            public void c(String instanceId) {
                // The last step of a normal show, so the entry is dropped here.
                IMediationRewardedShowListener listener =
                    showListeners.remove(instanceId);
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void b(String instanceId, com.ironsource.d.e.c error) {
                // A show failure ends the show too, so the listener is removed before onFailed.
                IMediationRewardedShowListener listener =
                    showListeners.remove(instanceId);
                if (listener != null) {
                    listener.onFailed(ErrorMapper.toShowError(error),
                        ErrorMapper.toErrorMessage(error));
                }
            }

            @Override
            public void d(String instanceId) {
                IMediationRewardedShowListener listener =
                    showListeners.get(instanceId);
                if (listener != null) {
                    listener.onClicked();
                }
            }

            // Uses get, so a reward before close still leaves the listener for the close event.
            // Each call hands over a new DefaultReward.
            @Override
            public void e(String instanceId) {
                IMediationRewardedShowListener listener =
                    showListeners.get(instanceId);
                if (listener != null) {
                    listener.onUserRewarded(new DefaultReward());
                }
            }
        };

    private final String instanceId;

    public RewardedInstanceImpl(String instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public synchronized void load(Activity activity, IMediationRewardedLoadListener listener,
        String adm) {
        // The shared static callback object is handed to ag.a before each load and each show.
        ag.a(ironSourceListener);

        // The check and the put happen under this object's lock. If a load for "0" is pending,
        // another load for "0" gets TOO_MANY_REQUESTS and never reaches ag.
        IMediationRewardedLoadListener existingListener = loadListeners.get(instanceId);
        if (existingListener != null) {
            listener.onFailed(AdapterLoadError.TOO_MANY_REQUESTS,
                "IronSource experienced a load error: load for instanceId: " +
                instanceId + " already in progress");
        } else {
            loadListeners.put(instanceId, listener);

            // The two-argument call is used for a null or empty adm, and the three-argument call
            // passes non-empty markup.
            if (TextUtils.isEmpty(adm)) {
                ag.a(activity, instanceId);
            } else {
                ag.a(activity, instanceId, adm);
            }
        }
    }

    @Override
    public void show(IMediationRewardedShowListener listener) {
        ag.a(ironSourceListener);

        // When ag.b returns false, the listener gets AD_NOT_LOADED right away and is not stored.
        // Otherwise it is stored before ag.a so the later callbacks can reach it.
        if (ag.b(instanceId)) {
            showListeners.put(instanceId, listener);
            ag.a(instanceId);
        } else {
            listener.onFailed(ShowError.AD_NOT_LOADED, "Ad is not available");
        }
    }
}
