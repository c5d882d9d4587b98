package com.unity3d.mediation.ironsourceadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.ironsourceadapter.internal.AdConfig;
import com.unity3d.mediation.ironsourceadapter.internal.InterstitialInstance;
import com.unity3d.mediation.ironsourceadapter.internal.IronSourceSdk;
import com.unity3d.mediation.ironsourceadapter.internal.IronSourceSdkImpl;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * A class implementing {@link IMediationInterstitialAdapter} to bridge mediation to ironSource's interstitial ad network SDK.
 */
public class InterstitialAdapter implements IMediationInterstitialAdapter {
    /**
     * With the default constructor this is the shared singleton wrapper, so initialization done by
     * any adapter that uses it is seen here too.
     */
    private final IronSourceSdk sdk;

    @Override
    public IMediationAd createAd(Context context, MediationAdapterConfiguration configuration) {
        return createInterstitialAd(context, configuration);
    }

    /**
     * Construct an interstitial adapter using the singleton ironSource SDK wrapper
     */
    public InterstitialAdapter() {
        this(IronSourceSdkImpl.instance);
    }

    /**
     * Construct an interstitial adapter using an external ironSource SDK wrapper
     * @param sdk The ironSource SDK wrapper to be used
     */
    InterstitialAdapter(IronSourceSdk sdk) {
        this.sdk = sdk;
    }

    /**
     * Creates an {@link IMediationInterstitialAd} instance using the provided mediation configuration data.
     * @param context The Android Context.
     * @param configuration A {@link MediationAdapterConfiguration} object containing configuration data associated with the mediation provider.
     * @return A {@link IMediationInterstitialAd} object. This usually involves parsing any mediation provider specific parameters and wrapping the network SDK's instance of an interstitial ad instance.
     */
    public IMediationInterstitialAd createInterstitialAd(Context context, MediationAdapterConfiguration configuration) {
        // The config is parsed once per ad. Its instanceId falls back to "0" when the parameter is
        // missing, and that id keys both the SDK instance and getAdSourceInstance.
        AdConfig adConfig = AdConfig.fromConfiguration(configuration);
        // A null or empty "adm" makes every load of this ad a regular load rather than one with
        // markup.
        String adm = configuration.getAdapterParameter("adm");
        // The instance is created once here, so every load and show of this ad goes through the
        // same wrapper and shares its pending-load slot.
        final InterstitialInstance interstitialInstance =
            sdk.createInterstitial(adConfig.getInstanceId());

        return new IMediationInterstitialAd() {
            @Override
            public void load(IMediationAdLoadListener listener) {
                // The cast throws ClassCastException if the caller passes a listener that is not
                // an IMediationInterstitialLoadListener.
                loadAd((IMediationInterstitialLoadListener)listener);
            }

            @Override
            public void show(Context context, IMediationAdShowListener listener) {
                showAd(context, (IMediationInterstitialShowListener)listener);
            }

            // This checks the context captured at creation, not the one later given to show. A
            // non-Activity fails at once with ADAPTER_PARAM_FAILURE, and initialization is not
            // attempted.
            public void loadAd(final IMediationInterstitialLoadListener listener) {
                // Ensure we have an Activity since ironSource load depends on it.
                if(!(context instanceof Activity)) {
                    listener.onFailed(
                        AdapterLoadError.ADAPTER_PARAM_FAILURE,
                        "IronSource requires an activity context for its ad load operation");
                    return;
                }

                // Once SDK is in the initialized state, load interstitial ad.
                if (sdk.isInitialized()) {
                    interstitialInstance.load((Activity) context, listener, adm);
                } else {
                    // Initialization gets the application context, while the load still receives
                    // the Activity. An initialization failure reaches the load listener as
                    // INITIALIZATION_ERROR, with the wrapper's error and message appended after "
                    // : ".
                    sdk.initialize(context.getApplicationContext(), adConfig, new IMediationInitializationListener() {
                        @Override
                        public void onInitialized() {
                            interstitialInstance.load((Activity) context, listener, adm);
                        }

                        @Override
                        public void onFailed(AdapterInitializationError error, String message) {
                            listener.onFailed(
                                AdapterLoadError.INITIALIZATION_ERROR,
                                "ironSource experienced a load error: " + error + " : " + message);
                        }
                    });
                }
            }

            // Show does not check initialization or context; the instance alone decides whether an
            // ad is ready.
            public void showAd(Context context, IMediationInterstitialShowListener listener) {
                interstitialInstance.show(listener);
            }

            @Override
            public String getAdSourceInstance() {
                return adConfig.getInstanceId();
            }
        };
    }
}
