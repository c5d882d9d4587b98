/*
 * Validates the mediation configuration, starts AdColony initialization and fetches header bidding
 * tokens. initialize builds AdColonyBaseSettings from the configuration and rejects an empty app
 * id or an empty zone id list. It then passes the settings to the initializer with a wrapped
 * listener and records them in lastRequestData. getHeaderBiddingToken pre-initializes with those
 * recorded settings before it asks for a token, so it relies on initialize having run first.
 */
package com.unity3d.mediation.adcolonyadapter

import android.content.Context
import com.adcolony.sdk.o
import com.unity3d.mediation.adcolonyadapter.config.AdColonyBaseSettings
import com.unity3d.mediation.adcolonyadapter.config.AdColonyInitializer
import com.unity3d.mediation.adcolonyadapter.config.AdColonyInitializerImpl
import com.unity3d.mediation.errors.AdapterInitializationError
import com.unity3d.mediation.errors.HeaderBiddingTokenError
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration

/**
 * AdColonyInitializationAdapter is used to initialize AdColony SDK
 */
class AdColonyInitializationAdapter : IMediationInitializationAdapter {
    private val className = AdColonyInitializationAdapter::class.simpleName
    private val sdk: AdColonyInitializer = AdColonyInitializerImpl()

    override fun getHeaderBiddingToken(context: Context, listener: IHeaderBiddingTokenFetchListener) {
        // Initialize with the last request data before fetching the token.
        sdk.preInitialize(context, lastRequestData, null)

        com.adcolony.sdk.b_2.a(TokenFetchListener(listener))
    }

    override fun initialize(
        context: Context,
        listener: IMediationInitializationListener,
        parameters: MediationAdapterConfiguration
    ) {
        val request = AdColonyBaseSettings.create(parameters)

        // The app id is checked first. When both the app id and the zone list are empty, only the
        // app id failure is reported, once, and initialization never starts.
        if (request.appId.isEmpty()) {
            listener.onFailed(
                AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                "$className AdColony's initialization not started. Ensure adColony's applicationId is populated on the dashboard."
            )

            return
        }

        if (request.allZoneIds.isEmpty()) {
            listener.onFailed(
                AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                "$className AdColony's initialization not started. zoneID list is empty."
            )

            return
        }

        sdk.initialize(context, request, InitializationListenerWrapper(listener, this))
        // The settings are stored as soon as initialization is started, before the SDK reports a
        // result. A later token fetch reuses these settings even if initialization then fails.
        lastRequestData = request
    }

    private class InitializationListenerWrapper(
        private val listener: IMediationInitializationListener,
        private val adapter: AdColonyInitializationAdapter
    ) : IMediationInitializationListener {
        override fun onInitialized() {
            listener.onInitialized()
        }

        /**
         * The SDK's error code and message are dropped, so callers always see
         * ADAPTER_AD_NETWORK_ERROR with a fixed message prefixed by the class name.
         */
        override fun onFailed(error: AdapterInitializationError, msg: String) {
            listener.onFailed(
                AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR,
                "${adapter.className} Initialization Failed."
            )
        }
    }

    class TokenFetchListener(private val listener: IHeaderBiddingTokenFetchListener) : o() {
        /**
         * A null header is passed to the listener unchanged.
         */
        override fun a(header: String?) {
            listener.onHeaderBiddingTokenReceived(header)
        }

        override fun a() {
            listener.onHeaderBiddingTokenFailed(
                HeaderBiddingTokenError.AD_NETWORK_ERROR,
                "AdColony failed to retrieve header bidding token."
            )
        }
    }

    companion object {
        /**
         * Kept in the companion so that it outlives each of the separate adapter instances the
         * provider creates.
         */
        private var lastRequestData = AdColonyBaseSettings.empty()
    }
}
