/*
 * Shows a title-less layout with old, new and confirm password fields and routes both the back
 * image and the submit text to a single ChangePswClickListener built with this activity.
 * postRequest sends form fields to a URL together with the cookie stored by AuthPrefs and returns
 * the JSON object that ApiClient.postForm produces.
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

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ChangePwActivity extends Activity {
    private ImageView backButton;
    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    ProgressDialog progressDialog;
    private TextView submitButton;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Must come before setContentView, since window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_pw);
        // Runs after setContentView, because the lookups search the layout set there.
        initViews();
    }

    private void initViews()
    {
        backButton = (ImageView)findViewById(R.id.Login_back);
        oldPasswordInput = (EditText)findViewById(R.id.old_password);
        newPasswordInput = (EditText)findViewById(R.id.new_password);
        confirmPasswordInput = (EditText)findViewById(R.id.password_again);
        submitButton = (TextView)findViewById(R.id.Login_OK);
        // One listener instance is shared by both clickable views.
        ChangePswClickListener changepswclicklistener = new ChangePswClickListener(this);
        backButton.setOnClickListener(changepswclicklistener);
        submitButton.setOnClickListener(changepswclicklistener);
    }

    /**
     * Posts the form fields to url with the saved session cookie attached. The two checked
     * exceptions from ApiClient.postForm pass to the caller.
     */
    protected JSONObject postRequest(String url, ArrayList<NameValuePair> params)
        throws InterruptedException, ExecutionException
    {
        return ApiClient.postForm(params, url, AuthPrefs.getCookie(getApplicationContext()));
    }
}
