/*
 * Tests the shared UnityAdsWrapperImpl instance through its SDK calls. It covers a failed start
 * and its retry, repeated initialization, loading and showing placement "p", and the consent
 * written into MetaData. Rec routes every initialization, load and show callback into events.
 * Because the SDK keeps its started state across tests, the failure path runs only while the SDK
 * is not yet started.
 */
package com.unity3d.mediation.unityadsadapter.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.UnityAdsLoadError;
import com.unity3d.ads.UnityAds.UnityAdsShowError;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsWrapperTest {
    /**
     * Singleton whose SDK state lasts between tests.
     */
    private final UnityAdsWrapper wrapper = UnityAdsWrapperImpl.instance;
    private final List<String> events = new ArrayList<>();

    /**
     * Failures record only the message for load and show, and the error plus the message for
     * initialization.
     */
    private class Rec implements IMediationInitializationListener, IUnityAdsLoadListener, IUnityAdsShowListener {
        public void onInitialized() { events.add("initialized"); }
        public void onFailed(AdapterInitializationError e, String m) { events.add(e + " " + m); }
        public void onUnityAdsAdLoaded(String p) { events.add("loaded " + p); }
        public void onUnityAdsFailedToLoad(String p, UnityAdsLoadError e, String m) { events.add(m); }
        public void onUnityAdsShowStart(String p) { events.add("start " + p); }
        public void onUnityAdsShowComplete(String p) { events.add("complete " + p); }
        public void onUnityAdsShowFailure(String p, UnityAdsShowError e, String m) { events.add(m); }
    }

    private List<Object> privacy(Map<DataPrivacyLaw, ConsentStatus> laws) {
        MetaData m = wrapper.getMetaData(RuntimeEnvironment.getApplication(), new MediationAdapterConfiguration(Map.of(), laws));
        // The values come from the returned MetaData under the two keys. List.of rejects null, so
        // both keys must have been written at some point.
        return List.of(m.get("gdpr.consent"), m.get("privacy.consent"));
    }

    @Test
    public void initializeLoadShowAndPrivacy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK stays started once started, so a failed start can only be seen before that.
        if (!UnityAds.isInitialized()) {
            // Makes only the next start fail, with INTERNAL_ERROR and message "down".
            UnityAds.setNextInitFailure(UnityAds.UnityAdsInitializationError.INTERNAL_ERROR, "down");
            wrapper.initialize(activity, "g", true, new Rec() {
                public void onFailed(AdapterInitializationError e, String m) {
                    super.onFailed(e, m);
                    // Retries from inside the failure callback; this start succeeds and records
                    // initialized.
                    wrapper.initialize(activity, "g", true, new Rec());
                }
            });
            // The SDK error becomes ADAPTER_AD_NETWORK_ERROR, and the message joins the SDK's code
            // and message.
            String failed = "ADAPTER_AD_NETWORK_ERROR INTERNAL_ERROR: down";
            // A call made once the failure is told starts again, and is told of that start.
            assertEquals(List.of(failed, "initialized"), events);
            // Clearing here lets the assertion below hold whether or not the branch ran.
            events.clear();
        }
        wrapper.initialize(activity, "g", true, new Rec());
        // Initializing an SDK that has already started still reports initialized to each new
        // listener.
        wrapper.initialize(activity, "g", true, new Rec());
        wrapper.load("p", new UnityAdsLoadOptions(), new Rec());
        wrapper.show(activity, "p", new UnityAdsShowOptions(), new Rec());

        assertEquals(List.of("initialized", "initialized", "loaded p", "start p", "complete p"), events);
        // GIVEN is written as true and DENIED as false.
        assertEquals(List.of(true, false), privacy(Map.of(DataPrivacyLaw.GDPR, ConsentStatus.GIVEN, DataPrivacyLaw.CCPA, ConsentStatus.DENIED)));
    }

    @Test
    public void privacyWritesOnlyGivenOrDeniedConsent() {
        assertEquals(List.of(false, true), privacy(Map.of(DataPrivacyLaw.GDPR, ConsentStatus.DENIED, DataPrivacyLaw.CCPA, ConsentStatus.GIVEN)));
        // An absent GDPR entry and a NOT_DETERMINED CCPA write nothing. The values from the line
        // above therefore remain, so the order of these calls matters.
        assertEquals(List.of(false, true), privacy(Map.of(DataPrivacyLaw.CCPA, ConsentStatus.NOT_DETERMINED)));
    }

    @Test
    public void errorMapperMapsEachCode() {
        // Codes without their own case map to the general errors: INTERNAL_ERROR becomes
        // ADAPTER_AD_NETWORK_ERROR for loads and AD_NETWORK_ERROR for shows.
        assertEquals(List.of(AdapterLoadError.NO_FILL, AdapterLoadError.INITIALIZATION_ERROR, AdapterLoadError.ADAPTER_AD_NETWORK_ERROR),
                List.of(ErrorMapper.mapLoadError(UnityAdsLoadError.NO_FILL), ErrorMapper.mapLoadError(UnityAdsLoadError.INITIALIZE_FAILED),
                        ErrorMapper.mapLoadError(UnityAdsLoadError.INTERNAL_ERROR)));
        assertEquals(List.of(ShowError.AD_NOT_LOADED, ShowError.AD_NETWORK_ERROR),
                List.of(ErrorMapper.mapShowError(UnityAdsShowError.NOT_READY), ErrorMapper.mapShowError(UnityAdsShowError.INTERNAL_ERROR)));
        // Load messages end with the placement id; show messages take no placement.
        assertEquals("UnityAds load error with code (NO_FILL) and message (m) for placementId (p)",
                ErrorMapper.loadErrorMessage(UnityAdsLoadError.NO_FILL, "m", "p"));
        assertEquals("UnityAds show error with code (NOT_READY) and message (m)",
                ErrorMapper.showErrorMessage(UnityAdsShowError.NOT_READY, "m"));
    }
}
