package com.unity3d.mediation.tracking;

/**
 * Sends the SDK's requests over HTTP; {@link HttpTransportImpl} is the implementation.
 */
public interface HttpTransport {
}
