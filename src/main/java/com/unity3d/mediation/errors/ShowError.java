package com.unity3d.mediation.errors;

/**
 * Why an adapter failed to show an ad.
 */
public enum ShowError {
    /** No loaded ad was ready to show. */
    AD_NOT_LOADED,
    /** Any other failure reported by the ad network. */
    AD_NETWORK_ERROR
}
