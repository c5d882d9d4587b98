package com.unity3d.mediation.errors;

/**
 * Why an adapter failed to load an ad.
 */
public enum AdapterLoadError {
    /** A parameter the adapter needs is missing or invalid. */
    ADAPTER_PARAM_FAILURE,
    /** The ad network could not be initialized for the load. */
    INITIALIZATION_ERROR,
    /** The ad network refused the load as one request too many. */
    TOO_MANY_REQUESTS,
    /** The ad network had no ad to give. */
    NO_FILL,
    /** Any other failure reported by the ad network. */
    ADAPTER_AD_NETWORK_ERROR
}
