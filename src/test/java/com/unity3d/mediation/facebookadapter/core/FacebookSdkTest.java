/*
 * Tests the FacebookSdkImpl singleton through the FacebookSdkApi interface under Robolectric. It
 * covers initialization that then loads an interstitial and a rewarded ad, consent turned into
 * data processing options, and FacebookErrorMapper's translation of error codes. initializeAndLoad
 * initializes once per ad, each time with its own init listener that holds the ad and its load
 * config, and returns whether each ad was loaded.
 */
package com.unity3d.mediation.facebookadapter.core;

import static org.junit.Assert.*;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.Recorder;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FacebookSdkTest {
    private static final FacebookSdkApi SDK = FacebookSdkImpl.INSTANCE;
    private final Context app = RuntimeEnvironment.getApplication();
    private final Recorder rec = new Recorder();

    private void consent(DataPrivacyLaw law, ConsentStatus status) {
        SDK.setConsent(app, new MediationAdapterConfiguration(Map.of(), Map.of(law, status)));
    }

    private List<Boolean> initializeAndLoad(String failure) {
        InterstitialAd interstitial = new InterstitialAd(app, "placement-i");
        if (failure != null) AudienceNetworkAds.setNextInitFailure(failure);
        SDK.initialize(app, new InterstitialInitListener(interstitial, interstitial.buildLoadAdConfig().build(), rec), SDK.getMediationServiceString());
        RewardedVideoAd rewarded = new RewardedVideoAd(app, "placement-r");
        // The failure is set again before the second initialize, since the test expects both calls
        // to fail.
        if (failure != null) AudienceNetworkAds.setNextInitFailure(failure);
        SDK.initialize(app, new RewardedInitListener(rewarded, rewarded.buildLoadAdConfig().build(), rec), SDK.getMediationServiceString());
        return List.of(interstitial.isAdLoaded(), rewarded.isAdLoaded());
    }

    @Test
    public void initializeLoadsTheAds() {
        assertEquals("UNITY_0.4.1:0.4.0", SDK.getMediationServiceString());
        assertEquals(List.of(true, true), initializeAndLoad(null));
        assertTrue(SDK.isInitialized(app));
        // On success, the init listeners load the ads without reporting anything to the recorder,
        // so no events are expected.
        assertEquals(List.of(), rec.events);
    }

    @Test
    public void failedInitializationReportsItsMessage() {
        assertEquals(List.of(false, false), initializeAndLoad("offline"));
        assertEquals(List.of("INITIALIZATION_ERROR", "INITIALIZATION_ERROR"), rec.events);
        // Each failure message names the ad kind and carries the failure text.
        assertEquals(List.of("Facebook Interstitial Initialization Failed: offline",
                "Facebook Rewarded Initialization Failed: offline"), rec.messages);
    }

    @Test
    public void consentSetsDataProcessingOptions() {
        // CCPA GIVEN is expected to leave no options. The sequence CCPA DENIED, then GDPR GIVEN,
        // then CCPA NOT_DETERMINED is expected to end with ["LDU"].
        consent(DataPrivacyLaw.CCPA, ConsentStatus.GIVEN);
        assertArrayEquals(new String[0], AdSettings.getDataProcessingOptions());
        consent(DataPrivacyLaw.CCPA, ConsentStatus.DENIED);
        consent(DataPrivacyLaw.GDPR, ConsentStatus.GIVEN);
        consent(DataPrivacyLaw.CCPA, ConsentStatus.NOT_DETERMINED);
        assertArrayEquals(new String[]{"LDU"}, AdSettings.getDataProcessingOptions());
    }

    @Test
    public void errorMapper() {
        AdError noFill = new AdError(AdError.NO_FILL_ERROR_CODE, "a");
        AdError tooOften = new AdError(AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE, "b");
        AdError other = new AdError(2001, "internal");
        // For loads, no-fill becomes NO_FILL and loading too often becomes TOO_MANY_REQUESTS,
        // while any other code, here 2001, becomes ADAPTER_AD_NETWORK_ERROR.
        assertEquals(AdapterLoadError.NO_FILL, FacebookErrorMapper.toAdapterLoadError(noFill));
        assertEquals(AdapterLoadError.TOO_MANY_REQUESTS, FacebookErrorMapper.toAdapterLoadError(tooOften));
        assertEquals(AdapterLoadError.ADAPTER_AD_NETWORK_ERROR, FacebookErrorMapper.toAdapterLoadError(other));
        // For shows, no-fill means AD_NOT_LOADED, while the too-often code falls to
        // AD_NETWORK_ERROR.
        assertEquals(ShowError.AD_NOT_LOADED, FacebookErrorMapper.toShowError(noFill));
        assertEquals(ShowError.AD_NETWORK_ERROR, FacebookErrorMapper.toShowError(tooOften));
        // describeError places the code and the message into one fixed sentence.
        assertEquals("Facebook error with code (2001) and message (internal)", FacebookErrorMapper.describeError(other));
    }
}
