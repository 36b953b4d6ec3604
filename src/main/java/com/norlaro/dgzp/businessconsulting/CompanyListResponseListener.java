/*
 * Volley callback for one page of the company list. It decodes the raw bytes with the charset from
 * the response headers and parses the JSON. When result is "true", it maps the JSON to a
 * SchoolListEntity, appends its Orgs to the activity's trainList, and sends message 0 to the
 * activity's handler. The pageNo given at construction decides whether the list is replaced or
 * extended.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlaro.dgzp.entity.SchoolListEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyListResponseListener
  implements Response.Listener<NetworkResponse>
{
  final CompanyListActivity activity;
  private final String pageNo;
  CompanyListResponseListener(CompanyListActivity activity, String pageNo)
  {
    this.activity = activity;
    this.pageNo = pageNo;
  }
  
  public void handleResponse(NetworkResponse response)
  {
    try
    {
      String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
      JSONObject object = new JSONObject(json);
      
      if (object.optString("result").equals("true")) {
         //根据返回json转列表实体
         SchoolListEntity list = JsonParser.parseEntity(object.toString(), SchoolListEntity.class);
         // Page "1" starts a fresh list, so reloading the first page does not duplicate rows;
         // later pages such as "2" append to the existing list.
         if ((this.activity.trainList == null) || (this.pageNo.equals("1"))) {
           this.activity.trainList = new ArrayList();
         }
         this.activity.trainList.addAll(list.Orgs);
         Message message = new Message();
         message.what = 0;
         this.activity.handler.sendMessage(message);
      } else {
          // A result other than "true" leaves trainList unchanged and sends no handler message.
          Toast.makeText(this.activity, "无相关资料", 3000).show();
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    // Reached after either branch and also after a caught JSON or encoding error, so the list
    // becomes visible again in those cases.
    this.activity.setListVisible(true);
  }
  
  public void onResponse(NetworkResponse response)
  {
    handleResponse(response);
  }
}
