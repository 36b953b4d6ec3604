/*
 * Decodes one JSON page of law articles from a raw network response and merges it into the owning
 * fragment's list. When "success" is "true", it copies the page and page count into the fragment,
 * starts a fresh list for page "1" or when none exists yet, appends the parsed items and redraws.
 * Otherwise it shows a toast saying there are no results. Either way the list then replaces the
 * progress bar.
 */
package com.norlaro.dgzp.content;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlaro.dgzp.entity.LawArticleEntity;
import com.norlaro.dgzp.entity.LawArticleEntity.LawArticleItemEntity;
import com.norlaro.dgzp.util.CollectionUtils;
import com.norlaro.dgzp.util.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleResponseListener implements Listener<NetworkResponse> {

	final LawArticleListFragment owner;
	private final String requestPage;

	ArticleResponseListener(LawArticleListFragment owner, String requestPage) {
		this.owner = owner;
		this.requestPage = requestPage;
	}
	
	public void handleResponse(NetworkResponse response) {
		try {
			// The charset named in the response headers decides how the raw bytes become text.
			String jsonString = new String(
					response.data,
					HttpHeaderParser.parseCharset(response.headers));

			JSONObject json = new JSONObject(jsonString);
			String success = json.optString("success");
			String page = json.optString("page");
			String pageCount = json.optString("pagecount");

			if (success.equals("true")) {
				owner.page = Integer.parseInt(page);
				owner.pageCount = Integer.parseInt(pageCount);
				LawArticleEntity entity = JsonParser.parseEntity(
						json.toString(), LawArticleEntity.class);
				// A request for page "1" restarts the list, so earlier articles are dropped; later
				// pages append to what is already shown.
				if (owner.articles == null || requestPage.equals("1")) {
					owner.articles = new ArrayList<LawArticleItemEntity>();
				}
				// A page with no items changes nothing on screen, though the page counters above
				// are already updated.
				if (entity != null
						&& !CollectionUtils.isEmpty(entity.list)) {
					owner.articles.addAll(entity.list);
					owner.showArticles(owner.articles);
				}
			} else {
				Toast.makeText(owner.getActivity(), "无相关资料", 3000)
						.show();
			}
			owner.setListVisible(true);
		} catch (JSONException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(NetworkResponse response) {
		handleResponse(response);
	}
}
