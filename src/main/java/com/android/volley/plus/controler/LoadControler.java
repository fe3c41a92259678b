/*
 * Lets callers abort a request they started through one cancel call.
 */
package com.android.volley.plus.controler;

/**
 * Handle of a sent request; cancel() stops it.
 */
public interface LoadControler {

    void cancel();
}
