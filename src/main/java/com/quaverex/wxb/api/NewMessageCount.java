/*
 * Gson target for the new-message counts, read from new_sys_msg_num and new_reply_msg_num. A key
 * missing from the JSON leaves its count at 0.
 */
package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;

public class NewMessageCount {

    @SerializedName("new_sys_msg_num")
    private int new_sys_msg_num;
    @SerializedName("new_reply_msg_num")
    private int new_reply_msg_num;


    public NewMessageCount() {

    }

    public int getNewSysMsgNum() {
        return new_sys_msg_num;
    }

    public int getNewReplyMsgNum() {
        return new_reply_msg_num;
    }
}
