/*
 * Drives the company page into its knowledge-base screen against the stubbed backend and checks
 * the second tab's label and visibility. It then waits for the first tab's fragment to list two
 * articles and clicks the first. Finally it checks that the detail screen's fragment loads that
 * article's page and shows its web view once the page reports finished.
 */
package com.norlaro.dgzp.businessconsulting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ConsultArticleTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	@Test
	public void knowledgeBaseTabsListArticlesThatOpenTheirPage() throws Exception {
		Company company = CompanyTest.open("22");
		CompanyTest.tap(company, "知识库");
		final ConsultArticleList articles = CompanyTest.next(company, ConsultArticleList.class);
		assertEquals("人事管理", ((TextView) articles.findViewById(R.id.text_second)).getText().toString());
		assertEquals(View.VISIBLE, articles.findViewById(R.id.tab_second).getVisibility());
		// The first fragment's view, its list and the list's adapter are each created later, so
		// any of them may still be null here; the condition passes only at exactly two rows.
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				View page = articles.fragments.get(0).getView();
				ListView list = page == null ? null : (ListView) page.findViewById(R.id.list);
				return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
			}
		});
		ListView list = (ListView) articles.fragments.get(0).getView().findViewById(R.id.list);
		list.performItemClick(null, 0, 0);
		ConsultArticleDetailActivity detail = CompanyTest.next(articles, ConsultArticleDetailActivity.class);
		ArticleDetailFragment page = (ArticleDetailFragment) detail.getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
		assertEquals("http://www.portal.example/m/Consultancy/Details?id=301", shadowOf(page.webView).getLastLoadedUrl());
		// The visibility check below expects the web view to be shown only after the client's
		// page-finished callback has run, which the test calls by hand with the last loaded URL.
		shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, shadowOf(page.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.webView.getVisibility());
	}
}
