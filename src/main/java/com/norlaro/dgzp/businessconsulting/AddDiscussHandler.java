/*
 * Handler on the add-discussion activity that reacts only to message code 1111, showing a toast
 * that asks the user to choose a category. Any other code is ignored.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddDiscussHandler
  extends Handler
{
  final ConsultAddDiscuss activity;
   AddDiscussHandler(ConsultAddDiscuss activity)
  {
    this.activity = activity;
  }
  
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default: 
      break;
    case 1111: 
      Toast.makeText(this.activity.getApplicationContext(), "请选择留言分类", Toast.LENGTH_SHORT).show();
    }
  }
}
