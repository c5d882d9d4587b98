package com.unity3d.mediation.mediationadapter;

/**
 * The ad networks that adapters are provided for.
 */
public enum AdNetwork {
    ADCOLONY,
    IRONSOURCE
}
