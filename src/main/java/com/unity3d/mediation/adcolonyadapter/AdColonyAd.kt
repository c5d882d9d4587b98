package com.unity3d.mediation.adcolonyadapter

import android.content.Context
import com.adcolony.sdk.b_2
import com.adcolony.sdk.g
import com.adcolony.sdk.h
import com.unity3d.mediation.errors.AdapterLoadError
import com.unity3d.mediation.errors.ShowError
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.ad.IMediationAd
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener

/**
 * One AdColony ad of the zone in the "zoneId" parameter. A load requests an ad for the zone, and a
 * show plays the ad that filled it once.
 */
internal abstract class AdColonyAd(configuration: MediationAdapterConfiguration) : IMediationAd {
    private val zoneId = configuration.getAdapterParameter("zoneId") ?: ""
    private var loadListener: IMediationAdLoadListener? = null
    protected var showListener: IMediationAdShowListener? = null
    private var ad: g? = null

    // h tells of a request: a filled, b not filled, c opened and d closed.
    private val events = object : h() {
        override fun a(ad: g) {
            this@AdColonyAd.ad = ad
            loadListener?.onLoaded()
        }

        override fun b(zoneId: String) {
            loadListener?.onFailed(AdapterLoadError.NO_FILL, "AdColony had no ad for zone $zoneId")
        }

        override fun c(ad: g) {
            showListener?.onShown()
            showListener?.onImpression()
        }

        override fun d(ad: g) {
            showListener?.onClosed()
        }
    }

    override fun load(listener: IMediationAdLoadListener) {
        if (zoneId.isEmpty()) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "AdColony load not started. zoneId is empty.")
            return
        }
        loadListener = listener
        // b_2.a(zone, listener) requests an ad for the zone.
        b_2.a(zoneId, events)
    }

    override fun show(context: Context, listener: IMediationAdShowListener) {
        val loaded = ad
        if (loaded == null) {
            listener.onFailed(ShowError.AD_NOT_LOADED, "AdColony ad is not loaded")
            return
        }
        // An ad plays once.
        ad = null
        showListener = listener
        beforeShow()
        // g.a shows the ad.
        loaded.a()
    }

    protected open fun beforeShow() {}

    override fun getAdSourceInstance(): String = zoneId
}
