// Stand-in for AppLovin's AppLovinSdkConfiguration (the configuration handed over when initialization ends): a plain replacement so the adapters run without the real SDK.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
