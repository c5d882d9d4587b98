package com.unity3d.mediation.adcolonyadapter.config;

import android.content.Context;

import com.adcolony.sdk.b_2;
import com.adcolony.sdk.f;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * Configures the AdColony SDK; with {@link AdColonySettings}, its test mode and logging too.
 */
public class AdColonyInitializerImpl implements AdColonyInitializer {
    @Override
    public void preInitialize(Context context, AdColonyBaseSettings settings, IMediationInitializationListener listener) {
        // f holds the app options: a sets whether a privacy framework applies, b the consent
        // under it, c the test mode and d the logging.
        f options = new f()
                .a("GDPR", settings.getGdprRequired())
                .a("CCPA", settings.getCcpaRequired());
        if (settings.getGdprConsent() != null) {
            options.b("GDPR", settings.getGdprConsent());
        }
        if (settings.getCcpaConsent() != null) {
            options.b("CCPA", settings.getCcpaConsent());
        }
        if (settings instanceof AdColonySettings) {
            options.c(((AdColonySettings) settings).isTestMode())
                    .d(((AdColonySettings) settings).isLoggingEnabled());
        }

        // b_2.a configures the SDK for the app and its zones, and answers whether it accepted.
        boolean configured = b_2.a(context, options, settings.getAppId(),
                settings.getAllZoneIds().toArray(new String[0]));

        if (listener == null) {
            return;
        }
        if (configured) {
            listener.onInitialized();
        } else {
            listener.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR,
                    "AdColony did not accept the configuration for app " + settings.getAppId());
        }
    }

    @Override
    public void initialize(Context context, AdColonyBaseSettings settings, IMediationInitializationListener listener) {
        preInitialize(context, settings, listener);
    }
}
