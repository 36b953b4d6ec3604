/*
 * Fills the service list from stored content: doInBackground reads the text kept for the given URL
 * off the main thread, and onPostExecute parses it into a LawyerServiceEntity, copies its data
 * into a fresh services list and posts message 0 to the activity's handler.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Message;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.LawyerServiceEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

class ConsultServiceLoadTask extends BaseAsyncTask<String, Void, String> {

    final ConsultServiceList activity;

    ConsultServiceLoadTask(ConsultServiceList activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only the first URL is used; execute must be given at least one.
        return ZhihuApplication.getSchoolDao().getContent(urls[0]);
    }

    /**
     * s 为返回的json格式string
     */
    @Override
    protected void onPostExecute(String s) {

        super.onPostExecute(s);
        // With a null result the activity is left unchanged.
        if(s != null) {
            this.activity.services = new ArrayList();
            this.activity.service = JsonParser.parseEntity(s, LawyerServiceEntity.class);
            this.activity.services.addAll(this.activity.service.data);
            Message message = new Message();
            message.what = 0;
            this.activity.handler.sendMessage(message);
        }

    }
}
