// A small replacement of the EaseUI kit of the Easemob chat SDK, which can't be had here.
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.utils.EaseSmileUtils;

/**
 * The row of a message that the app gives no row of its own: the sender's name (a click on it is
 * an avatar click), then the text, or a line that names the image, voice or place. Sent messages
 * stand on the right; a failed one is marked with "(!)".
 */
public class EaseChatRowText extends EaseChatRow {
    private TextView nameView;
    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        nameView = new TextView(context);
        contentView = new TextView(context);
        addView(nameView);
        addView(contentView);
    }

    @Override
    protected void onFindViewById() {
        nameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            }
        });
    }

    @Override
    protected void onSetUpView() {
        boolean sent = message.direct == EMMessage.Direct.SEND;
        setGravity(sent ? Gravity.END : Gravity.START);
        nameView.setText(message.getFrom());
        nameView.setVisibility(showUserNick || !sent ? VISIBLE : GONE);
        if (message.getBody() instanceof TextMessageBody) {
            contentView.setText(EaseSmileUtils.getSmiledText(context, ((TextMessageBody) message.getBody()).getMessage()));
        } else {
            contentView.setText(String.valueOf(message.getBody()));
        }
    }

    @Override
    protected void onUpdateView() {
        if (message.status == EMMessage.Status.FAIL) {
            contentView.append(" (!)");
        }
    }

    @Override
    protected void onBubbleClick() {
    }
}
