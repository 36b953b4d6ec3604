/*
 * Tests NewsDao through the application's shared instance: reading back saved content and picking
 * the latest news list.
 */
package com.norlaro.dgzp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norlaro.dgzp.database.NewsDao;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CacheDaoTest {
	@Test
	public void savedContentIsReadBackAndASecondSaveReplacesIt() {
		NewsDao dao = ZhihuApplication.getNewsDao();
		assertNull(dao.getContent("detail_1"));
		dao.save(2, "detail_1", "{\"body\":\"a\"}");
		dao.save(2, "detail_1", "{\"body\":\"b\"}");
		// The assertion below requires that this empty save leaves the second value in place.
		dao.save(2, "detail_1", "");
		assertEquals("{\"body\":\"b\"}", dao.getContent("detail_1"));
	}

	@Test
	public void latestNewsIsTheListPageWithTheHighestDate() {
		NewsDao dao = ZhihuApplication.getNewsDao();
		dao.save(1, "20261212", "{\"date\":\"20261212\",\"stories\":[]}");
		dao.save(1, "20261214", "{\"date\":\"20261214\",\"stories\":[]}");
		dao.save(1, "20261213", "{\"date\":\"20261213\",\"stories\":[]}");
		// A type 2 entry with a higher date value must not count, so only type 1 entries are
		// compared.
		dao.save(2, "detail_9", "{\"date\":\"99999999\"}");
		assertEquals("20261214", dao.getLatestNews().date);
	}
}
