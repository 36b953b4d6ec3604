/*
 * Exercises the company message board against the stubbed backend: opening the board, reading a
 * thread, posting a new thread as a logged-in user, and paging further rows in on scroll. board()
 * reaches the list through the company page. nextPageKeepsThePlace() is also used by
 * ConsultantTest to check that appending a page leaves the scroll position below the top. The
 * paging tests grow the server's seeded tables before any screen opens, so the first fetch already
 * sees the larger data.
 */
package com.norlaro.dgzp.businessconsulting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.activity.NewsTest;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.PrefUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppTestRunner.class)
public class ConsultDiscussTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	@Test
	public void boardShowsThreadsARepliedThreadAndANewPost() throws Exception {
		ConsultDiscussList list = board();
		NewsTest.waitForRows(list.listView, 2);

		// Position 1 is the second of the two seeded threads; its title and author are what the
		// detail screen is expected to show.
		list.listView.performItemClick(null, 1, 1);
		ConsultDiscussDetail detail = CompanyTest.next(list, ConsultDiscussDetail.class);
		NewsTest.waitForRows(detail.listView, 1);
		assertEquals("主题：小规模纳税人如何报税", detail.titleView.getText().toString());
		assertEquals("小李", detail.nameView.getText().toString());

		// Logs in through the API directly and stores the cookie and user info under the keys the
		// app's screens read, so the add form can show the user's nickname.
		JSONObject login = ApiClient.requestLogin("zhangsan", "123456");
		AuthPrefs.saveCookie(list, login.getString("Cookie"));
		PrefUtil.putString(list, "UserInfo", login.getString("UserInfo"));
		list.getSupportActionBar().getCustomView().findViewById(R.id.add_button).performClick();
		// The add button starts the form for a result; the form is built from that recorded
		// intent, and the same intent is later used to send the result back.
		ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
		final ConsultAddDiscuss form = Robolectric.buildActivity(ConsultAddDiscuss.class, add.intent).setup().get();
		assertEquals("小张", ((TextView) form.findViewById(R.id.nickname)).getText().toString());
		form.titleInput.setText("年报什么时候截止");
		((EditText) form.findViewById(R.id.content)).setText("工商年报的截止日期是哪天？");
		form.getSupportActionBar().getCustomView().findViewById(R.id.add_button).performClick();
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return form.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		// Checks, as reported by the stub server for that host and path, that the post request
		// went over HTTPS.
		assertEquals("https", backend.server.scheme("www.server.example/m/Discuss/AddOrgDiscuss"));

		// Feeding RESULT_OK back to the board makes it reload, after which the new thread is the
		// first of three rows.
		shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null);
		NewsTest.waitForRows(list.listView, 3);
		assertEquals("年报什么时候截止", list.discussions.get(0).title);
		assertEquals("小张", list.discussions.get(0).name);
	}

	@Test
	public void boardsNextPageKeepsTheListWhereItWas() throws Exception {
		// Adds 19 copies of the second seeded thread, each with its own uid, so the board holds 21
		// threads: a first page of 20 and one more row once scrolled.
		JsonArray threads = backend.server.table("consult_discussions");
		for (int i = 0; i < 19; i++) {
			JsonObject more = threads.get(1).getAsJsonObject().deepCopy();
			more.addProperty("uid", "more" + i);
			threads.add(more);
		}
		nextPageKeepsThePlace(board().listView, 20);
	}

	@Test
	public void threadsNextReplyPageKeepsTheListWhereItWas() throws Exception {
		// The single seeded reply plus 20 copies makes 21 replies: a first page of 20 and one more
		// on scroll.
		JsonArray replies = backend.server.table("consult_discussions").get(1).getAsJsonObject().getAsJsonArray("replys");
		for (int i = 0; i < 20; i++) {
			replies.add(replies.get(0).deepCopy());
		}
		ConsultDiscussList list = board();
		NewsTest.waitForRows(list.listView, 2);
		list.listView.performItemClick(null, 1, 1);
		nextPageKeepsThePlace(CompanyTest.next(list, ConsultDiscussDetail.class).listView, 20);
	}

	/** The company's message board, opened from its page. */
	private static ConsultDiscussList board() throws Exception {
		Company company = CompanyTest.open("22");
		CompanyTest.tap(company, "留言区");
		return CompanyTest.next(company, ConsultDiscussList.class);
	}

	/** Scrolled to its last row, the list adds the next page and stays where it was. */
	static void nextPageKeepsThePlace(ListView list, int count) throws Exception {
		NewsTest.waitForRows(list, count);
		// Selecting the last row of the first page triggers the next-page load; count + 1 then
		// expects exactly one more row, so callers must seed exactly count + 1 rows in all.
		list.setSelection(count - 1);
		NewsTest.waitForRows(list, count + 1);
		// Runs the pending main-thread work so the layout after the append has settled; a first
		// visible position above 0 shows the list was not reset to the top.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.getFirstVisiblePosition() > 0);
	}
}
