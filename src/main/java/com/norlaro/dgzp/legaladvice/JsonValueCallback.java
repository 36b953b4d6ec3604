package com.norlaro.dgzp.legaladvice;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.IOException;
import java.io.StringReader;

/**
 * Receives the result of a WebView JavaScript evaluation and parses it as JSON; nothing is passed
 * on to host.
 */
class JsonValueCallback implements ValueCallback {
    final ImageReplaceCallback host;

    JsonValueCallback(ImageReplaceCallback imageReplaceCallback)
    {
        host = imageReplaceCallback;
    }

    @Override
    public void onReceiveValue(Object obj)
    {
        parseResult((String)obj);
    }

    public void parseResult(String s)
    {
        JsonReader jsonreader = new JsonReader(new StringReader(s));
        // Lenient mode lets the reader accept a bare top-level string, which is the form
        // evaluateJavascript results can take.
        jsonreader.setLenient(true);
        try {
            // The returned string value is read but not used
            if(jsonreader.peek() != JsonToken.NULL && jsonreader.peek() == JsonToken.STRING){
                jsonreader.nextString();
            }
            return;
        }
        catch(IOException ioexception) {

            Log.e("TAG", "MainActivity: IOException", ioexception);
        }
        finally {
            // The reader is closed on every path, including the early return; a failure while
            // closing is ignored.
            try {
                jsonreader.close();

            }
            catch(IOException ioexception)
            {
            }
        }
    }
}
