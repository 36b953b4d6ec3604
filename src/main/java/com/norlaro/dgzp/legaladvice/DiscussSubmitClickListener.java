/*
 * Submit handler for the discussion form that requires a non-empty title, then non-empty content,
 * and passes OrgUID, Title and Content to LawAddDiscuss.submitDiscuss.
 */
package com.norlaro.dgzp.legaladvice;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class DiscussSubmitClickListener implements View.OnClickListener {
	
	final LawAddDiscuss discuss;
	
	DiscussSubmitClickListener(LawAddDiscuss discuss) {
		this.discuss = discuss;
	}

	@Override
	public void onClick(View v) {
		// Checks run in order, so only the first missing field is reported; whitespace-only text
		// passes.
		if (discuss.titleEdit.getText().toString().isEmpty()) {
			Toast.makeText(discuss, "请填写标题！", Toast.LENGTH_SHORT).show();
		} else if (discuss.contentEdit.getText().toString().isEmpty()) {
			Toast.makeText(discuss, "请填写内容！", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, String> params = new HashMap<>();
			params.put("OrgUID", discuss.orgUid);
			params.put("Title", discuss.titleEdit.getText().toString());
			params.put("Content", discuss.contentEdit.getText().toString());

			discuss.submitDiscuss(params);
		}
	}

}
