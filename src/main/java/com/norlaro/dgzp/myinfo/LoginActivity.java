/*
 * onCreate wires the back, login, forgot-password and register views to a single
 * LoginClickListener and prefills the saved username. login sends the credentials through
 * ApiClient.requestLogin; on success it passes Md5Util.md5 of the username to the handler, stores
 * the cookie, the UserInfo string and the username, and finishes, otherwise it shows the server's
 * error text. Each path dismisses progressDialog.
 */
package com.norlaro.dgzp.myinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.Md5Util;
import com.norlaro.dgzp.util.PrefUtil;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
    /**
     * Both are created here, bound to this activity, so they exist before any login call.
     */
    public LoginActivity()
    {
        tagAliasCallback = new LoginTagAliasCallback(this);
        this.handler = new LoginAliasHandler(this);
    }

    private ImageView backButton;
    private TextView forgotPasswordButton;
    private TextView loginButton;
    ProgressDialog progressDialog;
    private TextView registerButton;
    final TagAliasCallback tagAliasCallback;
    EditText usernameInput;
    EditText passwordInput;
    private final Handler handler;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        initViews();
    }

    private void initViews()
    {
        backButton = (ImageView)findViewById(R.id.Login_back);
        usernameInput = (EditText)findViewById(R.id.Login_user);
        passwordInput = (EditText)findViewById(R.id.Login_password);
        loginButton = (TextView)findViewById(R.id.Login_OK);
        forgotPasswordButton = (TextView)findViewById(R.id.Login_wangjimima);
        registerButton = (TextView)findViewById(R.id.Login_zhuce);
        LoginClickListener loginclicklistener = new LoginClickListener(this);
        backButton.setOnClickListener(loginclicklistener);
        loginButton.setOnClickListener(loginclicklistener);
        forgotPasswordButton.setOnClickListener(loginclicklistener);
        registerButton.setOnClickListener(loginclicklistener);
        // Reads the "username" value that a successful login writes; an empty value leaves the
        // field blank.
        String s = PrefUtil.getString(this, "username");
        if(!s.equals(""))
            usernameInput.setText(s);
    }

    /**
     * progressDialog must be set before this is called, since every path, including the caught
     * exceptions, dismisses it.
     */
    public void login(String s, String s1)
    {
        try
        {
            JSONObject jsonobject;
            String s2;
            jsonobject = ApiClient.requestLogin(s, s1);
            if(jsonobject.getBoolean("result"))
            {
                s2 = Md5Util.md5(s);
                // Message 1001 carries Md5Util.md5 of the login name rather than the name itself.
                handler.sendMessage(handler.obtainMessage(1001, s2));
                progressDialog.dismiss();
                // A missing "Cookie" or "UserInfo" key throws JSONException, and the screen then
                // stays open.
                AuthPrefs.saveCookie(getApplicationContext(), jsonobject.getString("Cookie"));
                s1 = jsonobject.getString("UserInfo");
                PrefUtil.putString(getApplicationContext(), "UserInfo", s1);
                // Saved here, the name is prefilled the next time LoginActivity or
                // ForgetPSWActivity opens.
                PrefUtil.putString(this, "username", s);
                finish();
                return;
            }
            progressDialog.dismiss();
            // Show the login name error if present, else the password error
            s2 = "";
            // A failed answer must carry an Errors object; without it a JSONException is thrown
            // and caught below.
            jsonobject = jsonobject.getJSONObject("Errors");
            if(jsonobject.has("Password"))
                s2 = jsonobject.getString("Password");
            if(jsonobject.has("LoginName"))
                s2 = jsonobject.getString("LoginName");
            // Example: Errors holding only Password shows that text; with neither key the toast is
            // empty.
            Toast.makeText(this, s2, Toast.LENGTH_LONG).show();
        }
        catch(JSONException jsonexception)
        {
            progressDialog.dismiss();
            jsonexception.printStackTrace();
            return;
        }
        catch(ExecutionException executionexception)
        {
            progressDialog.dismiss();
            executionexception.printStackTrace();
            return;
        }
        catch(InterruptedException interruptedexception)
        {
            progressDialog.dismiss();
            interruptedexception.printStackTrace();
            return;
        }
    }
}
