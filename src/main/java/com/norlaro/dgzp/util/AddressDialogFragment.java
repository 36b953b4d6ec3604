/*
 * Shows a dialog with three linked wheels for picking a province, a city and an area. newInstance
 * stores the top-level address list and the anchor view in static fields. onCreateDialog then
 * inflates the layout, fills the province wheel from that list and requests the cities of the
 * first province. Each request goes through requestAddresses to a SubAddressTask, whose callback
 * (a CityResponseHandler or an AreaResponseHandler) rewrites this fragment's package-private
 * lists, maps, name arrays and adapters. Scrolling the province wheel reloads the cities, and each
 * city load then reloads the areas; scrolling the city wheel reloads only the areas.
 */
package com.norlaro.dgzp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.TopAddressEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * 简历中的选择地址弹出框
 * 
 */
public class AddressDialogFragment extends DialogFragment implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * 省市区的列表
	 */
	ArrayList<ContentValues> provinces = new ArrayList<ContentValues>();
	/**
	 * The response handlers assign cities and areas to new lists on every load, while
	 * loadProvinces only appends to provinces.
	 */
	ArrayList<ContentValues> cities = new ArrayList<ContentValues>();
	ArrayList<ContentValues> areas = new ArrayList<ContentValues>();
	/**
	 * Each map goes from a display name to its code, so a repeated name keeps the code of its last
	 * entry.
	 */
	Map<String, String> provinceMap;
	Map<String, String> cityMap;
	Map<String, String> areaMap;
	/**
	 * Each name array runs parallel to its list and backs a wheel adapter, so index i on a wheel
	 * is entry i of that list.
	 */
	String[] provinceNames;
	String[] cityNames;
	String[] areaNames;
	String[] fullAreaNames;
	WheelView provinceWheel;
	WheelView cityWheel;
	WheelView areaWheel;
	private Bundle arguments;

	/**
	 * Wheel滚动监听
	 */
	OnWheelScrollListener provinceListener = new ProvinceListener(this);
	/**
	 * Only the province and city wheels get scroll listeners.
	 */
	OnWheelScrollListener cityListener = new CityListener(this);

	/**
	 * 省市区的Adapter
	 */
	private AddressWheelAdapter provinceAdapter;
	/**
	 * The response handlers replace these each time the matching wheel is reloaded.
	 */
	AddressWheelAdapter cityAdapter;
	AddressWheelAdapter areaAdapter;

	/**
	 * 创建内容编辑
	 * 
	 * @return
	 */
	private View createContentView(LayoutInflater inflater) {
		// 设置布局
		View v = inflater.inflate(R.layout.activity_dqxx, null);
		// 初始化省市区
		provinceWheel = (WheelView) v.findViewById(R.id.provice);
		cityWheel = (WheelView) v.findViewById(R.id.city);
		areaWheel = (WheelView) v.findViewById(R.id.area);

		// This must run before the province adapter is built, because it fills provinceNames from
		// the static list that newInstance sets.
		loadProvinces();
		// 设置省市区的Adapter
		provinceAdapter = new AddressWheelAdapter(this,getActivity(), provinceNames, 0);
		provinceWheel.setViewAdapter(provinceAdapter);
		// 设置当前的位置
		provinceWheel.setCurrentItem(0);
		// 设置监听事件
		provinceWheel.addScrollingListener(provinceListener);

		// Index 0 needs at least one province, or this throws ArrayIndexOutOfBoundsException. The
		// city wheel is filled later, when the request started here returns.
		String provinceName = provinceNames[0];
		String provinceId = provinceMap.get(provinceName);
		loadCities(provinceId, true);
		// 设置监听事件
		cityWheel.addScrollingListener(cityListener);
		return v;

	}

	/**
	 * Besides setting the title argument, this writes the list and the anchor view into static
	 * fields, so the latest call wins for every instance. It must come before the dialog is
	 * created.
	 */
	public static AddressDialogFragment newInstance(View anchorView, List<TopAddressEntity> addressList) {
		AddressDialogFragment addressDlg = new AddressDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putCharSequence("dialogTitle", "请选择地址");
		addressDlg.setArguments(bundle);
		addresses = addressList;
		AddressDialogFragment.anchorView = anchorView;
		return addressDlg;
	}

	public AddressDialogFragment() {

	}

	AddressSelectListener listener;
	static View anchorView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host activity must implement AddressSelectListener; if it does not, a new
			// ClassCastException with a message is thrown.
			listener = (AddressSelectListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnCompleteListener");
		}
	}

	private SQLiteDatabase database;
	private static List<TopAddressEntity> addresses;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		arguments = getArguments();
		// 基于builder的dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Each button gets its own AreaConfirmListener bound to this fragment.
		builder.setNegativeButton(android.R.string.no, new AreaConfirmListener(this));
		builder.setPositiveButton(android.R.string.yes, new AreaConfirmListener(this));
		// 创建dialog
		AlertDialog dialog = builder.create();
		// 设置内容编辑
		dialog.setView(createContentView(dialog.getLayoutInflater()));
		
		return dialog;
	}

	
	/**
	 * Copies each TopAddressEntity into a ContentValues under province, province_id and HasChild.
	 * It then builds provinceMap and provinceNames from that list in the same order.
	 */
	public void loadProvinces() {
		for (TopAddressEntity address : addresses) {
			ContentValues cv = new ContentValues();
			cv.put("province", address.Name);
			cv.put("province_id", address.Code);
			cv.put("HasChild", address.HasChild);
			provinces.add(cv);
		}
		provinceMap = new HashMap<String, String>();
		provinceNames = new String[provinces.size()];
		for (int i = 0; i < provinces.size(); i++) {
			provinceMap.put(provinces.get(i).getAsString("province"), provinces.get(i).getAsString("province_id"));
			provinceNames[i] = provinces.get(i).getAsString("province");
		}
	}

	/**
	 * 区
	 * @param cityCode
	 */
	public void loadAreas(String cityCode) {
		requestAddresses(cityCode,new AreaResponseHandler(this));
	}
	/**
	 * The callback decides whether the loaded list fills the city wheel or the area wheel.
	 */
	public void requestAddresses(String parentCode, SubAddressCallback callback) {
		new SubAddressTask(this,callback).execute(parentCode);
	}

	/**
	 * 市
	 * 
	 * @param provinceId
	 * @param bNeedLoadArea
	 */
	public void loadCities(String provinceId, boolean bNeedLoadArea) {
		// The result reaches CityResponseHandler, which selects the first city and goes on to load
		// its areas.
		requestAddresses(provinceId,new CityResponseHandler(this));
	}

	@Override
	public void onDestroy() {
		// Closes the database if one is held, and nulls the field so a repeated call does nothing.
		if (this.database != null) {
			this.database.close();
			this.database = null;
		}
		super.onDestroy();
	}
}
