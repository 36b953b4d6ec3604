/*
 * Volley success callback for the discussion submit request. It always dismisses the progress
 * dialog first, then branches on the JSON's success field.
 */
package com.norlaro.dgzp.businessconsulting;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AddDiscussResponseListener
  implements Response.Listener<JSONObject>
{
  final ConsultAddDiscuss activity;
  AddDiscussResponseListener(ConsultAddDiscuss activity)
  {
    this.activity = activity;
  }
  
  public void handleResponse(JSONObject object)
  {
    Log.d("TAG", object.toString());
    this.activity.progressDialog.dismiss();
    // optString returns an empty string when the key is missing, so a missing key counts as
    // failure; a boolean true is converted to the string "true" and passes.
    if (object.optString("success").equals("true"))
    {
      Toast.makeText(this.activity, "成功！", Toast.LENGTH_SHORT).show();
      // The caller receives RESULT_OK before this screen closes.
      this.activity.setResult(Activity.RESULT_OK);
      this.activity.finish();
    }
    else
    {
      // If msg is absent, getString throws, the trace is printed, and the toast shows this empty
      // text.
      String message = "";
      try
      {
        message = object.getString("msg");
      }
      catch (JSONException e1)
      {
        e1.printStackTrace();
      }
      Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
  }
  
  public void onResponse(JSONObject response)
  {
    handleResponse(response);
  }
}
