// Stand-in for AppLovin's AppLovinErrorCodes (the integer error codes of ad loads): a plain replacement so the adapters run without the real SDK.
package com.applovin.sdk;

public class AppLovinErrorCodes {

    public static final int NO_FILL = 204;
}
