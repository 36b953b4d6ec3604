/*
 * Volley error callback for the discussion submit request. It dismisses the activity's progress
 * dialog, logs the error with its stack trace, and shows a network-error toast.
 */
package com.norlaro.dgzp.businessconsulting;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddDiscussErrorListener
  implements Response.ErrorListener
{
  final ConsultAddDiscuss activity;
   AddDiscussErrorListener(ConsultAddDiscuss activity)
  {
    this.activity = activity;
  }
  
  public void onErrorResponse(VolleyError error)
  {
    this.activity.progressDialog.dismiss();
    Log.e("TAG", error.getMessage(), error);
    Toast.makeText(this.activity, "网络出错，请重试！", 1000).show();
  }
}
