/*
 * Passes mediation calls through one shared instance to the Unity Ads SDK. While an SDK
 * initialization is running, later callers are queued rather than starting another, and the SDK
 * callback empties the queue, reporting success or failure to each listener. Load passes straight
 * through, show requires an Activity, and consent from the adapter configuration is written into
 * committed MetaData.
 */
package com.unity3d.mediation.unityadsadapter.sdk;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public class UnityAdsWrapperImpl implements UnityAdsWrapper
{
    /**
     * Shared singleton instance.
     */
    public static final UnityAdsWrapper instance = new UnityAdsWrapperImpl();

    /**
     * Null before the first initialize call, true while an SDK initialization runs, and false
     * again once it succeeds or fails.
     */
    private final AtomicReference<Boolean> initializing = new AtomicReference<>();
    /**
     * Listeners waiting for the running initialization; both outcome callbacks empty it.
     */
    private final ConcurrentLinkedQueue<IMediationInitializationListener> pendingListeners = new ConcurrentLinkedQueue<>();

    @Override
    public void initialize(Context context, String gameId, boolean testMode, IMediationInitializationListener listener)
    {
        // When already initialized, the listener is told at once and never queued.
        if (this.isInitialized())
        {
            listener.onInitialized();
            return;
        }

        // The listener is queued before the in-progress check, so a caller joining a running
        // initialization still receives its outcome.
        pendingListeners.add(listener);

        if (this.isInitializing())
        {
            return;
        }

        // The flag is set before the SDK call, so callers arriving during initialization only
        // queue.
        initializing.set(true);
        UnityAds.initialize(context, gameId, testMode, new IUnityAdsInitializationListener()
        {
            @Override
            public void onInitializationComplete()
            {
                notifyListenersSuccess();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message)
            {
                notifyListenersFailure(error, message);
            }
        });
    }

    private boolean isInitializing()
    {
        Boolean boolValue = initializing.get();
        // The null check covers the state before any initialize call, where unboxing would throw
        // NullPointerException.
        return boolValue != null && boolValue;
    }

    @Override
    public boolean isInitialized()
    {
        return UnityAds.isInitialized();
    }

    private void notifyListenersSuccess()
    {
        // Reset before the queue is drained, so a listener queued before the reset is notified by
        // this loop, and one queued after it starts its own initialization.
        initializing.set(false);

        while (!pendingListeners.isEmpty())
        {
            IMediationInitializationListener l = pendingListeners.poll();
            // poll returns null if another thread emptied the queue between the isEmpty check and
            // this call.
            if (l != null)
            {
                l.onInitialized();
            }
        }
    }

    private void notifyListenersFailure(UnityAds.UnityAdsInitializationError error, String message)
    {
        initializing.set(false);

        while (!pendingListeners.isEmpty())
        {
            IMediationInitializationListener l = pendingListeners.poll();

            if (l != null)
            {
                // Every queued listener gets the same generic network error, with the SDK code and
                // message joined as code, colon, message.
                l.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR, error.toString() + ": " + message);
            }
        }
    }

    @Override
    public void load(String placementId, UnityAdsLoadOptions loadOptions, IUnityAdsLoadListener loadListener)
    {
        UnityAds.load(placementId, loadOptions, loadListener);
    }

    @Override
    public void show(Context context, String placementId, UnityAdsShowOptions showOptions, IUnityAdsShowListener listener)
    {
        // Callers must pass an Activity; any other context fails this cast with
        // ClassCastException.
        UnityAds.show((Activity) context, placementId, showOptions, listener);
    }

    @Override
    public MetaData getMetaData(Context context, MediationAdapterConfiguration configuration)
    {
        final Map<DataPrivacyLaw, ConsentStatus> lawParams = configuration.getPrivacyLawParameters();
        // A law missing from the map gives null and is left out of the metadata rather than sent
        // as false.
        Boolean gdprConsent = toBoolean(lawParams.get(DataPrivacyLaw.GDPR));
        Boolean ccpaConsent = toBoolean(lawParams.get(DataPrivacyLaw.CCPA));

        final MetaData privacyMetaData = new MetaData(context);

        if (gdprConsent != null)
        {
            privacyMetaData.set("gdpr.consent", gdprConsent);
        }
        if (ccpaConsent != null)
        {
            // CCPA consent is stored under the privacy consent key.
            privacyMetaData.set("privacy.consent", ccpaConsent);
        }
        // Values are committed here, so the caller receives an already committed object.
        privacyMetaData.commit();

        return privacyMetaData;
    }

    private Boolean toBoolean(ConsentStatus status)
    {
        if (status == null)
            return null;

        switch (status)
        {
            case GIVEN:
                return ConsentValues.TRUE;
            case DENIED:
                return ConsentValues.FALSE;
            // Any status other than given or denied yields null, so no consent key is written for
            // that law.
            default:
                return null;
        }
    }
}
