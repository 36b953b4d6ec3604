/*
 * Sends taps on the profile screen's buttons to the matching screen or action. While
 * MyActivity.loggedIn is false, every button except login and register is blocked with a toast.
 * Most buttons start a plain activity. Login and the comment list go through the parent activity
 * for a result, and the login button also logs out when signed in. The log button fetches the
 * user's access logs before opening the list, so it can pass them as an extra.
 */
package com.norlaro.dgzp.myinfo;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;

import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Button 按钮的事件处理类
 */
class MyInfoClickListener implements View.OnClickListener {
    final MyActivity activity;

    /**
     * Constructor
     * @param activity
     */
    MyInfoClickListener(MyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        int buttonId = v.getId();

        //如果用户未登录显示提示
        if ( activity.loggedIn == false && buttonId != R.id.My_login && buttonId != R.id.My_register) {
            Toast.makeText(activity, "请登陆用户！", Toast.LENGTH_LONG).show();
            return;
        }

        switch (buttonId) {

            // 注册
            case R.id.My_register:

                Intent registerIntent = new Intent(activity, RegistrationActivity.class);
                activity.startActivity(registerIntent);
                break;

            //登录
            case R.id.My_login:
               // When already signed in, the same button logs out instead of opening
               // LoginActivity.
               if (activity.loggedIn) {
                   activity.logout();
               } else {
                   Intent loginIntent = new Intent(activity, LoginActivity.class);
                   // Started from the parent, so the login reply reaches the parent activity's
                   // onActivityResult, not MyActivity's.
                   activity.getParent().startActivityForResult(loginIntent, 0);

               }
                break;

            // 个人资料
            case R.id.My_detail:
                Intent detailIntent = new Intent(activity, UserDetailActivity.class);
                activity.startActivity(detailIntent);
                break;
            //修改密码
            case R.id.My_change_pw:
                Intent changePwIntent = new Intent(activity, ChangePwActivity.class);
                activity.startActivity(changePwIntent);
                break;
            //访问日志
            case R.id.My_log:

                JSONObject logsObj = null;
                JSONArray logList = null;
                String logsResult = null;

                // Logs are fetched with the stored cookie before navigating; on a request or JSON
                // error the three values stay null and nothing opens.
                try {
                    logsObj = ApiClient.requestGetWithCookie("https://www.app-server.example/Account/UserLogs", AuthPrefs.getCookie(activity.getApplicationContext()));
                    logList = logsObj.getJSONArray("logs");
                    logsResult = logsObj.getString("result");
                } catch (InterruptedException | ExecutionException | JSONException e) {
                    e.printStackTrace();
                }

                // result is read as a string, so only the literal text "true" opens UserLogList;
                // the logs array goes along serialized as the "logs" extra.
                if (logsResult != null && logsResult.equals("true")) {
                    Intent logIntent = new Intent(activity, UserLogList.class);
                    logIntent.putExtra("logs", logList.toString());
                    activity.startActivity(logIntent);
                }
                break;

            // 证件照
            case R.id.My_id_photo:
                Intent personPhotoIntent = new Intent(activity, PersonPhotoActivity.class);
                // Passes MyActivity's current photoUrl so the photo screen needn't fetch it again.
                personPhotoIntent.putExtra("photoUrl", activity.photoUrl);
                activity.startActivity(personPhotoIntent);
                break;

            // 身份证照
            case R.id.My_card_photo:
                Intent idPhotoIntent = new Intent(activity, IdPhotoActivity.class);
                activity.startActivity(idPhotoIntent);
                break;

            //我的评论
            case R.id.My_comment_list:
                Intent commentIntent = new Intent(activity, MyCommentListActivity.class);
                // Like login, the comment list is started for a result through the parent
                // activity, so the parent receives its reply.
                activity.getParent().startActivityForResult(commentIntent, 0);
                break;

            //我的订单列表
            case R.id.My_list_order:
                Intent orderListIntent = new Intent(activity, MyOrderListActivity.class);
                // Also launched from the parent, but with no result expected back.
                activity.getParent().startActivity(orderListIntent);
                break;

        }
    }
}
