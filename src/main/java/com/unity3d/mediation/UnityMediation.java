package com.unity3d.mediation;

/**
 * Facts about the mediation SDK that adapters report to their networks.
 */
public class UnityMediation {
    /**
     * @return The mediation SDK version, the one the configuration client sends.
     */
    public static String getSdkVersion() {
        return "0.4.1";
    }
}
