/*
 * Chooses how to obtain the AppLovin SDK. It uses the explicit key from settings when that key is
 * non-empty, otherwise the key declared in the app manifest, and returns null when neither exists.
 */
package com.unity3d.mediation.applovinadapter.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

public class AppLovinSdkProvider {

    public static AppLovinSdk getSdk(Context context, String sdkKey) {
        // sdkKey must be non-null, and an empty string selects the manifest path.
        if (!sdkKey.isEmpty()) {
            return AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(context), context);
        } else if (hasSdkKey(context)) {
            return AppLovinSdk.getInstance(context);
        }

        return null;
    }

    /**
     * Reads the "applovin.sdk.key" meta-data entry. Missing meta-data, an empty value or a failed
     * package lookup all give false.
     */
    private static boolean hasSdkKey(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo.metaData != null) {
                String sdkKey = appInfo.metaData.getString("applovin.sdk.key");
                return sdkKey != null && !sdkKey.isEmpty();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

}
