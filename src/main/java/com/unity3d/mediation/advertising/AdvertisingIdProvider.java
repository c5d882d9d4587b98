package com.unity3d.mediation.advertising;

/**
 * Gives the device's advertising id.
 */
public interface AdvertisingIdProvider {
    /**
     * @return The advertising id, or null when the device has none.
     */
    String getAdvertisingId();
}
