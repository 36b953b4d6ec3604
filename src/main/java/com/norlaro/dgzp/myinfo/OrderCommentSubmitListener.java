/*
 * Checks the order comment form before upload. A level radio button, a nonzero star rating and
 * non-empty text are each required, checked in that order, and a toast names the first one
 * missing. Only when all three are present is CommentUploadTask started.
 */
package com.norlaro.dgzp.myinfo;

import android.view.View;
import android.widget.Toast;

import com.norlaro.dgzp.R;

class OrderCommentSubmitListener implements View.OnClickListener {
    final MyOrderCommentActivity activity;

    OrderCommentSubmitListener(MyOrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int checked = activity.levelGroup.getCheckedRadioButtonId();
        if (checked == -1) {
            Toast.makeText(activity, "请给予评价", Toast.LENGTH_SHORT).show();
        } else {
            // Maps the checked button to level 1, 2 or 3; any other id leaves level at its
            // previous value.
            if (checked == R.id.button1) {
                activity.level = 1;
            }
            else if (checked == R.id.button2) {
                activity.level = 2;
            }
            else if (checked == R.id.button3) {
                activity.level = 3;
            }

            if (activity.scoreBar.getRating() == 0) {
                Toast.makeText(activity, "请给予评分", Toast.LENGTH_SHORT).show();
            } else {
                if (activity.messageEdit.getText().toString().equals("")) {
                    Toast.makeText(activity, "请给予评论", Toast.LENGTH_SHORT).show();
                } else {

                    // A new task is built on each submit, since an AsyncTask runs only once; it
                    // reads level and the form fields from the activity.
                    new CommentUploadTask(activity, "https://www.app-server.example/m/Order/Comment").execute();
                }
            }
        }
    }
}
