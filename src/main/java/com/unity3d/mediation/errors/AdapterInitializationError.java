package com.unity3d.mediation.errors;

/**
 * Why an adapter failed to initialize its ad network.
 */
public enum AdapterInitializationError {
    /** A parameter the adapter needs is missing or invalid. */
    ADAPTER_PARAM_FAILURE,
    /** The ad network's SDK reported the failure. */
    ADAPTER_AD_NETWORK_ERROR
}
