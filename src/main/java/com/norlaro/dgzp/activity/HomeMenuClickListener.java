/*
 * Routes taps on the home menu to their screens. Three article buttons open ArticleList with modid
 * "1", "2" or "3"; most other buttons start an activity with no extras. The message button instead
 * reads the discussion modules cached in preferences and passes them, parsed, to
 * AddDiscussActivity. Ids without a case do nothing.
 */
package com.norlaro.dgzp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.businessconsulting.Company;
import com.norlaro.dgzp.businessconsulting.CompanyListActivity;
import com.norlaro.dgzp.entity.DiscussModListEntity;
import com.norlaro.dgzp.legaladvice.LawOffice;
import com.norlaro.dgzp.training.ArticleList;
import com.norlaro.dgzp.training.ButieList;
import com.norlaro.dgzp.training.SchoolListActivity;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.JsonParser;
import com.norlaro.dgzp.util.PrefUtil;
import com.norlaro.dgzp.util.StringUtils;

class HomeMenuClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeMenuClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// The modid values are Strings, not ints, so they are read back as string extras.
		case R.id.Search_food:
			Intent searchIntent = new Intent(activity, ArticleList.class);
			searchIntent.putExtra("modid", "1");
			activity.startActivity(searchIntent);

			break;

		case R.id.Search_outing:
			Intent replenishIntent = new Intent(activity, ArticleList.class);
			replenishIntent.putExtra("modid", "2");
			activity.startActivity(replenishIntent);
			break;

		case R.id.Search_hotel:
			Intent queryIntent = new Intent(activity, ArticleList.class);
			queryIntent.putExtra("modid", "3");
			activity.startActivity(queryIntent);
			break;

		case R.id.Search_pub:
			Intent schoolListIntent = new Intent(activity, SchoolListActivity.class);
			activity.startActivity(schoolListIntent);
			break;

		// This button and Search_list_zuixinkaiban both open SearchGoodsActivity.
		case R.id.Search_chinsesnack:

			Intent searchGoodsIntent = new Intent(activity, SearchGoodsActivity.class);
			activity.startActivity(searchGoodsIntent);
			break;

		case R.id.Search_more:
			Intent discussListIntent = new Intent(activity, DiscussList.class);
			activity.startActivity(discussListIntent);
			break;

		case R.id.law_consult:
			Intent lawConsultIntent = new Intent(activity, LawOffice.class);
			activity.startActivity(lawConsultIntent);
			break;

		case R.id.business_consult:
			// Consulting opens the list of consulting organisations (企业咨询), each of which opens
			// Company; training opens Company with the "ID" extra "23", passed as a string.
			Intent businessConsultIntent = new Intent();
			businessConsultIntent.setClass(activity, CompanyListActivity.class);
			activity.startActivity(businessConsultIntent);
			break;

		case R.id.business_trainning:
			Intent businessTrainningIntent = new Intent();

			businessTrainningIntent.putExtra("ID", "23");
			businessTrainningIntent.setClass(activity, Company.class);
			activity.startActivity(businessTrainningIntent);
			break;

		case R.id.butiemulu:
			Intent butieIntent = new Intent(activity, ButieList.class);
			activity.startActivity(butieIntent);
			break;

		case R.id.Search_list_zixunliuyan:
			// isSessionValid checks the session through the application context; when it is false,
			// a long toast asks the user to log in.
			Boolean isPass = ApiClient.isSessionValid(activity.getApplicationContext());
			if (!isPass) {
				Toast.makeText(activity, "请登陆用户！", Toast.LENGTH_LONG).show();
			}

			// DISCUSS_MOD is read from preferences as JSON text; when it is blank, a toast asks
			// the user to check the network and nothing opens.
			String discussmod = PrefUtil.getString(activity, "DISCUSS_MOD");

			if (StringUtils.isBlank(discussmod)) {
				Toast.makeText(activity, "未读取到留言模块，请检查网络状况！", Toast.LENGTH_SHORT).show();
			} else {
				// The JSON is parsed here, and the resulting entity, not the raw string, is passed
				// as the "discussmod" extra.
				DiscussModListEntity discussModsListEntity = JsonParser.parseEntity(
						discussmod, DiscussModListEntity.class);
				Intent addDiscussIntent = new Intent(activity, AddDiscussActivity.class);
				addDiscussIntent.putExtra("discussmod", discussModsListEntity);
				activity.startActivity(addDiscussIntent);
			}
			break;

		case R.id.Search_list_zuixinkaiban:
			Intent latestClassesIntent = new Intent(activity, SearchGoodsActivity.class);
			activity.startActivity(latestClassesIntent);
			break;

		}
	}
}
