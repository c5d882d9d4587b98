package com.unity3d.mediation.adcolonyadapter.config;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app, zone and privacy values AdColony is initialized with. The zone id may hold several
 * zones separated by commas.
 */
public class AdColonyBaseSettings {
    private final String appId;
    private final String zoneId;
    private final boolean gdprRequired;
    private final String gdprConsent;
    private final boolean ccpaRequired;
    private final String ccpaConsent;

    public AdColonyBaseSettings(
            String appId,
            String zoneId,
            boolean gdprRequired,
            String gdprConsent,
            boolean ccpaRequired,
            String ccpaConsent
    ) {
        this.appId = appId;
        this.zoneId = zoneId;
        this.gdprRequired = gdprRequired;
        this.gdprConsent = gdprConsent;
        this.ccpaRequired = ccpaRequired;
        this.ccpaConsent = ccpaConsent;
    }

    /**
     * Reads the "appId" and "zoneId" parameters, missing ones as "", and the GDPR and CCPA
     * consents: a law applies when its consent was given or denied.
     */
    public static AdColonyBaseSettings create(MediationAdapterConfiguration configuration) {
        Map<DataPrivacyLaw, ConsentStatus> laws = configuration.getPrivacyLawParameters();
        String gdprConsent = toConsentString(laws.get(DataPrivacyLaw.GDPR));
        String ccpaConsent = toConsentString(laws.get(DataPrivacyLaw.CCPA));
        return new AdColonyBaseSettings(
                orEmpty(configuration.getAdapterParameter("appId")),
                orEmpty(configuration.getAdapterParameter("zoneId")),
                gdprConsent != null,
                gdprConsent,
                ccpaConsent != null,
                ccpaConsent
        );
    }

    /**
     * Settings with no app, no zone and no privacy law.
     */
    public static AdColonyBaseSettings empty() {
        return new AdColonyBaseSettings("", "", false, null, false, null);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * "1" for a given consent, "0" for a denied one, null otherwise.
     */
    private static String toConsentString(ConsentStatus status) {
        if (status == null) {
            return null;
        }

        switch (status) {
            case GIVEN:
                return "1";
            case DENIED:
                return "0";
            default:
                return null;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * @return The zones of the zone id, without blanks.
     */
    public List<String> getAllZoneIds() {
        List<String> zoneIds = new ArrayList<>();
        for (String zone : zoneId.split(",")) {
            if (!zone.trim().isEmpty()) {
                zoneIds.add(zone.trim());
            }
        }
        return zoneIds;
    }

    public boolean getGdprRequired() {
        return gdprRequired;
    }

    public String getGdprConsent() {
        return gdprConsent;
    }

    public boolean getCcpaRequired() {
        return ccpaRequired;
    }

    public String getCcpaConsent() {
        return ccpaConsent;
    }
}
