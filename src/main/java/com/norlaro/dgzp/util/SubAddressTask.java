/*
 * Loads the child districts of a district code on a background thread. doInBackground fetches the
 * JSON text, parses it into SubAddressListEntity and posts it to the UI thread through
 * DeliverSubAddressRunnable, which calls the callback.
 */
package com.norlaro.dgzp.util;

import android.os.AsyncTask;
import android.util.Log;

import com.norlaro.dgzp.entity.SubAddressListEntity;
import com.norlaro.dgzp.net.ApiClient;

/**
 * {@code AsyncTask} that loads the sub-districts of an address from the server.
 * 获取下属地区的JSON字符串,并将其转化为 SubAddressListEntity
 */
class SubAddressTask extends AsyncTask<Object, Void, String> {

    SubAddressCallback callback;
    final AddressDialogFragment picker;

    SubAddressTask(AddressDialogFragment addressDialogFragment, SubAddressCallback callback) {
        picker = addressDialogFragment;
        this.callback = callback;
    }

    /**
     * Fetches the sub-districts of the given district and hands the
     * parsed entity to the callback on the UI thread.
     * <p/>
     * DeliverSubAddressRunnable 在UI线程中调用 callback.onSubAddressLoaded(entity)
     *
     * @param objects objects[0] is the code of the upstream district.
     * @return always "ok".
     */
    protected String loadSubAddresses(Object... objects) {
        try {
            // ApiClient here is the class imported from the net package, not the one in this
            // package. The code is appended by string concatenation, so a null code becomes the
            // text null.
            String text = ApiClient.getString(picker.getActivity(), "http://www.recruit.example/Ajax/DistrictChilds?code=" + objects[0], null);
            Log.i("aaaaaaa", text);
            SubAddressListEntity entity = JsonParser.parseEntity(text, SubAddressListEntity.class);
            picker.getActivity().runOnUiThread(new DeliverSubAddressRunnable(this, entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "ok";
    }


    @Override
    protected String doInBackground(Object... objects) {
        return loadSubAddresses(objects);
    }


}
