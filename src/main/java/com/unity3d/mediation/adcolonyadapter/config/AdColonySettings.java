/*
 * Extends the AdColony base settings with two flags, test mode and logging. It copies the app id,
 * zone id and GDPR and CCPA values out of an existing base settings object.
 */
package com.unity3d.mediation.adcolonyadapter.config;

public class AdColonySettings extends AdColonyBaseSettings {
    private final boolean testMode;
    private final boolean loggingEnabled;

    public AdColonySettings(
            AdColonyBaseSettings settings,
            boolean testMode,
            boolean loggingEnabled
    ) {
        // The six base values are read once here, through the getters of the passed settings. This
        // constructor does not store the settings object itself.
        super(
                settings.getAppId(),
                settings.getZoneId(),
                settings.getGdprRequired(),
                settings.getGdprConsent(),
                settings.getCcpaRequired(),
                settings.getCcpaConsent()
        );

        this.testMode = testMode;
        this.loggingEnabled = loggingEnabled;
    }

    public boolean isTestMode() {
        return this.testMode;
    }

    public boolean isLoggingEnabled() {
        return this.loggingEnabled;
    }
}
