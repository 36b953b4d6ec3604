/*
 * Tests the account screens against the stubbed backend: login, registration, password reset and
 * change, the profile form, photo uploads, the My tab's login state, the login log and the user's
 * own comments. Public helpers such as logIn, registerAndLogIn, waitForFinish and waitForToast are
 * also used by other test classes to set up a session first. Screens are usually built from the
 * intent their predecessor recorded. A picked photo is fed back as a result whose content URI
 * resolves, through a registered gallery provider, to a PNG written in the cache directory. The
 * login state is kept in the app's preferences, so helpers that log in must run before the screens
 * that read it.
 */
package com.norlaro.dgzp.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.activity.DiscussDetail;
import com.norlaro.dgzp.activity.DiscussTest;
import com.norlaro.dgzp.activity.FrameActivity;
import com.norlaro.dgzp.entity.DiscussListEntity.Discuss;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.Md5Util;
import com.norlaro.dgzp.util.PrefUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Executor;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AccountTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	/** Logs in through the app's own login screen; it finishes when the server took the password. */
	public static LoginActivity logIn(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.usernameInput.setText(name);
		login.passwordInput.setText(password);
		// Callers read the outcome from isFinishing: the tests below expect the screen to be
		// finishing after an accepted password and open after a refused one.
		login.findViewById(R.id.Login_OK).performClick();
		return login;
	}

	/** The frame as the start opens it, and its My tab. */
	static MyActivity myTab() {
		// The frame hosts its tabs through a LocalActivityManager; the tab with id "3" is cast to
		// MyActivity.
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		return (MyActivity) frame.getLocalActivityManager().getActivity("3");
	}

	static Intent nextStarted() {
		// Takes and removes the next intent started anywhere in the application; it answers null
		// when none was started, which the logout test relies on.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The next screen started, once one is. */
	public static Intent waitForNextStarted() throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// Peeks without removing, so the intent is still there for nextStarted to take.
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		return nextStarted();
	}

	/** Registers a new user on the registration screen that the My tab opens, which then opens the login screen. */
	static void register(MyActivity my, String loginName, String name, String password) throws Exception {
		my.findViewById(R.id.My_register).performClick();
		RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, nextStarted())
				.setup().get();
		registration.usernameInput.setText(loginName);
		registration.realNameInput.setText(name);
		registration.passwordInput.setText(password);
		registration.password2Input.setText(password);
		registration.findViewById(R.id.Registration_OK).performClick();
		// the registration's background task finishes the screen before it starts the login screen
		Intent login = waitForNextStarted();
		assertTrue(registration.isFinishing());
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}

	/** Registers a new user from the My tab and logs in as them on the login screen. */
	public static void registerAndLogIn(String loginName, String name, String password) throws Exception {
		// Registration ends by starting the login screen; a fresh login screen is built here
		// rather than one built from that intent.
		register(myTab(), loginName, name, password);
		waitForFinish(logIn(loginName, password));
	}

	/** The board's gallery stand-in, but content://gallery/PATH has the picture file PATH in column _data. */
	public static class Gallery extends DiscussTest.Gallery {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { uri.getPath() });
			return cursor;
		}
	}

	/** Answers the gallery request the screen started last with a new 40 x 30 picture of one colour. */
	static void pick(Activity screen, int color) throws Exception {
		// The provider is registered under the authority gallery on each call; the file name
		// includes the colour value, so pictures of different colours never share a file.
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + color + ".png");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery" + file.getPath())));
	}

	/** The personal-photo screen that the My tab opens for zhangsan, with a picture of one colour picked. */
	static PersonPhotoActivity personalPhotoPicked(int color) throws Exception {
		logIn("zhangsan", "123456");
		// The My tab's photo entry starts the personal-photo screen, and the id_card click there
		// starts the gallery request that pick answers.
		myTab().findViewById(R.id.My_id_photo).performClick();
		PersonPhotoActivity upload = Robolectric.buildActivity(PersonPhotoActivity.class, nextStarted()).setup().get();
		upload.findViewById(R.id.id_card).performClick();
		pick(upload, color);
		return upload;
	}

	/** Waits until the view shows a 40 x 30 picture and answers the colour at its centre. */
	static int shownColor(final ImageView view) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				Drawable shown = view.getDrawable();
				// Waiting for a bitmap 40 pixels wide sets the picked picture apart from any
				// drawable of another size the view held before.
				return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 40;
			}
		});
		// Pixel (20, 15) is the centre of the 40 x 30 picture.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(20, 15);
	}

	public static void waitForToast(final String text) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	public static void waitForFinish(final Activity screen) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return screen.isFinishing();
			}
		});
	}

	static boolean near(int expected, int color) {
		// Each of red, green and blue may differ by up to 15, so a colour that changed slightly
		// through encoding and decoding still matches; alpha is not compared.
		return Math.abs(Color.red(expected) - Color.red(color)) < 16
				&& Math.abs(Color.green(expected) - Color.green(color)) < 16
				&& Math.abs(Color.blue(expected) - Color.blue(color)) < 16;
	}

	static void idle() {
		// Runs the main-looper tasks that are due now, without moving the clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags the wheel up by one item, holds still, lets go, and waits for it to settle. */
	private static void scrollOneItem(View wheel) {
		float x = wheel.getWidth() / 2f;
		float y = wheel.getHeight() / 2f;
		// One item is taken as a fifth of the wheel's height, so on a 500-pixel wheel the drag
		// moves up 100 pixels from the centre.
		float item = wheel.getHeight() / 5f;
		long down = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves of a tenth of an item each, 20 ms apart on the looper clock, make a slow drag.
		for (int i = 1; i <= 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
					MotionEvent.ACTION_MOVE, x, y - item * i / 10, 0));
		}
		// Holding still for 200 ms before ACTION_UP leaves the release with little speed, so the
		// wheel moves by one item rather than flinging.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_UP, x, y - item, 0));
		// A second of idle time lets the wheel settle before the dialog is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Sends the reset form that the login screen's link opens, with the new password twice. */
	static ForgetPSWActivity resetPassword(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The forgot-password link on the login screen starts the reset form, which is built from
		// the recorded intent.
		login.findViewById(R.id.Login_wangjimima).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		ForgetPSWActivity forget = Robolectric.buildActivity(ForgetPSWActivity.class, next).setup().get();
		forget.usernameInput.setText(name);
		forget.passwordInput.setText(password);
		forget.confirmPasswordInput.setText(password);
		forget.findViewById(R.id.send_out).performClick();
		return forget;
	}

	/** Sends the password change form with the old password and the new one twice. */
	static ChangePwActivity changePassword(String old, String password) {
		// Built without an intent, so the form relies on the session that an earlier login stored.
		ChangePwActivity change = Robolectric.buildActivity(ChangePwActivity.class).setup().get();
		change.oldPasswordInput.setText(old);
		change.newPasswordInput.setText(password);
		change.confirmPasswordInput.setText(password);
		change.findViewById(R.id.Login_OK).performClick();
		return change;
	}

	@Test
	public void forgottenPasswordIsResetAndThenChanged() throws Exception {
		ForgetPSWActivity forget = resetPassword("zhangsan", "abcdef");
		waitForToast("密码已重置");
		// The reset form finishes once the reset is accepted, and the new password then logs in
		// straight away.
		assertTrue(forget.isFinishing());
		assertTrue(logIn("zhangsan", "abcdef").isFinishing());

		waitForFinish(changePassword("abcdef", "654321"));
		// After the change, the old password is refused with the toast checked next, and the new
		// one is accepted.
		assertFalse(logIn("zhangsan", "abcdef").isFinishing());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(logIn("zhangsan", "654321").isFinishing());
		// The stub server reports the scheme each request to a host and path used; both password
		// requests must have gone over HTTPS.
		assertEquals("https", backend.server.scheme("www.jobsite.example/m/Account/ResetPsw"));
		assertEquals("https", backend.server.scheme("www.service.example/m/Account/ChangePsw"));
	}

	@Test
	public void registrationLoginAndTheSessionCheckGoOverHttps() throws Exception {
		registerAndLogIn("zhaoliu", "赵六", "secret");
		assertTrue(ApiClient.isSessionValid(RuntimeEnvironment.getApplication()));
		for (String request : new String[] { "www.service.example/m/Account/Register",
				"www.recruit.example/Account/AppLogin", "www.recruit.example/Account/UserLogs" }) {
			assertEquals(request, "https", backend.server.scheme(request));
		}
	}

	@Test
	public void passwordFormsSaySoWhenTheServerCannotBeReached() throws Exception {
		// The server is stopped before either form is sent, so both show their failure toast and
		// stay open.
		backend.server.stop();
		ForgetPSWActivity forget = resetPassword("zhangsan", "abcdef");
		waitForToast("重置失败");
		assertFalse(forget.isFinishing());

		ChangePwActivity change = changePassword("123456", "654321");
		waitForToast("修改失败");
		assertFalse(change.isFinishing());
	}

	@Test
	public void profileSavesDistrictEducationAndBirthday() throws Exception {
		// the pickers' loads run at once, so that each click has finished when it returns
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		logIn("zhangsan", "123456");
		UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
		assertEquals("小张", detail.nicknameInput.getText().toString());
		// Clicks the first child of the sex group to pick a value; the saved sex is not checked
		// afterwards.
		detail.sexGroup.getChildAt(0).performClick();

		detail.birthdayInput.performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 4 is May because DatePicker months start at zero, so the saved birthday reads
		// 1990-05-20.
		date.updateDate(1990, 4, 20);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// 大学 brings its own second level: 本科 and 专科
		detail.educationInput.performClick();
		idle();
		AlertDialog education = (AlertDialog) ShadowDialog.getLatestDialog();
		// The first wheel, whose id is provice, moves one item before the dialog is confirmed;
		// this is what makes the saved education 本科 rather than the first entry's value.
		scrollOneItem(education.findViewById(R.id.provice));
		education.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		detail.liveDistrictInput.performClick();
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		detail.employStatusInput.performClick();
		// The shadow's performItemClick calls the list's item-click listener with row 0 directly.
		shadowOf((ListView) detail.jobDialog.findViewById(R.id.listView1)).performItemClick(0);
		// Saving finishes the screen once the main looper has run; a new instance then reads the
		// saved values back.
		detail.findViewById(R.id.Registration_OK).performClick();
		idle();
		assertTrue(detail.isFinishing());

		UserDetailActivity shown = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
		assertEquals("1990-05-20", shown.birthdayInput.getText().toString());
		assertEquals("本科", shown.educationInput.getText().toString());
		assertEquals("广东省东莞市南城区", shown.liveDistrictInput.getText().toString());
		assertEquals("在职", shown.employStatusInput.getText().toString());
	}

	/**
	 * Native graphics let the bitmaps be compressed, decoded and read pixel by pixel, which pick
	 * and shownColor need.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void idCardPhotosAreUploadedAndShownWhenTheScreenOpensAgain() throws Exception {
		logIn("zhangsan", "123456");
		myTab().findViewById(R.id.My_card_photo).performClick();
		final IdPhotoActivity upload = Robolectric.buildActivity(IdPhotoActivity.class, nextStarted()).setup().get();
		// The screen first gives both slots a drawable; the test clicks only after both exist.
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return upload.idCardFrontView.getDrawable() != null && upload.idCardInHandView.getDrawable() != null;
			}
		});
		upload.idCardFrontView.performClick();
		pick(upload, Color.RED);
		upload.idCardInHandView.performClick();
		pick(upload, Color.BLUE);
		// Before any upload, the front slot already shows the picked red picture.
		assertTrue(near(Color.RED, shownColor(upload.idCardFrontView)));
		upload.findViewById(R.id.update).performClick();
		waitForToast("上传成功");

		// Built with no intent, this screen shows what the server now holds for the logged-in
		// user, so both colours must have come through the upload.
		IdPhotoActivity shown = Robolectric.buildActivity(IdPhotoActivity.class).setup().get();
		assertTrue(near(Color.RED, shownColor(shown.idCardFrontView)));
		assertTrue(near(Color.BLUE, shownColor(shown.idCardInHandView)));
	}

	@Test
	public void idCardPickerAnsweringWithoutAPictureKeepsTheScreen() throws Exception {
		logIn("zhangsan", "123456");
		myTab().findViewById(R.id.My_card_photo).performClick();
		IdPhotoActivity upload = Robolectric.buildActivity(IdPhotoActivity.class, nextStarted()).setup().get();
		upload.idCardFrontView.performClick();
		// Answering OK with an intent that has no data URI must leave the front path unset and
		// keep the screen open.
		Intent request = shadowOf(upload).getNextStartedActivityForResult().intent;
		shadowOf(upload).receiveResult(request, Activity.RESULT_OK, new Intent());
		assertNull(upload.frontPicturePath);
		assertFalse(upload.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void photosThatCannotBeSentSaySo() throws Exception {
		// Three uploads are prepared while the server still runs: a personal photo, two id-card
		// pictures and, through the head view, an avatar pick request. The server is stopped only
		// after that.
		PersonPhotoActivity upload = personalPhotoPicked(Color.GREEN);
		MyActivity my = myTab();
		my.findViewById(R.id.My_card_photo).performClick();
		IdPhotoActivity idCard = Robolectric.buildActivity(IdPhotoActivity.class, nextStarted()).setup().get();
		idCard.idCardFrontView.performClick();
		pick(idCard, Color.RED);
		idCard.idCardInHandView.performClick();
		pick(idCard, Color.BLUE);
		my.headView.performClick();
		backend.server.stop();
		upload.findViewById(R.id.update).performClick();
		waitForToast("上传失败");
		// All three uploads fail with the same text, so resetting the toasts lets each wait see
		// only the toast of its own upload.
		ShadowToast.reset();
		idCard.findViewById(R.id.update).performClick();
		waitForToast("上传失败");
		ShadowToast.reset();
		// Answering the head view's pick request is what starts the avatar upload.
		pick(my, Color.YELLOW);
		waitForToast("上传失败");
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void personalPhotoIsUploadedAndShownAfterTheNextLogin() throws Exception {
		PersonPhotoActivity upload = personalPhotoPicked(Color.GREEN);
		upload.findViewById(R.id.update).performClick();
		waitForToast("上传成功");

		// Logging in again and reopening the screen shows the picture as the server stored it.
		logIn("zhangsan", "123456");
		myTab().findViewById(R.id.My_id_photo).performClick();
		PersonPhotoActivity shown = Robolectric.buildActivity(PersonPhotoActivity.class, nextStarted()).setup().get();
		assertTrue(near(Color.GREEN, shownColor((ImageView) shown.findViewById(R.id.id_card))));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void avatarIsUploadedAndKeptAsTheUsersFace() throws Exception {
		logIn("zhangsan", "123456");
		MyActivity my = myTab();
		my.headView.performClick();
		pick(my, Color.YELLOW);
		waitForToast("上传成功");
		// The avatar upload rewrites the stored UserInfo so that its Face field ends with the
		// uploaded file's name.
		String face = new JSONObject(PrefUtil.getString(my, "UserInfo")).getString("Face");
		assertTrue(face.endsWith("zhangsan-Face-1.jpg"));
		assertTrue(near(Color.YELLOW, shownColor(my.headView)));
	}

	@Test
	public void registeredUserLogsInAndShowsOnTheMyTab() throws Exception {
		MyActivity my = myTab();
		// After registering, the login screen that the My tab starts comes up with the new login
		// name already filled in.
		register(my, "wangwu", "王五", "secret");

		my.findViewById(R.id.My_login).performClick();
		// Tabs start activities through their parent frame, so the request is read from
		// my.getParent().
		Intent request = shadowOf(my.getParent()).getNextStartedActivityForResult().intent;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
		assertEquals("wangwu", login.usernameInput.getText().toString());
		login.passwordInput.setText("wrong");
		login.findViewById(R.id.Login_OK).performClick();
		// A wrong password shows the toast at once and leaves the screen open.
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		login.passwordInput.setText("secret");
		login.findViewById(R.id.Login_OK).performClick();
		idle();
		assertTrue(login.isFinishing());
		// A successful login sets the push alias to the MD5 of the login name; the logout test
		// expects it to be cleared to an empty string.
		assertEquals(Md5Util.md5("wangwu"), JPushInterface.getAlias());

		// The tab is expected to refresh its name and button on this result even though it is
		// RESULT_CANCELED.
		shadowOf(my.getParent()).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertEquals("姓名 :王五", ((TextView) my.findViewById(R.id.My_name)).getText().toString());
		assertEquals("退出", ((TextView) my.findViewById(R.id.My_login)).getText().toString());
	}

	@Test
	public void logoutEndsTheSessionAndLocksTheMenu() throws Exception {
		logIn("zhangsan", "123456");
		MyActivity my = myTab();
		assertEquals("姓名 :张三", ((TextView) my.findViewById(R.id.My_name)).getText().toString());
		my.findViewById(R.id.My_login).performClick();
		idle();
		assertEquals("登入", ((TextView) my.findViewById(R.id.My_login)).getText().toString());
		assertEquals("", JPushInterface.getAlias());
		// Logout ends the session as the API sees it, not only in the tab's labels.
		assertFalse(ApiClient.isSessionValid(my));

		my.findViewById(R.id.My_detail).performClick();
		// Without a session the detail entry shows a toast and starts nothing, as the null from
		// nextStarted shows.
		assertEquals("请登陆用户！", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void userLogListsTheStoredLogins() throws Exception {
		logIn("zhangsan", "123456");
		myTab().findViewById(R.id.My_log).performClick();
		UserLogList logs = Robolectric.buildActivity(UserLogList.class, nextStarted()).setup().get();
		ListView list = (ListView) logs.findViewById(R.id.list);
		// The login just made is the only stored log row.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("行为: 登录", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("IP: 127.0.0.1", ((TextView) row.findViewById(R.id.trafic)).getText().toString());
	}

	@Test
	public void myCommentsOpenTheDiscussionAndDelete() throws Exception {
		// more own posts than the screen shows, the newest last
		for (int id = 10; id <= 13; id++) {
			JsonObject post = new JsonObject();
			post.addProperty("id", String.valueOf(id));
			post.addProperty("loginname", "zhangsan");
			post.addProperty("text", "留言" + id);
			backend.server.table("discussions").add(post);
		}
		logIn("zhangsan", "123456");
		MyActivity my = myTab();
		my.findViewById(R.id.My_comment_list).performClick();
		Intent request = shadowOf(my.getParent()).getNextStartedActivityForResult().intent;
		MyCommentListActivity comments = Robolectric.buildActivity(MyCommentListActivity.class, request).setup().get();
		ListView list = (ListView) comments.findViewById(R.id.listview);
		// The list shows at most five rows, and the newest post, 13, comes first.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("留言13", ((Discuss) list.getAdapter().getItem(0)).text);

		// Clicking row 0 opens the discussion detail with the post's id as a string extra.
		shadowOf(list).performItemClick(0);
		Intent detail = nextStarted();
		assertEquals(DiscussDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("13", detail.getStringExtra("id"));

		// Deleting the first row reports success and refills the list to five rows: 12 moves to
		// the top and a seeded post fills the last place.
		list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("留言12", ((Discuss) list.getAdapter().getItem(0)).text);
		assertEquals("焊工证多久能拿到？", ((Discuss) list.getAdapter().getItem(4)).text);
	}

	@Test
	public void myCommentsStopLoadingWithoutCommentsOrServer() throws Exception {
		registerAndLogIn("wangwu", "王五", "secret");
		MyActivity my = myTab();
		my.findViewById(R.id.My_comment_list).performClick();
		Intent request = shadowOf(my.getParent()).getNextStartedActivityForResult().intent;
		MyCommentListActivity comments = Robolectric.buildActivity(MyCommentListActivity.class, request).setup().get();
		// A user with no comments still gets a visible list and a hidden progress view, so the
		// load counts as ended.
		assertEquals(View.VISIBLE, comments.findViewById(R.id.listview).getVisibility());
		assertEquals(View.GONE, comments.findViewById(R.id.progress).getVisibility());

		// With the server stopped, a new screen built from the same request shows the network
		// toast and still shows its list.
		backend.server.stop();
		comments = Robolectric.buildActivity(MyCommentListActivity.class, request).setup().get();
		assertEquals("网络出错，请重试！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, comments.findViewById(R.id.listview).getVisibility());
	}
}
