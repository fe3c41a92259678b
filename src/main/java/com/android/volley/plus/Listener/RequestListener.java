package com.android.volley.plus.Listener;

import java.util.Map;

public interface RequestListener{

    void onRequest();

    void onFailure(String url,String errorMessage,int actionId);

    /**
     * Delivers the response as a string along with the headers, url and action id.
     */
    void onSuccess(String response,Map<String, String> headers,String url,int actionId);
}
