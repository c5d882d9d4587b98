// Stand-in for ironSource's ag (the SDK entry point: init, privacy, load and show of interstitial and rewarded ads): a plain replacement so the adapters run without the real SDK.
package com.ironsource.d;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.d.e.c;
import com.ironsource.d.h.g;
import com.ironsource.d.h.h;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ag {
    // Ad formats given to initialization.
    public enum a_2 {
        INTERSTITIAL,
        REWARDED_VIDEO
    }

    private static volatile boolean initialized;
    private static volatile String appKey;
    private static volatile Boolean consent;
    private static final Map<String, String> metaData = new ConcurrentHashMap<String, String>();
    private static volatile g interstitialListener;
    private static volatile h rewardedListener;
    // Ready instances mapped to the adm they were loaded with ("" for a regular load).
    private static final Map<String, String> readyInterstitials =
        new ConcurrentHashMap<String, String>();
    private static final Map<String, String> readyRewarded = new ConcurrentHashMap<String, String>();
    private static c nextLoadError;

    // Bidding token: null before initialization, then derived from the app key and consent.
    public static String a() {
        if (!initialized || appKey == null || appKey.isEmpty()) {
            return null;
        }
        Boolean given = consent;
        return given == null ? appKey : appKey + ":" + given;
    }

    // Initializes the SDK with the app key; always succeeds.
    public static void a(Context context, String appKey, a_2... adUnits) {
        ag.appKey = appKey;
        initialized = true;
    }

    // Sets the GDPR consent.
    public static void a(boolean consent) {
        ag.consent = consent;
    }

    // Sets a metadata value, e.g. "do_not_sell".
    public static void a(String key, String value) {
        metaData.put(key, value);
    }

    // Sets the interstitial listener.
    public static void a(g listener) {
        interstitialListener = listener;
    }

    // Sets the rewarded video listener.
    public static void a(h listener) {
        rewardedListener = listener;
    }

    // Loads an interstitial for the instance.
    public static void b(Activity activity, String instanceId) {
        b(activity, instanceId, "");
    }

    // Loads an interstitial for the instance from the given ad markup.
    public static void b(Activity activity, String instanceId, String adm) {
        load(interstitialListener, readyInterstitials, instanceId, adm);
    }

    // Whether an interstitial is ready for the instance.
    public static boolean d(String instanceId) {
        return readyInterstitials.containsKey(instanceId);
    }

    // Shows the ready interstitial: opened, clicked, closed.
    public static void c(String instanceId) {
        show(interstitialListener, readyInterstitials, instanceId);
    }

    // Loads a rewarded video for the instance.
    public static void a(Activity activity, String instanceId) {
        a(activity, instanceId, "");
    }

    // Loads a rewarded video for the instance from the given ad markup.
    public static void a(Activity activity, String instanceId, String adm) {
        load(rewardedListener, readyRewarded, instanceId, adm);
    }

    // Whether a rewarded video is ready for the instance.
    public static boolean b(String instanceId) {
        return readyRewarded.containsKey(instanceId);
    }

    // Shows the ready rewarded video: opened, clicked, rewarded, closed.
    public static void a(String instanceId) {
        show(rewardedListener, readyRewarded, instanceId);
    }

    // A load is answered later, on the main thread, as a network load would be.
    private static void load(g listener, Map<String, String> ready, String instanceId, String adm) {
        c error = takeNextLoadError();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.a(instanceId, error);
                return;
            }
            ready.put(instanceId, adm);
            listener.a(instanceId);
        });
    }

    private static void show(g listener, Map<String, String> ready, String instanceId) {
        if (ready.remove(instanceId) == null) {
            // 509: nothing loaded to show.
            listener.b(instanceId, new c(509, "No ad loaded for instance " + instanceId));
            return;
        }
        listener.b(instanceId);
        listener.d(instanceId);
        if (listener instanceof h) {
            ((h) listener).e(instanceId);
        }
        listener.c(instanceId);
    }

    // The GDPR consent that was set, or null if none was.
    public static Boolean getConsent() {
        return consent;
    }

    // The metadata value set for the key, or null.
    public static String getMetaData(String key) {
        return metaData.get(key);
    }

    // Test hook: the next load of either format fails once with this code and message.
    public static synchronized void setNextLoadError(int code, String message) {
        nextLoadError = new c(code, message);
    }

    private static synchronized c takeNextLoadError() {
        c error = nextLoadError;
        nextLoadError = null;
        return error;
    }
}
