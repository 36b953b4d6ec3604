/*
 * Builds a URL query string from a Bundle's string values, with keys in sorted order, each key and
 * value UTF-8 form-encoded and pairs joined by "&". A null bundle yields an empty string.
 */
package com.norlaro.dgzp.net;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BundleEncoder {

    public static String buildQueryString(Bundle bundle) {
        String queryString = "";
        if (bundle != null) {
            List<String> keys = new ArrayList<String>();
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            Iterator<String> iterator = bundle.keySet().iterator();
            while (iterator.hasNext()){
                keys.add(iterator.next());
            }
            // Sorting makes the output independent of the Bundle's key order; keys b and a always
            // come out as "a=...&b=...".
            Collections.sort(keys);
            for (String key : keys) {
                // The separator is added before the null check, so a key whose value is null or
                // not a String still adds an "&" with no pair; a=1, b=null, c=2 gives "a=1&&c=2".
                if (first)
                    first = false;
                else {
                    builder.append("&");
                }
                if (bundle.getString(key) != null) {
                    try {
                        builder.append(URLEncoder.encode(key, "UTF-8")
                                + "=" + URLEncoder.encode(bundle.getString(key), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this branch is
                        // not reached in practice.
                        e.printStackTrace();
                    }
                }
            }
            queryString = builder.toString();
        }
        return queryString;
    }
}
