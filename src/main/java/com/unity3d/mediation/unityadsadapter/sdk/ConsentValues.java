/*
 * Boxed Boolean constants for a given or denied privacy consent.
 */
package com.unity3d.mediation.unityadsadapter.sdk;

public class ConsentValues
{
    public static final Boolean TRUE = true;
    public static final Boolean FALSE = false;
}
