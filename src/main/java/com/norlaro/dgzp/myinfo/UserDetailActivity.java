/*
 * Edits the signed-in user's profile. On creation it binds the views, fills them from the account
 * info request and then attaches the picker listeners. Tapping a field opens its picker: a date
 * dialog for the birthday, background tasks for education and the two districts, and a list dialog
 * built here for employment status. The picker callbacks write the shown text into a field and
 * keep the matching code in a field such as educationCode or liveDistrictCode. sendRequest posts
 * forms with the stored cookie for the save listener to use.
 */
package com.norlaro.dgzp.myinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.util.AddressSelectListener;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.OnItemPickedListener;
import com.norlaro.dgzp.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailActivity extends Activity  implements View.OnClickListener,OnItemPickedListener, AddressSelectListener{
	EditText nicknameInput;
	EditText birthdayInput;
	EditText educationInput;
	EditText employStatusInput;
	EditText mobileInput;
	private EditText emailInput;
	EditText wechatInput;
	EditText qqInput;
	EditText liveAddressInput;
	EditText hukouAddressInput;
	
	RadioGroup sexGroup;
	RadioGroup hukouClassGroup;
	RadioGroup hukouTypeGroup;
	private TextView submitButton;
	private ImageView backButton;
	private ListView dialogList;
	private DatePickerDialog birthdayPicker;
	SimpleDateFormat dateFormat;
	EditText hukouDistrictInput;
	/**
	 * Filled only by an address pick; loadUserInfo never restores it, so it stays null until the
	 * user chooses a household district.
	 */
	Integer hukouDistrictCode;
	EditText liveDistrictInput;
	/**
	 * Holds the server's numeric district code; the visible field holds only the display text.
	 */
	Integer liveDistrictCode;
	String educationCode;
	String employStatusCode;
	/**
	 * Starts at -1; no code in this class changes or reads it.
	 */
	Integer pendingCode = -1;

	
	AlertDialog jobDialog = null;
	private AlertDialog dialog = null;
	String errorMessage = "";
	/**
	 * Rebuilt from each successful employment status request; its order matches jobNames, so a
	 * list position selects the matching code.
	 */
	ArrayList<OptionEntry> jobItems = new ArrayList<OptionEntry>();	
	ArrayList<OptionEntry> areaItems = new ArrayList<OptionEntry>();
	private ArrayList<String> jobNames;
	
	private void bindViews() {
		backButton = (ImageView)findViewById(R.id.Registration_back);
		nicknameInput = (EditText)findViewById(R.id.nickname);
		submitButton = (TextView)findViewById(R.id.Registration_OK);
		// The same listener handles back and save and receives this activity to read its fields
		// and codes.
		UserDetailSaveClickListener listener  = new UserDetailSaveClickListener(this);
		backButton.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
		birthdayInput = (EditText)findViewById(R.id.birthday);
		sexGroup = (RadioGroup)findViewById(R.id.sexradioGroup);
		educationInput= (EditText)findViewById(R.id.education);
		emailInput = (EditText)findViewById(R.id.email);
		mobileInput = (EditText)findViewById(R.id.mobile);
		wechatInput = (EditText)findViewById(R.id.wechat);
		qqInput = (EditText)findViewById(R.id.qq);
		hukouClassGroup = (RadioGroup)findViewById(R.id.hukouclass);
		hukouTypeGroup = (RadioGroup)findViewById(R.id.hukoutype);
		hukouDistrictInput = (EditText)findViewById(R.id.disctict);
		hukouAddressInput = (EditText)findViewById(R.id.huKouAddress);
		liveDistrictInput = (EditText)findViewById(R.id.liveDisctict);
		liveAddressInput = (EditText)findViewById(R.id.liveAddress);
		employStatusInput = (EditText)findViewById(R.id.employStatus);
	}
	private void setListeners(){
		birthdayInput.setOnClickListener(this);
		educationInput.setOnClickListener(this);
		hukouDistrictInput.setOnClickListener(this);
		liveDistrictInput.setOnClickListener(this);
		employStatusInput.setOnClickListener(this);
		Calendar calendar = Calendar.getInstance();
		// The date dialog starts on today's date; BirthdayDateSetListener gets this activity so it
		// can write the chosen date back.
		birthdayPicker = new DatePickerDialog(this, new BirthdayDateSetListener(this),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_info);
		// The yyyy-MM-dd pattern, for example 1990-05-07, is built before the views and listeners
		// that may format dates with it.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		bindViews();	
		// Must run after bindViews, because it writes into the bound views.
		loadUserInfo();
		setListeners();
	}	
	
	protected String sendRequest(String url, ArrayList<NameValuePair> params) throws InterruptedException, ExecutionException {
		// Unlike registration, these requests carry the stored session cookie.
		return ApiClient.postForm(params, url, AuthPrefs.getCookie(getApplicationContext())).toString();
	}

	
	public void loadUserInfo() {
		String cookie = AuthPrefs.getCookie(getApplicationContext());
		try {
			// The call blocks until the reply arrives; a wait failure is only logged and the form
			// stays empty.
			JSONObject userInfoJson = ApiClient.requestGetWithCookie("https://www.service.example/m/Account/GetInfo",
					cookie);
			if (userInfoJson.optString("result").equals("true")) {
				try {
				// getString throws on a missing key, and the one inner catch then skips every
				// field after the missing one.
				JSONObject info = userInfoJson.getJSONObject("Info");
				String value = info.getString("Born");
				if (!StringUtils.isBlank(value)) {
					this.birthdayInput.setText(value);
				}
				
				value = info.getString("EducationText");
				if (!StringUtils.isBlank(value)) {
					this.educationInput.setText(value);
				}
				
				value = info.getString("EmployStatusText");
				if (!StringUtils.isBlank(value)) {
					this.employStatusInput.setText(value);
				}
								
				value = info.getString("HuKouClassify");
				// The value is a child index: "1" checks the second radio button in the group.
				if (!StringUtils.isBlank(value)) {
					((RadioButton) this.hukouClassGroup.getChildAt(Integer
							.parseInt(value))).setChecked(true);
				}
				
				value = info.getString("HuKouType");
				if (!StringUtils.isBlank(value)) {
					((RadioButton) this.hukouTypeGroup.getChildAt(Integer
							.parseInt(value))).setChecked(true);
				}
				
				value = info.getString("LiveAddress");
				if (!StringUtils.isBlank(value)) {
					this.liveAddressInput.setText(value);
				}
				
				value = info.getString("LiveDistrictText");
				if (!StringUtils.isBlank(value)) {
					this.liveDistrictInput.setText(value);
				}
				
				value = info.getString("Mobile");
				if (!StringUtils.isBlank(value)) {
					this.mobileInput.setText(value);
				}
				
				value = info.getString("NickName");
				if (!StringUtils.isBlank(value)) {
					this.nicknameInput.setText(value);
				}
				
				value = info.getString("QQ");
				if (!StringUtils.isBlank(value)) {
					this.qqInput.setText(value);
				}
				
				value = info.getString("Sex");
				if (!StringUtils.isBlank(value)) {
					// Only "M" and "F" are recognised; any other value leaves both buttons
					// unchecked.
					if(value.equals("M"))
						((RadioButton) this.sexGroup.getChildAt(0)).setChecked(true);
					else if(value.equals("F"))
						((RadioButton) this.sexGroup.getChildAt(1)).setChecked(true);	
				}
				
				value = info.getString("WeiXin");
				if (!StringUtils.isBlank(value)) {
					this.wechatInput.setText(value);
				}
		
				// The text fields above show labels; these codes are kept so a save can send the
				// codes without the user picking again.
				value = info.getString("EmployStatus");
				if (!StringUtils.isBlank(value)) {
					employStatusCode = value;
				}
				
				value = info.getString("Education");
				if (!StringUtils.isBlank(value)) {
					educationCode = value;
				}

				String liveDistrict = info.getString("LiveDistrict");
				if (!StringUtils.isBlank(liveDistrict)) {
					// Only the live district code is restored; the household district code is not
					// in this reply handling.
					this.liveDistrictCode = Integer.parseInt(liveDistrict);
				}
				
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAddressSelected(View v, String address, Integer code) {
		// The view reference tells which of the two district fields the pick is for.
		if(v==hukouDistrictInput){
			hukouDistrictInput.setText(address);
			this.hukouDistrictCode = code;
		}
		else if(v==liveDistrictInput){
			liveDistrictInput.setText(address);
			this.liveDistrictCode = code;
		}
	}
	@Override
	public void onItemPicked(View v, String text, String code) {
		educationInput.setText(text);
		educationCode = code;
	}
	@Override
	public void onClick(View view) {
		if(view==this.birthdayInput){
			birthdayPicker.show();
		}
		else if(view == this.educationInput){
			LoadEducationTask task = new LoadEducationTask(this);
			// The argument is only a placeholder; the task loads the education options itself.
			task.execute("ok");
		}
		else if(view == this.hukouDistrictInput){
			// The target field is passed in so the task's pick can be sent back through
			// onAddressSelected.
			LoadDistrictTask task = new LoadDistrictTask(this,this.hukouDistrictInput);
			task.execute("ok");
		}
		else if(view == this.liveDistrictInput){
			LoadDistrictTask task = new LoadDistrictTask(this,this.liveDistrictInput);
			task.execute("ok");
		}
		else if(view == this.employStatusInput){
			// Reset on every tap, so a failed request opens the dialog with an empty list.
			jobNames = new ArrayList<String>();
			try {
				String urlString = "http://www.service.example/Ajax/DictDomain?category=BK";
				JSONObject jobJsonObject = ApiClient.requestGet(urlString);
				Log.i("devtest",jobJsonObject.toString());
				// optBoolean returns false when "result" is missing or not a boolean, so no items
				// are built.
				Boolean result = jobJsonObject.optBoolean("result");
				if (result) {
					JSONArray jobOptions = jobJsonObject.getJSONArray("Items");
					jobItems = new ArrayList<OptionEntry>();
					for(int i=0;i<jobOptions.length();i++){
						Log.i("devtest",jobOptions.get(i).toString());
						JSONObject item = jobOptions.getJSONObject(i);
						OptionEntry entry = new OptionEntry(this);
						entry.label = item.getString("Name");
						entry.value = item.getString("Code");
						// The child options are kept as their raw string form.
						entry.description = item.getString("Childs");
						jobItems.add(entry);
						jobNames.add(entry.label.toString());
					}
			
					
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// A new dialog and layout are made on every tap; jobDialog keeps the latest, which the
			// item click listener can dismiss.
			jobDialog = new AlertDialog.Builder(this).create();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.cust_dialog,null);
			jobDialog.setView(layout);
			jobDialog.setTitle("请选择从业状况");
			dialogList = (ListView) layout.findViewById(R.id.listView1); 
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,jobNames);					
			dialogList.setAdapter(adapter);
			dialogList.setOnItemClickListener(new OptionItemClickListener(this));
			jobDialog.show();
		}
	}
}
