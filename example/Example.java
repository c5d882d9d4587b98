/*
 * Drives each ad network adapter through initialization, load and show inside an activity built by
 * Robolectric, then asks the configuration client for an initialization and a configuration
 * response, printing every callback as "[label] text". One consent map, with GDPR given and CCPA
 * denied, goes into every adapter configuration and both service requests. IronSource and AdColony
 * share the provider path in runProvider, whose header-bidding tokens reach the tokens map through
 * Printer and are then copied into the adapter entries. AdMob, AppLovin, Facebook and Unity Ads
 * are called through their own entry points. The service requests run last, so every adapter entry
 * exists when the configuration request sends them.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.protobuf.TextFormat;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.RetryBackoffStore;
import com.unity3d.mediation.adcolonyadapter.AdColonyProvider;
import com.unity3d.mediation.admobadapter.ads.AdMobAdapterFactoryImpl;
import com.unity3d.mediation.admobadapter.ads.AdMobInterstitialHandler;
import com.unity3d.mediation.admobadapter.ads.AdMobRequestConfig;
import com.unity3d.mediation.admobadapter.ads.AdMobRewardedHandler;
import com.unity3d.mediation.applovinadapter.ads.AppLovinInitializer;
import com.unity3d.mediation.applovinadapter.ads.AppLovinSettings;
import com.unity3d.mediation.applovinadapter.ads.InterstitialAdapter;
import com.unity3d.mediation.applovinadapter.ads.RewardedAdapter;
import com.unity3d.mediation.device.DeviceInfo;
import com.unity3d.mediation.device.PlatformSettings;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.facebookadapter.core.FacebookSdkImpl;
import com.unity3d.mediation.facebookadapter.core.InterstitialInitListener;
import com.unity3d.mediation.facebookadapter.core.RewardedInitListener;
import com.unity3d.mediation.instantiationservice.AdapterConfigEntry;
import com.unity3d.mediation.instantiationservice.InstantiationServiceClient;
import com.unity3d.mediation.instantiationservice.SessionInfo;
import com.unity3d.mediation.ironsourceadapter.IronSourceProvider;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.tracking.HttpTransportImpl;
import com.unity3d.mediation.tracking.RequestTracker;
import com.unity3d.mediation.unityadsadapter.sdk.UnityAdsWrapper;
import com.unity3d.mediation.unityadsadapter.sdk.UnityAdsWrapperImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import configservice.ConfigurationServiceStandIn;

/**
 * The caller's part, under Robolectric: an app that drives each adapter and the configuration
 * client, printing every callback with its values. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * The consent every adapter configuration and both service requests carry; run fills it before
     * the first config call, so each configuration is built after both laws are set.
     */
    private final Map<DataPrivacyLaw, ConsentStatus> consent = new EnumMap<>(DataPrivacyLaw.class);
    /**
     * Header-bidding tokens keyed by the Printer label that received them; runProvider reads them
     * back by the same network name it gave that Printer.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /** The providers' entries, with their tokens, for the configuration request. */
    private final ArrayList<AdapterConfigEntry> adapters = new ArrayList<>();

    /**
     * The Robolectric runner supplies the Android framework classes, so the SDKs can be called
     * without a device.
     */
    @Test
    public void run() throws Exception {
        // setup() takes the activity through creation to a resumed state; this one activity serves
        // as the Context and Activity for every adapter and SDK below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        consent.put(DataPrivacyLaw.GDPR, ConsentStatus.GIVEN);
        consent.put(DataPrivacyLaw.CCPA, ConsentStatus.DENIED);

        // The interstitial and rewarded ads both use instance "0".
        runProvider(activity, new IronSourceProvider(), config("appKey", "example-app-key"),
                config("instanceId", "0"), config("instanceId", "0"));
        // The initialization lists both zones joined by a comma, while each ad gets just its own
        // zone.
        runProvider(activity, new AdColonyProvider(), config("appId", "example-app", "zoneId", "zone-i,zone-r"),
                config("zoneId", "zone-i"), config("zoneId", "zone-r"));

        AdMobAdapterFactoryImpl adMob = new AdMobAdapterFactoryImpl();
        adMob.initialize(activity, new Printer("AdMob"));
        AdMobRequestConfig adMobConfig = new AdMobRequestConfig(config("adUnitId", "example-ad-unit"));
        // Prints the extras bundle the built AdMob request holds for the AdMob adapter class, or
        // "null" when it holds none.
        print("AdMob", "request extras " + adMobConfig.buildAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        AdMobInterstitialHandler adMobInterstitial = adMob.createInterstitialAdapter();
        adMobInterstitial.loadAd(activity, adMobConfig, new Printer("AdMob interstitial"));
        // Runs straight after loadAd without idling the main looper.
        adMobInterstitial.showAd(activity, new Printer("AdMob interstitial"));
        AdMobRewardedHandler adMobRewarded = adMob.createRewardedAdapter();
        adMobRewarded.loadAd(activity, adMobConfig, new Printer("AdMob rewarded"));
        adMobRewarded.showAd(activity, new Printer("AdMob rewarded"));

        // The three flags go, in order, to userConsent "true", ageRestrictedUser "false" and
        // doNotSell "true".
        AppLovinInitializer.INSTANCE.initialize(activity,
                new AppLovinSettings("example-sdk-key", "true", "false", "true"), new Printer("AppLovin"));
        // The interstitial adapter takes its zone at loadAd, whereas the rewarded adapter below is
        // bound to "zone-r" when it is created.
        InterstitialAdapter appLovinInterstitial = AppLovinInitializer.INSTANCE.createInterstitialAdapter(activity);
        appLovinInterstitial.loadAd("zone-i", new Printer("AppLovin interstitial"));
        appLovinInterstitial.showAd(new Printer("AppLovin interstitial"));
        RewardedAdapter appLovinRewarded = AppLovinInitializer.INSTANCE.createRewardedAdapter("zone-r");
        appLovinRewarded.loadAd(new Printer("AppLovin rewarded"));
        appLovinRewarded.showAd(activity, new Printer("AppLovin rewarded"));

        // config() with no pairs gives empty parameters but still carries the consent map.
        FacebookSdkImpl.INSTANCE.setConsent(activity, config());
        print("Facebook", "data processing options " + Arrays.toString(AdSettings.getDataProcessingOptions()));
        // The same mediation service string is passed to both initialize calls below.
        String mediationService = FacebookSdkImpl.INSTANCE.getMediationServiceString();
        print("Facebook", "mediation service " + mediationService);
        InterstitialAd facebookInterstitial = new InterstitialAd(activity, "example-placement-i");
        // The listener is given the ad, its built load config and a Printer labelled for the
        // interstitial.
        FacebookSdkImpl.INSTANCE.initialize(activity, new InterstitialInitListener(facebookInterstitial,
                facebookInterstitial.buildLoadAdConfig().build(), new Printer("Facebook interstitial")), mediationService);
        RewardedVideoAd facebookRewarded = new RewardedVideoAd(activity, "example-placement-r");
        FacebookSdkImpl.INSTANCE.initialize(activity, new RewardedInitListener(facebookRewarded,
                facebookRewarded.buildLoadAdConfig().build(), new Printer("Facebook rewarded")), mediationService);
        // Read right after both initialize calls, with no looper idling in between.
        print("Facebook", "initialized " + FacebookSdkImpl.INSTANCE.isInitialized(activity)
                + ", interstitial loaded " + facebookInterstitial.isAdLoaded()
                + ", rewarded loaded " + facebookRewarded.isAdLoaded());

        UnityAdsWrapper unityAds = UnityAdsWrapperImpl.instance;
        // The empty config carries just the consent, and the two printed keys are read back from
        // the resulting MetaData.
        MetaData privacy = unityAds.getMetaData(activity, config());
        print("Unity Ads", "privacy gdpr.consent=" + privacy.get("gdpr.consent") + " privacy.consent=" + privacy.get("privacy.consent"));
        unityAds.initialize(activity, "example-game", true, new Printer("Unity Ads"));
        unityAds.load("example-placement", new UnityAdsLoadOptions(), new Printer("Unity Ads"));
        unityAds.show(activity, "example-placement", new UnityAdsShowOptions(), new Printer("Unity Ads"));

        // Runs last because the configuration request sends the adapters list that runProvider
        // filled.
        requestService();
    }

    /**
     * Fixed order per provider: initialize, fetch a token, record the entry, then load and show an
     * interstitial and then a rewarded ad.
     */
    private void runProvider(Activity activity, MediationAdaptersProvider provider, MediationAdapterConfiguration init,
                             MediationAdapterConfiguration interstitial, MediationAdapterConfiguration rewarded) {
        // This name is the Printer label, the tokens key and the entry name, so the three must
        // stay the same string.
        String name = provider.getAdNetwork().name();
        print(name, "SDK " + provider.getAdNetworkSdkVersion() + ", adapter " + provider.getAdapterVersion());
        IMediationInitializationAdapter initialization = provider.getInitializationAdapter();
        initialization.initialize(activity, new Printer(name), init);
        initialization.getHeaderBiddingToken(activity, new Printer(name));
        // Reads the token at this moment: if the token callback has not yet run, or reported a
        // failure, tokens.get returns null and the entry carries null.
        adapters.add(new AdapterConfigEntry(name, provider.getAdNetworkSdkVersion(), provider.getAdapterVersion(),
                tokens.get(name), new HashMap<>()));
        IMediationAd interstitialAd = provider.getInterstitialAdAdapter().createAd(activity, interstitial);
        interstitialAd.load(new Printer(name + " interstitial"));
        shadowOf(Looper.getMainLooper()).idle(); // an SDK may answer a load later, on the main thread
        // The looper was idled first, so a load the SDK answers on the main thread has reported
        // before show is called.
        interstitialAd.show(activity, new Printer(name + " interstitial"));
        IMediationAd rewardedAd = provider.getRewardAdAdapter().createAd(activity, rewarded);
        rewardedAd.load(new Printer(name + " rewarded"));
        shadowOf(Looper.getMainLooper()).idle();
        rewardedAd.show(activity, new Printer(name + " rewarded"));
    }

    /**
     * Sends an initialization request and then a configuration request, printing each response and
     * then the request the service decoded.
     */
    private void requestService() throws Exception {
        // try-with-resources closes the service even when a request throws.
        try (ConfigurationServiceStandIn service = new ConfigurationServiceStandIn()) {
            // Prints each invalid response or failure the client reports, with its game, ad unit,
            // url and response code.
            RequestTracker tracker = new RequestTracker() {
                @Override
                public void trackInvalidResponse(String gameId, String adUnitId) {
                    print("service", "tracked invalid response " + gameId + " " + adUnitId);
                }

                @Override
                public void trackFailure(String gameId, String adUnitId, String url, int responseCode) {
                    print("service", "tracked failure " + gameId + " " + adUnitId + " " + url + " " + responseCode);
                }
            };
            PlatformSettings platform = new PlatformSettings() {
                @Override
                public boolean usesClearTextTraffic() {
                    // Reports that clear text HTTP traffic is not allowed.
                    return false;
                }

                @Override
                public DeviceInfo getDeviceInfo() {
                    // Make, model and OS come from Robolectric's Build values; by constructor
                    // order 1920 is the display height and 1080 the width.
                    return new DeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT, Build.VERSION.RELEASE,
                            DeviceInfo.ConnectivityType.WIFI, 1920, 1080, "example-agent", "en",
                            DeviceInfo.DeviceType.PHONE);
                }
            };
            // The lambda supplies a fixed advertising id, and the fresh RetryBackoffStore starts
            // with no failures counted for any key.
            InstantiationServiceClient client = new InstantiationServiceClient("example-game",
                    new HttpTransportImpl(service.client()), new SessionInfo("example-session"), tracker,
                    () -> "example-advertising-id", platform, new RetryBackoffStore());

            print("service", "initialization response {"
                    + TextFormat.shortDebugString(client.requestInitialization("example-game", "example-install", consent)) + "}");
            // Printed right after each request so that every decoded line pairs with the call just
            // before it.
            print("service", "decoded " + TextFormat.shortDebugString(service.lastRequest()));
            print("service", "configuration response {" + TextFormat.shortDebugString(client.requestConfiguration(
                    "example-game", "example-ad-unit", "com.example.app", adapters, consent, false, "example-install")) + "}");
            print("service", "decoded " + TextFormat.shortDebugString(service.lastRequest()));
        }
    }

    /**
     * Pairs the arguments as key, value: config("appId", "example-app", "zoneId", "zone-i,zone-r")
     * gives {appId=example-app, zoneId=zone-i,zone-r}. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its later value.
     */
    private MediationAdapterConfiguration config(String... keysAndValues) {
        Map<String, String> parameters = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            parameters.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new MediationAdapterConfiguration(parameters, consent);
    }

    /**
     * "AdMob" and "loaded" print as "[AdMob] loaded".
     */
    private static void print(String who, String what) {
        System.out.println("[" + who + "] " + what);
    }

    /** Prints each callback an adapter, SDK wrapper or service gives, with its values. */
    private class Printer implements IMediationInitializationListener, IHeaderBiddingTokenFetchListener,
            IMediationInterstitialLoadListener, IMediationInterstitialShowListener, IMediationRewardedLoadListener,
            IMediationRewardedShowListener, OnInitializationCompleteListener, IUnityAdsLoadListener, IUnityAdsShowListener {
        /**
         * The label printed with each callback, and the key under which a received token is
         * stored.
         */
        private final String who;

        Printer(String who) {
            this.who = who;
        }

        @Override public void onInitialized() { print(who, "initialized"); }
        /**
         * The three onFailed overloads are told apart by their error type: initialization, load or
         * show.
         */
        @Override public void onFailed(AdapterInitializationError error, String message) { print(who, "initialization failed " + error + ": " + message); }
        @Override public void onInitializationComplete(InitializationStatus status) { print(who, "initialization complete"); }
        /**
         * Stores the token before printing, replacing any earlier token held under the same label.
         */
        @Override public void onHeaderBiddingTokenReceived(String token) { tokens.put(who, token); print(who, "token " + token); }
        @Override public void onHeaderBiddingTokenFailed(HeaderBiddingTokenError error, String message) { print(who, "token failed " + error + ": " + message); }
        @Override public void onLoaded() { print(who, "loaded"); }
        @Override public void onFailed(AdapterLoadError error, String message) { print(who, "load failed " + error + ": " + message); }
        @Override public void onShown() { print(who, "shown"); }
        @Override public void onImpression() { print(who, "impression"); }
        @Override public void onClicked() { print(who, "clicked"); }
        @Override public void onClosed() { print(who, "closed"); }
        @Override public void onFailed(ShowError error, String message) { print(who, "show failed " + error + ": " + message); }
        /**
         * AdColony rewards carry an empty type, which prints as "of ''".
         */
        @Override public void onUserRewarded(IMediationReward reward) { print(who, "rewarded " + reward.getAmount() + " of '" + reward.getType() + "'"); }
        @Override public void onUnityAdsAdLoaded(String placementId) { print(who, "loaded " + placementId); }
        @Override public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) { print(who, "load failed " + placementId + " " + error + ": " + message); }
        @Override public void onUnityAdsShowStart(String placementId) { print(who, "show started " + placementId); }
        @Override public void onUnityAdsShowComplete(String placementId) { print(who, "show complete " + placementId); }
        @Override public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) { print(who, "show failed " + placementId + " " + error + ": " + message); }
    }
}
