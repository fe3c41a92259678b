/*
 * Volley request that delivers the unparsed NetworkResponse to its listener, with headers set by
 * the caller. For a RequestParams body it uses that object's encoding and content type. Any other
 * body object is ignored, and Volley's default body and content type apply.
 */
package com.android.volley.plus.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.plus.RequestParams;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Request whose answer is the raw NetworkResponse. A RequestParams object is the POST body.
 */
public class ByteArrayRequest extends Request<NetworkResponse> {

    private final Response.Listener<NetworkResponse> mListener;
    private final Object mPostBody;
    /**
     * Starts empty, so getHeaders returns a map even if setHeaders is never called. setHeaders
     * replaces the whole map rather than merging into it.
     */
    private Map<String, String> mHeaders = new HashMap<>();

    public ByteArrayRequest(int method, String url, Object postBody, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mPostBody = postBody;
        this.mListener = listener;
    }

    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        if (mPostBody instanceof RequestParams) {
            return ((RequestParams) mPostBody).getBodyContentType();
        }
        return super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (mPostBody instanceof RequestParams) {
            try {
                return ((RequestParams) mPostBody).getBody();
            } catch (IOException e) {
                // getBody may only throw AuthFailureError, so a file read error in RequestParams
                // is wrapped and reported as that error.
                throw new AuthFailureError("cannot read request body", e);
            }
        }
        return super.getBody();
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The cache entry is built from the response headers, so Volley's cache follows the
        // server's cache directives for this URL.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }
}
