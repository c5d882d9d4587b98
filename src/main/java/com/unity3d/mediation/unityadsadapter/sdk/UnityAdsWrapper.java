package com.unity3d.mediation.unityadsadapter.sdk;

import android.content.Context;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * Wraps the static UnityAds calls behind an interface; UnityAdsWrapperImpl.instance is the shared
 * implementation. The implementation's show casts the context to Activity, so any other Context
 * fails with ClassCastException. getMetaData commits the privacy values as it builds them, so
 * calling it applies them and does not only read them.
 */
public interface UnityAdsWrapper
{
    /**
     * Initialize Unity Ads SDK. Implementation should handle the initializationListener,
     * so that all listeners receive callbacks even if initialization was already in progress
     * they add themselves to the list of listeners.
     *
     * @param context Context used to initialized the SDK
     * @param gameId Unity Ads Game ID
     * @param testMode Boolean indicating the enabling of test mode
     * @param initializationListener IMediationInitializationListener to handle SDK initialization status
     */
    void initialize(Context context, String gameId, boolean testMode, IMediationInitializationListener initializationListener);

    /**
     * @return true if Unity Ads is initialized
     */
    boolean isInitialized();

    /**
     * Displays Unity Ads ad.
     *
     * @param context UnityAds requires an Activity context to present Ads
     * @param placementId UnityAds placement ID
     * @param showOptions UnityAds Show Options
     * @param listener UnityAds callback to handle an onShow event when it is displayed.
     */
    void show(Context context, String placementId, UnityAdsShowOptions showOptions, IUnityAdsShowListener listener);

    /**
     * Loads a Unity Ads ad.
     *
     * @param placementId UnityAds placement ID
     * @param loadOptions UnityAds Load options
     * @param loadListener UnityAds callback to handle load even when an ad is available or when an error occurs.
     */
    void load(String placementId, UnityAdsLoadOptions loadOptions, IUnityAdsLoadListener loadListener);

    /**
     * Sets privacy values into a UnityAds MetaData object from mediation adapter configuration.
     *
     * @param context Context to initialize UnityAds MetaData with
     * @param configuration MediationAdapterConfiguration containing the privacy law parameters
     * @return UnityAds MetaData object containing the privacy consent values
     */
    MetaData getMetaData(Context context, MediationAdapterConfiguration configuration);
}
