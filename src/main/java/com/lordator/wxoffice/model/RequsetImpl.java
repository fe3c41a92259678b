/*
 * Adapts the network library's RequestListener to ReqListener. The raw JSON reply is parsed as a
 * ResultData envelope, and its error_code picks the path. A code of 0 re-parses the result into
 * clazz and passes it to onSuccess. Any other code, an unparsable or empty reply, or a transport
 * failure goes to onFailure.
 */
package com.lordator.wxoffice.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.plus.Listener.RequestListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.utils.JsonUtils;
import com.lordator.wxoffice.entity.ResultData;

import java.util.Map;

public class RequsetImpl<T> implements RequestListener {
	private ReqListener listener;
	private Context mContext;
	private Class<T> clazz;

	public RequsetImpl(ReqListener listener, Class<T> clazz) {
		this.listener = listener;
		this.clazz = clazz;
		mContext = AppContext.getInstance().getContext();
	}

	@Override
	public void onRequest() {
	}

	@Override
	public void onSuccess(String result, Map<String, String> headers, String url,
			int actionId) {
		ResultData<T> resultData;

		// T is a type variable, so this type reference cannot give the parser a concrete class;
		// the result is turned back into text below and parsed again with clazz.
		resultData = JsonUtils.fromJsonGeneric(result,
				new TypeReference<ResultData<T>>() {
				});


		if (resultData != null && result.length() != 0) {
			if (resultData.getError_code() == 0) {
				// A null result becomes an empty string before parsing, so the data handed on may
				// be null.
				T data = JSON.parseObject((resultData.getResult() != null ? resultData
						.getResult() + "" : ""), clazz);
				listener.onSuccess(data, actionId);
			} else {
				// The code doubles as the message; error_code 3 gives the msg "3".
				listener.onFailure(resultData.getError_code(),
						resultData.getError_code() + "", actionId);
			}
		} else {
			listener.onFailure(-1, mContext.getString(R.string.server_error),
					actionId);
		}
	}

    @Override
    public void onFailure(String strMsg, String url, int actionId) {
        // strMsg is dropped; every transport failure reports -1 with the generic server error
        // text.
        listener.onFailure(-1, mContext.getString(R.string.server_error), actionId);
    }
}
