/*
 * Builds protobuf requests for the mediation instantiation service, posts them through the HTTP
 * transport and parses the protobuf replies. requestInitialization sends app id, session, SDK
 * version and law consents; requestConfiguration adds ad unit, device and platform details, the
 * advertising id and adapter entries to fetch a waterfall configuration. Configuration calls share
 * a retry store keyed by game and ad unit: a stored failure count and time delay the next attempt,
 * success clears the entry and a 404 marks it. Both methods report failures to the request tracker
 * and throw IOException.
 */
package com.unity3d.mediation.instantiationservice;

import com.google.protobuf.InvalidProtocolBufferException;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.RetryBackoffStore;
import com.unity3d.mediation.advertising.AdvertisingIdProvider;
import com.unity3d.mediation.device.DeviceInfo;
import com.unity3d.mediation.device.PlatformSettings;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.tracking.HttpTransport;
import com.unity3d.mediation.tracking.HttpTransportImpl;
import com.unity3d.mediation.tracking.RequestTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.ranges.RangesKt;
import okhttp3.Response;

public class InstantiationServiceClient implements InstantiationService {

    //region Fields

    public final HttpTransport httpTransport;
    /**
     * Supplies the session id sent with both kinds of request.
     */
    public final SessionInfo sessionInfo;
    public final RequestTracker requestTracker;
    public final AdvertisingIdProvider advertisingIdProvider;
    public final PlatformSettings platformSettings;
    /**
     * Shared backoff state; its entries are read under a lock on this object.
     */
    public final RetryBackoffStore retryStore;
    //endregion

    /**
     * Create a new instance of the InstantiationService client.
     *
     * @param httpTransport the {@link HttpTransport} to make submission Http requests with.
     */
    public InstantiationServiceClient(String gameId,
                                      HttpTransport httpTransport,
                                      SessionInfo sessionInfo,
                                      RequestTracker requestTracker,
                                      AdvertisingIdProvider advertisingIdProvider,
                                      PlatformSettings androidPlatformSettings,
                                      RetryBackoffStore retryBackoffStore) {

        this.httpTransport = httpTransport;
        this.sessionInfo = sessionInfo;
        this.requestTracker = requestTracker;
        this.advertisingIdProvider = advertisingIdProvider;
        this.platformSettings = androidPlatformSettings;
        this.retryStore = retryBackoffStore;
    }

