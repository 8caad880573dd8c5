/*
 * Builds and sends a rating as a reply to the evaluation request stored under the activity's
 * msgId. The request's "weichat" JSON is copied and then changed. The progress dialog is shown
 * before the send, and the send callback gets both the request and the rating.
 */
package com.quaverex.wxb.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.quaverex.wxb.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the rating to customer service, in answer to the evaluation request with the activity's
 * msgId: the request's "weichat" attribute with ctrlType "enquiry", the stars as "summary" and the
 * text as "detail".
 */
class ChatMessageSender implements View.OnClickListener {
	final SatisfactionActivity activity;

	ChatMessageSender(SatisfactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Looks the request up by id, and its sender becomes the rating's recipient.
		EMMessage request = EMChatManager.getInstance().getMessage(activity.msgId);
		EMMessage rating = EMMessage.createTxtSendMessage(activity.getString(R.string.evaluation), request.getFrom());
		try {
			// Parsing the attribute's text yields a separate JSON copy, so the edits below leave
			// the stored request's attribute untouched.
			JSONObject weichat = new JSONObject(request.getJSONObjectAttribute("weichat").toString());
			weichat.put("ctrlType", "enquiry");
			JSONObject args = weichat.getJSONObject("ctrlArgs");
			// The stars are cut to a whole number, so a rating of 4.0 is sent as "4".
			args.put("summary", String.valueOf((int) activity.ratingBar.getRating()));
			args.put("detail", activity.feedbackInput.getText().toString());
			// This is reached only if every JSON step succeeded; after an exception the rating is
			// still sent, but as plain text without the attribute.
			rating.setAttribute("weichat", weichat.toString());
		} catch (EaseMobException | JSONException e) {
			e.printStackTrace();
		}
		// The dialog is kept in the activity's field before the send starts.
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.evaluating));
		EMChatManager.getInstance().sendMessage(rating, new SendMessageCallback(this, request, rating));
	}
}
