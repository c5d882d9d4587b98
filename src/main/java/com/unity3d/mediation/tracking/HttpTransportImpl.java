package com.unity3d.mediation.tracking;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts protobuf request bodies through OkHttp.
 */
public class HttpTransportImpl implements HttpTransport {
    private static final MediaType PROTOBUF = MediaType.get("application/x-protobuf");

    private final OkHttpClient client;

    public HttpTransportImpl(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Posts the body to the url, trying again after an IOException until attempts are used up.
     *
     * @param timeoutMillis The time each attempt may take.
     * @return The response of the first attempt that got one.
     * @throws IOException The last attempt's failure.
     */
    public Response send(byte[] body, String url, int attempts, long timeoutMillis) throws IOException {
        OkHttpClient timedClient = client.newBuilder()
                .callTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(body, PROTOBUF))
                .build();
        IOException lastFailure = new IOException("No attempt was made to send to " + url);
        for (int attempt = 0; attempt < attempts; attempt++) {
            try {
                return timedClient.newCall(request).execute();
            } catch (IOException e) {
                lastFailure = e;
            }
        }
        throw lastFailure;
    }
}
