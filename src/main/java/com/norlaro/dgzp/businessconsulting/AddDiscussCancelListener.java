package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class AddDiscussCancelListener
  implements View.OnClickListener
{
  final ConsultAddDiscuss activity;
  
  AddDiscussCancelListener(ConsultAddDiscuss paramAddDiscussActivity1)
  {
    activity = paramAddDiscussActivity1;
  }
  
  /**
   * Closes the screen without submitting; no result is set here.
   */
  public void onClick(View paramView)
  {
    activity.finish();
  }
}
