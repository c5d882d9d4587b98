package com.unity3d.mediation.errors;

/**
 * Why an adapter failed to give a header bidding token.
 */
public enum HeaderBiddingTokenError {
    /** The ad network gave no token. */
    NO_TOKEN,
    /** The ad network reported a failure while fetching the token. */
    AD_NETWORK_ERROR
}
