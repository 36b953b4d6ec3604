/*
 * Loads one page of the school list. doInBackground returns the cached page if there is one.
 * Otherwise it fetches the page over the network, parses it, and caches it when it has schools and
 * differs from the cache. onPostExecute then appends the page's schools to activity.orgs and calls
 * showOrgs. It also resets activity.offset to 0, so the scroll listener can start another load at
 * the new bottom.
 */
package com.norlaro.dgzp.training;

import android.content.Context;
import android.text.TextUtils;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolListEntity;
import com.norlaro.dgzp.entity.SchoolListEntity.TrainEntity;
import com.norlaro.dgzp.loader.LoadCallback;
import com.norlaro.dgzp.loader.NetworkListTask;
import com.norlaro.dgzp.util.CollectionUtils;
import com.norlaro.dgzp.util.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

/**

 * 分页加载学校列表的异步任务

 */

class SchoolListLoadTask extends NetworkListTask {
    final SchoolListActivity activity;
    public SchoolListLoadTask(SchoolListActivity act, Context context, LoadCallback callback) {
        super(context, callback, act.orgListUrl);
        activity = act;
    }

    // 异步任务执行
    @Override
    protected SchoolListEntity doInBackground(String... strings) {
        SchoolListEntity result = null;
        // With no page argument nothing is loaded, and onPostExecute receives null.
        if(strings.length == 0) return null;
        String page = strings[0];
        // 获取缓存
        String json = ZhihuApplication.getSchoolDao().getContent(activity.orgListUrl + "&page="+page);
        if (!TextUtils.isEmpty(json)) {
            result = JsonParser.parseEntity(json, SchoolListEntity.class);
        } else {
            String data = null;
            try {
                data = requestData(activity.orgListUrl + "?page="+page);
                result = JsonParser.parseEntity(data, SchoolListEntity.class);
                // hasData is true only when the parsed page has at least one school. If parsing
                // yields null, reading Orgs throws, and the generic catch sets hasData to false.
                hasData = !CollectionUtils.isEmpty(result.Orgs);
            } catch (IOException e) {
                e.printStackTrace();
                hasData = false;
                // The exception is kept in lastError and result stays null or partial; nothing is
                // thrown to the caller.
                lastError = e;
            } catch (Exception e) {
                e.printStackTrace();
                hasData = false;
                lastError = e;
            }
            unchanged = isUnchanged(json, data);
            // Only a non-empty page that differs from the cache is saved, so failed or empty
            // fetches never overwrite a cached page.
            if (hasData && !unchanged) { // 将成功刷新的数据缓存
                ZhihuApplication.getSchoolDao().save(1, activity.orgListUrl + "&page="+page, data);
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(final SchoolListEntity list) {
        super.onPostExecute(list);
        // 更新数据
        activity.setLoadingState(true);
        // Clearing offset lets the scroll listener fire again once the list grows or reaches a new
        // bottom.
        activity.offset = 0;
        // orgs may still be null if the cached-list task has not filled it.
        if (activity.orgs == null) {
            activity.orgs = new ArrayList<TrainEntity>();
        }
        // An empty or failed page appends nothing and leaves the shown list unchanged.
        if (list != null && !CollectionUtils.isEmpty(list.Orgs)) {
            activity.orgs.addAll(list.Orgs);
            activity.showOrgs(activity.orgs);
        }
    }
}
