package com.unity3d.mediation.instantiationservice;

/**
 * The mediation SDK's current session.
 */
public class SessionInfo {
    public final String sessionId;

    public SessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }
}
