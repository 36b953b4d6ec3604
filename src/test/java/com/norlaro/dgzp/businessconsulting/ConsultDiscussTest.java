package com.norlaro.dgzp.businessconsulting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.PrefUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppTestRunner.class)
public class ConsultDiscussTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	@Test
	public void boardShowsThreadsARepliedThreadAndANewPost() throws Exception {
		Company company = CompanyTest.open("22");
		CompanyTest.tap(company, "留言区");
		final ConsultDiscussList list = CompanyTest.next(company, ConsultDiscussList.class);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return list.listView.getAdapter() != null && list.listView.getAdapter().getCount() == 2;
			}
		});

		list.listView.performItemClick(null, 1, 1);
		final ConsultDiscussDetail detail = CompanyTest.next(list, ConsultDiscussDetail.class);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return detail.listView.getAdapter() != null && detail.listView.getAdapter().getCount() == 1;
			}
		});
		assertEquals("主题：小规模纳税人如何报税", detail.titleView.getText().toString());
		assertEquals("小李", detail.nameView.getText().toString());

		JSONObject login = ApiClient.requestLogin("zhangsan", "123456");
		AuthPrefs.saveCookie(list, login.getString("Cookie"));
		PrefUtil.putString(list, "UserInfo", login.getString("UserInfo"));
		list.getSupportActionBar().getCustomView().findViewById(R.id.add_button).performClick();
		ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
		final ConsultAddDiscuss form = Robolectric.buildActivity(ConsultAddDiscuss.class, add.intent).setup().get();
		assertEquals("小张", ((TextView) form.findViewById(R.id.nickname)).getText().toString());
		form.titleInput.setText("年报什么时候截止");
		((EditText) form.findViewById(R.id.content)).setText("工商年报的截止日期是哪天？");
		form.getSupportActionBar().getCustomView().findViewById(R.id.add_button).performClick();
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return form.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertEquals("https", backend.server.scheme("www.server.example/m/Discuss/AddOrgDiscuss"));

		shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return list.listView.getAdapter().getCount() == 3;
			}
		});
		assertEquals("年报什么时候截止", list.discussions.get(0).title);
		assertEquals("小张", list.discussions.get(0).name);
	}
}
