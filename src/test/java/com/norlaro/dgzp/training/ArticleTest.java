/*
 * Checks the training article channel and article screen against the stub server. The first test
 * runs ArticleModuleFetcher, which stores the channel's setup in preferences, and only then opens
 * ArticleList. That screen's first fragment lists page one and loads page two when scrolled near
 * the end. The second test checks the HTML the article screen loads into its web view, the
 * download of an image into the local cache once the page finishes, and that the page comes back
 * after the activity is recreated.
 */
package com.norlaro.dgzp.training;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.loader.ArticleModuleFetcher;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.DateUtils;
import com.norlaro.dgzp.util.PrefUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppTestRunner.class)
public class ArticleTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	@Test
	public void channelListsArticlesLoadsPageTwoOnScrollAndOpensAnArticle() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		// The channel screen reads its tabs from the module_1 preference, so the fetch must finish
		// before the screen is built.
		new ArticleModuleFetcher(app).executeOnExecutor(BaseAsyncTask.threadPoolExecutor, "1");
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return !PrefUtil.getString(app, "module_1").isEmpty();
			}
		});
		ArticleList channel = Robolectric.buildActivity(ArticleList.class,
				new Intent(app, ArticleList.class).putExtra("modid", "1")).setup().get();
		assertEquals("培训政策", ((TextView) channel.findViewById(R.id.text_second)).getText().toString());
		// Only as many tabs as the stored module describes are shown: here the third tab is
		// visible and the fourth hidden.
		assertEquals(View.VISIBLE, channel.findViewById(R.id.tab_third).getVisibility());
		assertEquals(View.GONE, channel.findViewById(R.id.tab_fourth).getVisibility());

		final ListView list = (ListView) channel.fragments.get(0).getView().findViewById(R.id.list);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() >= 5;
			}
		});
		assertEquals("职业技能提升培训开始报名", ((TextView) list.getChildAt(0).findViewById(R.id.list_item_title))
				.getText().toString());
		// Selecting row 4 scrolls to the end of page one, which makes the list fetch page two; a
		// count of exactly 6 shows that page was appended once.
		list.setSelection(4);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return list.getAdapter().getCount() == 6;
			}
		});
		// The page-two response is kept in the article DAO under its request address.
		assertFalse(TextUtils.isEmpty(ZhihuApplication.getArticleDao()
				.getContent("http://www.training.example/Article/List?categoryId=11&page=2")));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent next = shadowOf(channel).getNextStartedActivity();
		assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("ID"));
	}

	@Test
	public void detailShowsTheArticleAndSwapsInItsDownloadedImage() throws Exception {
		ActivityController<ArticleDetailActivity> screen = Robolectric.buildActivity(ArticleDetailActivity.class,
				new Intent().putExtra("ID", "1")).setup();
		ArticleDetailActivity detail = screen.get();
		final WebView web = (WebView) detail.findViewById(R.id.webview);
		final ShadowWebView page = shadowOf(web);
		String html = loadedPage(page);
		assertTrue(html.contains("职业技能提升培训开始报名"));
		assertEquals(View.VISIBLE, web.getVisibility());
		String image = "http://www.portal.example/img/banner1.png";
		File cached = new File(DateUtils.getCacheFilePath(detail, image));
		// Each image in the page carries a data-file attribute with its cache path, ready for the
		// page to swap in once the file exists.
		assertTrue(html.contains("data-file=\"file://" + cached.getPath() + "\""));

		// Robolectric does not run the page, so the finish callback is invoked by hand. It starts
		// the image download, which ends by evaluating img_replace_all().
		page.getWebViewClient().onPageFinished(web, "file:///");
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return "img_replace_all();".equals(page.getLastEvaluatedJavascript());
			}
		});
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/img/banner1.png").toPath()),
				Files.readAllBytes(cached.toPath()));

		// After recreation the new web view must load the article again.
		screen.recreate();
		WebView recreated = (WebView) screen.get().findViewById(R.id.webview);
		assertTrue(loadedPage(shadowOf(recreated)).contains("职业技能提升培训开始报名"));
	}

	/** The page the article screen's web view shows, once it is loaded. */
	private static String loadedPage(final ShadowWebView page) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return page.getLastLoadDataWithBaseURL() != null;
			}
		});
		return page.getLastLoadDataWithBaseURL().data;
	}
}
