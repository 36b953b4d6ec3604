/*
 * Submit click handler that checks the title field and then the content field, toasting a prompt
 * for the first one that is empty. When both are filled, it hands a map of OrgUID, Title and
 * Content to the activity's submitDiscuss.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class AddDiscussSubmitListener
  implements View.OnClickListener
{
  final ConsultAddDiscuss activity;
  
  AddDiscussSubmitListener(ConsultAddDiscuss activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View v)
  {
    // Only empty text is rejected; input made only of spaces passes.
    if (this.activity.titleInput.getText().toString().isEmpty())
    {
      Toast.makeText(this.activity, "请填写标题！", Toast.LENGTH_SHORT).show();
    }
    else if (this.activity.contentInput.getText().toString().isEmpty())
    {
      Toast.makeText(this.activity, "请填写内容！", Toast.LENGTH_SHORT).show();
    }
    else
    {
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("OrgUID", this.activity.orgUid);
      params.put("Title", this.activity.titleInput.getText().toString());
      params.put("Content", this.activity.contentInput.getText().toString());
      this.activity.submitDiscuss(params);
    }
  }
}
