/*
 * Supplies EaseUI with custom chat rows for text messages that ImageLoaderHelper recognises as a
 * robot menu, an evaluation or a picture-text message. getCustomChatRowType and getCustomChatRow
 * run the same three tests in the same order. So the type code and the row class for a message
 * agree, and a message matching several tests takes the first match.
 */
package com.quaverex.wxb.ui;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.quaverex.wxb.util.ImageLoaderHelper;
import com.quaverex.wxb.widget.ChatRowEvaluation;
import com.quaverex.wxb.widget.ChatRowPictureText;
import com.quaverex.wxb.widget.ChatRowRobotMenu;

/**
 * 继承provider,为聊天消息设置不同类型的chatView
 *
 */
final class ChatRowProvider implements EaseCustomChatRowProvider {
    final ChatFragment fragment;

    ChatRowProvider(final ChatFragment factParam) {
        this.fragment = factParam;
    }

    @Override
    public int getCustomChatRowTypeCount() {
        // There are six custom codes, 1 to 6, one for each message kind and direction; 0 is
        // returned for every other message.
        return 6;
    }

    @Override
    public int getCustomChatRowType(EMMessage emMessage) {
        if (emMessage.getType() == EMMessage.Type.TXT) {
            if (ImageLoaderHelper.getInstance().isRobotMenu(emMessage)) {
                // Odd codes are sent messages and even codes are received ones. For example, a
                // received robot menu gives 4 and a sent one gives 3.
                return emMessage.direct == EMMessage.Direct.RECEIVE ? 4 : 3;

            } else if (ImageLoaderHelper.getInstance().isEvaluation(emMessage)) {
                return emMessage.direct == EMMessage.Direct.RECEIVE ? 6 : 5;
            } else if (ImageLoaderHelper.getInstance().isPictureText(emMessage)) {
                return emMessage.direct == EMMessage.Direct.RECEIVE ? 2 : 1;
            }
        }
        return 0;
    }

    @Override
    public EaseChatRow getCustomChatRow(EMMessage emMessage, int position, BaseAdapter baseAdapter) {
        if (emMessage.getType() == EMMessage.Type.TXT) {
            if (ImageLoaderHelper.getInstance().isRobotMenu(emMessage)) {
                return new ChatRowRobotMenu(fragment.getActivity(), emMessage, position, baseAdapter);
            } else if (ImageLoaderHelper.getInstance().isEvaluation(emMessage)) {
                return new ChatRowEvaluation(fragment.getActivity(), emMessage, position, baseAdapter);
            } else if (ImageLoaderHelper.getInstance().isPictureText(emMessage)) {
                return new ChatRowPictureText(fragment.getActivity(), emMessage, position, baseAdapter);
            }
        }
        // Returns null for non-text messages and for text that matches none of the three tests.
        return null;
    }

}
