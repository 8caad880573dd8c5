// A small replacement of the EaseUI kit of the Easemob chat SDK, which can't be had here.
package com.easemob.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseChatMessageList.MessageListItemClickListener;

/**
 * One message in the list. A subclass builds its views in onInflatView() and onFindViewById(),
 * fills them in onSetUpView() and onUpdateView(). A click on a failed sent message asks to resend
 * it; other clicks go to the list's listener, and to onBubbleClick() when it does not take them.
 */
public abstract class EaseChatRow extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    protected LayoutInflater inflater;
    protected BaseAdapter adapter;
    // Public: the app's click listeners beside its rows read these.
    public Context context;
    public Activity activity;
    public EMMessage message;
    public int position;
    protected MessageListItemClickListener itemClickListener;
    protected boolean showUserNick;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflatView();
        onFindViewById();
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /** Shows the message at the position, as the list's adapter asks. */
    public void setUpView(EMMessage message, int position, MessageListItemClickListener listener, boolean showUserNick) {
        this.message = message;
        this.position = position;
        this.itemClickListener = listener;
        this.showUserNick = showUserNick;
        onSetUpView();
        onUpdateView();
    }

    @Override
    public void onClick(View v) {
        if (message.direct == EMMessage.Direct.SEND && message.status == EMMessage.Status.FAIL) {
            if (itemClickListener != null) {
                itemClickListener.onResendClick(message);
            }
        } else if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
            onBubbleClick();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onBubbleLongClick(message);
        }
        return true;
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
