/*
 * Covers the news part of the app: the news tab's day-by-day list, the story page in a WebView,
 * favourites, the image viewer, the settings reached from the tab's menu and offline download.
 * Shared helpers do the setup: newsTab opens the tab and waits until both days are listed,
 * openStory builds a story page and walks its WebView through page load, and pickFromMenu opens
 * the options menu and picks an item by title. Robolectric's WebView does not render pages, so the
 * tests read the HTML the activity passed to loadDataWithBaseURL and parse it with Jsoup.
 */
package com.norlaro.dgzp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ComponentCaller;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.content.JsImageBridge;
import com.norlaro.dgzp.entity.NewsListEntity.NewsEntity;
import com.norlaro.dgzp.util.DateUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(AppTestRunner.class)
public class NewsTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	/** Waits until the list has count rows. */
	public static void waitForRows(final ListView list, final int count) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// Unlike the GoodsTest version it does not wait for child views, so callers read
				// rows through rowTitle instead.
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
	}

	static TextView rowTitle(ListView list, int position) {
		// Builds a fresh row view from the adapter instead of reading a child of the list, so it
		// works for rows that are not laid out and shows the colour the adapter currently sets.
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title);
	}

	@Test
	public void newsPageShowsTodayLoadsTheDayBeforeAndMarksReadStories() throws Exception {
		// Rows run: 0 today's date row, 1 to 3 today's stories, 4 the day before's date row, 5 and
		// 6 its stories; so row 5 is the first story of the day before.
		ListView list = newsList(newsTab(Robolectric.buildActivity(FrameActivity.class).setup()));
		assertEquals("今日热闻", rowTitle(list, 0).getText().toString());
		assertEquals("市民服务中心延长周末办事时间", rowTitle(list, 1).getText().toString());
		assertEquals("公交线路调整通告", rowTitle(list, 5).getText().toString());
		// Colour of an unread title, kept to show that only the clicked row changes.
		int unread = rowTitle(list, 1).getCurrentTextColor();

		View row = list.getAdapter().getView(1, null, list);
		// The click is given a row view built from the adapter, since the list may have no
		// laid-out children.
		list.performItemClick(row, 1, 1);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(9001L, detail.getLongExtra("id", 0));
		// The clicked story now shows in the read colour, and the next row keeps the unread one.
		assertEquals(Color.parseColor("#FF9E9E9E"), rowTitle(list, 1).getCurrentTextColor());
		assertEquals(unread, rowTitle(list, 2).getCurrentTextColor());
	}

	static Intent storyIntent(long id, String title) {
		// Carries both extras the list passes, the id as a long and the story itself, with only id
		// and title set.
		NewsEntity story = new NewsEntity();
		story.id = id;
		story.title = title;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("newsEntity", story);
		return intent;
	}

	/** Opens a story as the news list does; once its page is there, the page finishes loading. */
	static NewsDetailActivity openStory(long id, String title) throws Exception {
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, storyIntent(id, title)).setup().get();
		// The first wait ends once the activity has handed its HTML to loadDataWithBaseURL.
		final WebView web = (WebView) detail.findViewById(R.id.webview);
		final ShadowWebView page = shadowOf(web);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return page.getLastLoadDataWithBaseURL() != null;
			}
		});
		// The page is never really loaded, so onPageFinished is called by hand with the base URL
		// the activity used; the activity then evaluates img_replace_all(), which the second wait
		// looks for.
		page.getWebViewClient().onPageFinished(web, page.getLastLoadDataWithBaseURL().baseUrl);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return "img_replace_all();".equals(page.getLastEvaluatedJavascript());
			}
		});
		return detail;
	}

	@Test
	public void storyShowsItsBodyAndSwapsInItsDownloadedImages() throws Exception {
		NewsDetailActivity detail = openStory(9001, "市民服务中心延长周末办事时间");
		WebView web = (WebView) detail.findViewById(R.id.webview);
		ShadowWebView page = shadowOf(web);
		// The HTML given to the WebView is parsed to check the title, the body text and the script
		// in the head.
		Document html = Jsoup.parse(page.getLastLoadDataWithBaseURL().data);
		assertEquals("市民服务中心延长周末办事时间", html.getElementById("title").text());
		assertTrue(html.body().text().contains("即日起，市民服务中心周六、周日照常办理业务。"));
		assertTrue(html.head().html().contains("function img_replace_by_url(url)"));
		// Each image carries data-src with its remote URL and data-local with the path of its
		// downloaded file.
		Elements images = html.select("img[data-src]");
		// the cover, then the body's image
		assertEquals(2, images.size());
		assertTrue(images.get(0).attr("data-src").endsWith("/img/banner1.png"));
		// The body image's local file has the same length as the server's banner2.png, so it was
		// downloaded in full.
		assertEquals(new File("stubs/data/img/banner2.png").length(), new File(images.get(1).attr("data-local")).length());
		assertTrue(web.getVisibility() == View.VISIBLE);

		// The page's bridge is registered under the name imageBridge; opening a local path through
		// it starts the image viewer with that path.
		JsImageBridge bridge = (JsImageBridge) page.getJavascriptInterface("imageBridge");
		bridge.openImage(images.get(1).attr("data-local"));
		Intent viewer = shadowOf(detail).getNextStartedActivity();
		assertEquals(NewsDetailImageActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(images.get(1).attr("data-local"), viewer.getStringExtra("imageUrl"));
	}

	@Test
	public void favouriteStoryIsListedOpenedAndDeletedInFavourites() throws Exception {
		NewsDetailActivity detail = openStory(9002, "夏季用电高峰来临，注意安全用电");
		// The favourite menu item stores the story, keyed by its id as a string.
		assertTrue(shadowOf(detail).clickMenuItem(R.id.action_favorite));
		assertTrue(ZhihuApplication.getNewsFavoriteDao().isFavorite("9002"));

		FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		ListView list = (ListView) favorites.findViewById(R.id.list);
		waitForRows(list, 1);
		assertEquals("夏季用电高峰来临，注意安全用电", rowTitle(list, 0).getText().toString());
		// Opening a favourite starts the story for a result with request code 8010.
		list.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult opened = shadowOf(favorites).getNextStartedActivityForResult();
		assertEquals(9002L, opened.intent.getLongExtra("id", 0));
		assertEquals(8010, opened.requestCode);

		// A long click enters the action mode with row 0 checked; the first action item deletes
		// the checked story, emptying both the list and the DAO.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertTrue(list.isItemChecked(0));
		favorites.onActionItemClicked(favorites.actionMode, favorites.actionMode.getMenu().getItem(0));
		waitForRows(list, 0);
		assertTrue(!ZhihuApplication.getNewsFavoriteDao().isFavorite("9002"));
	}

	@Test
	public void imageViewerShowsTheImageAndSavesIt() throws Exception {
		// The image is copied to the path DateUtils gives for "image" and handed to the viewer as
		// its imageUrl extra.
		File cached = new File(DateUtils.getCacheFilePath(RuntimeEnvironment.getApplication(), "image"));
		Files.copy(new File("stubs/data/img/banner2.png").toPath(), cached.toPath());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailImageActivity.class);
		intent.putExtra("imageUrl", cached.getPath());
		NewsDetailImageActivity viewer = Robolectric.buildActivity(NewsDetailImageActivity.class, intent).setup().get();
		assertTrue(((ImageView) viewer.findViewById(R.id.imageview)).getDrawable() != null);

		// action_first saves the image into the public Pictures folder under the cache name with
		// ".bin" replaced by ".jpg"; the wait ends once the saved file has the cached file's
		// length. If the name holds no ".bin", replace leaves it unchanged.
		assertTrue(shadowOf(viewer).clickMenuItem(R.id.action_first));
		final File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				cached.getName().replace(".bin", ".jpg"));
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return saved.length() == cached.length();
			}
		});
	}

	/** The frame with its 资讯 tab chosen, once the news page lists today and the day before. */
	static FrameActivity newsTab(ActivityController<FrameActivity> controller) throws Exception {
		FrameActivity frame = controller.get();
		// Clicking MyBottemTuanBtn brings up page "1" of the frame, the page whose list newsList
		// returns.
		frame.findViewById(R.id.MyBottemTuanBtn).performClick();
		// today: a date row and 3 stories; scrolled to the end, the day before adds a date row and 2
		waitForRows(newsList(frame), 7);
		return frame;
	}

	static ListView newsList(FrameActivity frame) {
		return (ListView) frame.getLocalActivityManager().getActivity("1").findViewById(R.id.list);
	}

	/** Presses MENU in the frame and picks the item with this title from the menu that the news page opens. */
	static void pickFromMenu(FrameActivity frame, String title) {
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		// The options menu shows as a popup window; the last view added to the window manager is
		// taken as that popup and its first child as the menu list.
		ShadowWindowManagerImpl windows = Shadow.extract(frame.getWindowManager());
		ListView menu = (ListView) ((ViewGroup) windows.getViews().get(windows.getViews().size() - 1)).getChildAt(0);
		for (int i = 0; i < menu.getCount(); i++) {
			// Items are matched by their title text; with no match the helper fails the test with
			// an AssertionError.
			if (title.equals(((MenuItem) menu.getItemAtPosition(i)).getTitle().toString())) {
				menu.performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	@Test
	public void darkThemeSetFromTheNewsTabRestartsTheFrameWithTheSetting() throws Exception {
		ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class).setup();
		FrameActivity frame = newsTab(controller);
		pickFromMenu(frame, "设置");
		// Settings are started for a result with request code 8009, on behalf of the embedded news
		// page.
		ShadowActivity.IntentForResult settings = shadowOf(frame).getNextStartedActivityForResult();
		assertEquals(8009, settings.requestCode);

		// The settings screen is built from the started intent, as Android would start it.
		OtherPrefsActivity prefs = Robolectric.buildActivity(OtherPrefsActivity.class, settings.intent).setup().get();
		PreferenceFragment fragment = (PreferenceFragment) prefs.getFragmentManager().findFragmentById(android.R.id.content);
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		// The first preference row is the dark theme switch; a click stores true under
		// "dark_theme?".
		list.performItemClick(null, 0, 0);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(prefs).getBoolean("dark_theme?", false));

		// Android hands a result that an embedded page asked for to the frame under the page's id
		ReflectionHelpers.callInstanceMethod(frame, "dispatchActivityResult", ClassParameter.from(String.class, "1"),
				ClassParameter.from(int.class, settings.requestCode), ClassParameter.from(int.class, Activity.RESULT_CANCELED),
				ClassParameter.from(Intent.class, null), ClassParameter.from(ComponentCaller.class, null),
				ClassParameter.from(String.class, "ACTIVITY_RESULT"));
		// Handing back the result makes the frame restart; idling the main looper for 10 ms lets
		// the restart run, after which the controller holds a new frame instance.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertTrue(controller.get() != frame);
		NewsMainActivity news = (NewsMainActivity) controller.get().getLocalActivityManager().getActivity("1");
		// The news page of the restarted frame reads the saved setting.
		assertTrue(news.darkTheme);
		// newsTab works on the restarted frame too, and a clicked story there turns the dark read
		// colour.
		ListView stories = newsList(newsTab(controller));
		stories.performItemClick(stories.getAdapter().getView(1, null, stories), 1, 1);
		assertEquals(news.getResources().getColor(R.color.list_text_read_dark), rowTitle(stories, 1).getCurrentTextColor());
	}

	@Test
	public void offlineDownloadKeepsTheLatestStoriesForUseWithoutTheServer() throws Exception {
		// Offline download stores the latest stories and their details in the news DAO; the detail
		// of story 9003 appearing marks it as finished.
		pickFromMenu(newsTab(Robolectric.buildActivity(FrameActivity.class).setup()), "离线下载");
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return ZhihuApplication.getNewsDao().getContent("detail_9003") != null;
			}
		});
		// With the server stopped, everything below must come from what the download stored.
		backend.server.stop();

		ListView list = newsList(newsTab(Robolectric.buildActivity(FrameActivity.class).setup()));
		// Row 3 is the third of today's stories, listed from stored data.
		assertEquals("社区图书馆新书上架", rowTitle(list, 3).getText().toString());
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
				storyIntent(9001, "市民服务中心延长周末办事时间")).setup().get();
		final ShadowWebView page = shadowOf((WebView) detail.findViewById(R.id.webview));
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return page.getLastLoadDataWithBaseURL() != null;
			}
		});
		Elements images = Jsoup.parse(page.getLastLoadDataWithBaseURL().data).select("img[data-src]");
		assertEquals(2, images.size());
		for (Element image : images) {
			// Offline, each image's src already points at its local file, so the page needs no
			// server.
			assertEquals("file://" + image.attr("data-local"), image.attr("src"));
		}
	}
}
