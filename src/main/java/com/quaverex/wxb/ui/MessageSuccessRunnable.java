/*
 * Runs on the UI thread after a chat message is sent. It closes the progress dialog, deletes a
 * local message, confirms with a toast and finishes the activity with RESULT_OK.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

class MessageSuccessRunnable implements Runnable{
	final SendMessageCallback callback;
	
	MessageSuccessRunnable(SendMessageCallback callback){
		this.callback = callback;
	}
	
	@Override
    public void run() {
		if (callback.sender.activity.progressDialog != null && callback.sender.activity.progressDialog.isShowing()) {
			callback.sender.activity.progressDialog.dismiss();
		}
		//完成后将本地消息删除
		EMConversation conversation = EMChatManager.getInstance().getConversation(callback.message.getFrom());
		// Looks up the conversation keyed by the sender of the original message and deletes
		// otherMessage from it, so only that local copy disappears.
		conversation.removeMessage(callback.otherMessage.getMsgId());
		Toast.makeText(callback.sender.activity.getApplicationContext(), "评价成功",
				Toast.LENGTH_SHORT).show();
		// RESULT_OK is set before finish, so the calling activity receives the success result.
		callback.sender.activity.setResult(Activity.RESULT_OK);
		callback.sender.activity.finish();
    }
}
