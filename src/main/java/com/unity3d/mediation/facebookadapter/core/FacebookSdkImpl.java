/*
 * Implements the Facebook SDK wrapper by calling Audience Network's static APIs directly, exposed
 * as one shared instance. Initialization attaches the caller's listener and the mediation service
 * string. Consent is pushed as data processing options derived only from the CCPA status in the
 * adapter configuration.
 */
package com.unity3d.mediation.facebookadapter.core;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public class FacebookSdkImpl implements FacebookSdkApi {

    public static final FacebookSdkApi INSTANCE = new FacebookSdkImpl();

    @Override
    public void initialize(Context context, AudienceNetworkAds.InitListener listener, String mediationServiceString) {
        AudienceNetworkAds.buildInitSettings(context)
                .withInitListener(listener)
                .withMediationService(mediationServiceString)
                .initialize();
    }

    @Override
    public boolean isInitialized(Context context) {
        return AudienceNetworkAds.isInitialized(context);
    }

    @Override
    public void setConsent(Context context, MediationAdapterConfiguration config) {
        // GDPR and the other laws in the config have no effect here. When the map has no CCPA
        // entry, or the status is neither GIVEN nor DENIED, no options are set, so whatever the
        // SDK held before stays in place.
        String[] dataProcessingOptions = toDataProcessingOptions(config.getPrivacyLawParameters().get(DataPrivacyLaw.CCPA));

        if (dataProcessingOptions != null) {
            AdSettings.setDataProcessingOptions(dataProcessingOptions);
        }
    }

    @Override
    public String getMediationServiceString() {
        // Built from the mediation SDK version followed by ":0.4.0", and logged on every call.
        String mediationName = "UNITY_" + UnityMediation.getSdkVersion() + ":0.4.0";
        Logger.info("Facebook Adapter passed mediation service string: " + mediationName);
        return mediationName;
    }

    /**
     * GIVEN yields the empty option array and DENIED yields LDU; null and any other status yield
     * null, which makes setConsent skip the call.
     */
    private String[] toDataProcessingOptions(ConsentStatus status) {
        if (status == null) {
            return null;
        }

        switch (status) {
            case GIVEN:
                return DataProcessingOptions.EMPTY_OPTIONS;

            case DENIED:
                return DataProcessingOptions.LDU_OPTIONS;

            default:
                return null;
        }
    }
}
