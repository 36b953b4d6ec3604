/*
 * Checks that BaseAsyncTask runs its work off the main thread, delivers the result on the main
 * thread and refuses to run a finished task again.
 */
package com.norlaro.dgzp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norlaro.dgzp.loader.BaseAsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class BaseAsyncTaskTest {
	/**
	 * Records the threads that the work and the result callback ran on, and echoes its first
	 * argument with an exclamation mark.
	 */
	static class EchoTask extends BaseAsyncTask<String, String, String> {
		Thread workThread;
		Thread resultThread;
		String result;

		@Override
		protected String doInBackground(String... params) {
			workThread = Thread.currentThread();
			return params[0] + "!";
		}

		@Override
		protected void onPostExecute(String value) {
			resultThread = Thread.currentThread();
			result = value;
		}
	}

	@Test
	public void resultIsDeliveredOnTheMainThreadAndTheTaskRunsOnce() throws Exception {
		EchoTask task = new EchoTask();
		task.executeOnExecutor(BaseAsyncTask.threadPoolExecutor, "hi");
		long deadline = System.currentTimeMillis() + 10000;
		// Robolectric's main looper does not run by itself, so each pass idles it to deliver
		// onPostExecute, giving up after 10 seconds.
		while (task.result == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("hi!", task.result);
		assertSame(Looper.getMainLooper().getThread(), task.resultThread);
		assertNotSame(Looper.getMainLooper().getThread(), task.workThread);
		try {
			task.executeOnExecutor(BaseAsyncTask.threadPoolExecutor, "again");
			fail("a finished task ran again");
		} catch (IllegalStateException expected) {
		}
	}
}
