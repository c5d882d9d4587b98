package com.unity3d.mediation.logger;

import android.util.Log;

/**
 * The mediation SDK's log, written to the Android log under one tag.
 */
public class Logger {
    private static final String TAG = "UnityMediation";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void severe(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
