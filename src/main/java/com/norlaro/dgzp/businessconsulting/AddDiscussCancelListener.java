/*
 * Click handler that closes the add-discussion activity passed to its constructor by calling
 * finish on it.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class AddDiscussCancelListener
  implements View.OnClickListener
{
  final ConsultAddDiscuss activity;
  
  AddDiscussCancelListener(ConsultAddDiscuss activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    activity.finish();
  }
}
