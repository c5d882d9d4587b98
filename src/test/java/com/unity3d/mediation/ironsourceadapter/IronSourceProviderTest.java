package com.unity3d.mediation.ironsourceadapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IronSourceProviderTest {
    private final List<String> events = new ArrayList<>();

    private final IMediationInitializationListener listener = new IMediationInitializationListener() {
        @Override
        public void onInitialized() {
            events.add("initialized");
        }

        @Override
        public void onFailed(AdapterInitializationError error, String message) {
            events.add(error.name());
        }
    };

    @Test
    public void initializationNeedsTheAppKey() {
        Application context = RuntimeEnvironment.getApplication();
        MediationAdapterConfiguration withoutKey = new MediationAdapterConfiguration(
                Collections.emptyMap(), Collections.emptyMap());
        MediationAdapterConfiguration withKey = new MediationAdapterConfiguration(
                Collections.singletonMap("appKey", "key"),
                Collections.singletonMap(DataPrivacyLaw.GDPR, ConsentStatus.GIVEN));

        new IronSourceProvider().getInitializationAdapter().initialize(context, listener, withoutKey);
        new IronSourceProvider().getInitializationAdapter().initialize(context, listener, withKey);

        assertEquals(List.of("ADAPTER_PARAM_FAILURE", "initialized"), events);
    }
}
