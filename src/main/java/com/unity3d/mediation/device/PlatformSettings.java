package com.unity3d.mediation.device;

/**
 * What the platform tells about the app and the device.
 */
public interface PlatformSettings {
    /**
     * @return Whether the app allows clear text HTTP traffic.
     */
    boolean usesClearTextTraffic();

    DeviceInfo getDeviceInfo();
}
