/*
 * Checks the subsidy catalogue screens against the stub server. The catalogue, kind and detail
 * screens show data that background fetches store in preferences. The setup therefore loads the
 * catalogue first, and the tests wait for each next key before clicking through. Search runs on
 * its own screen from a keyword and ends in a result list or a toast, with the progress hidden
 * either way.
 */
package com.norlaro.dgzp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.myinfo.AccountTest;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.ButieListFetcher;
import com.norlaro.dgzp.util.PrefUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ButieTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	/**
	 * The application context shared by the fetchers, the preferences and the intents built here.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void preloadTheCatalogue() throws Exception {
		new ButieListFetcher(app).executeOnExecutor(BaseAsyncTask.threadPoolExecutor);
		waitForPref("butie");
	}

	@Test
	public void catalogueKindAndDetailShowTheStoredSubsidy() throws Exception {
		// Read without waiting, because the catalogue was already in preferences when the screen
		// was built.
		ButieList catalogue = Robolectric.buildActivity(ButieList.class).setup().get();
		ListView list = (ListView) catalogue.findViewById(R.id.list);
		assertEquals("01 计算机类", text(list.getChildAt(0), R.id.list_item_title));
		// The first category's kinds arrive under butie_kind1 asynchronously, so the click waits
		// for them, just as the detail click later waits for butie_detail101.
		waitForPref("butie_kind1");
		list.performItemClick(list.getChildAt(0), 0, 0);

		ButieKind kind = Robolectric.buildActivity(ButieKind.class,
				shadowOf(catalogue).getNextStartedActivity()).setup().get();
		// The action bar carries the fixed screen title, while the content title names the chosen
		// category.
		assertEquals("补贴类型", text(kind.getSupportActionBar().getCustomView(), R.id.title));
		assertEquals("01 计算机类", text(kind.findViewById(android.R.id.content), R.id.title));
		list = (ListView) kind.findViewById(R.id.list);
		assertEquals("0101  计算机操作员", text(list.getChildAt(0), R.id.title));
		assertEquals("培训补贴： 600元", text(list.getChildAt(0), R.id.pxbt));
		waitForPref("butie_detail101");
		list.performItemClick(list.getChildAt(0), 0, 0);

		ButieDetail detail = Robolectric.buildActivity(ButieDetail.class,
				shadowOf(kind).getNextStartedActivity()).setup().get();
		View content = detail.findViewById(android.R.id.content);
		assertEquals("0101 初级", text(content, R.id.title));
		assertEquals("120元", text(content, R.id.jdbz));
		assertEquals("计算机操作员, 文字录入员", text(content, R.id.detail));
	}

	@Test
	public void jobSearchFindsTheMatchingSubsidiesAndAnEmptyOneAsksForAKeyword() throws Exception {
		ButieList catalogue = Robolectric.buildActivity(ButieList.class).setup().get();
		// An empty keyword only shows a toast and starts no search screen.
		catalogue.findViewById(R.id.searchbtn).performClick();
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(catalogue).getNextStartedActivity());

		((EditText) catalogue.findViewById(R.id.search_edit)).setText("员");
		catalogue.findViewById(R.id.searchbtn).performClick();
		ButieSearch search = Robolectric.buildActivity(ButieSearch.class,
				shadowOf(catalogue).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) search.findViewById(R.id.list);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// The list shows once results arrive; two children means both matching kinds were
				// listed.
				return list.getVisibility() == View.VISIBLE && list.getChildCount() == 2;
			}
		});
		View content = search.findViewById(android.R.id.content);
		assertEquals("与  \"员\" 有关的补贴项目：", text(content, R.id.title));
		assertEquals("0101  计算机操作员", text(list.getChildAt(0), R.id.title));
		assertEquals("计算机操作员, 文字录入员", text(list.getChildAt(0), R.id.detail));
		assertEquals("0102  计算机程序设计员", text(list.getChildAt(1), R.id.title));
	}

	@Test
	public void aSearchThatFindsNothingOrCannotReachTheServerEndsWithAMessage() throws Exception {
		ButieSearch search = search("无此工种");
		AccountTest.waitForToast("无相关资料");
		// The progress indicator is hidden both when nothing matches and when the server is down.
		assertEquals(View.GONE, search.findViewById(R.id.progress).getVisibility());

		backend.server.stop();
		search = search("员");
		AccountTest.waitForToast("网络出错，请重试！");
		assertEquals(View.GONE, search.findViewById(R.id.progress).getVisibility());
	}

	/** The search screen as the catalogue's search button opens it. */
	private ButieSearch search(String job) {
		// Building the intent directly sets the keyword as the msg extra and skips the catalogue's
		// empty-keyword check.
		return Robolectric.buildActivity(ButieSearch.class, new Intent(app, ButieSearch.class).putExtra("msg", job))
				.setup().get();
	}

	/**
	 * Blocks until a background fetch has stored a non-empty string under the key.
	 */
	private void waitForPref(final String key) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return !PrefUtil.getString(app, key).isEmpty();
			}
		});
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
