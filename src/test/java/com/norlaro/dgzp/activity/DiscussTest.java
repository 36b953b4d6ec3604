/*
 * Robolectric tests of the discussion board against the seeded stub backend: category tabs,
 * paging, pull-to-refresh, voting, deleting posts and replies, the reply screen and the post form
 * with an image. Each test opens screens as the app does. Helpers poll Ui.waitFor until a list
 * holds an exact row count and the main looper has laid it out, and only then read rows or click
 * their buttons. Results are checked both on screen and in the stub's stored tables through
 * stored.
 */
package com.norlaro.dgzp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.entity.DiscussListEntity.Discuss;
import com.norlaro.dgzp.entity.DiscussModListEntity;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.JsonParser;
import com.norlaro.dgzp.util.PrefUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class DiscussTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	@Test
	public void boardShowsTopAndCategoryTabsPagesAndCountsVotes() throws Exception {
		DiscussList board = openBoard();
		// The third tab's title comes from the categories the stub serves.
		assertEquals("法律服务", ((TextView) board.findViewById(R.id.text_third)).getText().toString());

		// Fragment 0 is the top list, which must reach exactly 5 rows.
		ListView top = rows(board.fragments.get(0), 5);
		assertEquals("培训补贴怎么申请？", text(top, 0, R.id.content));

		board.tabViews.get(1).performClick();
		// scrolled to its end, the list adds the next page
		row(rows(board.fragments.get(1), 5), 4);
		// The next page adds one post here, so 5 rows become 6 and the new post is row 5.
		assertEquals("电工培训哪家好？", text(rows(board.fragments.get(1), 6), 5, R.id.content));
		board.tabViews.get(2).performClick();
		// Clicking a tab also moves the pager to it.
		assertEquals(2, board.viewPager.getCurrentItem());
		final ListView law = rows(board.fragments.get(2), 2);
		assertEquals("加班费怎么算？", text(law, 0, R.id.content));
		// Two spaces separate the label from the vote count.
		assertEquals("有用  4", text(law, 0, R.id.weight));

		// Row 0 is stored post 8 and row 1 is post 7, as the delete test confirms; after the like
		// and the unlike, both must show 5.
		row(law, 0).findViewById(R.id.like).performClick();
		row(law, 1).findViewById(R.id.unlike).performClick();
		// The vote results arrive through the looper, so the test polls until both rows show the
		// new counts.
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return text(law, 0, R.id.weight).equals("有用  5") && text(law, 1, R.id.weight).equals("有用  5");
			}
		});
		assertEquals("5", stored("discussions", "8").get("w").getAsString());
		assertEquals("5", stored("discussions", "7").get("w").getAsString());
	}

	@Test
	public void pullingTheTopListLoadsItAgain() throws Exception {
		DiscussList board = openBoard();
		final ListView top = rows(board.fragments.get(0), 5);
		assertEquals("培训补贴怎么申请？", text(top, 0, R.id.content));
		// Edits the post text in the stub's table so that a reload shows on screen.
		for (JsonElement item : backend.server.table("discussions")) {
			if (item.getAsJsonObject().get("text").getAsString().equals("培训补贴怎么申请？")) {
				item.getAsJsonObject().addProperty("text", "培训补贴怎么申请？在哪里交材料？");
			}
		}
		View layout = board.fragments.get(0).getView().findViewById(R.id.ptr_layout);
		long now = SystemClock.uptimeMillis();
		// A down, a 590-pixel drag and an up on the pull-to-refresh layout, 100 ms apart, form the
		// pull gesture.
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 600, 0));
		// Passing shows that the list fetched again and did not just redraw its old rows.
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return text(top, 0, R.id.content).equals("培训补贴怎么申请？在哪里交材料？");
			}
		});
	}

	@Test
	public void categoryListLoadsTheNextPageAgainAfterTheUserComesBack() throws Exception {
		// The test keeps the controller so it can drive the lifecycle later.
		ActivityController<DiscussList> controller = Robolectric.buildActivity(DiscussList.class);
		DiscussList board = openBoard(controller);
		board.tabViews.get(1).performClick();
		row(rows(board.fragments.get(1), 5), 4);
		// The second page grows the list to 6; row 0 scrolls it back to the top.
		row(rows(board.fragments.get(1), 6), 0);
		// away to another screen and back: the list starts again from its first page
		controller.pause().stop().restart().start().resume();
		// After resuming, scrolling to the end of the 5 rows must fetch the second page again and
		// reach 6.
		row(rows(board.fragments.get(1), 5), 4);
		rows(board.fragments.get(1), 6);
	}

	/**
	 * The Config qualifier adds 1200dp of height to the test device.
	 */
	@Test
	@Config(qualifiers = "+h1200dp")
	public void categoryTabShowsEachOfItsPostsOnce() throws Exception {
		DiscussList board = openBoard();
		board.tabViews.get(1).performClick();
		final ListView list = (ListView) board.fragments.get(1).getView().findViewById(R.id.list);
		// the first page fits on the screen, so the tab asks for the next by itself
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// Uses >= rather than ==, so a duplicate page that already arrived cannot stall
				// the wait until timeout.
				return list.getAdapter() != null && list.getAdapter().getCount() >= 6;
			}
		});
		// a page asked for twice comes in within a second of the first
		final long settled = System.currentTimeMillis() + 1000;
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return System.currentTimeMillis() > settled;
			}
		});
		// Duplicate posts would give fewer distinct ids than rows, so both counts must be 6.
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ids.add(((Discuss) list.getAdapter().getItem(i)).id);
		}
		assertEquals(6, ids.size());
		assertEquals(6, list.getAdapter().getCount());
	}

	@Test
	public void ownPostIsDeletedOthersAreRefused() throws Exception {
		logIn();
		DiscussList board = openBoard();
		board.tabViews.get(2).performClick();
		ListView law = rows(board.fragments.get(2), 2);
		// the board hides the button (only the user's own list shows it); its listener is the same
		row(law, 0).findViewById(R.id.delete).performClick();
		// The first law post belongs to the logged-in user, so the stub deletes stored post 8.
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(stored("discussions", "8"));
		// The list reloads to a single row, another user's post.
		law = rows(board.fragments.get(2), 1);
		assertEquals("劳动合同到期不续签有补偿吗？", text(law, 0, R.id.content));

		row(law, 0).findViewById(R.id.delete).performClick();
		assertEquals("只能删除自己的留言", ShadowToast.getTextOfLatestToast());
		// A refused delete must leave the row in place.
		assertEquals(1, law.getAdapter().getCount());
	}

	@Test
	public void detailShowsRepliesTakesAReplyAndDeletesOwnReply() throws Exception {
		logIn();
		DiscussList board = openBoard();
		// performItemClick at position 3 opens the fourth top post; the started intent is then
		// used to build DiscussDetail directly.
		rows(board.fragments.get(0), 5).performItemClick(null, 3, 3);
		Intent intent = shadowOf(board).getNextStartedActivity();
		final DiscussDetail detail = Robolectric.buildActivity(DiscussDetail.class, intent).setup().get();
		assertEquals("电工培训哪家好？", ((TextView) detail.findViewById(R.id.content)).getText().toString());
		ListView replies = replies(detail, 2);
		assertEquals("城区的培训中心不错", text(replies, 0, R.id.comment));
		// Only the logged-in user's reply shows a delete button.
		assertEquals(View.VISIBLE, row(replies, 0).findViewById(R.id.delete).getVisibility());
		assertEquals(View.GONE, row(replies, 1).findViewById(R.id.delete).getVisibility());

		detail.replyEdit.setText("下周一起去");
		detail.findViewById(R.id.submit).performClick();
		replies = replies(detail, 3);
		assertEquals("下周一起去", text(replies, 2, R.id.comment));
		assertEquals("", detail.replyEdit.getText().toString());
		// The stub keeps the post's reply count as replys, now 3.
		assertEquals("3", stored("discussions", "1").get("replys").getAsString());

		row(replies, 0).findViewById(R.id.delete).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		replies = replies(detail, 2);
		assertEquals("谢谢，我去看看", text(replies, 0, R.id.comment));
		// Deleting the first reply removes stored reply 1 and moves the other reply to the top.
		assertNull(stored("discuss_replys", "1"));
	}

	@Test
	public void postingWithCategoryAndImageShowsOnTheBoard() throws Exception {
		logIn();
		// Registers Gallery under the authority gallery, so the picked content URI resolves to the
		// stub's photo path.
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		final AddDiscussActivity add = addForm();
		// The nickname comes from the UserInfo saved by logIn.
		assertEquals("小张", ((TextView) add.findViewById(R.id.nickname)).getText().toString());
		add.findViewById(R.id.add_img).performClick();
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answers the pick with a content URI, as a gallery app would; the form then shows its
		// delete-image button.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
		assertEquals(View.VISIBLE, add.deleteImageView.getVisibility());

		TextView submit = (TextView) add.getSupportActionBar().getCustomView().findViewById(R.id.add_button);
		submit.performClick();
		// The category is checked before the content.
		toast("请选择留言分类");
		((RadioButton) add.findViewById(R.id.button22)).setChecked(true);
		submit.performClick();
		toast("留言内容不能为空");
		add.contentEdit.setText("社保断缴怎么补？");
		submit.performClick();
		// A successful post finishes the form.
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return add.isFinishing();
			}
		});
		// The new post is stored as id 10 with category 2, the one chosen through button22.
		assertEquals("2", stored("discussions", "10").get("cate").getAsString());

		DiscussList board = openBoard();
		// The new post now leads the law tab, which grows from 2 to 3 rows and shows its image.
		ListView law = rows(board.fragments.get(2), 3);
		assertEquals("社保断缴怎么补？", text(law, 0, R.id.content));
		assertEquals(View.VISIBLE, row(law, 0).findViewById(R.id.img).getVisibility());
	}

	@Test
	public void pickingNoImageLeavesThePostWithoutOne() throws Exception {
		logIn();
		AddDiscussActivity add = addForm();
		add.findViewById(R.id.add_img).performClick();
		// A result without a data URI must leave the form without an image.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		assertEquals(View.GONE, add.deleteImageView.getVisibility());
	}

	/** The post form with the board's categories, as the Home tile opens it. */
	private static AddDiscussActivity addForm() throws Exception {
		// Fetches the categories synchronously through ApiClient and parses them into
		// DiscussModListEntity for the discussmod extra.
		DiscussModListEntity mods = JsonParser.parseEntity(
				ApiClient.requestGet("http://www.portal.example/m/Discuss/Categories").toString(), DiscussModListEntity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDiscussActivity.class);
		intent.putExtra("discussmod", mods);
		return Robolectric.buildActivity(AddDiscussActivity.class, intent).setup().get();
	}

	private static void toast(final String text) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// Compares only with the latest toast, so an older toast with the same text no
				// longer counts once another has appeared.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Logs zhangsan in the way LoginActivity.login does. */
	private static void logIn() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Saves the login reply's cookie and UserInfo, plus the username, so screens built
		// afterwards see a logged-in user.
		JSONObject json = ApiClient.requestLogin("zhangsan", "123456");
		AuthPrefs.saveCookie(context, json.getString("Cookie"));
		PrefUtil.putString(context, "UserInfo", json.getString("UserInfo"));
		PrefUtil.putString(context, "username", "zhangsan");
	}

	/** The detail's reply list once it holds count rows, laid out. */
	private static ListView replies(final DiscussDetail detail, final int count) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// Waits for an exact count, then idles the looper so the rows are laid out before
				// row reads them.
				return detail.commentListView.getAdapter() != null && detail.commentListView.getAdapter().getCount() == count;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		return detail.commentListView;
	}

	/** The gallery the image is picked from: every picture is the stub's photo.png. */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query returns one row whose DATA column is the photo's absolute path, resolved
			// against the working directory, whatever the URI.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { new File("stubs/data/img/photo.png").getAbsolutePath() });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The stored item of the stub's table with that id; null when there is none. */
	private JsonObject stored(String table, String id) {
		for (JsonElement item : backend.server.table(table)) {
			// Ids are compared as strings, so numeric ids in the stub match their text form.
			if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}

	/** The board as the Home tile opens it, once its categories have made the tabs. */
	private static DiscussList openBoard() throws Exception {
		return openBoard(Robolectric.buildActivity(DiscussList.class));
	}

	private static DiscussList openBoard(ActivityController<DiscussList> controller) throws Exception {
		// setup creates, starts and resumes the activity.
		final DiscussList board = controller.setup().get();
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// The tabs are built only after the categories arrive, so their number shows that
				// loading is done.
				return board.tabViews.size() == 4;
			}
		});
		return board;
	}

	/** The fragment's list once it holds count rows, laid out. */
	static ListView rows(Fragment fragment, final int count) throws Exception {
		final ListView list = (ListView) fragment.getView().findViewById(R.id.list);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// Exact equality means a list holding more rows than count waits until the 20 s
				// timeout.
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
		// Idling lays out the rows that the adapter change asked for.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/** The row at position, scrolled into view. */
	static View row(ListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// A ListView holds children only for visible rows, so the index is offset by the first
		// visible position; with position 4 and first visible 2, child 2 is returned.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static String text(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}
}
