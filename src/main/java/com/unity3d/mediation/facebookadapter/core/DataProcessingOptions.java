package com.unity3d.mediation.facebookadapter.core;

/**
 * Fixed option arrays passed to AdSettings.setDataProcessingOptions.
 */
public class DataProcessingOptions {

    /**
     * Facebook's Data Processing Options, passed to Facebook's AdSettings.
     */
    public static final String[] EMPTY_OPTIONS = {};
    /**
     * An array holding "LDU" requests Limited Data Use. EMPTY_OPTIONS requests none.
     */
    public static final String[] LDU_OPTIONS = {"LDU"};
}
