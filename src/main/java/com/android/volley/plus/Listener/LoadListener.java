package com.android.volley.plus.Listener;

import java.util.Map;

public interface LoadListener{

    void onStart();

    void onFailure(String method,String errorMessage,int errorCode);

    /**
     * Delivers the raw response bytes along with the headers, method and code.
     */
    void onSuccess(byte[] response,Map<String, String> headers,String method,int errorCode);
}
