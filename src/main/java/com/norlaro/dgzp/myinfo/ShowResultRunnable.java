/*
 * Shows a ResetPswTask's msg as a short toast on its activity, reading the message when the
 * runnable runs rather than when it is created.
 */
package com.norlaro.dgzp.myinfo;

import android.widget.Toast;

class ShowResultRunnable implements Runnable {
    final ResetPswTask task;

    ShowResultRunnable(ResetPswTask resetPswTask) {
        this.task = resetPswTask;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, task.msg, Toast.LENGTH_SHORT).show();
    }
}
