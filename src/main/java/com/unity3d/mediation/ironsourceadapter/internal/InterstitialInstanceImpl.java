/*
 * Bridges one ironSource interstitial instanceId to mediation listeners. Load and show listeners
 * sit in static maps keyed by instanceId, so every object built with the same id shares one slot.
 * A single static callback object routes each event back by the id it receives. A load listener
 * lasts until its first result, and a show listener lasts until a close or a show failure.
 */
package com.unity3d.mediation.ironsourceadapter.internal;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.d.ag;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * An implementation of {@link InterstitialInstance} to wrap an ironSource ad instance.
 */
public class InterstitialInstanceImpl implements InterstitialInstance {
    /**
     * An entry here marks a load in flight for that instanceId, which allows at most one pending
     * load per id.
     */
    private final static ConcurrentHashMap<String, IMediationInterstitialLoadListener> loadListeners =
        new ConcurrentHashMap<String, IMediationInterstitialLoadListener>();
    /**
     * Holds the listener from a show call that passed the ag.d check until c or the two-argument b
     * removes it.
     */
    private final static ConcurrentHashMap<String, IMediationInterstitialShowListener> showListeners =
        new ConcurrentHashMap<String, IMediationInterstitialShowListener>();
    /**
     * Each callback gets only an instanceId, so it looks the listener up in the static maps; when
     * no entry exists the event is dropped.
     */
    private final static com.ironsource.d.h.g ironSourceListener = new com.ironsource.d.h.g() {

            @Override
            public void a(String instanceId) {
                // Uses remove, not get, so the result reaches the listener once and the id is free
                // for the next load.
                IMediationInterstitialLoadListener listener = loadListeners.remove(instanceId);
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void a(String instanceId, com.ironsource.d.e.c error) {
                IMediationInterstitialLoadListener listener = loadListeners.remove(instanceId);
                if (listener != null) {
                    listener.onFailed(ErrorMapper.toLoadError(error),
                        ErrorMapper.toErrorMessage(error));
                }
            }

            @Override
            public void b(String instanceId) {
                // Uses get so the listener stays for the later click and close events; this one
                // callback fires both onShown and onImpression.
                IMediationInterstitialShowListener listener =
                    showListeners.get(instanceId);
                if (listener != null) {
                    listener.onShown();
                    listener.onImpression();
                }
            }

            @Override
            public void c(String instanceId) {
                // Close ends the show, so removing the entry means later events for this id find
                // no listener.
                IMediationInterstitialShowListener listener =
                    showListeners.remove(instanceId);
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void b(String instanceId, com.ironsource.d.e.c error) {
                // A show failure also ends the show and clears the slot, like a close.
                IMediationInterstitialShowListener listener =
                    showListeners.remove(instanceId);
                if (listener != null) {
                    listener.onFailed(ErrorMapper.toShowError(error),
                        ErrorMapper.toErrorMessage(error));
                }
            }

            @Override
            public void d(String instanceId) {
                IMediationInterstitialShowListener listener =
                    showListeners.get(instanceId);
                if (listener != null) {
                    listener.onClicked();
                }
            }
        };

    private final String instanceId;

    public InterstitialInstanceImpl(String instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public synchronized void load(Activity activity, IMediationInterstitialLoadListener listener,
        String adm) {
        // The same static callback object is passed here before every load, and again in show.
        ag.a(ironSourceListener);

        // The check and the put run under this object's lock. Two loads for id "0" show the
        // effect: the first is stored and reaches ag, and the second fails with TOO_MANY_REQUESTS
        // while the first is still pending.
        IMediationInterstitialLoadListener existingListener = loadListeners.get(instanceId);
        if (existingListener != null) {
            listener.onFailed(AdapterLoadError.TOO_MANY_REQUESTS,
                "IronSource experienced a load error: load for instanceId: " +
                instanceId + " already in progress");
        } else {
            loadListeners.put(instanceId, listener);

            // A null or empty adm takes the two-argument call; otherwise the markup is passed as a
            // third argument.
            if (TextUtils.isEmpty(adm)) {
                ag.b(activity, instanceId);
            } else {
                ag.b(activity, instanceId, adm);
            }
        }
    }

    @Override
    public void show(IMediationInterstitialShowListener listener) {
        ag.a(ironSourceListener);

        // The listener is stored before ag.c so the callbacks can find it. When ag.d returns
        // false, the listener fails at once, nothing is stored and ag.c is not called.
        if (ag.d(instanceId)) {
            showListeners.put(instanceId, listener);
            ag.c(instanceId);
        } else {
            listener.onFailed(ShowError.AD_NOT_LOADED, "Ad is not loaded");
        }
    }
}
