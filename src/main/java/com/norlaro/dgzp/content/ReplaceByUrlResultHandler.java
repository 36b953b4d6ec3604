/*
 * Receives the img_replace_by_url result from evaluateJavascript as JSON text and reads it
 * leniently. A string token is consumed, and null or any other token is left unread. Nothing
 * reaches imageCallback.
 */
package com.norlaro.dgzp.content;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.IOException;
import java.io.StringReader;

class ReplaceByUrlResultHandler implements ValueCallback {
    final ImageReplaceCallback imageCallback;

    ReplaceByUrlResultHandler(ImageReplaceCallback imageCallback) {
        this.imageCallback = imageCallback;
    }

    public void parseJsonString(String jsonString) {
        JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
        jsonReader.setLenient(true);
        try {
            // A script that returns nothing arrives as the text null. peek reports that as NULL,
            // and no value is read.
            if (jsonReader.peek() != JsonToken.NULL) {
                if (jsonReader.peek() == JsonToken.STRING) {
                    jsonReader.nextString();
                }
            }
        } catch (IOException e) {
            // Read errors are logged and dropped. The finally block closes the reader either way.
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
        // The raw callback type needs the cast. The value is always the JSON text produced by
        // evaluateJavascript.
        parseJsonString((String) value);
    }
}
