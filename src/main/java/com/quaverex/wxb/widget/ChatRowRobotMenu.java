/*
 * Shows a received chat message as a menu. onSetUpView reads the choice object under the message's
 * msgtype attribute, puts its title in the title view and adds one tappable text row per list
 * entry; each row's ChatRowRobotMenuClickListener holds that entry's text. onFindViewById only
 * finds views once onInflatView has inflated the layout, and onSetUpView needs both fields it
 * sets.
 */
package com.quaverex.wxb.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.exceptions.EaseMobException;
import com.quaverex.wxb.R;

import org.json.JSONArray;
import org.json.JSONObject;

//机器人菜单：msgtype.choice 的标题和选项，点选项即发出它的文字
public class ChatRowRobotMenu extends EaseChatRow {
    public ChatRowRobotMenu(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    TextView titleView;
    LinearLayout itemsLayout;

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.em_row_received_menu, this);
    }

    @Override
    protected void onFindViewById() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        itemsLayout = (LinearLayout) findViewById(R.id.ll_layout);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onSetUpView() {
        // A row can be set up again, so old option rows are cleared first; without this each
        // set-up would append another copy of the list.
        itemsLayout.removeAllViews();
        try {
            JSONObject choice = message.getJSONObjectAttribute("msgtype").getJSONObject("choice");
            titleView.setText(choice.optString("title"));
            JSONArray items = choice.optJSONArray("list");
            // A missing or non-array list gives null from optJSONArray and no rows; a missing
            // msgtype or choice throws, is only logged, and leaves the title text unchanged.
            for (int i = 0; items != null && i < items.length(); i++) {
                TextView item = new TextView(context);
                item.setText(items.getString(i));
                item.setTextColor(Color.parseColor("#3B8FE4"));
                // Padding is in pixels, not dp.
                item.setPadding(0, 8, 0, 8);
                item.setOnClickListener(new ChatRowRobotMenuClickListener(this, items.getString(i)));
                itemsLayout.addView(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBubbleClick() {
    }
}
