/*
 * Declares the two calls to the mediation configuration service. Each returns an Sdk protobuf
 * response directly and throws IOException when the request fails, so callers must handle that
 * exception.
 */
package com.unity3d.mediation.instantiationservice;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * The mediation configuration service: initialization, and the waterfall of an ad unit.
 */
public interface InstantiationService {
    /**
     * Sends the game, ad unit, bundle, each adapter's entry, the consent under each law and the
     * ad-tracking flag, and returns that ad unit's configuration.
     */
    Sdk.ConfigurationResponse requestConfiguration(String gameId,
                                                   String adUnitId,
                                                   String bundleId,
                                                   ArrayList<AdapterConfigEntry> adapterConfigs,
                                                   Map<DataPrivacyLaw, ConsentStatus> lawConsents,
                                                   boolean limitAdTracking,
                                                   String identifier) throws IOException;

    Sdk.InitializationResponse requestInitialization(String gameId, String identifier,
                                                     Map<DataPrivacyLaw, ConsentStatus> lawConsents) throws IOException;
}
