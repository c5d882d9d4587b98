package com.unity3d.mediation.tracking;

/**
 * Records the configuration service requests that failed.
 */
public interface RequestTracker {
    /**
     * A request whose response body could not be read.
     */
    void trackInvalidResponse(String gameId, String adUnitId);

    /**
     * A request that failed, with the HTTP status code, or 0 when no response came.
     */
    void trackFailure(String gameId, String adUnitId, String url, int responseCode);
}
