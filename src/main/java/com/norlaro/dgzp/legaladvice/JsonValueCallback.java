/*
 * Reads a received string with a JsonReader and consumes its top token when that token is a JSON
 * string; read errors are logged.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.IOException;
import java.io.StringReader;

class JsonValueCallback implements ValueCallback {
    final ImageReplaceCallback host;

    JsonValueCallback(ImageReplaceCallback imageReplaceCallback)
    {
        host = imageReplaceCallback;
    }

    @Override
    public void onReceiveValue(Object value)
    {
        // The value must be a String; anything else fails this cast.
        parseResult((String)value);
    }

    public void parseResult(String jsonString)
    {
        JsonReader reader = new JsonReader(new StringReader(jsonString));
        // Lenient mode accepts a bare top-level value, not only an object or array.
        reader.setLenient(true);
        try {
            // The returned string value is read but not used
            if(reader.peek() != JsonToken.NULL && reader.peek() == JsonToken.STRING){
                reader.nextString();
            }
            return;
        }
        catch(IOException e) {

            Log.e("TAG", "MainActivity: IOException", e);
        }
        finally {
            // Closing runs on every path, and a failure to close is ignored.
            try {
                reader.close();

            }
            catch(IOException e)
            {
            }
        }
    }
}
