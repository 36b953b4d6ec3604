/*
 * Handles the network response for an adviser's services. On success the JSON text is saved
 * through the school dao under the adviser's URL, the key the load task's getContent lookup uses,
 * then parsed into a LawyerServiceEntity whose data fills a new services list before message 0 is
 * posted. Otherwise a no-goods toast appears; setLoading(true) runs either way.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.LawyerServiceEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

class ConsultServiceResponseListener implements Response.Listener {

    final ConsultServiceList activity;

    ConsultServiceResponseListener(ConsultServiceList activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject json) {
        Log.d("TAG", json.toString());
        if(json.optString("success").equals("true")) {
            if(!json.equals(ZhihuApplication.getSchoolDao().getContent("http://www.service-host.example/m/Consultancy/SvcOfAdviser?id=" + this.activity.adviserId))) {
                // The value 6 and the adviser URL are the keys passed to save; the stored text is
                // the whole response.
                ZhihuApplication.getSchoolDao().save(6, "http://www.service-host.example/m/Consultancy/SvcOfAdviser?id=" + this.activity.adviserId, json.toString());
            }

            this.activity.services = new ArrayList();
            this.activity.service = JsonParser.parseEntity(json.toString(), LawyerServiceEntity.class);
            this.activity.services.addAll(this.activity.service.data);
            Message message = new Message();
            message.what = 0;
            this.activity.handler.sendMessage(message);
        } else {
            Toast.makeText(this.activity, "无相关商品", 3000).show();
        }

        this.activity.setLoading(true);
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver a JSONObject, unlike the Company listeners, which take a
        // NetworkResponse.
        handleResponse((JSONObject) response);
    }
}
