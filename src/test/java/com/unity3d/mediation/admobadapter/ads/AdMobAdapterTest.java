/*
 * Checks the AdMob adapter built by AdMobAdapterFactoryImpl under Robolectric. It covers SDK
 * initialization, interstitial and rewarded handlers that load and then show, the check on the ad
 * unit, how consent becomes network extras in the built ad request, and how AdMob error codes map
 * to load and show errors. The config helper wraps a single adUnitId parameter, which may be null,
 * in an AdMobRequestConfig.
 */
package com.unity3d.mediation.admobadapter.ads;

import static com.unity3d.mediation.ConsentStatus.*;
import static com.unity3d.mediation.DataPrivacyLaw.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.Recorder;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest {
    private final Recorder rec = new Recorder();
    private final List<String> events = rec.events;
    private final AdMobAdapterFactoryImpl factory = new AdMobAdapterFactoryImpl();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void initializes() {
        // The listener given to initialize appends "initialized" itself, so the assertion shows
        // that this callback was called.
        factory.initialize(activity, status -> events.add("initialized"));
        assertEquals(List.of("initialized"), events);
    }

    @Test
    public void interstitialLoadsAndShowsOnce() {
        AdMobInterstitialHandler ad = factory.createInterstitialAdapter();
        ad.loadAd(activity, config("unit", Map.of()), rec);
        ad.showAd(activity, rec);
        assertEquals(List.of("loaded", "shown", "impression", "closed"), events);
        // A second show of the same handler is expected to throw IllegalStateException rather than
        // report a failure, so each loaded ad shows once.
        assertThrows(IllegalStateException.class, () -> ad.showAd(activity, rec));
    }

    @Test
    public void rewardedLoadsShowsOnceAndRewards() {
        AdMobRewardedHandler ad = factory.createRewardedAdapter();
        ad.loadAd(activity, config("unit", Map.of()), rec);
        ad.showAd(activity, rec);
        // The reward comes between impression and closed, with amount 1 and the type "unit", the
        // same text as the ad unit id passed in.
        assertEquals(List.of("loaded", "shown", "impression", "reward 1 unit", "closed"), events);
        assertThrows(IllegalStateException.class, () -> ad.showAd(activity, rec));
    }

    @Test
    public void loadNeedsAnAdUnit() {
        // Both a null ad unit and an empty one fail with ADAPTER_PARAM_FAILURE.
        factory.createInterstitialAdapter().loadAd(activity, config(null, Map.of()), rec);
        factory.createRewardedAdapter().loadAd(activity, config("", Map.of()), rec);
        assertEquals(List.of("ADAPTER_PARAM_FAILURE", "ADAPTER_PARAM_FAILURE"), events);
    }

    @Test
    public void consentSetsRdpAndNpa() {
        // Each result reads as the key set, then rdp as an int (-1 when absent), then npa as a
        // string. Consent under both laws sets only rdp=0, denial under both sets npa "1" and
        // rdp=1, and no consent leaves the bundle empty.
        assertEquals("[rdp] 0 null", extras(Map.of(GDPR, GIVEN, CCPA, GIVEN)));
        assertEquals("[npa, rdp] 1 1", extras(Map.of(GDPR, DENIED, CCPA, DENIED)));
        assertEquals("[] -1 null", extras(Map.of()));
    }

    @Test
    public void errorsMapNoFillAndOtherCodes() {
        // Codes 3 and 9 both become NO_FILL for a load, and any other code, here 1, becomes
        // ADAPTER_AD_NETWORK_ERROR. messages.get(2) is the third failure's message, which holds
        // the code and the text.
        MobileAds.setNextLoadError(new LoadAdError(3, "none"));
        factory.createInterstitialAdapter().loadAd(activity, config("unit", Map.of()), rec);
        MobileAds.setNextLoadError(new LoadAdError(9, "none"));
        factory.createRewardedAdapter().loadAd(activity, config("unit", Map.of()), rec);
        MobileAds.setNextLoadError(new LoadAdError(1, "bad"));
        factory.createInterstitialAdapter().loadAd(activity, config("unit", Map.of()), rec);
        assertEquals(List.of("NO_FILL", "NO_FILL", "ADAPTER_AD_NETWORK_ERROR"), events);
        assertEquals("AdMob error with code (1) and message (bad)", rec.messages.get(2));
        // For show errors, the same codes 3 and 9 mean AD_NOT_LOADED, and other codes become
        // AD_NETWORK_ERROR.
        assertEquals(ShowError.AD_NOT_LOADED, AdMobErrors.toShowError(new AdError(3, "")));
        assertEquals(ShowError.AD_NOT_LOADED, AdMobErrors.toShowError(new AdError(9, "")));
        assertEquals(ShowError.AD_NETWORK_ERROR, AdMobErrors.toShowError(new AdError(1, "")));
    }

    private static AdMobRequestConfig config(String adUnitId, Map<DataPrivacyLaw, ConsentStatus> consent) {
        // Collections.singletonMap is used because it accepts the null ad unit that
        // loadNeedsAnAdUnit passes, which Map.of would reject.
        return new AdMobRequestConfig(new MediationAdapterConfiguration(
                Collections.singletonMap("adUnitId", adUnitId), consent));
    }

    private static String extras(Map<DataPrivacyLaw, ConsentStatus> consent) {
        // Builds a real ad request and reads the bundle it keeps for AdMobAdapter network extras.
        // The key set goes through a TreeSet so that its printed order is fixed.
        Bundle extras = config("unit", consent).buildAdRequest().getNetworkExtrasBundle(AdMobAdapter.class);
        return new TreeSet<>(extras.keySet()) + " " + extras.getInt("rdp", -1) + " " + extras.getString("npa");
    }
}
