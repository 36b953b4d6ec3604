/*
 * Receives the img_replace_all result, which evaluateJavascript delivers as JSON text, and reads
 * it with a lenient JsonReader. A null token is left alone, and a string token is read and
 * dropped. Nothing is passed on to imageCallback.
 */
package com.norlaro.dgzp.content;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.IOException;
import java.io.StringReader;

class ReplaceAllResultHandler implements ValueCallback {
    final ImageReplaceCallback imageCallback;

    ReplaceAllResultHandler(ImageReplaceCallback imageCallback) {
        this.imageCallback = imageCallback;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void parseJsonString(String jsonString) {
        JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
        // Lenient mode lets the reader accept a bare top-level value such as a quoted string or
        // null.
        jsonReader.setLenient(true);
        try {
            if (jsonReader.peek() != JsonToken.NULL) {
                if (jsonReader.peek() == JsonToken.STRING) {
                    jsonReader.nextString();
                }
            }
        } catch (IOException e) {
            // A malformed value is only logged. The finally block closes the reader whether or not
            // parsing failed.
            Log.e("TAG", "MainActivity: IOException", e);
        } finally {
            try {
                jsonReader.close();
            } catch (IOException e) {
                // NOOP
            }
        }
    }

    @Override
    public void onReceiveValue(Object value) {
        // The raw ValueCallback delivers Object, so it is cast to the String that
        // evaluateJavascript supplies.
        parseJsonString((String) value);
    }
}
