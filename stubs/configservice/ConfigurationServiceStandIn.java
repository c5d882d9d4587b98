// Stand-in for the mediation configuration service: a small HTTP server on 127.0.0.1 that decodes each request with the generated classes and answers with the matching response.
package configservice;

import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class ConfigurationServiceStandIn implements AutoCloseable {
    private static Integer nextStatus;
    private static byte[] nextBody;

    private final HttpServer server;
    private volatile Message lastRequest;

    /** Starts the service on a free port of 127.0.0.1, serving /v1/initialize and /v1/waterfall. */
    public ConfigurationServiceStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/initialize", exchange -> answer(exchange,
                Sdk.InitializationRequest.parser(), Sdk.InitializationResponse.getDefaultInstance()));
        server.createContext("/v1/waterfall", exchange -> answer(exchange,
                Sdk.ConfigurationRequest.parser(), Sdk.ConfigurationResponse.getDefaultInstance()));
        server.start();
    }

    /** For tests: the next request is answered with this status and body instead, once. */
    public static synchronized void setNextResponse(int status, byte[] body) {
        nextStatus = status;
        nextBody = body;
    }

    /** An OkHttpClient that sends every request to this service instead of its own host. */
    public OkHttpClient client() {
        int port = server.getAddress().getPort();
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme("http").host("127.0.0.1").port(port).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
    }

    /** The last request decoded, or null when none could be. */
    public Message lastRequest() {
        return lastRequest;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, Parser<? extends Message> parser, Message response)
            throws IOException {
        int status = 200;
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            lastRequest = parser.parseFrom(in);
            body = response.toByteArray();
        } catch (IOException e) {
            lastRequest = null;
            status = 400;
            body = e.toString().getBytes();
        }
        synchronized (ConfigurationServiceStandIn.class) {
            if (nextStatus != null) {
                status = nextStatus;
                body = nextBody;
                nextStatus = null;
                nextBody = null;
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
