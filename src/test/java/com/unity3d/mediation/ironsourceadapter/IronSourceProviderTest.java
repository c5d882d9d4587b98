/*
 * Exercises IronSourceProvider from end to end: initialization with consent, the header-bidding
 * token, and interstitial and rewarded ads from load to show, against the SDK classes it drives.
 * One Recorder collects every callback as strings in events. config builds an adapter
 * configuration from key/value pairs with fixed consent. idle runs the main looper so that queued
 * load results arrive. SDK state lives in a shared static instance, so a test that changes it
 * restores it.
 */
package com.unity3d.mediation.ironsourceadapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ironsource.d.ag;
import com.ironsource.d.l.m;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.Recorder;
import com.unity3d.mediation.ironsourceadapter.internal.AdConfig;
import com.unity3d.mediation.ironsourceadapter.internal.IronSourceSdkImpl;
import com.unity3d.mediation.mediationadapter.*;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Every initialization here uses appKey "key" with GDPR given and CCPA denied, so the shared SDK holds these in any order.
@RunWith(RobolectricTestRunner.class)
public class IronSourceProviderTest {
    /**
     * Listener handed to every initialize, load, show and token call. Its events list is the one
     * the assertions compare.
     */
    private final Recorder rec = new Recorder();
    private final List<String> events = rec.events;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A started Activity; loads given only the Application fail, as loadsNeedAnActivity shows.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final IronSourceProvider provider = new IronSourceProvider();

    @Test
    public void initializationNeedsTheAppKeyAndPassesConsent() {
        // Without appKey, initialization reports ADAPTER_PARAM_FAILURE; init() then succeeds with
        // the same consent.
        provider.getInitializationAdapter().initialize(app, rec, config());
        init();
        assertEquals(List.of("ADAPTER_PARAM_FAILURE", "initialized"), events);
        // GDPR GIVEN is passed on as consent TRUE; CCPA DENIED is passed on as "do_not_sell" =
        // "true".
        assertEquals(Boolean.TRUE, ag.getConsent());
        assertEquals("true", ag.getMetaData("do_not_sell"));
    }

    @Test
    public void initializationAlreadyDoneKeepsTheFirstConsent() {
        init();
        // A second initialization still reports initialized, but its GDPR DENIED is not applied.
        provider.getInitializationAdapter().initialize(app, rec, new MediationAdapterConfiguration(
                Map.of("appKey", "key"), Map.of(DataPrivacyLaw.GDPR, ConsentStatus.DENIED)));
        assertEquals(List.of("initialized", "initialized"), events);
        assertEquals(Boolean.TRUE, ag.getConsent());
    }

    @Test
    public void tokenIsTheSdks() {
        init();
        provider.getInitializationAdapter().getHeaderBiddingToken(app, rec);
        assertEquals(List.of("initialized", "token key:true"), events);
    }

    @Test
    public void noTokenWhileTheSdkHasNone() {
        // Initializing without a key, as an ad load before initialization does, leaves the SDK without a token.
        IronSourceSdkImpl.instance.initialize(app, AdConfig.fromConfiguration(config()), rec);
        // Requested while the SDK holds no key, so NO_TOKEN is reported instead of a token.
        provider.getInitializationAdapter().getHeaderBiddingToken(app, rec);
        // Restores the keyed initialization that the other tests rely on, since the SDK instance
        // is shared.
        IronSourceSdkImpl.instance.initialize(app, AdConfig.fromConfiguration(config("appKey", "key")), rec);
        assertEquals(List.of("initialized", "NO_TOKEN", "initialized"), events);
    }

    @Test
    public void interstitialLoadsAndShows() {
        init();
        // Loads, idles, then shows. Every show callback is recorded in order, ending with closed.
        loadAndShow(provider.getInterstitialAdAdapter().createAd(activity, config("instanceId", "i3")));
        assertEquals(List.of("initialized", "loaded", "shown", "impression", "clicked", "closed"), events);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        init();
        // Rewarded load with ad markup under "adm"; the reward is recorded between clicked and
        // closed.
        loadAndShow(provider.getRewardAdAdapter().createAd(activity, config("instanceId", "r4", "adm", "markup")));
        assertEquals(List.of("initialized", "loaded", "shown", "impression", "clicked", "reward 1.0 ", "closed"),
                events);
    }

    @Test
    public void providerGivesNetworkAndVersions() {
        assertEquals(AdNetwork.IRONSOURCE, provider.getAdNetwork());
        assertEquals(m.d(), provider.getAdNetworkSdkVersion());
        // The adapter version is fixed in the provider, unlike the SDK version.
        assertEquals("0.4.0", provider.getAdapterVersion());
    }

    @Test
    public void loadsNeedAnActivity() {
        // Neither call initializes first; each fails only because it was given the Application and
        // not an Activity.
        provider.getInterstitialAdAdapter().createAd(app, config()).load(rec);
        provider.getRewardAdAdapter().createAd(app, config()).load(rec);
        assertEquals(List.of("ADAPTER_PARAM_FAILURE", "ADAPTER_PARAM_FAILURE"), events);
    }

    @Test
    public void showsNeedALoadedAd() {
        // Instance "none" was never loaded, so each show fails without any initialization.
        provider.getInterstitialAdAdapter().createAd(activity, config("instanceId", "none")).show(activity, rec);
        provider.getRewardAdAdapter().createAd(activity, config("instanceId", "none")).show(activity, rec);
        assertEquals(List.of("AD_NOT_LOADED", "AD_NOT_LOADED"), events);
    }

    @Test
    public void aLoadInFlightHoldsTheInstanceAndSdkErrorsAreMapped() {
        init();
        IMediationAd interstitial = provider.getInterstitialAdAdapter().createAd(activity, config("instanceId", "e"));
        IMediationAd rewarded = provider.getRewardAdAdapter().createAd(activity, config("instanceId", "e"));
        ag.setNextLoadError(509, "no fill");
        interstitial.load(rec);
        // A second load of the same ad while its first is still queued is refused at once with
        // TOO_MANY_REQUESTS.
        interstitial.load(rec);
        ag.setNextLoadError(524, "capped");
        rewarded.load(rec);
        rewarded.load(rec);
        // Delivers the first loads: the 509 set before the interstitial's load becomes NO_FILL,
        // and the 524 set before the rewarded load becomes TOO_MANY_REQUESTS.
        idle();
        interstitial.load(rec);
        // Once those loads have ended, the same ads can load again, and both succeed.
        rewarded.load(rec);
        idle();
        assertEquals(List.of("initialized", "TOO_MANY_REQUESTS", "TOO_MANY_REQUESTS", "NO_FILL", "TOO_MANY_REQUESTS",
                "loaded", "loaded"), events);
    }

    private void init() {
        provider.getInitializationAdapter().initialize(app, rec, config("appKey", "key"));
    }

    private void loadAndShow(IMediationAd ad) {
        ad.load(rec);
        idle();
        ad.show(activity, rec);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; without it a queued load result would not
        // arrive before show.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MediationAdapterConfiguration config(String... keysAndValues) {
        Map<String, String> parameters = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Takes arguments in pairs; an odd count throws ArrayIndexOutOfBoundsException on the
            // last key.
            parameters.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new MediationAdapterConfiguration(parameters,
                Map.of(DataPrivacyLaw.GDPR, ConsentStatus.GIVEN, DataPrivacyLaw.CCPA, ConsentStatus.DENIED));
    }
}
