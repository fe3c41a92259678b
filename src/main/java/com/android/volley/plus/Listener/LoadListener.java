package com.android.volley.plus.Listener;

import java.util.Map;

public interface LoadListener{

    void onStart();

    void onFailure(String url,String errorMessage,int actionId);

    /**
     * Delivers the raw response bytes along with the headers, url and action id.
     */
    void onSuccess(byte[] response,Map<String, String> headers,String url,int actionId);
}
