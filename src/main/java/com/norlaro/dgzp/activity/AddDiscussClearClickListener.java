package com.norlaro.dgzp.activity;

import android.view.View;

class AddDiscussClearClickListener implements View.OnClickListener {

    final AddDiscussActivity activity;

    AddDiscussClearClickListener(AddDiscussActivity addDiscussActivity) {
        activity = addDiscussActivity;
    }

    /**
     * Drops the chosen image and its path and hides the preview. Setting the now-null bitmap then
     * clears the preview view.
     */
    @Override
    public void onClick(View v) {
        activity.selectedImage = null;
        activity.imagePath = null;
        activity.previewContainer.setVisibility(View.GONE);
        activity.previewImage.setImageBitmap(activity.selectedImage);
    }
}
