/*
 * Bridges a Volley request to a LoadListener. On success it passes the raw response bytes and
 * headers; on failure it passes a message. Both are tagged with the URL from getOriginUrl and the
 * action id given at construction.
 */
package com.android.volley.plus.controler;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.plus.Listener.LoadListener;

/**
 * Listener and error listener of a ByteArrayRequest: hands the raw body (or the failure) to the
 * LoadListener together with the action id.
 */
public class ByteArrayLoadControler extends AbsLoadControler implements Response.Listener<NetworkResponse>, Response.ErrorListener {

    private LoadListener mOnLoadListener;
    private int mAction;

    public ByteArrayLoadControler(LoadListener loadListener, int actionId) {
        this.mOnLoadListener = loadListener;
        this.mAction = actionId;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        mOnLoadListener.onSuccess(response.data, response.headers, getOriginUrl(), mAction);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMsg = error.getMessage();
        // When Volley gives no message but a response exists, the status code is used, e.g. "HTTP
        // 404". Without either, the message stays null.
        if (errorMsg == null && error.networkResponse != null) {
            errorMsg = "HTTP " + error.networkResponse.statusCode;
        }
        mOnLoadListener.onFailure(getOriginUrl(), errorMsg, mAction);
    }
}
