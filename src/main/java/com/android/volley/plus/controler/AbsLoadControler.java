/*
 * Keeps the request a load is bound to so that cancel can stop it; bindRequest must run before
 * getOriginUrl, which reads mRequest without a null check.
 */
package com.android.volley.plus.controler;

import com.android.volley.Request;

public class AbsLoadControler implements LoadControler{

    protected Request<?> mRequest;

    public void bindRequest(Request<?> request){
        mRequest = request;
    }

    @Override
    public void cancel() {
        if(mRequest != null){
            mRequest.cancel();
        }
    }

    protected String getOriginUrl(){
        return mRequest.getUrl();
    }
}
