/*
 * The copy runs on the worker thread and the Crouton appears on the activity's main thread; only a
 * Boolean passes between them. The target keeps the cache file's name with ".bin" swapped for
 * ".jpg", so saving the same image again overwrites the same picture file.
 */
package com.norlaro.dgzp.loader;

import android.app.Activity;
import android.os.Environment;

import com.norlaro.dgzp.R;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Copies a downloaded image (params[0] is its cache file) into the public pictures folder and tells
 * the user whether it worked.
 */
public class ImageDownloadTask extends BaseAsyncTask<String, Void, Boolean> {

	private final Activity activity;

	public ImageDownloadTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		File source = new File(params[0]);
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The result of mkdirs is ignored. If the folder cannot be made, opening the output stream
		// fails and the IOException path returns false.
		folder.mkdirs();
		InputStream inStream = null;
		OutputStream outStream = null;
		try {
			inStream = new FileInputStream(source);
			// replace swaps every ".bin" in the name, not only a suffix, and leaves a name without
			// one unchanged; for example "abc.bin" becomes "abc.jpg".
			outStream = new FileOutputStream(new File(folder, source.getName().replace(".bin", ".jpg")));
			IoUtils.copyStream(inStream, outStream, null);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			IoUtils.closeSilently(outStream);
			IoUtils.closeSilently(inStream);
		}
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		super.onPostExecute(saved);
		// doInBackground returns only true or false, so the choice here depends only on whether
		// the copy threw.
		if (saved) {
			Crouton.makeText(activity, R.string.image_save_done, Style.INFO).show();
		} else {
			Crouton.makeText(activity, R.string.image_save_fail, Style.ALERT).show();
		}
	}
}
