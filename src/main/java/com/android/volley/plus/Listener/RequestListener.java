package com.android.volley.plus.Listener;

import java.util.Map;

public interface RequestListener{

    void onRequest();

    void onFailure(String method,String errorMessage,int errorCode);

    /**
     * Delivers the response as a string along with the headers, method and code.
     */
    void onSuccess(String response,Map<String, String> headers,String method,int errorCode);
}
