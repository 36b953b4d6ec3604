/*
 * Click handler for the submit button: each click builds a new AddDiscussUploadTask for the
 * activity and the add-discussion endpoint, then starts it with execute().
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class AddDiscussSubmitClickListener implements View.OnClickListener {

    final AddDiscussActivity activity;

    AddDiscussSubmitClickListener(AddDiscussActivity addDiscussActivity) {
        activity = addDiscussActivity;
    }

    @Override
    public void onClick(View view) {
        AddDiscussUploadTask uploadTask =
                new AddDiscussUploadTask(activity, "https://www.shop.example/m/Discuss/Add");
        uploadTask.execute();
    }
}
