/*
 * Holds one shared Volley request queue, backed by OkHttp, and an image loader with an in-memory
 * bitmap cache; init must run on the singleton before any request is sent. The get, post,
 * getObject, postData, postObject and postUidObject helpers fill in defaults and all end in
 * request, which for GET puts the parameters into the query string. request then hands off to
 * sendRequest, which wraps the listener, tags the request with a class's simple name, sets the
 * headers and retry policy, and adds it to the queue. cancelRequest later drops queued requests by
 * that same tag.
 */
package com.lordator.wxoffice.common.net;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.plus.BitmapLruCache;
import com.android.volley.plus.Listener.LoadListener;
import com.android.volley.plus.Listener.RequestListener;
import com.android.volley.plus.Listener.RequestListenerHolder;
import com.android.volley.plus.OkHttpStack;
import com.android.volley.plus.RequestParams;
import com.android.volley.plus.controler.ByteArrayLoadControler;
import com.android.volley.plus.controler.LoadControler;
import com.android.volley.plus.request.ByteArrayRequest;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.entity.Data;
import com.lordator.wxoffice.model.ReqListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 全局的Volley请求管理类， 封装Volley的get/post等方法。
 *
 */
public class VolleyManager {

    /**
     * 超时时间
     **/
    private static final int TIMEOUT_COUNT = 1000 * 30;
    /**
     * 重试次数
     **/
    private static final int RETRY_TIMES = 0;

    /**
     * 全局的Volley RequestQueue
     */
    private static RequestQueue mRequestQueue = null;

    /**
     * 网络请求框架Volley管理类
     */
    private static volatile VolleyManager mInstance = null;

    /**
     * Built by init on the shared queue with a bitmap LRU cache; it stays null until init runs.
     */
    private ImageLoader mImageLoader;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private VolleyManager() {
    }

