package com.unity3d.mediation.ironsourceadapter.internal;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

/**
 * Describes the configuration used by the ironSource mediation adapter.
 */
public class AdConfig {
    /**
     * Only instanceId is guaranteed non-null after fromConfiguration; the key and both consent
     * values may be null.
     */
    private final String appKey;
    private final String gdprConsent;
    private final String ccpaConsent;
    private final String instanceId;

    /**
     * Creates a configuration with the parameters specified.
     *
     * @param appKey The application key to be used for initialization.
     * @param gdprConsent The gdpr consent value.
     * @param ccpaConsent The ccpa consent value.
     * @param instanceId The ironSource instance identifier.
     */
    public AdConfig(String appKey, String gdprConsent, String ccpaConsent, String instanceId) {
        this.appKey = appKey;
        this.gdprConsent = gdprConsent;
        this.ccpaConsent = ccpaConsent;
        this.instanceId = instanceId;
    }

    /**
     * @return The application key to be used for initialization.
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * @return The gdpr consent value.
     */
    public String getGdprConsent() {
        return gdprConsent;
    }

    /**
     * @return The ccpa consent value.
     */
    public String getCcpaConsent() {
        return ccpaConsent;
    }

    /**
     * @return The instance identifier.
     */
    public String getInstanceId() {
        return instanceId;
    }

    /**
     * Constructs an {@link AdConfig} from a generic mediation configuration.
     *
     * @param mediationConfig A {@link MediationAdapterConfiguration} object containing the configuration data from the mediation provider.
     * @return An {@link AdConfig} constructed using the data from the given generic mediation configuration.
     */
    public static AdConfig fromConfiguration(MediationAdapterConfiguration mediationConfig) {
        String appKey = mediationConfig.getAdapterParameter("appKey");

        Map<DataPrivacyLaw, ConsentStatus> privacyData =
            mediationConfig.getPrivacyLawParameters();
        // Consent is null when the law is absent from the map, its status is null, or the status
        // is neither GIVEN nor DENIED. For example, GDPR GIVEN with no CCPA entry gives
        // gdprConsent "true" and ccpaConsent null.
        String gdprConsent = privacyData.containsKey(DataPrivacyLaw.GDPR) ?
            toConsentString(privacyData.get(DataPrivacyLaw.GDPR)) : null;
        String ccpaConsent = privacyData.containsKey(DataPrivacyLaw.CCPA) ?
            toConsentString(privacyData.get(DataPrivacyLaw.CCPA)) : null;

        String instanceId = mediationConfig.getAdapterParameter("instanceId");
        // A missing instanceId becomes "0", so ads configured without one share the "0" key in the
        // instance listener maps. An empty string is kept as is.
        if (instanceId == null) {
             instanceId = "0";
        }

        return new AdConfig(appKey, gdprConsent, ccpaConsent, instanceId);
    }

    /**
     * Transform a ConsentStatus instance to a string as expected by
     *   the ironSource consent settings
     *
     * @param status The status to transform
     * @return Null if the status is neither given nor denied. Otherwise "true" or "false"
     */
    private static String toConsentString(ConsentStatus status) {
        // This guard is needed because a switch on a null enum throws NullPointerException.
        if (status == null) return null;

        switch (status) {
            case GIVEN:
                return "true";
            case DENIED:
                return "false";
            default:
                return null;
        }
    }
}
