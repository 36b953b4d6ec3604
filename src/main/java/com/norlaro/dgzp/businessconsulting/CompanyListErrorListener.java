/*
 * Volley error callback for the company list request. It logs the error, makes the list visible
 * again through setListVisible(true), and shows a network-error toast.
 */
package com.norlaro.dgzp.businessconsulting;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CompanyListErrorListener
  implements Response.ErrorListener
{
  final CompanyListActivity activity;
  CompanyListErrorListener(final CompanyListActivity activity){
    super();
    this.activity = activity;
  }
  
  public void onErrorResponse(VolleyError error)
  {
    Log.e("TAG", error.getMessage(), error);
    this.activity.setListVisible(true);
    Toast.makeText(this.activity, "网络出错，请重试！", 1000).show();
  }
}
