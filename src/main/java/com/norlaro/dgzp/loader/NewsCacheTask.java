/*
 * Walks the latest story list and, for each story, fetches the detail JSON and stores it through
 * the news DAO under "detail_" plus the story id. It then passes the header image and each
 * non-empty img source in the body to cacheImage. The task result is "success" once every story is
 * processed and null otherwise.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.NewsDetailEntity;
import com.norlaro.dgzp.entity.NewsListEntity;
import com.norlaro.dgzp.util.DateUtils;
import com.norlaro.dgzp.util.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Caches the detail JSON of the latest stories and downloads their images
 * into the local cache.
 */
public class NewsCacheTask extends TextLoadTask {
	public NewsCacheTask(Context context, LoadListener listener) {
		super(context, listener);
	}

	static final String NEWS_URL = "http://news-at.zhihu.com/api/3/news/latest";

	static final String DETAIL_URL = "http://news-at.zhihu.com/api/3/news/";

	@Override
	protected String doInBackground(String... params) {
		try {

			String story_json = this.fetch(NEWS_URL);
			NewsListEntity result = JsonParser.parseEntity(story_json, NewsListEntity.class);
			ArrayList<NewsListEntity.NewsEntity> stories = result != null ? result.stories : null;
			// A missing or empty story list returns null while success stays true, so the listener
			// still gets onLoaded with a null string.
			if (stories == null || stories.size() == 0) {
				return null;
			}

			for (NewsListEntity.NewsEntity story : stories) {
				String new_detail_url = DETAIL_URL + story.id;
				// A fetch failure here throws out of the loop and skips the remaining stories;
				// details saved for earlier stories stay stored.
				String detail_json = this.fetch(new_detail_url);
				NewsDetailEntity newsDetail = JsonParser.parseEntity(detail_json,
						NewsDetailEntity.class);

				// Stories without a body are neither saved nor scanned for images.
				if (newsDetail == null || TextUtils.isEmpty(newsDetail.body)) {
					continue;
				}

				ZhihuApplication.getNewsDao().save(2, "detail_" + story.id,
						detail_json);

				ArrayList<String> imageUrls = new ArrayList<String>();

				if (!TextUtils.isEmpty(newsDetail.image)) {
					imageUrls.add(newsDetail.image);
				}

				imageUrls.addAll(extractImageUrls(newsDetail.body));

				for (String image_url : imageUrls) {
					cacheImage(image_url);
				}
			}

			return "success";
		} catch (IOException e) {
			e.printStackTrace();
			this.success = false;
		} catch (Exception e) {
			e.printStackTrace();
			this.success = false;
		}

		return null;
	}

	private ArrayList<String> extractImageUrls(String content) {
		Document document = Jsoup.parse(content);

		Elements imgElements = document.getElementsByTag("img");

		ArrayList<String> imageUrls = new ArrayList<String>();
		for (Element imgElement : imgElements) {
			String src = imgElement.attr("src");
			// Removes quote marks, turns backslashes into spaces and then drops every space. For
			// example, the text \"a b.jpg\" (backslashes included) becomes ab.jpg.
			String newSrc = src.replaceAll("\"", "").replace('\\', ' ').replaceAll(" ", "");
			if (!TextUtils.isEmpty(newSrc)) {
				imageUrls.add(newSrc);
			}
		}
		return imageUrls;
	}

}
