/*
 * Reads the ad unit id and privacy-law consent from a mediation configuration and turns the
 * consent into an AdMob network extras bundle. The bundle is built once in the constructor, and
 * buildAdRequest attaches that same bundle to every request it creates.
 */
package com.unity3d.mediation.admobadapter.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

public class AdMobRequestConfig {
    private final String adUnitId;
    private final Bundle extras;

    public AdMobRequestConfig(MediationAdapterConfiguration config) {
        String adUnitId = config.getAdapterParameter("adUnitId");
        // A missing parameter becomes an empty string, which both AdMob adapters reject as a
        // parameter failure in loadAd.
        this.adUnitId = adUnitId == null ? "" : adUnitId;
        this.extras = this.buildExtras(config);
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    /**
     * Example: CCPA DENIED with GDPR DENIED gives rdp=1 and npa="1". CCPA GIVEN with no GDPR entry
     * gives only rdp=0. A law whose status maps to null adds no key.
     */
    private Bundle buildExtras(MediationAdapterConfiguration config) {
        Bundle extras = new Bundle();
        Map<DataPrivacyLaw, ConsentStatus> laws = config.getPrivacyLawParameters();
        ConsentStatus ccpaStatus = laws.get(DataPrivacyLaw.CCPA);
        ConsentStatus gdprStatus = laws.get(DataPrivacyLaw.GDPR);
        Integer ccpaConsent = this.ccpaValue(ccpaStatus);
        String gdprConsent = this.gdprValue(gdprStatus);

        if (ccpaConsent != null) {
            extras.putInt("rdp", ccpaConsent);
        }

        if (gdprConsent != null) {
            extras.putString("npa", gdprConsent);
        }

        return extras;
    }

    private Integer ccpaValue(ConsentStatus ccpaStatus) {
        if (ccpaStatus == null) {
            return null;
        }

        switch (ccpaStatus) {
            case GIVEN:
                return AdMobConsentValues.consentGiven;
            case DENIED:
                return AdMobConsentValues.consentDenied;
            default:
                return null;
        }
    }

    /**
     * Only DENIED produces a value. GIVEN or any other status leaves npa out of the bundle.
     */
    private String gdprValue(ConsentStatus gdprStatus) {
        if (gdprStatus == null) {
            return null;
        }

        switch (gdprStatus) {
            case DENIED:
                return "1";
            default:
                return null;
        }
    }

    public AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, this.extras)
                .build();
    }

}
