/*
 * Closes the comment list screen: any click on the view this listener is attached to finishes the
 * MyCommentListActivity it was built with.
 */
package com.norlaro.dgzp.myinfo;

import android.view.View;

class CommentListCloseListener implements View.OnClickListener {
    final MyCommentListActivity activity;

    /**
     * Constructor
     * @param activity
     */
    CommentListCloseListener(MyCommentListActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
