/*
 * WebView ValueCallback that receives a result string and reads it with a lenient
 * android.util.JsonReader, so a bare top-level value is accepted. parseResult consumes the first
 * token with nextString only when it is a JSON string, logs IO errors, and closes the reader in
 * every case.
 */
package com.norlaro.dgzp.businessconsulting;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.IOException;
import java.io.StringReader;

class JsonValueCallback implements ValueCallback{
    final ImageReplaceCallback callback;

    JsonValueCallback(ImageReplaceCallback ca){
        this.callback = ca;
    }

    /**
     * android.util.JsonReader is available from API level 11; the annotation tells lint that this
     * method targets that level.
     */
    @TargetApi(11)
    public void parseResult(String jsonString){
        JsonReader reader = new JsonReader(new StringReader(jsonString));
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
