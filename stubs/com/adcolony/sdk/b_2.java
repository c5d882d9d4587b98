// Stand-in for AdColony's SDK entry point (configure, signals, interstitial requests, reward listener): a plain replacement so the adapters run without the real SDK.
package com.adcolony.sdk;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class b_2 {
    private static String appId;
    private static List<String> zoneIds;
    private static f options;
    private static j rewardListener;
    private static int shows;
    private static boolean failNext;

    /**
     * Configures the SDK for the app and its zones; false when the app id or zones are missing. A repeat of the
     * current configuration changes nothing.
     */
    public static boolean a(Context context, f options, String appId, String... zoneIds) {
        if (appId.equals(b_2.appId) && Arrays.asList(zoneIds).equals(b_2.zoneIds)
                && options.privacy().equals(b_2.options.privacy())) {
            return true;
        }
        if (takeFailure() || appId.isEmpty() || zoneIds.length == 0) {
            return false;
        }
        b_2.appId = appId;
        b_2.zoneIds = Arrays.asList(zoneIds);
        b_2.options = options;
        return true;
    }

    /** Collects the bidding signals of the configured app and privacy, or fails when the SDK is not configured. */
    public static void a(o listener) {
        if (takeFailure() || appId == null) {
            listener.a();
        } else {
            String signals = appId + ":" + String.join(",", zoneIds) + ":" + options.privacy();
            listener.a(Base64.encodeToString(signals.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
    }

    /** Requests an interstitial ad for the zone; the listener is told of the fill and of its show. */
    public static void a(String zoneId, h listener) {
        if (takeFailure()) {
            listener.b(zoneId);
        } else {
            listener.a(new g(zoneId, listener));
        }
    }

    /** Sets the listener told of the rewards granted when an ad is shown. */
    public static void a(j listener) {
        rewardListener = listener;
    }

    /** The SDK version. */
    public static String d() {
        return "4.0.0-standin";
    }

    /** For tests: the next configure, signals collection or ad request fails. */
    public static void setNextFailure() {
        failNext = true;
    }

    private static boolean takeFailure() {
        boolean fail = failNext;
        failNext = false;
        return fail;
    }

    static void show(g ad, h listener) {
        listener.c(ad);
        if (rewardListener != null) {
            rewardListener.a(new k(ad.b(), ++shows));
        }
        listener.d(ad);
    }
}
