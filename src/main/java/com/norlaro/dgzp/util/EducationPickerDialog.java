/*
 * Shows a two-wheel picker for education entries: the first wheel lists top-level items and the
 * second lists the children of the chosen one. newInstance stores the data and anchor view in
 * static fields. onCreateDialog builds an AlertDialog whose content comes from buildView, and
 * loadProvinces and loadCities turn the data into ContentValues lists, name arrays and
 * name-to-code maps. ProvinceChangeListener reloads the second wheel after the first one stops.
 * The confirm listener reads wheel positions as list indices, so each list must keep the same
 * order as its wheel's name array.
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
import com.norlaro.dgzp.entity.EducationArrayEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.WheelView;

public class EducationPickerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These map names to codes; a duplicate name keeps only the code of the later entry.
     */
    Map<String, String> provinceCodes;
    Map<String, String> cityCodes;

    ArrayList<ContentValues> provinces = new ArrayList<ContentValues>();
    ArrayList<ContentValues> cities = new ArrayList<ContentValues>();

    String[] provinceNames;
    String[] cityNames;
    WheelView provinceWheel;
    WheelView cityWheel;
    private EducationWheelAdapter provinceAdapter;
    EducationWheelAdapter cityAdapter;
    private Bundle arguments;
    private String pendingSelection = null;
    kankan.wheel.widget.OnWheelScrollListener provinceListener = new ProvinceChangeListener(this);

    kankan.wheel.widget.OnWheelScrollListener cityListener = new CityChangeListener(this);

    OnItemPickedListener listener;

    private SQLiteDatabase database;

    /**
     * The field is static, so all instances share the anchor from the latest newInstance call.
     */
    static View anchorView;

    private View buildView(final LayoutInflater layoutInflater) {

        View view = layoutInflater.inflate(R.layout.activity_education, null);

        provinceWheel = (WheelView) view.findViewById(R.id.provice);
        cityWheel = (WheelView) view.findViewById(R.id.city);
        // loadProvinces must run before the adapters are built, because it fills provinceNames and
        // provinceCodes.
        loadProvinces();

        provinceAdapter = new EducationWheelAdapter(this, getActivity(),
                provinceNames, 0);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCurrentItem(0);
        provinceWheel.addScrollingListener(provinceListener);

        // Starting both wheels at index 0 and loading the children of provinceNames[0] keeps the
        // second wheel matching the first. If either list is empty, reading index 0 throws
        // ArrayIndexOutOfBoundsException.
        String selectedProvince = provinceNames[0];

        loadCities(provinceCodes.get(selectedProvince), true);

        cityAdapter = new EducationWheelAdapter(this, getActivity(),
                cityNames, 0);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);
        cityWheel.addScrollingListener(cityListener);

        String firstCity = cityNames[0];
        String cCode = cityCodes.get(firstCity);
        String firstCityName = cityNames[0];
        return view;
    }

    public static EducationPickerDialog newInstance(View anchorView, EducationArrayEntity educationArrayEntity) {

        EducationPickerDialog f = new EducationPickerDialog();
        Bundle args = new Bundle();
        args.putString("dialogTitle", "education");
        f.setArguments(args);
        // The data lives in a static field, so newInstance must run before the dialog is created,
        // and a later call replaces the data for every instance.
        educationData = educationArrayEntity;
        EducationPickerDialog.anchorView = anchorView;
        return f;
    }

    public void loadProvinces() {
        for (EducationArrayEntity.EducationListEntity e : educationData.Items) {
            ContentValues cv = new ContentValues();
            cv.put("province", e.Name);
            // Integer.parseInt throws NumberFormatException for a non-numeric Code.
            cv.put("province_id", Integer.parseInt(e.Code));
            provinces.add(cv);
        }
        provinceCodes = new HashMap<String, String>();
        provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            provinceCodes.put(provinces.get(i).getAsString("province"), provinces
                    .get(i).getAsString("province_id"));
            provinceNames[i] = provinces.get(i).getAsString("province");
        }
    }

    public void loadCities(String provinceCode, boolean initial) {
        // A fresh list is assigned rather than cleared, so each reload starts empty.
        cities = new ArrayList<ContentValues>();

        for (EducationArrayEntity.EducationListEntity e : educationData.Items){

            // When no entry has a matching Code, cities stays empty and cityNames has length 0.
            if (e.Code.equals(provinceCode)) {
                // An entry with null Childs gets one fixed placeholder row, so the second wheel is
                // never empty for a matched entry.
                if (e.Childs==null) {
                    ContentValues cv = new ContentValues();
                    cv.put("city", "其他");
                    cv.put("city_id", "9");
                    cities.add(cv);
                }else{
                    for(EducationArrayEntity.EducationListEntity.EducationEntity h : e.Childs){
                        ContentValues cv = new ContentValues();
                        cv.put("city", h.Name);
                        cv.put("city_id", h.Code);
                        cities.add(cv);
                    }
                }
            }
        }

        cityNames = new String[cities.size()];
        cityCodes = new HashMap<String, String>();
        for (int i = 0; i < cities.size(); i++) {
            cityCodes.put(cities.get(i).getAsString("city"), cities
                    .get(i).getAsString("city_id"));
            cityNames[i] = cities.get(i).getAsString("city");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity receives the picked value, so it must implement
            // OnItemPickedListener; otherwise attaching throws ClassCastException.
            listener = (OnItemPickedListener) activity;
        } catch (final ClassCastException e) {

            throw new ClassCastException(activity.toString()
                    + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        arguments = getArguments();

        final AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());

        // Both buttons share one listener class, which acts only on the positive button.
        builder.setNegativeButton(android.R.string.no, new EducationConfirmListener(this));

        builder.setPositiveButton(android.R.string.yes, new EducationConfirmListener(this));

        final AlertDialog dialog = builder.create();

        // buildView runs here with the dialog's own inflater, so the wheels and their data exist
        // before the dialog is shown.
        dialog.setView(buildView(dialog.getLayoutInflater()));
        return dialog;
    }

    @Override
    public void onDestroy() {
        if (database != null) {
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    private static EducationArrayEntity educationData = null;
}
