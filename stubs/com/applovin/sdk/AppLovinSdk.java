// Stand-in for AppLovin's AppLovinSdk (the SDK instance per key: initialization and the ad service): a plain replacement so the adapters run without the real SDK.
package com.applovin.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    private static final Map<String, AppLovinSdk> INSTANCES = new HashMap<>();
    private static Integer nextLoadErrorCode;

    private final AppLovinAdService adService = new AppLovinAdService();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = INSTANCES.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk();
            INSTANCES.put(sdkKey, sdk);
        }
        return sdk;
    }

    /** Uses the key from the manifest meta-data "applovin.sdk.key". */
    public static AppLovinSdk getInstance(Context context) {
        String sdkKey = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                sdkKey = appInfo.metaData.getString("applovin.sdk.key");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Treated as a missing key below.
        }
        if (sdkKey == null || sdkKey.isEmpty()) {
            throw new IllegalStateException("No applovin.sdk.key in the manifest");
        }
        return getInstance(sdkKey, new AppLovinSdkSettings(context), context);
    }

    /** Test hook: the next ad load fails with this code; it is used once and then cleared. */
    public static synchronized void setNextLoadErrorCode(int code) {
        nextLoadErrorCode = code;
    }

    static synchronized Integer takeNextLoadErrorCode() {
        Integer code = nextLoadErrorCode;
        nextLoadErrorCode = null;
        return code;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        if (listener != null) {
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        }
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
