/*
 * Holds the device description sent with each configuration request, fixed at construction.
 */
package com.unity3d.mediation.device;

/**
 * A description of the device, sent with each configuration request.
 */
public class DeviceInfo {
    /**
     * How the device is connected.
     */
    public enum ConnectivityType {
        CELLULAR,
        WIFI,
        UNKNOWN
    }

    /**
     * The kind of device.
     */
    public enum DeviceType {
        PHONE,
        TABLET,
        TV,
        UNKNOWN
    }

    public final String make;
    public final String model;
    /**
     * The numeric API level, such as Build.VERSION.SDK_INT, as opposed to osVersion, the release
     * string.
     */
    public final int apiLevel;
    public final String osVersion;
    public final ConnectivityType deviceConnectivityType;
    public final int displayHeightPx;
    public final int displayWidthPx;
    public final String userAgent;
    public final String language;
    public final DeviceType deviceType;

    /**
     * Height comes before width, so a call passing 1920, 1080 gives a height of 1920 and a width
     * of 1080; swapping the arguments would swap the reported dimensions.
     */
    public DeviceInfo(String make, String model, int apiLevel, String osVersion,
                      ConnectivityType deviceConnectivityType, int displayHeightPx,
                      int displayWidthPx, String userAgent, String language,
                      DeviceType deviceType) {
        this.make = make;
        this.model = model;
        this.apiLevel = apiLevel;
        this.osVersion = osVersion;
        this.deviceConnectivityType = deviceConnectivityType;
        this.displayHeightPx = displayHeightPx;
        this.displayWidthPx = displayWidthPx;
        this.userAgent = userAgent;
        this.language = language;
        this.deviceType = deviceType;
    }
}
