/*
 * Receives the result of the img_replace_all evaluation and reads it with a lenient JsonReader. A
 * leading string token is consumed and its value discarded. Read errors are logged, and the reader
 * is always closed.
 */
package com.norlaro.dgzp.legaladvice;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.IOException;
import java.io.StringReader;

class JavascriptResultCallback implements ValueCallback<String> {
	
	final ImageReplaceCallback client;
	
	JavascriptResultCallback(ImageReplaceCallback client) {
		this.client = client;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void parseResult(String jsonString){
        JsonReader reader = new JsonReader(new StringReader(jsonString));
        // Lenient mode accepts top-level values such as a bare string or null, which
        // evaluateJavascript may return.
        reader.setLenient(true);
        try {
            if(reader.peek() != JsonToken.NULL) {
                if(reader.peek() == JsonToken.STRING) {
                    reader.nextString();
                }
            }
        } catch (IOException e) {
            Log.e("TAG",
                    "MainActivity: IOException", e);
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                // NOOP
            }
        }
    }

	@Override
	public void onReceiveValue(String value) {
		parseResult(value);
	}
	
}
