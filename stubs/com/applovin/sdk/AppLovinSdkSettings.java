// Stand-in for AppLovin's AppLovinSdkSettings (the settings an SDK instance is created with): a plain replacement so the adapters run without the real SDK.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {

    public AppLovinSdkSettings(Context context) {
    }
}
