/*
 * Tests the AppLovin adapter through the AppLovinInitializer singleton under Robolectric. The
 * singleton keeps its state for the whole JVM, so initialize runs the first initialization
 * sequence once, stores its events in a static list and returns that list to every later test.
 * Each test then creates interstitial or rewarded adapters and compares its own Recorder's events.
 */
package com.unity3d.mediation.applovinadapter.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.mediation.Recorder;
import com.unity3d.mediation.errors.AdapterInitializationError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppLovinAdapterTest {
    private static final AppLovinInitializer SDK = AppLovinInitializer.INSTANCE;
    private static List<String> initEvents;
    private final Recorder rec = new Recorder();
    private final List<String> events = rec.events;
    private final Application app = RuntimeEnvironment.getApplication();

    // INSTANCE never resets: its first-ever initialization runs once per JVM, whichever test comes first.
    private List<String> initialize() {
        if (initEvents == null) {
            List<String> log = initEvents = new ArrayList<>();
            // The first call has all settings null and no manifest key yet, and fails. The
            // overriding onFailed records that failure and retries with an empty key, which also
            // fails, giving the two ADAPTER_PARAM_FAILURE entries.
            SDK.initialize(app, new AppLovinSettings(null, null, null, null), new Recorder(log) {
                @Override
                public void onFailed(AdapterInitializationError e, String m) {
                    super.onFailed(e, m);
                    SDK.initialize(app, new AppLovinSettings("", null, null, null), new Recorder(log));
                }
            });
            // Only now does the manifest metadata get an applovin.sdk.key, so the third call, with
            // an empty key in its settings, is expected to succeed by taking the key from the
            // manifest.
            Bundle meta = new Bundle();
            meta.putString("applovin.sdk.key", "manifest-key");
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
            // The age-restricted and do-not-sell flags are both set before the last call.
            // Afterwards the test expects user consent true, age restriction false and do-not-sell
            // still true.
            AppLovinPrivacySettings.setIsAgeRestrictedUser(true, app);
            AppLovinPrivacySettings.setDoNotSell(true, app);
            SDK.initialize(app, new AppLovinSettings("", "true", "false", null), new Recorder(log));
        }
        return initEvents;
    }

    @Test
    public void initializationTakesTheManifestKeyAndPrivacyFlags() {
        assertEquals(List.of("ADAPTER_PARAM_FAILURE", "ADAPTER_PARAM_FAILURE", "initialized"), initialize());
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app));
        assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(app));
        assertTrue(AppLovinPrivacySettings.isDoNotSell(app));
        SDK.initialize(app, new AppLovinSettings(null, null, null, null), rec);
        assertEquals(List.of("initialized"), events);
    }

    @Test
    public void interstitialLoadsAndShows() {
        initialize();
        InterstitialAdapter ad = SDK.createInterstitialAdapter(Robolectric.buildActivity(Activity.class).setup().get());
        // Showing before any load reports AD_NOT_LOADED. The interstitial adapter is built with an
        // activity and gets its zone only on load.
        ad.showAd(rec);
        ad.loadAd("zone-i", rec);
        ad.showAd(rec);
        assertEquals(List.of("AD_NOT_LOADED", "loaded", "shown", "impression", "closed"), events);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        initialize();
        // The rewarded adapter takes its zone at creation, and the reward arrives as amount 1.0
        // with the zone id as its type.
        RewardedAdapter ad = SDK.createRewardedAdapter("zone-r");
        ad.loadAd(rec);
        ad.showAd(Robolectric.buildActivity(Activity.class).setup().get(), rec);
        assertEquals(List.of("loaded", "shown", "impression", "reward 1.0 zone-r", "closed"), events);
    }

    @Test
    public void loadErrorsAreMapped() {
        initialize();
        AppLovinSdk.setNextLoadErrorCode(AppLovinErrorCodes.NO_FILL);
        SDK.createInterstitialAdapter(app).loadAd("zone-i", rec);
        AppLovinSdk.setNextLoadErrorCode(-1);
        SDK.createRewardedAdapter("zone-r").loadAd(rec);
        assertEquals(List.of("NO_FILL", "ADAPTER_AD_NETWORK_ERROR"), events);
        assertTrue(rec.messages.get(1).startsWith("AppLovin error with code (-1)"));
    }

    @Test
    public void rewardNeedsFullPlaybackAndVerificationInEitherOrder() {
        initialize();
        // The cast reaches the adapter's SDK callback methods, so the test can call them directly
        // without a loaded ad.
        AppLovinRewardedAdapter ad = (AppLovinRewardedAdapter) SDK.createRewardedAdapter("zone-r");
        Map<String, String> verified = Map.of("currency", "coins", "amount", "5");
        // A show before load sets the listener; then the SDK's callbacks come directly.
        ad.showAd(app, rec);
        ad.userRewardVerified(null, verified);
        ad.videoPlaybackEnded(null, 100, true);
        // The next show waits for its own verification.
        ad.showAd(app, rec);
        ad.videoPlaybackEnded(null, 100, true);
        ad.userRewardVerified(null, verified);
        ad.showAd(app, rec);
        // Playback that ends at 40 percent and not fully watched gets no reward, even after
        // verification.
        ad.videoPlaybackEnded(null, 40, false);
        ad.userRewardVerified(null, verified);
        // Each show without a load adds AD_NOT_LOADED first. A reward follows only when full
        // playback and verification have both come for that show, in either order.
        assertEquals(List.of("AD_NOT_LOADED", "reward 5 coins", "AD_NOT_LOADED", "reward 5 coins", "AD_NOT_LOADED"), events);
    }
}
