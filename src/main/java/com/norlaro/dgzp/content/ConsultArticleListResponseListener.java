/*
 * Turns one page reply from the consulting article list into list data for the fragment. Each
 * listener is built for a single request and remembers the page number it asked for. That lets a
 * reply for page 1 restart the list while later pages append. On a true success flag it copies
 * page and pagecount into the fragment, parses the items and calls showArticles. Otherwise it
 * shows a toast.
 */
package com.norlaro.dgzp.content;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlaro.dgzp.entity.LawArticleEntity;
import com.norlaro.dgzp.entity.LawArticleEntity.LawArticleItemEntity;
import com.norlaro.dgzp.util.CollectionUtils;
import com.norlaro.dgzp.util.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ConsultArticleListResponseListener implements Response.Listener<NetworkResponse> {
	
	final ConsultArticleListFragment owner;
	/**
	 * The page number as it was sent in the request, compared as text with "1".
	 */
	private final String requestPage;

   ConsultArticleListResponseListener(ConsultArticleListFragment articleListFragment,String page) {
	   this.owner = articleListFragment;
	   requestPage =  page;
}

public void onArticleResponse(NetworkResponse networkResponse) {
		
	    try {
			// The charset comes from the Content-Type header; Volley falls back to ISO-8859-1 when
			// none is given.
			String jsonString = new String(networkResponse.data,
                    HttpHeaderParser.parseCharset(networkResponse.headers));
	    JSONObject obj = new JSONObject(jsonString);
	    // Example: success true, page 2 and pagecount 5 set currentPage to 2 and pageCount to 5,
	    // so the scroll listener's next increment asks for page 3.
	    String result = obj.optString("success");
	    String pageStr = obj.optString("page");
	    String pageCountStr = obj.optString("pagecount");
	    // optString turns a JSON boolean true into "true", so both true and "true" pass.
	    if (result.equals("true")) {
			 // The server's page numbers replace the local ones. A missing value gives "", and
			 // parseInt then throws NumberFormatException, which the catch below does not cover.
			 owner.currentPage = Integer.parseInt(pageStr);// 已加载完成的页
			 owner.pageCount = Integer.parseInt(pageCountStr);// 总页数
		// The object is turned back into text so JsonParser can map the same reply onto
		// LawArticleEntity.
		LawArticleEntity articleEntity = JsonParser.parseEntity(obj.toString(), LawArticleEntity.class);
			// A request for page 1, or the first response of all, starts a fresh list; every other
			// page appends.
			if ((owner.articles == null) || (requestPage.equals("1"))) {
				owner.articles = new ArrayList<LawArticleItemEntity>();
			}
			if (articleEntity != null) {
				// An empty page adds nothing and leaves the adapter as it was.
				if (!CollectionUtils.isEmpty(articleEntity.list)) {
					owner.articles.addAll(articleEntity.list);
					owner.showArticles(owner.articles);
				}
			}

	    } else {
			// 显示数据为空
			Toast.makeText(owner.getActivity(), "无相关资料",
					3000).show();
	    }

		// The list is shown on both the success and the failure result, but not after a parse
		// exception.
		owner.showList(true);
	    
		 } catch (JSONException | UnsupportedEncodingException je) {
	    	// JSON and charset errors are only printed; showList is skipped and no toast is shown.
	    	je.printStackTrace();
	    }
	}

@Override
public void onResponse(NetworkResponse response) {
	onArticleResponse(response);
	
}
}
