/*
 * Shows a received rating invitation as a chat row. The layout is inflated, then its text view and
 * submit button are looked up, and then the message text is shown. A tap on submit goes to
 * ChatRowEvaluationClickListener, which is given this row.
 */
package com.quaverex.wxb.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.quaverex.wxb.R;

//满意度评价邀请
public class ChatRowEvaluation extends EaseChatRow {
    public ChatRowEvaluation(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    TextView textView;

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.em_row_received_satisfaction, this);
    }

    @Override
    protected void onFindViewById() {
        textView = (TextView) findViewById(R.id.tv_chatcontent);
        // The listener is made once per row and holds the row itself, not the message.
        findViewById(R.id.submit).setOnClickListener(new ChatRowEvaluationClickListener(this));
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onSetUpView() {
        // textView is set in onFindViewById, so that step must run first. The body is cast to
        // TextMessageBody, so only text messages can reach this row.
        textView.setText(((TextMessageBody) message.getBody()).getMessage());
    }

    @Override
    protected void onBubbleClick() {
    }
}