    /**
     * Blocks the calling thread for any backoff delay and for the network call, then returns the
     * parsed waterfall configuration. It returns only on a successful parse; every failure,
     * including interruption, ends in an IOException whose message starts with the URL.
     */
    @Override
    public Sdk.ConfigurationResponse requestConfiguration(String gameId,
                                                          String adUnitId,
                                                          String bundleId,
                                                          ArrayList<AdapterConfigEntry> adapterConfigs,
                                                          Map<DataPrivacyLaw, ConsentStatus> lawConsents,
                                                          boolean limitAdTracking,
                                                          String identifier) throws IOException {

        String url = "https://mediation-instantiation.example/v1" + "/waterfall";

        String errorMessage = "Request to " + url + " failed due to ";
        Response response = null;

        // Carries the app's cleartext-traffic setting as reported by the platform settings.
        Sdk.ConfigurationRequest.PlatformInformation platformInformation = Sdk.ConfigurationRequest.PlatformInformation
                .newBuilder()
                .setAndroidInformation(Sdk.ConfigurationRequest.PlatformInformation.AndroidInformation
                        .newBuilder()
                        .setUsesClearTextTraffic(platformSettings.usesClearTextTraffic())
                        .build()
                )
                .build();

        // Fields common to both request kinds: app id, Android platform, session id and SDK
        // version string.
        Sdk.ConfigurationRequest.Builder requestBuilder = Sdk.ConfigurationRequest
                .newBuilder()
                .setAppId(gameId)
                .setPlatform(Enums.Platform.ANDROID)
                .setSessionId(sessionInfo.sessionId)
                .setSdkVersion("0.4.1");

        // Laws absent from the map yield null, which toPermissionStatus sends as UNKNOWN.
        ConsentStatus ccpaConsent = lawConsents.get(DataPrivacyLaw.CCPA);
        ConsentStatus gdprConsent = lawConsents.get(DataPrivacyLaw.GDPR);
        ConsentStatus piplAdPersonalizationConsent = lawConsents.get(DataPrivacyLaw.PIPLAdPersonalization);
        ConsentStatus piplDataTransportConsent = lawConsents.get(DataPrivacyLaw.PIPLDataTransport);

        Sdk.ConfigurationRequest.PrivacyInformation.LawConsent lawConsent = Sdk.ConfigurationRequest.PrivacyInformation.LawConsent
                .newBuilder()
                .setCcpa(toPermissionStatus(ccpaConsent))
                .setGdpr(toPermissionStatus(gdprConsent))
                .setPiplPersonalization(toPermissionStatus(piplAdPersonalizationConsent))
                .setPiplSharingOutsideChina(toPermissionStatus(piplDataTransportConsent))
                .build();

        Sdk.ConfigurationRequest.PrivacyInformation.Builder privacyInformationBuilder = Sdk.ConfigurationRequest.PrivacyInformation.newBuilder()
                .setLawConsent(lawConsent);

        String advertisingId = advertisingIdProvider.getAdvertisingId();
        // The advertising id is sent as ifa only when one is available and limitAdTracking is
        // false; otherwise the field stays unset.
        if (advertisingId != null && !limitAdTracking) {
            privacyInformationBuilder.setIfa(advertisingId);
        }

        // Protobuf builder setters return the same builder, so requestBuilder,
        // adUnitRequestBuilder and builder below all name one object.
        Sdk.ConfigurationRequest.Builder adUnitRequestBuilder = requestBuilder
                .setPrivacyInformation(privacyInformationBuilder.build())
                .setAdUnitId(adUnitId);

        // Make, model, API level (sent as a string), OS version, display size, user agent and
        // language are copied as they are; only network and device type are translated below.
        DeviceInfo deviceInfo = platformSettings.getDeviceInfo();

        // Connectivity and device types map by name
        DeviceInfo.ConnectivityType connectivityType = deviceInfo.deviceConnectivityType;
        // Cellular and wifi map to their network types. Every other value is sent as UNKNOWN.
        Enums.NetworkType networkType = connectivityType == DeviceInfo.ConnectivityType.CELLULAR
                ? Enums.NetworkType.NETWORK_TYPE_CELLULAR
                : connectivityType == DeviceInfo.ConnectivityType.WIFI ? Enums.NetworkType.NETWORK_TYPE_WIFI : Enums.NetworkType.NETWORK_TYPE_UNKNOWN;
        DeviceInfo.DeviceType deviceInfoType = deviceInfo.deviceType;
        // Phone, tablet and TV map to their device types. Every other value is sent as UNKNOWN.
        Enums.DeviceType deviceType = deviceInfoType == DeviceInfo.DeviceType.PHONE
                ? Enums.DeviceType.DEVICE_TYPE_PHONE
                : deviceInfoType == DeviceInfo.DeviceType.TABLET
                ? Enums.DeviceType.DEVICE_TYPE_TABLET
                : deviceInfoType == DeviceInfo.DeviceType.TV ? Enums.DeviceType.DEVICE_TYPE_TV : Enums.DeviceType.DEVICE_TYPE_UNKNOWN;

        Sdk.ConfigurationRequest.DeviceInformation deviceInformation = Sdk.ConfigurationRequest.DeviceInformation
                .newBuilder()
                .setMake(deviceInfo.make)
                .setModel(deviceInfo.model)
                .setApiLevel(String.valueOf(deviceInfo.apiLevel))
                .setOsVersion(deviceInfo.osVersion)
                .setNetworkType(networkType)
                .setDisplayHeightPx(deviceInfo.displayHeightPx)
                .setDisplayWidthPx(deviceInfo.displayWidthPx)
                .setUserAgent(deviceInfo.userAgent)
                .setLanguage(deviceInfo.language)
                .setDeviceType(deviceType)
                .build();

        Sdk.ConfigurationRequest.Builder builder = adUnitRequestBuilder
                .setDeviceInformation(deviceInformation)
                .setPlatformInformation(platformInformation);

        // Null and empty bundle ids are both left out rather than sent as an empty field.
        if (bundleId != null && !bundleId.isEmpty()) {
            builder.setBundleId(bundleId);
        }

        // A null list sends no adapter entries; each entry becomes one AdapterConfiguration with
        // its network name, SDK and adapter versions, token and extras, in list order.
        if (adapterConfigs != null) {
            List<Sdk.ConfigurationRequest.AdapterConfiguration> adapters = new ArrayList<>();
            for (AdapterConfigEntry entry : adapterConfigs) {
                Sdk.ConfigurationRequest.AdapterConfiguration entryConfig = Sdk.ConfigurationRequest.AdapterConfiguration
                        .newBuilder()
                        .setAdnetworkName(entry.adNetworkName)
                        .setAdNetworkSdkVersion(entry.sdkVersion)
                        .setAdNetworkAdapterVersion(entry.adapterVersion)
                        .setToken(entry.token)
                        .putAllExtra(entry.extras)
                        .build();

                adapters.add(entryConfig);
            }

            builder.addAllAdapterConfigs(adapters);
        }

        // The installation id is set only when an identifier is given.
        if (identifier != null) {
            builder.setInstallationId(identifier);
        }

        Sdk.ConfigurationRequest request = builder.build();

        // Exponential backoff per game and ad unit, capped at 30 seconds since the last failure
        String retryKey = "https://mediation-instantiation.example/v1" + gameId + adUnitId;
        // Example: three recorded failures give 2^3 = 8 s; if the last failure was 5000 ms ago the
        // delay is 8000 - 5000 = 3000 ms. Six failures give 64 s, cut to 30 s. Once the window has
        // passed, Math.max keeps the delay at 0.
        long requestDelayMillis;
        // Only the delay is computed under the lock; the sleep happens after it is released, so a
        // waiting load does not hold the store.
        synchronized (this.retryStore) {
            Pair<Integer, Long> retryEntry = this.retryStore.retryEntries.get(retryKey);
            // No entry for this key means no earlier failure is recorded, so the request goes out
            // at once.
            if (retryEntry == null) {
                requestDelayMillis = 0L;
            } else {
                int failureCount = retryEntry.getFirst();
                requestDelayMillis = Math.max(0L,
                        TimeUnit.SECONDS.toMillis(RangesKt.coerceAtMost((long) Math.pow(2.0, failureCount), 30L))
                                - (System.currentTimeMillis() - retryEntry.getSecond()));
            }
        }
        try {
            if (requestDelayMillis > 0) {
                Logger.info("Load for " + adUnitId + " has been queued with a " + requestDelayMillis + " ms delay.");
            }
            // A zero delay returns at once; an interrupt during the sleep lands in the
            // InterruptedException handler.
            Thread.sleep(requestDelayMillis);

            // The transport must be an HttpTransportImpl, otherwise this cast throws
            // ClassCastException.
            response = ((HttpTransportImpl) this.httpTransport).send(request.toByteArray(), url, 3, 10000L);

            // Ensure that we have received a valid server response
            if (response == null) {
                throw new IOException("Configuration http response was null.");
            }
            // A non-success status with a body becomes an IOException carrying the status code and
            // body text, which the IOException handler below then tracks with that code.
            if (!response.isSuccessful() && response.body() != null) {
                throw new IOException("Instantiation Service configuration request failed with http status code "
                        + response.code() + " and server response: " + response.body().string());
            }
            // The retry entry is cleared once the status check passes and before parsing, so a
            // malformed body still resets the backoff for this key.
            this.retryStore.clear(retryKey);
            return Sdk.ConfigurationResponse.parseFrom(response.body().bytes());
        } catch (InvalidProtocolBufferException e) {
            // Caught ahead of IOException because InvalidProtocolBufferException extends it; an
            // unparsable body is tracked as an invalid response rather than as an HTTP failure.
            errorMessage += e;
            this.requestTracker.trackInvalidResponse(gameId, adUnitId);
        } catch (IOException e) {
            errorMessage += e;
            // When a response exists its status code is tracked, and a 404 also marks the key as
            // not found in the retry store; a failure with no response is tracked with status 0.
            if (response != null) {
                this.requestTracker.trackFailure(gameId, adUnitId, url, response.code());
                if (response.code() == 404) {
                    this.retryStore.markNotFound(retryKey);
                }
            } else {
                this.requestTracker.trackFailure(gameId, adUnitId, url, 0);
            }
        } catch (InterruptedException e) {
            Logger.severe("Instantiation Service thread was interrupted ", e);
            // Restores the interrupt flag cleared by the caught exception, then falls through to
            // the IOException below.
            Thread.currentThread().interrupt();
        } finally {
            // Runs on every path, including the successful return, after the body has been read.
            if (response != null) response.close();
        }
        // Reached only after one of the three handlers ran; errorMessage then holds the URL plus
        // the caught exception, except after an interrupt, where only the URL part is present.
        throw new IOException(errorMessage);
    }

