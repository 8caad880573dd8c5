// A small replacement of the EaseUI kit of the Easemob chat SDK, which can't be had here.
package com.easemob.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseChatMessageList.MessageListItemClickListener;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseChatRowText;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

/** The messages of one conversation as shown at the last refresh, oldest first. */
public class EaseMessageAdapter extends BaseAdapter {
    private final Context context;
    private final EMConversation conversation;
    private final ListView listView;
    private final EaseCustomChatRowProvider provider;
    private EMMessage[] messages = new EMMessage[0];
    private MessageListItemClickListener itemClickListener;
    private boolean showUserNick;

    public EaseMessageAdapter(Context context, String toChatUsername, ListView listView, EaseCustomChatRowProvider provider) {
        this.context = context;
        this.conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        this.listView = listView;
        this.provider = provider;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    /**
     * EaseUI posts this refresh to a handler; here the list is copied and redrawn at once, so
     * refreshSeekTo selects within the new list.
     */
    public void refresh() {
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
        notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refreshSeekTo(conversation.getAllMessages().size() - 1);
    }

    public void refreshSeekTo(int position) {
        refresh();
        listView.setSelection(position);
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        return messages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return provider == null ? 1 : provider.getCustomChatRowTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return provider == null ? 0 : provider.getCustomChatRowType(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        EaseChatRow row = (EaseChatRow) convertView;
        if (row == null && provider != null) {
            row = provider.getCustomChatRow(message, position, this);
        }
        if (row == null) {
            // Every message the provider gives no row is a text row here; EaseUI picks image,
            // voice or location rows by type.
            row = new EaseChatRowText(context, message, position, this);
        }
        row.setUpView(message, position, itemClickListener, showUserNick);
        return row;
    }
}
