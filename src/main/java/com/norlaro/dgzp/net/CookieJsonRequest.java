/*
 * Volley request that sends the stored login cookie and the given form parameters, then parses the
 * whole response body as one JSON object. parseNetworkResponse decodes the bytes with the charset
 * named in the headers and attaches cache data taken from them. deliverResponse then hands the
 * object to the listener through deliverJsonResponse, which a subclass can override.
 */
package com.norlaro.dgzp.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.util.AuthPrefs;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CookieJsonRequest extends Request<JSONObject> {

    private Listener<JSONObject> listener;
    private Map<String, String> params;

    public CookieJsonRequest(int method, String url, Map<String, String> params,
            Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }
    
    protected void deliverJsonResponse(JSONObject response) {
        listener.onResponse(response);
    }
    
    @Override
    protected void deliverResponse(JSONObject response) {
    	deliverJsonResponse(response);
    }
    
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's base getHeaders returns an immutable empty map, so a new HashMap is made before
        // the cookie is added; the equals check matches any empty map.
        Map<String, String> headers = super.getHeaders();
        if (headers == null
                || headers.equals(Collections.emptyMap())) {
        	headers = new HashMap<String, String>();
        }
        // The cookie is read from AuthPrefs on every call, so the most recently stored value is
        // sent.
        headers.put("Cookie", AuthPrefs.getCookie(ZhihuApplication.getInstance()));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley turns these into a form-encoded body only for methods that carry one, such as
        // POST; a null map sends no body.
        return params;//返回我们构造时传入的参数，用于提交给服务器  
    }
    
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both failures become a ParseError, which Volley passes to the error listener instead
            // of the listener.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
