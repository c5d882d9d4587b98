/*
 * Unit checks of two helpers of the IronSource adapter. AdConfig.fromConfiguration turns the
 * consent map into "true", "false" or null strings and gives the instance id a default.
 * ErrorMapper sorts SDK error codes, built with c, into load and show errors and formats their
 * message.
 */
package com.unity3d.mediation.ironsourceadapter.internal;

import static org.junit.Assert.assertEquals;

import com.ironsource.d.e.c;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import org.junit.Test;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class IronSourceInternalTest {
    @Test
    public void adConfigMapsConsentAndDefaultsTheInstanceId() {
        // EnumMap because a null consent is put in later, which Map.of does not accept.
        Map<DataPrivacyLaw, ConsentStatus> laws = new EnumMap<>(DataPrivacyLaw.class);
        // With no parameters and no consent, both consents are null and the instance id defaults
        // to "0".
        assertEquals(Arrays.asList(null, null, "0"), adConfig(Map.of(), laws));
        laws.put(DataPrivacyLaw.GDPR, ConsentStatus.GIVEN);
        laws.put(DataPrivacyLaw.CCPA, ConsentStatus.DENIED);
        // GIVEN becomes "true" and DENIED "false".
        assertEquals(Arrays.asList("true", "false", "0"), adConfig(Map.of(), laws));
        laws.put(DataPrivacyLaw.GDPR, ConsentStatus.NOT_DETERMINED);
        laws.put(DataPrivacyLaw.CCPA, null);
        // NOT_DETERMINED and an explicit null both give null; an "instanceId" parameter replaces
        // the default.
        assertEquals(Arrays.asList(null, null, "7"), adConfig(Map.of("instanceId", "7"), laws));
    }

    @Test
    public void errorMapperGroupsCodes() {
        assertEquals(AdapterLoadError.TOO_MANY_REQUESTS, ErrorMapper.toLoadError(new c(526, "")));
        assertEquals(AdapterLoadError.NO_FILL, ErrorMapper.toLoadError(new c(1023, "")));
        assertEquals(AdapterLoadError.INITIALIZATION_ERROR, ErrorMapper.toLoadError(new c(508, "")));
        // A code matched by no group, here 1, falls back to ADAPTER_AD_NETWORK_ERROR; for show
        // errors it falls back to AD_NETWORK_ERROR.
        assertEquals(AdapterLoadError.ADAPTER_AD_NETWORK_ERROR, ErrorMapper.toLoadError(new c(1, "")));
        assertEquals(ShowError.AD_NOT_LOADED, ErrorMapper.toShowError(new c(509, "")));
        assertEquals(ShowError.AD_NETWORK_ERROR, ErrorMapper.toShowError(new c(1, "")));
        assertEquals("IronSource error with code (509) and message (x)", ErrorMapper.toErrorMessage(new c(509, "x")));
    }

    /**
     * Returns GDPR consent, CCPA consent and instance id, in that order. It uses Arrays.asList
     * because the consents may be null.
     */
    private static List<String> adConfig(Map<String, String> parameters, Map<DataPrivacyLaw, ConsentStatus> laws) {
        AdConfig config = AdConfig.fromConfiguration(new MediationAdapterConfiguration(parameters, laws));
        return Arrays.asList(config.getGdprConsent(), config.getCcpaConsent(), config.getInstanceId());
    }
}
