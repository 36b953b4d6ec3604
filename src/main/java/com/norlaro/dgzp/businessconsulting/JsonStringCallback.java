/*
 * WebView ValueCallback that receives a result string and reads it with an
 * android.util.JsonReader. parseResult peeks at the first token and consumes it with nextString
 * only when it is a JSON string; null and other tokens are left alone. IO errors are logged, and
 * the reader is closed in every case.
 */
package com.norlaro.dgzp.businessconsulting;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.IOException;
import java.io.StringReader;

class JsonStringCallback implements ValueCallback {
    final ImageReplaceCallback callback;

    JsonStringCallback(ImageReplaceCallback ca){
        this.callback = ca;
    }

    public void parseResult(String jsonString){
        JsonReader reader = new JsonReader(new StringReader(jsonString));
        // Lenient mode lets the reader accept a bare top-level value such as a quoted string,
        // which a strict reader rejects.
        reader.setLenient(true);
        try {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.STRING) {
                    reader.nextString();
                }
            }
        } catch (IOException e) {
            Log.e("TAG", "MainActivity: IOException", e);
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                // NOOP
            }
        }
    }

    @Override
    public void onReceiveValue(Object o) {
        parseResult((String)o);
    }
}
