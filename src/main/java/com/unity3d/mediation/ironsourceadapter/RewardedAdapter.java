package com.unity3d.mediation.ironsourceadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.ironsourceadapter.internal.AdConfig;
import com.unity3d.mediation.ironsourceadapter.internal.IronSourceSdk;
import com.unity3d.mediation.ironsourceadapter.internal.IronSourceSdkImpl;
import com.unity3d.mediation.ironsourceadapter.internal.RewardedInstance;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * A class implementing {@link IMediationRewardedAdapter} to bridge ironSource's
 * rewarded video ad network SDK to mediation.
 */
public class RewardedAdapter implements IMediationRewardedAdapter {
    /**
     * With the default constructor this is the shared singleton wrapper, so initialization done by
     * any adapter that uses it is seen here too.
     */
    private final IronSourceSdk sdk;

    @Override
    public IMediationAd createAd(Context context, MediationAdapterConfiguration configuration) {
        return createRewardedAd(context, configuration);
    }

    /**
     * Construct a rewarded adapter using the singleton ironSource SDK wrapper.
     */
    public RewardedAdapter() {
        this(IronSourceSdkImpl.instance);
    }

    /**
     * Construct a rewarded adapter using an external ironSource SDK wrapper.
     *
     * @param sdk The ironSource SDK wrapper to be used by this instance of the adapter.
     */
    RewardedAdapter(IronSourceSdk sdk) {
        this.sdk = sdk;
    }

    /**
     * Creates an {@link IMediationRewardedAd} instance using the provided mediation configuration
     * data.
     *
     * @param context A context to use while creating or initializing an ad object.
     * @param configuration A {@link MediationAdapterConfiguration} data object containing
     *     parameters from the mediation provider.
     * @return A {@link IMediationRewardedAd} object.
     */
    public IMediationRewardedAd createRewardedAd(
            final Context context, MediationAdapterConfiguration configuration) {

        // The config is parsed once per ad. Its instanceId falls back to "0" when the parameter is
        // missing, and that id keys both the SDK instance and getAdSourceInstance.
        final AdConfig adConfig = AdConfig.fromConfiguration(configuration);
        // A null or empty "adm" makes every load of this ad a regular load rather than one with
        // markup.
        final String adm = configuration.getAdapterParameter("adm");
        // The instance is created once here, so every load and show of this ad goes through the
        // same wrapper and shares its pending-load slot.
        final RewardedInstance rewardedInstance =
                sdk.createRewarded(adConfig.getInstanceId());

        return new IMediationRewardedAd() {
            @Override
            public void load(IMediationAdLoadListener listener) {
                // The cast throws ClassCastException if the caller passes a listener that is not
                // an IMediationRewardedLoadListener.
                loadAd((IMediationRewardedLoadListener)listener);
            }

            @Override
            public void show(Context context, IMediationAdShowListener listener) {
                // The cast throws ClassCastException if the listener is not an
                // IMediationRewardedShowListener.
                showAd(context, (IMediationRewardedShowListener)listener);
            }

            /**
             * Loads a rewarded video ad using the parameters that were used to initialize the
             * adapter. Once the process is complete, the result (success or failure) must be
             * provided to the developer by using the provided
             * {@link IMediationRewardedLoadListener}.
             *
             * @param listener An instance of {@link IMediationRewardedLoadListener} to notify of unity
             *     rewarded events.
             */
            public void loadAd(final IMediationRewardedLoadListener listener) {
                // Ensure we have an Activity since ironSource load depends on it.
                if(!(context instanceof Activity)) {
                    // The context checked is the one captured in createRewardedAd. A non-Activity
                    // fails at once with ADAPTER_PARAM_FAILURE, and initialization is not
                    // attempted.
                    listener.onFailed(
                        AdapterLoadError.ADAPTER_PARAM_FAILURE,
                        "IronSource requires an activity context for its ad load operation");
                    return;
                }

                // Once SDK is in the initialized state, load rewarded video ad.
                if (sdk.isInitialized()) {
                    rewardedInstance.load((Activity) context, listener, adm);
                } else {
                    // Initialization gets the application context, while the load still receives
                    // the Activity. If initialization fails, the load listener gets
                    // INITIALIZATION_ERROR with the wrapper's error and message joined by " : ".
                    sdk.initialize(context.getApplicationContext(), adConfig,
                        new IMediationInitializationListener() {
                            @Override
                            public void onInitialized() {
                                rewardedInstance.load((Activity) context, listener, adm);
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

            // Show does not check initialization or context; the rewarded instance alone decides
            // whether an ad is available.
            public void showAd(Context context, IMediationRewardedShowListener listener){
                rewardedInstance.show(listener);
            }

            @Override
            public String getAdSourceInstance() {
                return adConfig.getInstanceId();
            }
        };
    }
}
