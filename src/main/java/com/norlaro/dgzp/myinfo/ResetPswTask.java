/*
 * Posts the reset-password form on a background thread through the activity's postRequest and
 * reads "result" and "msg" from the JSON reply. It closes the activity when result is "true" and
 * shows msg through ShowResultRunnable on the UI thread. ShowResultRunnable reads msg from this
 * task, so msg is set before the runnable is posted.
 */
package com.norlaro.dgzp.myinfo;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

class ResetPswTask extends AsyncTask {
    final ForgetPSWActivity activity;
    /**
     * Shared with ShowResultRunnable; holds the server message, or the fixed failure text set in
     * the catch.
     */
    String msg = null;
    /**
     * Form pairs built by ForgetPswClickListener; resetPsw posts this list and ignores its own
     * arguments.
     */
    ArrayList<NameValuePair> params;

    ResetPswTask(ForgetPSWActivity activity, ArrayList<NameValuePair> params) {
        super();
        this.activity = activity;
        this.params = params;
    }

    protected String resetPsw(Object... params) {
        try {
            JSONObject result = activity.postRequest("https://www.jobsite.example/m/Account/ResetPsw", this.params);
            String res = null;
            if (result.has("result")) {
                res = result.getString("result");
            }
            if (result.has("msg")) {
                msg = result.getString("msg");
            }
            // 处理重置结果
            if ("true".equals(res)) {
                // 重置成功则关闭当前界面
                activity.finish();
            }
            // When the reply has no msg key, no toast appears, even after a successful reset.
            if (msg != null) {
                activity.runOnUiThread(new ShowResultRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null reply that makes result.has throw, replaces msg with a
            // fixed failure text.
            msg = "重置失败";
            activity.runOnUiThread(new ShowResultRunnable(this));
        }
        activity.progressDialog.dismiss();
        return "ok";
    }

    @Override
    protected Object doInBackground(Object... params) {
        return resetPsw(params);
    }
}
