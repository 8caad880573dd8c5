/*
 * Long-press handler for picture-text rows that opens the context menu screen with the row's
 * position and the text message type, requesting a result with code 14.
 */
package com.quaverex.wxb.widget;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.quaverex.wxb.ui.ContextMenuActivity;

class ChatRowPictureTextLongClickListener implements View.OnLongClickListener {
	final ChatRowPictureText chatRow;
	ChatRowPictureTextLongClickListener(ChatRowPictureText chatRow) {
		this.chatRow = chatRow;
	}

	/**
	 * Sends the type as the enum ordinal, so the receiver must decode it against the same
	 * EMMessage.Type order. Returns true so the long press counts as consumed.
	 */
	@Override
	public boolean onLongClick(View v) {
    	chatRow.activity.startActivityForResult(new Intent(chatRow.activity, ContextMenuActivity.class)
    	.putExtra("position", chatRow.position)
    	.putExtra("type",  EMMessage.Type.TXT.ordinal()),
    	14 );
		return true;
	}
	
	
}
