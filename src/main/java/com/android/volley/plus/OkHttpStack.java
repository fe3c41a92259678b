/*
 * Runs each Volley request synchronously through OkHttp and rebuilds the OkHttp reply as an Apache
 * HttpResponse that Volley's network layer can read. The shared client is copied per call only to
 * apply that request's timeout, so the connection pool and other settings stay common to all
 * requests.
 */
package com.android.volley.plus;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Volley HttpStack that sends the requests with OkHttp (GET, otherwise POST with the request body).
 */
public class OkHttpStack implements HttpStack {

    private final OkHttpClient mClient;

    public OkHttpStack(OkHttpClient client) {
        this.mClient = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // newBuilder derives a client that shares the base client's pool and dispatcher. The
        // single Volley timeout is used for connect, read and write alike, so a 2500 ms request
        // allows up to 2500 ms in each phase.
        OkHttpClient client = mClient.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // The request's headers are copied first and additionalHeaders are put over them, so on a
        // duplicate name the additional value wins. Copying also leaves the request's own map
        // unchanged.
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        // Only GET and POST are sent by the app; any other method goes out as POST.
        if (request.getMethod() == Request.Method.GET) {
            builder.get();
        } else {
            builder.post(body(request));
        }

        // Blocks the calling thread until the reply arrives; a network failure reaches Volley as
        // an IOException.
        Response response = client.newCall(builder.build()).execute();
        try {
            BasicHttpResponse httpResponse = new BasicHttpResponse(new BasicStatusLine(
                    HttpVersion.HTTP_1_1, response.code(), response.message()));
            // The body is read completely here, so the connection goes back to OkHttp's pool.
            httpResponse.setEntity(new ByteArrayEntity(response.body().bytes()));
            Headers responseHeaders = response.headers();
            for (int i = 0; i < responseHeaders.size(); i++) {
                httpResponse.addHeader(responseHeaders.name(i), responseHeaders.value(i));
            }
            return httpResponse;
        } finally {
            // Closing in finally releases the response even when building the Apache response
            // throws.
            response.close();
        }
    }

    private static RequestBody body(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            // A missing body becomes an empty one, because an OkHttp POST needs a non-null
            // RequestBody.
            body = new byte[0];
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }
}
