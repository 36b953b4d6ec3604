/*
 * Shows a title-less layout with username, password and confirm fields, routes both the back image
 * and the send text to a single ForgetPswClickListener built with this activity, and prefills the
 * username from preferences. postRequest sends form fields to a URL together with the cookie
 * stored by AuthPrefs and returns the JSON object from ApiClient.postForm.
 */
package com.norlaro.dgzp.myinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.PrefUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ForgetPSWActivity extends Activity {
    private ImageView backButton;
    EditText confirmPasswordInput;
    EditText passwordInput;
    ProgressDialog progressDialog;
    private TextView sendButton;
    EditText usernameInput;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Must come before setContentView, since window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forgetpsw);
        initViews();
    }

    private void initViews()
    {
        backButton = (ImageView)findViewById(R.id.Login_back);
        usernameInput = (EditText)findViewById(R.id.Login_user);
        passwordInput = (EditText)findViewById(R.id.Login_password);
        confirmPasswordInput = (EditText)findViewById(R.id.Login_password_again);
        sendButton = (TextView)findViewById(R.id.send_out);
        // One listener instance is shared by both clickable views.
        ForgetPswClickListener forgetpswclicklistener = new ForgetPswClickListener(this);
        backButton.setOnClickListener(forgetpswclicklistener);
        sendButton.setOnClickListener(forgetpswclicklistener);
        // LoginActivity writes this "username" value after a successful login; an empty value
        // leaves the field blank.
        String s = PrefUtil.getString(this, "username");
        if(!s.equals(""))
            usernameInput.setText(s);
    }

    /**
     * Posts the form fields to url with the saved session cookie. The checked exceptions from
     * ApiClient.postForm are left to the caller.
     */
    protected JSONObject postRequest(String url, ArrayList<NameValuePair> params)
        throws InterruptedException, ExecutionException
    {
        return ApiClient.postForm(params, url, AuthPrefs.getCookie(getApplicationContext()));
    }
}
