/*
 * Holds one adapter's network name, SDK and adapter versions, token and extra string pairs as
 * public final fields set once by the constructor. InstantiationService.requestConfiguration takes
 * a list of these entries.
 */
package com.unity3d.mediation.instantiationservice;

import java.util.Map;

/**
 * One ad network adapter as the configuration request describes it.
 */
public class AdapterConfigEntry {
    public final String adNetworkName;
    public final String sdkVersion;
    public final String adapterVersion;
    public final String token;
    public final Map<String, String> extras;

    public AdapterConfigEntry(String adNetworkName, String sdkVersion, String adapterVersion,
                              String token, Map<String, String> extras) {
        this.adNetworkName = adNetworkName;
        this.sdkVersion = sdkVersion;
        this.adapterVersion = adapterVersion;
        this.token = token;
        this.extras = extras;
    }
}
