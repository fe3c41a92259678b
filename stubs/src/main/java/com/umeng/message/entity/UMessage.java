// Stand-in for Umeng push: a push message read from its JSON,
// {"body":{"title":..,"text":..,"custom":..},"extra":{"key":"value",..}} (title/text/custom may also sit at the top level).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String custom;
    /** Null when the message has no "extra" object. */
    public Map<String, String> extra;

    public UMessage(JSONObject json) throws JSONException {
        JSONObject body = json.has("body") ? json.getJSONObject("body") : json;
        title = body.optString("title", null);
        text = body.optString("text", null);
        custom = body.optString("custom", null);
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            extra = new HashMap<String, String>();
            Iterator<String> keys = ex.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, ex.getString(key));
            }
        }
    }
}
