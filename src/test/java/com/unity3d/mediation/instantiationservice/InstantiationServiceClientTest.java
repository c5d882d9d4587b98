/*
 * Checks that InstantiationServiceClient turns its arguments, consent map and device data into
 * protobuf initialization and configuration requests, and how it handles failed responses. Each
 * test gets a fresh ConfigurationServiceStandIn; the client sends over HTTP to it, and the test
 * reads back the last parsed request as protobuf text. The anonymous RequestTracker appends one
 * string per tracked failure to events. The shared RetryBackoffStore shows when a failure holds
 * back later requests. The platform reads net and type on every call, so a test can change them
 * between requests.
 */
package com.unity3d.mediation.instantiationservice;

import static configservice.ConfigurationServiceStandIn.setNextResponse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.TextFormat;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.RetryBackoffStore;
import com.unity3d.mediation.device.DeviceInfo;
import com.unity3d.mediation.device.DeviceInfo.ConnectivityType;
import com.unity3d.mediation.device.DeviceInfo.DeviceType;
import com.unity3d.mediation.device.PlatformSettings;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.tracking.HttpTransportImpl;
import com.unity3d.mediation.tracking.RequestTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import configservice.ConfigurationServiceStandIn;
import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class InstantiationServiceClientTest {
    /**
     * Ad unit id the tracker receives for initialization failures, since requestInitialization
     * takes no ad unit.
     */
    private static final String NO_UNIT = "00000000-0000-0000-0000-000000000000";
    /**
     * Tracker output in call order: "invalid <unit>" for a response body that cannot be parsed,
     * "<unit> <code>" for any other failure.
     */
    private final List<String> events = new ArrayList<>();
    private final RetryBackoffStore store = new RetryBackoffStore();
    /**
     * Tests fill this before sending; entries left out, or NOT_DETERMINED ones, are not sent.
     */
    private final Map<DataPrivacyLaw, ConsentStatus> laws = new EnumMap<>(DataPrivacyLaw.class);
    /**
     * Read inside getDeviceInfo at request time, not when the client is built, so changing it
     * changes the next request's network_type.
     */
    private ConnectivityType net = ConnectivityType.WIFI;
    private DeviceType type = DeviceType.PHONE;
    private ConfigurationServiceStandIn service;
    private InstantiationServiceClient client;

    @Before
    public void start() throws IOException {
        service = new ConfigurationServiceStandIn();
        // Only these two callbacks record anything; the group argument is ignored because every
        // request here uses "g".
        RequestTracker tracker = new RequestTracker() {
            public void trackInvalidResponse(String g, String u) { events.add("invalid " + u); }
            public void trackFailure(String g, String u, String url, int code) { events.add(u + " " + code); }
        };
        PlatformSettings platform = new PlatformSettings() {
            public boolean usesClearTextTraffic() { return true; }
            // Width and height arrive as 1920 and 1080, and the request shows 1920 as
            // display_height_px and 1080 as display_width_px.
            public DeviceInfo getDeviceInfo() { return new DeviceInfo("mk", "md", 35, "15", net, 1920, 1080, "ua", "en", type); }
        };
        // The advertising id supplier always yields "a", and it shows up as ifa only in
        // configuration requests. The store is this test's own, so its entries can be read and set
        // directly.
        client = new InstantiationServiceClient("g", new HttpTransportImpl(service.client()), new SessionInfo("s"),
                tracker, () -> "a", platform, store);
    }

    @After
    public void stop() {
        // Releases the service the client sends to, so the next test starts on a fresh one.
        service.close();
    }

    private void configure() throws IOException {
        // Minimal configuration request for unit "u": no bundle, adapters or installation id, with
        // the sixth argument false.
        client.requestConfiguration("g", "u", null, null, laws, false, null);
    }

    private void initialize() throws IOException {
        client.requestInitialization("g", null, laws);
    }

    @Test
    public void requestsCarryTheCallersInputs() throws IOException {
        laws.put(DataPrivacyLaw.GDPR, ConsentStatus.GIVEN);
        laws.put(DataPrivacyLaw.CCPA, ConsentStatus.DENIED);
        // Shared prefix of both requests: GIVEN is sent as PERMISSION_STATUS_GIVEN and DENIED as
        // PERMISSION_STATUS_REFUSED.
        String sent = "app_id: \"g\" platform: ANDROID session_id: \"s\" sdk_version: \"0.4.1\" privacy_information "
                + "{ law_consent { gdpr: PERMISSION_STATUS_GIVEN ccpa: PERMISSION_STATUS_REFUSED }";

        client.requestInitialization("g", "i", laws);
        // The initialization request closes privacy_information with no ifa and then adds the
        // installation id.
        assertEquals(sent + " } installation_id: \"i\"", TextFormat.shortDebugString(service.lastRequest()));

        ArrayList<AdapterConfigEntry> adapters = new ArrayList<>(List.of(new AdapterConfigEntry("IRONSOURCE", "7.2", "1.0", "t", Map.of("k", "v"))));
        client.requestConfiguration("g", "u", "com.app", adapters, laws, false, "i");
        // In the configuration request, api_level 35 is sent as the string "35", the adapter's map
        // becomes extra entries, and the installation id comes last.
        assertEquals(sent + " ifa: \"a\" } ad_unit_id: \"u\" device_information { make: \"mk\" model: \"md\" api_level: \"35\" "
                + "os_version: \"15\" network_type: NETWORK_TYPE_WIFI display_height_px: 1920 display_width_px: 1080 user_agent: \"ua\" "
                + "language: \"en\" device_type: DEVICE_TYPE_PHONE } platform_information { android_information { uses_clear_text_traffic: true } } "
                + "bundle_id: \"com.app\" adapter_configs { adnetwork_name: \"IRONSOURCE\" ad_network_sdk_version: \"7.2\" "
                + "ad_network_adapter_version: \"1.0\" token: \"t\" extra { key: \"k\" value: \"v\" } } installation_id: \"i\"",
                TextFormat.shortDebugString(service.lastRequest()));
        // No request failed, so the tracker recorded nothing.
        assertEquals(List.of(), events);
    }

    @Test
    public void configurationLeavesOutWithheldValuesAndMapsDeviceEnums() throws IOException {
        laws.put(DataPrivacyLaw.GDPR, ConsentStatus.NOT_DETERMINED);
        for (DeviceType t : DeviceType.values()) {
            type = t;
            // Pairs each device type with one of the first three network types by ordinal; ordinal
            // 4, for example, picks values()[1].
            net = ConnectivityType.values()[t.ordinal() % 3];
            // Passing true as the sixth argument withholds ifa, and GDPR NOT_DETERMINED is
            // dropped, so privacy_information holds only an empty law_consent.
            client.requestConfiguration("g", "u", null, null, laws, true, null);
            Sdk.ConfigurationRequest sent = (Sdk.ConfigurationRequest) service.lastRequest();
            assertEquals("law_consent { }", TextFormat.shortDebugString(sent.getPrivacyInformation()));
            // Each protobuf enum name is the prefix plus the Java enum's name.
            assertEquals("NETWORK_TYPE_" + net + " DEVICE_TYPE_" + t,
                    sent.getDeviceInformation().getNetworkType() + " " + sent.getDeviceInformation().getDeviceType());
        }
    }

    @Test
    public void failuresThrowAndAreTracked() {
        // Status 500 or 503 with an empty body, then status 200 with an unparsable body, then a
        // closed service. Each configure and initialize throws IOException.
        setNextResponse(500, new byte[0]);
        assertThrows(IOException.class, this::configure);
        setNextResponse(503, new byte[0]);
        assertThrows(IOException.class, this::initialize);
        setNextResponse(200, new byte[] {-1});
        assertThrows(IOException.class, this::configure);
        setNextResponse(200, new byte[] {-1});
        assertThrows(IOException.class, this::initialize);
        service.close();
        assertThrows(IOException.class, this::configure);
        assertThrows(IOException.class, this::initialize);

        // HTTP failures are tracked with their status. Bodies that cannot be parsed are tracked as
        // invalid. A failed connection is tracked with code 0.
        assertEquals(List.of("u 500", NO_UNIT + " 503", "invalid u", "invalid " + NO_UNIT, "u 0", NO_UNIT + " 0"), events);
        // None of these failures records a backoff, unlike the 404 in the next test.
        assertEquals(Map.of(), store.retryEntries);
    }

    @Test
    public void notFoundHoldsTheNextRequestBackUntilASuccess() throws IOException {
        setNextResponse(404, new byte[0]);
        // A 404 both throws and records a backoff entry with failure count 1.
        assertThrows(IOException.class, this::configure);
        assertEquals(List.of("u 404"), events);
        // Takes the only key as it is, so the test does not depend on how the store forms it.
        String key = store.retryEntries.keySet().iterator().next();
        assertEquals(1, (int) store.retryEntries.get(key).getFirst());

        // One failure holds back for 2 s from its time; dated 1.7 s back, 300 ms remain.
        store.retryEntries.put(key, new Pair<>(1, System.currentTimeMillis() - 1700));
        long start = System.nanoTime();
        configure();
        // Requires 250 ms rather than the full 300 ms, to allow for the time spent between put and
        // start.
        assertTrue(System.nanoTime() - start >= 250_000_000L);
        // The successful request, with no response override set, clears the backoff entry.
        assertEquals(Map.of(), store.retryEntries);
    }
}