    /**
     * The queue is static, so calling init again replaces it for every caller, along with this
     * instance's image loader.
     */
    public void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context, new OkHttpStack(new OkHttpClient()));
        //图片内存缓存初始化
        int MEM_CACHE_SIZE = 1024 * 1024 * ((ActivityManager) AppContext.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() / 8;
        // The size on the line above is the memory class in MB times 1048576, divided by 8. For
        // example, a memory class of 256 gives 33554432 bytes, which is 32 MB. The memory class is
        // read through AppContext's context, not the argument.
        BitmapLruCache mBitmapLruCache = new BitmapLruCache(MEM_CACHE_SIZE);
        //图片加载器，ImageLoader。
        mImageLoader = new ImageLoader(mRequestQueue, mBitmapLruCache);
    }

    /**
     * 得到VolleyManager管理类的单例对象
     *
     * @return VolleyManager 单例对象
     */
    public static VolleyManager getInstance() {
        // Double-checked locking: the outer check skips the lock once an instance exists. The
        // inner check stops two threads that both saw null from each creating one. The volatile
        // field makes the new instance visible to other threads.
        if (null == mInstance) {
            synchronized (VolleyManager.class) {
                if (null == mInstance) {
                    mInstance = new VolleyManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取全局mRequestQueue
     *
     * @return 全局mRequestQueue
     */
    public static RequestQueue getRequestQueue() {
        // Stays null until init has been called.
        return mRequestQueue;
    }

    /**
     * 发送get类型的请求
     *
     * @param url      页面地址
     * @param object   请求参数
     * @param listener 处理回调
     * @param what     消息标志
     * @param tClass   返回的对象类型
     */
    public void getObject(String url, Object object, RequestListener listener, int what, Class tClass) {
        // Throws ClassCastException for anything that is not RequestParams. A null object passes
        // through, and request then adds no query string.
        RequestParams params = (RequestParams) object;
        get(url, params, listener, what, tClass);
    }

    /**
     * 发送post类型的请求
     *
     * @param url      页面地址
     * @param postData 请求参数
     * @param listener 处理回调
     * @param what     消息标志
     * @param tClass   返回的对象类型
     */
    public void postData(String url, Data postData, RequestListener listener, int what, Class tClass) {
        post(url, postData, listener, what, tClass);
    }

    /**
     * 发送post类型的请求
     *
     * @param url      页面地址
     * @param data     请求参数
     * @param listener 处理回调
     * @param what     消息标志
     * @param tClass   返回的对象类型
     */
    public void postObject(String url, Object data, RequestListener listener, int what, Class tClass) {
        // The token is added only when login data is stored and its token is non-empty. It is put
        // into the caller's own params object, so it stays there after the call.
        AccountData mData = PersistentUtil.getLoginData(AppContext.getInstance().getContext());
        RequestParams params = (RequestParams) data;
        if (null != mData) {
            if (null != mData.getToken() && mData.getToken().length() > 0) {
                params.put("token", mData.getToken());
            }
        }
        post(url, params, listener, what, tClass);
    }

    /**
     * Same path as postObject but with no token lookup.
     */
    public void postUidObject(String url, Object data, RequestListener listener, int what, Class tClass) {
        RequestParams params = (RequestParams) data;
        post(url, params, listener, what, tClass);
    }

    /**
     * 发送一个get请求
     *
     * @param url      完整的地址
     * @param data     参数
     * @param listener 请求的Listener
     */
    public LoadControler get(String url, Object data, RequestListener listener, int what, Class tClass) {
        // Defaults: caching off, a 30000 ms timeout and 0 retries.
        return get(url, data, listener, false, TIMEOUT_COUNT, RETRY_TIMES, what, tClass);
    }

    /**
     * 发送一个get请求
     *
     * @param url          完整的地址
     * @param data         参数
     * @param listener     请求的Listener
     * @param isCache      是否启用缓存
     */
    public LoadControler get(String url, Object data, RequestListener listener, boolean isCache, int what, Class tClass) {
        return request(Request.Method.GET, url, data, listener, isCache, TIMEOUT_COUNT, RETRY_TIMES, what, tClass);
    }

    /**
     * 发送一个get请求
     *
     * @param url          完整的地址
     * @param data         参数
     * @param listener     请求的Listener
     * @param isCache      是否启用缓存
     * @param timeOutCount 请求超时时间
     * @param retryTimes   请求失败重试次数
     * @param tClass       对象 用于标记tag
     */
    public LoadControler get(String url, Object data, RequestListener listener, boolean isCache, int timeOutCount, int retryTimes, int what, Class tClass) {
        return request(Request.Method.GET, url, data, listener, isCache, timeOutCount, retryTimes, what, tClass);
    }


    /**
     * 发送一个post请求
     *
     * @param url      完整的地址
     * @param data     参数
     * @param listener 请求的Listener
     */
    public LoadControler post(String url, Object data, RequestListener listener, int what, Class tClass) {
        // Defaults: caching off, a 30000 ms timeout and 0 retries.
        return post(url, data, listener, false, TIMEOUT_COUNT, RETRY_TIMES, what, tClass);
    }

    /**
     * 发送一个post请求
     *
     * @param url          完整的地址
     * @param data         参数
     * @param listener     请求的Listener
     * @param isCache      是否启用缓存
     * @param timeOutCount 请求超时时间
     * @param retryTimes   请求失败重试次数
     */
    public LoadControler post(String url, Object data, RequestListener listener, boolean isCache, int timeOutCount, int retryTimes, int what, Class tClass) {
        return request(Request.Method.POST, url, data, listener, isCache, timeOutCount, retryTimes, what, tClass);
    }


    public LoadControler request(int method, String url, Object object, RequestListener listener, boolean isCache, int timeOutCount, int retryTimes, int what, Class tClass) {
        // Only GET rewrites the URL. For POST the object goes to sendRequest unchanged.
        if (method == Request.Method.GET) {
            if (null != object) {
                if (object instanceof RequestParams) {
                    RequestParams params = (RequestParams) object;
                    StringBuilder sb = new StringBuilder();
                    // Empty params leave the URL as it is. Params whose text is "page=1" turn
                    // "/list" into "/list?page=1".
                    if (params.toString().length() > 0) {
                        sb.append(url).append("?").append(params);
                        url = sb.toString();
                    }
                } else if (object instanceof Data) {
                    // A Data object is serialised through its toString as JSON; the keys and
                    // values are URL encoded when appended.
                    JSONObject json = JSON.parseObject(object.toString());
                    StringBuilder temp = new StringBuilder();
                    for (Map.Entry<String, Object> entry : json.entrySet()) {
                        if (temp.length() > 0) {
                            temp.append("&");
                        }
                        temp.append(Uri.encode(entry.getKey()));
                        temp.append("=");
                        temp.append(Uri.encode(String.valueOf(entry.getValue())));
                    }
                    // The '?' is appended even when the JSON had no entries.
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(url).append("?").append(temp);
                    url = sb2.toString();
                }
            }
        }

        // For GET the object is still passed on, after its contents were already added to the URL.
        return sendRequest(method, url, object, listener, isCache, timeOutCount, retryTimes, what, tClass);
    }

    // 发送单个请求
    public LoadControler sendRequest(int method, String url, Object data, RequestListener requestListener, boolean isCache, int timeOutCount, int retryTimes, int what, Class tClass) {

        // A listener is required, because every result is delivered through it.
        if (null == requestListener) {
            throw new NullPointerException();
        }


        LoadListener loadListener = new RequestListenerHolder(requestListener);
        ByteArrayLoadControler loadControler = new ByteArrayLoadControler(loadListener, what);

        ByteArrayRequest request = new ByteArrayRequest(method, url, data, loadControler, loadControler);
        request.setShouldCache(isCache);
        // cancelRequest cancels by this tag, so tClass must have the same simple name as the
        // listener class that will cancel it. A null tClass throws here.
        request.setTag(tClass.getSimpleName());
        // getHeaders builds a new map with an Accept entry on each call, so this check always
        // passes.
        if (null != getHeaders() && !getHeaders().isEmpty()) {
            request.setHeaders(getHeaders());
        }
        // With 0 retries the request gets a single attempt that times out after timeOutCount ms,
        // 30000 by default.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(timeOutCount, retryTimes, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(retryPolicy);
        loadControler.bindRequest(request);

        // The queue is checked only after the request is built, and a call made before init throws
        // here.
        if (null == getRequestQueue()) {
            throw new NullPointerException();
        }
        // onStart fires before the request is queued, so it always comes before any response
        // callback.
        loadListener.onStart();
        getRequestQueue().add(request);
        return loadControler;
    }

    /**
     * 添加请求头
     */
    public Map<String, String> getHeaders() {
        // A new map is returned each time, so changes a caller makes never reach other requests.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        return headers;
    }


    /**
     * 取消对应listener的请求
     */
    public void cancelRequest(ReqListener listener) {
        // Matches the tags set in sendRequest, so it removes every queued request whose tClass had
        // the same simple name as this listener's class.
        if (null != getRequestQueue() && null != listener) {
            getRequestQueue().cancelAll(listener.getClass().getSimpleName());
        }
    }
}
