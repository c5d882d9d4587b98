/*
 * Declares the Audience Network operations the adapter relies on: starting initialization with a
 * listener and mediation service string, checking init state, applying consent from the adapter
 * configuration, and building that string.
 */
package com.unity3d.mediation.facebookadapter.core;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public interface FacebookSdkApi {

    void initialize(Context context, AudienceNetworkAds.InitListener listener, String mediationServiceString);

    boolean isInitialized(Context context);

    void setConsent(Context context, MediationAdapterConfiguration config);

    String getMediationServiceString();
}
