/*
 * Integer values written under the "rdp" extra for CCPA consent, one for given and one for denied.
 */
package com.unity3d.mediation.admobadapter.ads;

public class AdMobConsentValues {
    public static final Integer consentGiven = 0;
    public static final Integer consentDenied = 1;
}
