/*
 * Takes a string value delivered by the WebView and reads it with a lenient JsonReader. If the
 * top-level token is a string, it is read and then discarded. Any IOException is logged, and the
 * reader is closed in every case.
 */
package com.norlaro.dgzp.content;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.IOException;
import java.io.StringReader;

class JsonStringCallback implements ValueCallback<String> {

	final ArticleImageReplaceCallback owner;

	JsonStringCallback(ArticleImageReplaceCallback imageCallback) {
		this.owner = imageCallback;
	}

	/**
	 * The annotation marks this method for API level 11, the level at which JsonReader was added.
	 */
	@TargetApi(11)
	public void parseJsonString(String jsonStr) {
		// utilize the streaming API
		JsonReader jsonReader = new JsonReader(new StringReader(jsonStr));
		// Lenient mode accepts a bare top-level value such as a quoted string, not only objects
		// and arrays.
		jsonReader.setLenient(true);
		try {

			// Only a top-level string is consumed; objects, arrays, numbers and null leave the
			// reader untouched.
			if (jsonReader.peek() != JsonToken.NULL
					&& jsonReader.peek() == JsonToken.STRING) {
				jsonReader.nextString();
			}

		} catch (IOException e) {
			Log.e("TAG", "MainActivity: IOException", e);
		} finally {
			try {
				// A failure while closing is ignored, because the value has already been read.
				jsonReader.close();
			} catch (IOException e) {
			}
		}

	}

	@Override
	public void onReceiveValue(String value) {
		parseJsonString(value);
	}
}
