/*
 * Adapts a RequestListener to the LoadListener callbacks. Start and failure pass straight through.
 * A successful raw body is turned into a string and forwarded with the same headers, URL and
 * action id.
 */
package com.android.volley.plus.Listener;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Turns the raw bytes of a LoadListener into the string of a RequestListener. The body is always
 * decoded as UTF-8, whatever the headers say.
 */
public class RequestListenerHolder implements LoadListener {

    private RequestListener mRequestListener;

    public RequestListenerHolder(RequestListener requestListener) {
        this.mRequestListener = requestListener;
    }

    @Override
    public void onStart() {
        mRequestListener.onRequest();
    }

    @Override
    public void onFailure(String url, String errorMessage, int actionId) {
        mRequestListener.onFailure(url, errorMessage, actionId);
    }

    @Override
    public void onSuccess(byte[] response, Map<String, String> headers, String url, int actionId) {
        // A null body is delivered as an empty string rather than as null.
        String result = response == null ? "" : new String(response, Charset.forName("UTF-8"));
        mRequestListener.onSuccess(result, headers, url, actionId);
    }
}
