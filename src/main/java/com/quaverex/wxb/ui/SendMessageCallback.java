/*
 * Send callback that carries the sender activity and two messages. It hands success and error to
 * the UI thread through runOnUiThread, where MessageSuccessRunnable and MessageErrorRunnable
 * update the views.
 */
package com.quaverex.wxb.ui;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class SendMessageCallback implements EMCallBack{
	final ChatMessageSender sender;
	final EMMessage message;
	final EMMessage otherMessage;
	
	SendMessageCallback(ChatMessageSender sender , EMMessage message , EMMessage otherMessage){
		this.sender = sender;
		this.message = message;
		this.otherMessage = otherMessage;
	}
	
	@Override
    public void onSuccess() {
		sender.activity.runOnUiThread(new MessageSuccessRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int i, String s) {
    	sender.activity.runOnUiThread(new MessageErrorRunnable(this));
    }

}
