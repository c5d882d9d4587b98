// Stand-in for Audience Network's AdSettings (privacy settings): a plain replacement so the adapters run without the real SDK.
package com.facebook.ads;

public class AdSettings {

    private static volatile String[] dataProcessingOptions;

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }

    public static String[] getDataProcessingOptions() {
        return dataProcessingOptions;
    }
}
