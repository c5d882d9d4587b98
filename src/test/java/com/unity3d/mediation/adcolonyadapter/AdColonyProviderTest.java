/*
 * Drives AdColonyProvider through its initialization adapter, token fetch, and interstitial and
 * rewarded ad adapters under Robolectric, recording callbacks in one Recorder per test. The config
 * helper builds a configuration with appId and zoneId parameters and a consent map. The signals
 * helper Base64-encodes the expected token text, which the assertions give as appId, cleaned zone
 * list and consent flags joined by colons.
 */
package com.unity3d.mediation.adcolonyadapter;

import static com.unity3d.mediation.ConsentStatus.*;
import static com.unity3d.mediation.DataPrivacyLaw.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adcolony.sdk.b_2;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.Recorder;
import com.unity3d.mediation.adcolonyadapter.config.AdColonyBaseSettings;
import com.unity3d.mediation.adcolonyadapter.config.AdColonyInitializerImpl;
import com.unity3d.mediation.mediationadapter.*;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdColonyProviderTest {
    private final Recorder rec = new Recorder();
    private final List<String> events = rec.events;
    private final AdColonyProvider provider = new AdColonyProvider();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void initializes() {
        init(config("app", "z1,z2", Map.of()));
        assertEquals(List.of("initialized"), events);
    }

    @Test
    public void tokenCarriesTheInitializedData() {
        // The zone ids " z1, ,z2" are expected back trimmed and with the blank one dropped, as
        // "z1,z2". GIVEN shows in the token as 1 and DENIED as 0.
        init(config("app6", " z1, ,z2", Map.of(GDPR, GIVEN, CCPA, DENIED)));
        provider.getInitializationAdapter().getHeaderBiddingToken(activity, rec);
        assertEquals(List.of("initialized", "token " + signals("app6:z1,z2:CCPA=0,GDPR=1")), events);
    }

    @Test
    public void initializationFailures() {
        init(config("kept", "z", Map.of()));
        // An empty appId, and a zone list made only of blanks and commas, each fail with
        // ADAPTER_PARAM_FAILURE, and neither replaces the data the first call kept.
        init(config("", "z", Map.of()));
        init(config("other", " , ", Map.of()));
        // the SDK now holds other data, so the token shows what the adapter kept
        new AdColonyInitializerImpl().preInitialize(activity, AdColonyBaseSettings.create(config("x", "y", Map.of())), null);
        provider.getInitializationAdapter().getHeaderBiddingToken(activity, rec);
        b_2.setNextFailure();
        init(config("app", "z", Map.of()));
        // The last initialization here is expected to end in ADAPTER_AD_NETWORK_ERROR. The token,
        // taken before it, still carries "kept:z:", with an empty privacy part because no consent
        // was given.
        assertEquals(List.of("initialized", "ADAPTER_PARAM_FAILURE", "ADAPTER_PARAM_FAILURE",
                "token " + signals("kept:z:"), "ADAPTER_AD_NETWORK_ERROR"), events);
    }

    @Test
    public void failedTokenFetchIsAnAdNetworkError() {
        init(config("app", "z", Map.of()));
        b_2.setNextFailure();
        provider.getInitializationAdapter().getHeaderBiddingToken(activity, rec);
        assertEquals(List.of("initialized", "AD_NETWORK_ERROR"), events);
    }

    @Test
    public void interstitialLoadsAndShows() {
        // An empty appId does not stop the ad: the events still come in load, show, impression and
        // close order.
        IMediationAd ad = provider.getInterstitialAdAdapter().createAd(activity, config("", "i", Map.of()));
        ad.load(rec);
        ad.show(activity, rec);
        assertEquals(List.of("loaded", "shown", "impression", "closed"), events);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        IMediationAd ad = provider.getRewardAdAdapter().createAd(activity, config("", "r", Map.of()));
        ad.load(rec);
        ad.show(activity, rec);
        // The SDK counts its rewards, so the amount depends on the shows before.
        assertTrue(events.remove(3).matches("reward \\d+ "));
        // Removing index 3 drops the reward line, which arrives between impression and closed, and
        // leaves the four fixed events.
        assertEquals(List.of("loaded", "shown", "impression", "closed"), events);
    }

    @Test
    public void providerNamesNetworkAndVersions() {
        assertEquals(AdNetwork.ADCOLONY, provider.getAdNetwork());
        assertEquals(b_2.d(), provider.getAdNetworkSdkVersion());
        assertEquals("0.4.0", provider.getAdapterVersion());
    }

    /**
     * Every initialization reports to the test's one recorder, so successive calls in a test
     * append in order.
     */
    private void init(MediationAdapterConfiguration configuration) {
        provider.getInitializationAdapter().initialize(activity, rec, configuration);
    }

    private static MediationAdapterConfiguration config(String appId, String zoneId, Map<DataPrivacyLaw, ConsentStatus> consent) {
        return new MediationAdapterConfiguration(Map.of("appId", appId, "zoneId", zoneId), consent);
    }

    private static String signals(String appZonesAndPrivacy) {
        return Base64.getEncoder().encodeToString(appZonesAndPrivacy.getBytes());
    }
}
