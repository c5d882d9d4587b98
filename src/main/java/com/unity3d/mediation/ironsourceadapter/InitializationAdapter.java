package com.unity3d.mediation.ironsourceadapter;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.d.ag;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.ironsourceadapter.internal.AdConfig;
import com.unity3d.mediation.ironsourceadapter.internal.IronSourceSdk;
import com.unity3d.mediation.ironsourceadapter.internal.IronSourceSdkImpl;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * A class implementing {@link IMediationInitializationAdapter} to bridge a
 *   mediation SDK and a third-party SDK during initialization.
 */
public class InitializationAdapter implements IMediationInitializationAdapter {
    private static final String TAG = InitializationAdapter.class.getSimpleName();
    /**
     * This is always the singleton wrapper, so its initialized flag is shared with ad adapters
     * built by their default constructors.
     */
    private final IronSourceSdk sdk;

    /** Create an initialization adapter with the singleton ironSource SDK wrapper. */
    public InitializationAdapter() {
        this.sdk = IronSourceSdkImpl.instance;
    }

    /**
     * Initializes a mediation provider (and its associated SDK) using the privacy preferences
     * specified for this mediation adapter.
     * @param context The Android Context.
     * @param listener an object which is to be notified of the result of the initialization attempt.
     * @param configuration The configuration data retrieved from the mediation provider's server,
     *                      used to initialize the network SDK.
     */
    @Override
    public void initialize(
            Context context, final IMediationInitializationListener listener,
            MediationAdapterConfiguration configuration) {

        AdConfig adConfig = AdConfig.fromConfiguration(configuration);

        // A null or empty appKey both fail here, before the SDK is touched, so a missing key is
        // reported as ADAPTER_PARAM_FAILURE.
        if (TextUtils.isEmpty(configuration.getAdapterParameter("appKey"))) {
            listener.onFailed(
                AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                TAG + "IronSource's initialization not started. Ensure ironSource's" +
                    " applicationKey is populated on the dashboard.");

        } else if (sdk.isInitialized()) {
            // After an earlier initialize, from here or from an ad load, this call succeeds at
            // once without applying this configuration's privacy settings.
            listener.onInitialized();

        } else {
            sdk.initialize(context, adConfig, new IMediationInitializationListener() {
                @Override
                public void onInitialized() {
                    listener.onInitialized();
                }

                @Override
                public void onFailed(AdapterInitializationError error, String message) {

                    // The wrapper's own error and message are dropped; the listener always gets
                    // ADAPTER_PARAM_FAILURE with a fixed text. Ad loads check isInitialized again
                    // and may initialize then.
                    Logger.warning(
                            "IronSource's initialization via" + TAG + " failed. Will attempt to" +
                            " initialize on the first ad request to ironSource.");

                    listener.onFailed(
                            AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                            TAG + "Initialization Failed.");
                }
            });
        }
    }

    /**
     * Retrieves the header bidding token for use in real-time bidding ad auctions.
     *
     * @param context The Android Context.
     * @param listener an object which receive the results of the token fetch operation
     */
    @Override
    public void getHeaderBiddingToken(final Context context,
        final IHeaderBiddingTokenFetchListener listener) {
        String tokenString = ag.a();

        // Null and empty tokens are both treated as failure with NO_TOKEN; only a non-empty string
        // is passed on.
        if (tokenString != null && !tokenString.isEmpty()) {
            listener.onHeaderBiddingTokenReceived(tokenString);
        } else {
            listener.onHeaderBiddingTokenFailed(
                HeaderBiddingTokenError.NO_TOKEN,
                "ironSource returned a null or empty token.");
        }
    }
}
