// Stand-in for ironSource's m (SDK version info): a plain replacement so the adapters run without the real SDK.
package com.ironsource.d.l;

public class m {
    // The version of this stand-in.
    private static final String VERSION = "1.0.0";

    // The SDK version.
    public static String d() {
        return VERSION;
    }
}
