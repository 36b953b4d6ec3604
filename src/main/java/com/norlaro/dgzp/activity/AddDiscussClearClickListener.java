/*
 * Click handler that removes the picked picture from AddDiscussActivity: it clears the stored
 * bitmap and picture path, hides the delete icon and empties the preview.
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class AddDiscussClearClickListener implements View.OnClickListener {

    final AddDiscussActivity activity;

    AddDiscussClearClickListener(AddDiscussActivity addDiscussActivity) {
        activity = addDiscussActivity;
    }

    @Override
    public void onClick(View v) {
        activity.bitmap = null;
        activity.picturePath = null;
        activity.deleteImageView.setVisibility(View.GONE);
        // The bitmap passed here was just set to null, so this clears the preview ImageView.
        activity.contentImage.setImageBitmap(activity.bitmap);
    }
}
