package com.unity3d.mediation.applovinadapter.ads;

/**
 * The SDK key and privacy flags AppLovin is initialized with. Each flag is "true", "false" or
 * null when it is not set.
 */
public class AppLovinSettings {
    private final String sdkKey;
    private final String userConsent;
    private final String ageRestrictedUser;
    private final String doNotSell;

    /**
     * @param sdkKey The SDK key; null or "" to take the key from the app's manifest.
     */
    public AppLovinSettings(String sdkKey, String userConsent, String ageRestrictedUser, String doNotSell) {
        this.sdkKey = sdkKey == null ? "" : sdkKey;
        this.userConsent = userConsent;
        this.ageRestrictedUser = ageRestrictedUser;
        this.doNotSell = doNotSell;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getUserConsent() {
        return userConsent;
    }

    public String getAgeRestrictedUser() {
        return ageRestrictedUser;
    }

    public String getDoNotSell() {
        return doNotSell;
    }
}
