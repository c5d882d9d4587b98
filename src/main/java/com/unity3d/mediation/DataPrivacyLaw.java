package com.unity3d.mediation;

/**
 * The data privacy laws a consent can be given under.
 */
public enum DataPrivacyLaw {
    GDPR,
    CCPA,
    PIPLAdPersonalization,
    PIPLDataTransport
}