    /**
     * Unlike requestConfiguration, applies no backoff delay and touches no retry store, and each
     * handler throws directly. Failures are tracked under a fixed placement id.
     */
    @Override
    public Sdk.InitializationResponse requestInitialization(String gameId, String identifier, Map<DataPrivacyLaw, ConsentStatus> lawConsents) throws IOException {

        String url = "https://mediation-instantiation.example/v1"
                + "/initialize";

        String errorMessage = "Request to " + url + " failed due to ";
        Response response = null;

        Sdk.InitializationRequest.Builder requestBuilder = Sdk.InitializationRequest.newBuilder()
                .setAppId(gameId)
                .setPlatform(Enums.Platform.ANDROID)
                .setSessionId(sessionInfo.sessionId)
                .setSdkVersion("0.4.1");

        ConsentStatus ccpaConsent = lawConsents.get(DataPrivacyLaw.CCPA);
        ConsentStatus gdprConsent = lawConsents.get(DataPrivacyLaw.GDPR);
        ConsentStatus piplAdPersonalizationConsent = lawConsents.get(DataPrivacyLaw.PIPLAdPersonalization);
        ConsentStatus piplDataTransportConsent = lawConsents.get(DataPrivacyLaw.PIPLDataTransport);

        Sdk.InitializationRequest.PrivacyInformation.LawConsent lawConsent = Sdk.InitializationRequest.PrivacyInformation.LawConsent
                .newBuilder()
                .setCcpa(toPermissionStatus(ccpaConsent))
                .setGdpr(toPermissionStatus(gdprConsent))
                .setPiplPersonalization(toPermissionStatus(piplAdPersonalizationConsent))
                .setPiplSharingOutsideChina(toPermissionStatus(piplDataTransportConsent))
                .build();

        // Unlike the configuration request, no advertising id, device or platform details are
        // sent.
        Sdk.InitializationRequest.Builder builder = requestBuilder.setPrivacyInformation(Sdk.InitializationRequest.PrivacyInformation.newBuilder()
                .setLawConsent(lawConsent)
                .build());

        if (identifier != null) {
            builder.setInstallationId(identifier);
        }

        Sdk.InitializationRequest request = builder.build();

        Sdk.InitializationResponse responseObject;
        try {
            // Same transport cast and send arguments as the configuration request.
            response = ((HttpTransportImpl) this.httpTransport).send(request.toByteArray(), url, 3, 10000L);

            // Ensure that a successful server response was received
            if (response == null) {
                throw new IOException("Configuration http response was null.");
            }
            if (!response.isSuccessful() && response.body() != null) {
                throw new IOException("Instantiation Service initialization request failed with http status code "
                        + response.code() + " and server response: " + response.body().string());
            }

            // Parsing stays inside the try so a malformed body reaches the
            // InvalidProtocolBufferException handler.
            responseObject = Sdk.InitializationResponse.parseFrom(response.body().bytes());

        } catch (InvalidProtocolBufferException e) {
            // Tracked as an invalid response and rethrown at once with the parse error appended.
            errorMessage += e;
            this.requestTracker.trackInvalidResponse(gameId, "00000000-0000-0000-0000-000000000000");
            throw new IOException(errorMessage);
        } catch (IOException e) {
            errorMessage += e;
            String placementId = "00000000-0000-0000-0000-000000000000";

            // Tracked with the HTTP status when a response arrived, else with 0; no 404 handling
            // happens here.
            if (response != null) {
                this.requestTracker.trackFailure(gameId, placementId, url, response.code());
            } else {
                this.requestTracker.trackFailure(gameId, placementId, url, 0);
            }
            throw new IOException(errorMessage);
        } finally {
            // Closes the response on every path once the body has been consumed.
            if (response != null) response.close();
        }
        return responseObject;
    }

    /**
     * GIVEN means given and DENIED means refused. Null, NOT_DETERMINED and any added constants map
     * to UNKNOWN.
     */
    public final Enums.PermissionStatus toPermissionStatus(ConsentStatus consentStatus) {
        // Null is checked before the switch because switching on a null enum throws
        // NullPointerException.
        if (consentStatus == null) {
            return Enums.PermissionStatus.PERMISSION_STATUS_UNKNOWN;
        }

        switch (consentStatus) {
            case GIVEN:
                return Enums.PermissionStatus.PERMISSION_STATUS_GIVEN;
            case DENIED:
                return Enums.PermissionStatus.PERMISSION_STATUS_REFUSED;
            default:
                return Enums.PermissionStatus.PERMISSION_STATUS_UNKNOWN;
        }
    }
}
