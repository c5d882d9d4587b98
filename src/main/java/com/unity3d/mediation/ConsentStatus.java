package com.unity3d.mediation;

/**
 * A user's consent under one data privacy law.
 */
public enum ConsentStatus {
    NOT_DETERMINED,
    GIVEN,
    DENIED
}
