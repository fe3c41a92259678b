/*
 * Receives a request's outcome, each call tagged with the caller's actionId.
 */
package com.lordator.wxoffice.model;

public interface ReqListener {

	public void onFailure(int code, String msg, int actionId);

	public void onSuccess(Object data, int actionId);

}
