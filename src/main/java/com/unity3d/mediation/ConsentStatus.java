package com.unity3d.mediation;

/**
 * A user's consent under one data privacy law. The configuration client sends these by ordinal:
 * 0 undetermined, 1 given, 2 denied.
 */
public enum ConsentStatus {
    NOT_DETERMINED,
    GIVEN,
    DENIED
}
