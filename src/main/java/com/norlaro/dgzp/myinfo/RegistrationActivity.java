/*
 * Hosts the registration form: it binds the input fields and gives the back and submit buttons one
 * shared RegistrationClickListener. sendRequest posts a form to a URL with an empty cookie and
 * returns the reply as a string; it is there for the listener or other code to call. errorMessage
 * starts empty and is kept as a field so code outside the activity can read and write it.
 */
package com.norlaro.dgzp.myinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.util.ApiClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.apache.http.NameValuePair;

public class RegistrationActivity extends Activity  {
	EditText usernameInput;
	EditText passwordInput;
	EditText password2Input;
	EditText realNameInput;

	private ImageView backButton;
	private TextView submitButton;
	EditText idNoInput;
	EditText mobileInput;
	String errorMessage = "";

	private void bindViews() {
		backButton = (ImageView)findViewById(R.id.Registration_back);
		usernameInput = (EditText)findViewById(R.id.username);
		realNameInput = (EditText)findViewById(R.id.realname);
		passwordInput = (EditText)findViewById(R.id.password);
		password2Input = (EditText)findViewById(R.id.password2);
		submitButton = (TextView)findViewById(R.id.Registration_OK);
		
		// One listener serves both buttons and must tell them apart by the view it is given.
		RegistrationClickListener listener = new RegistrationClickListener(this);
		backButton.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
		
		// These two fields are looked up after the listener is attached; all lookups finish within
		// bindViews, before any click can happen.
		idNoInput = (EditText)findViewById(R.id.idno);
		mobileInput = (EditText)findViewById(R.id.mobile);
	}
	protected String sendRequest(String url, ArrayList<NameValuePair> params) throws InterruptedException, ExecutionException {
		// Registration has no session yet, so an empty cookie is sent; the call blocks until the
		// reply arrives and throws the wait's exceptions.
		return ApiClient.postForm(params, url, "").toString();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registration);
		bindViews();		
	}
	
}
